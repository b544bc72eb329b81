/*
 * Feeds ViewPagerActivity's pager: for each position it builds an ImageView, loads that URL with
 * Picasso and keeps the URL as the view's tag, so the one shared click handler can tell which
 * photo was tapped.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordalix.weixiu.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One page per photo URL; tapping a page opens that photo in PhotoViewActivity.
 */
class PhotoPagerAdapter extends PagerAdapter implements View.OnClickListener {
    final ViewPagerActivity activity;
    /**
     * May be null, which counts as zero pages.
     */
    final List<String> photoUrls;

    PhotoPagerAdapter(ViewPagerActivity activity, List<String> photoUrls) {
        this.activity = activity;
        this.photoUrls = photoUrls;
    }

    @Override
    public int getCount() {
        return photoUrls != null ? photoUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so a view matches only the key
        // that is the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        // onClick reads this tag back as the URL, so it is set before the view can be tapped.
        imageView.setTag(photoUrls.get(position));
        imageView.setOnClickListener(this);
        // image_empty shows both while loading and when the load fails.
        Picasso.with(activity).load(photoUrls.get(position)).placeholder(R.drawable.image_empty).error(R.drawable.image_empty).into(imageView);
        // PagerAdapter expects instantiateItem to attach the page to the container itself.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView that instantiateItem returned, so it can be removed directly.
        container.removeView((View) object);
    }

    /**
     * The tapped page's tag is its photo URL.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PhotoViewActivity.class);
        intent.putExtra("url", (String) view.getTag());
        activity.startActivity(intent);
    }
}
