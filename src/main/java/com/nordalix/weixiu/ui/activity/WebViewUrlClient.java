package com.nordalix.weixiu.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens followed links in the same web view instead of an outside browser.
 */
class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.loadUrl(url);
        // Returning true tells the web view not to load the url itself; activity.loadUrl takes it
        // instead.
        return true;
    }
}
