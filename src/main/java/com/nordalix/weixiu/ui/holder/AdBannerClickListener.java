/*
 * Bound to one banner entry; a tap opens that entry's href and title in WebViewActivity.
 */
package com.nordalix.weixiu.ui.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nordalix.weixiu.domain.ADInfo;
import com.nordalix.weixiu.ui.activity.WebViewActivity;
import com.nordalix.weixiu.util.AppUtil;

/**
 * Opens the ad's link in the in-app web view.
 */
class AdBannerClickListener implements View.OnClickListener {
    final ADInfo.DatasEntity ad;

    AdBannerClickListener(ADInfo.DatasEntity ad) {
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        // Starts from the application context rather than an activity, which is why NEW_TASK is
        // added below; starting an activity from a context that is not an activity needs that
        // flag.
        Context context = AppUtil.getApplication();
        Intent intent = WebViewActivity.newIntent(context, ad.getHref(), ad.getTitle());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
