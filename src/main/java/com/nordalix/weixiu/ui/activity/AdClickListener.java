/*
 * Opens the tapped ad's link in the in-app web view, using the link and title of the one ad entry
 * this listener was built with.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.nordalix.weixiu.domain.ADInfo;

class AdClickListener implements View.OnClickListener {
    final AdInfoCallback parent;
    final ADInfo.DatasEntity entity;

    AdClickListener(AdInfoCallback parent, ADInfo.DatasEntity entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The application context builds the intent, but the activity itself starts it.
        Intent intent = WebViewActivity.newIntent(parent.activity.getApplicationContext(), entity.getHref(), entity.getTitle());
        parent.activity.startActivity(intent);
    }
}
