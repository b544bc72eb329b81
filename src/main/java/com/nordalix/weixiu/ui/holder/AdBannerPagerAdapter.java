/*
 * Turns each ad of the list into an ImageView page that the ViewPager adds and removes as it
 * scrolls. instantiateItem builds the view, loads the ad's image URL into it with Picasso and
 * returns the view itself as the page key. isViewFromObject and destroyItem rely on that key being
 * the view.
 */
package com.nordalix.weixiu.ui.holder;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordalix.weixiu.domain.ADInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One page per ad: its image, and where it has a link, a tap that opens it.
 */
class AdBannerPagerAdapter extends PagerAdapter {
    final List<ADInfo.DatasEntity> ads;

    AdBannerPagerAdapter(List<ADInfo.DatasEntity> ads) {
        this.ads = ads;
    }

    @Override
    public int getCount() {
        // The page count follows the list, so an empty list gives no pages.
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds only because instantiateItem returns the ImageView as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ADInfo.DatasEntity ad = ads.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // TextUtils.isEmpty is true for null as well as for an empty string, so such an ad's image
        // takes no taps.
        if (!TextUtils.isEmpty(ad.getHref())) {
            imageView.setOnClickListener(new AdBannerClickListener(ad));
        }
        // The Picasso load runs asynchronously and fills the view once the image arrives.
        Picasso.with(AppUtil.getApplication()).load(ad.getImgUrl()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
