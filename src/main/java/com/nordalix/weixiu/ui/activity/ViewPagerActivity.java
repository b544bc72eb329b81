/*
 * Full-screen pager over a list of photo paths. newIntent packs the paths and the index to show
 * first. initListeners reads them back, backs a PhotoPagerAdapter with the paths and jumps to that
 * index. Back finishes the screen with a custom exit animation.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.nordalix.weixiu.R;

import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {

    ViewPager viewPager;
    int startPosition;

    @Override
    protected void initLayout() {
        setContentView(2130968616);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        startPosition = intent.getIntExtra("show_position", 0);
        ArrayList<String> photoPaths = intent.getStringArrayListExtra("photos");
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, photoPaths);
        viewPager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page.
        viewPager.setCurrentItem(startPosition);
    }

    public static Intent newIntent(Context context, ArrayList<String> photoPaths, int show_position) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putStringArrayListExtra("photos", photoPaths);
        intent.putExtra("show_position",show_position);
        return intent;
    }

    @Override
    public void onBackPressed() {
        finish();
        // Must come right after finish so this exit animation is used; 0 means no enter animation
        // for the screen below.
        overridePendingTransition(0, 2131034122);
    }
}
