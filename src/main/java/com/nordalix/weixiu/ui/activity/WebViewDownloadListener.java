/*
 * Set on WebViewActivity's web view so that a link the page offers as a download is not fetched in
 * the view but sent out as a VIEW intent.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link from the page to whichever app views it.
 */
class WebViewDownloadListener implements DownloadListener {
    final WebViewActivity activity;

    WebViewDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // Only the URL is used; user agent, type and length are dropped, and an app that handles
        // the URL picks it up.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }
}
