/*
 * Fills the main screen's ad area from a fetched ad list. No entries hide the area, one entry
 * shows a single static image, and several entries show a banner that starts running at once. The
 * callback writes directly to the activity's ad views and to its adHolder field.
 */
package com.nordalix.weixiu.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.nordalix.weixiu.domain.ADInfo;
import com.nordalix.weixiu.engine.SuccessCallback;
import com.nordalix.weixiu.ui.holder.AdBannerHolder;

class AdInfoCallback implements SuccessCallback<ADInfo> {
    final MainActivity activity;

    AdInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ADInfo result) {
        if (result.getDatas() == null || result.getDatas().size() == 0) {
            activity.flAdContent.setVisibility(View.GONE);
            activity.ivAd.setVisibility(View.GONE);
        } else if (result.getDatas().size() == 1) {
            activity.flAdContent.setVisibility(View.GONE);
            activity.ivAd.setVisibility(View.VISIBLE);
            final ADInfo.DatasEntity entity = result.getDatas().get(0);
            // The image becomes clickable only when the entry has a link; without one, no listener
            // is attached.
            if (!TextUtils.isEmpty(entity.getHref())) {
                activity.ivAd.setOnClickListener(new AdClickListener(this, entity));
            }
            Picasso.with(activity.getApplicationContext()).load(entity.getImgUrl()).error(2130903097).into(activity.ivAd);
        } else if (result.getDatas().size() > 1) {
            activity.ivAd.setVisibility(View.GONE);
            activity.flAdContent.setVisibility(View.VISIBLE);
            // The banner holder is stored on the activity so it can be reached later. It gets the
            // full entry list, its view is added to the frame, and then it is started.
            activity.adHolder = new AdBannerHolder();
            activity.adHolder.setData(result.getDatas());
            activity.flAdContent.addView(activity.adHolder.getRootView());
            activity.adHolder.start();
        }
    }
}
