/*
 * Shows a list of ads as swipeable image pages and can schedule an automatic page turn on the main
 * thread. setData passes the list to refreshView, which gives the ViewPager a new adapter. start
 * posts the auto-play object once, guarded by playing, and stop clears the flag and removes any
 * pending post.
 */
package com.nordalix.weixiu.ui.holder;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.ADInfo;
import com.nordalix.weixiu.util.AppUtil;

import java.util.List;

/**
 * A pager of ad images. start() makes it turn to the next ad every three seconds, stop() ends that.
 */
public class AdBannerHolder extends BaseHolder<List<ADInfo.DatasEntity>> {
    /**
     * Delay in milliseconds before the posted auto-play object runs: 3000 ms.
     */
    static final long PAGE_DELAY = 3000;

    ViewPager viewPager;
    boolean playing;
    /**
     * Built after the BaseHolder constructor has already run initView, which does not use it; stop
     * removes this same object that start posted.
     */
    private final AdBannerAutoPlay autoPlay = new AdBannerAutoPlay(this);

    @Override
    protected View initView() {
        View view = AppUtil.inflateView(R.layout.holder_ad_banner);
        viewPager = (ViewPager) view.findViewById(R.id.ad_banner_pager);
        return view;
    }

    @Override
    protected void refreshView() {
        // Builds a new adapter on every setData; the adapter holds the given list itself.
        viewPager.setAdapter(new AdBannerPagerAdapter(data));
    }

    public void start() {
        // A second start while playing is true posts nothing more.
        if (!playing) {
            playing = true;
            AppUtil.postDelayedOnMainThread(autoPlay, PAGE_DELAY);
        }
    }

    public void stop() {
        playing = false;
        AppUtil.removeFromMainThread(autoPlay);
    }
}
