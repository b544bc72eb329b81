/*
 * Shows the image whose URL comes in the "url" intent extra, in a view that carries a
 * shared-element transition name, and sets a click listener built from this activity on that
 * image.
 */
package com.nordalix.weixiu.ui.activity;

import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.nordalix.weixiu.R;

public class PhotoViewActivity extends BaseActivity {


    @Bind(R.id.photo_view)
    ImageView photoView;

    String imageUrl;

    @Override
    protected void initViews() {
        imageUrl = getIntent().getStringExtra("url");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_photo_view);
        ButterKnife.bind(this);
        // This name must match the one used by the starting screen for the shared image transition
        // to connect.
        ViewCompat.setTransitionName(photoView, "transit_pic");
        // The same drawable is shown while loading and after a failed load.
        Picasso.with(getApplicationContext()).load(imageUrl).placeholder(R.drawable.image_empty).error(R.drawable.image_empty).into(photoView);
        photoView.setOnClickListener(new PhotoViewCloseListener(this));
    }


}
