package com.nordalix.weixiu.ui.holder;

import android.support.v4.view.PagerAdapter;

import com.nordalix.weixiu.util.AppUtil;

/**
 * Turns the banner to its next page (after the last, back to the first) and comes back later.
 */
class AdBannerAutoPlay implements Runnable {
    final AdBannerHolder holder;

    AdBannerAutoPlay(AdBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // A run already queued when stop() came must neither turn the page nor queue itself again.
        if (!holder.playing) {
            return;
        }
        PagerAdapter adapter = holder.viewPager.getAdapter();
        if (adapter != null && adapter.getCount() > 1) {
            // With 3 ads the pages go 0, 1, 2, then (2 + 1) % 3 = 0. Pagers with no ad or one ad
            // stay put but are checked again later.
            holder.viewPager.setCurrentItem((holder.viewPager.getCurrentItem() + 1) % adapter.getCount());
        }
        AppUtil.postDelayedOnMainThread(this, AdBannerHolder.PAGE_DELAY);
    }
}
