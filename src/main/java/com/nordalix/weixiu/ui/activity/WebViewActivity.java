/*
 * Shows a web page in a WebView under a toolbar title. newIntent packs the url and title, and
 * initViews reads them. initLayout binds the views and sets the title, so it needs initViews to
 * have run first. initListeners configures the WebView and loads the url when one was given. Back
 * walks the page history before leaving the screen.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordalix.weixiu.R;

public class WebViewActivity extends BaseActivity {

    String url;
    String pageTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    WebView mWebView;

    /**
     * 启动跳转到当前Activity的Intent
     *
     * @param context
     * @param url
     * @param title
     * @return Intent
     */
    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void initViews() {
        Intent extra = getIntent();
        url = extra.getStringExtra("url");
        pageTitle = extra.getStringExtra("title");
    }

    @Override
    protected void initLayout() {
        setContentView(2130968617);
        ButterKnife.bind(this);
        setupToolbar(toolbar, 2130903047);
        tvTitle.setText(pageTitle);
    }

    @Override
    protected void initListeners() {
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.setInitialScale(100);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Navigation inside the page is handled by WebViewUrlClient.
        mWebView.setWebViewClient(new WebViewUrlClient(this));

        // A null or empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }

        // Downloads are handed to WebViewDownloadListener; a WebView with no download listener
        // does nothing for download links.
        mWebView.setDownloadListener(new WebViewDownloadListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while any remains; only on the first page does it
        // fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void loadUrl(String url) {
        // The null check lets callers invoke this before the views are bound or after they are
        // cleared.
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }
}
