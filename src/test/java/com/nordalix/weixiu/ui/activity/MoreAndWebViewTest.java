/*
 * Tests the more screen's update check and about entry, and the web view screen's loading and link
 * handling. The @After hook resets the offered version, so the newer version offered in one test
 * stays out of the rest.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;
import android.webkit.WebView;

import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.util.AppUtil;
import com.umeng.update.UmengUpdateAgent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreAndWebViewTest extends AppTestBase {

    @After
    public void offerNoNewerVersion() {
        UmengUpdateAgent.setLatestVersion(0, null);
    }

    @Test
    public void checkingForUpdatesShowsProgressThenNoUpdateOrTheUpdateDialog() {
        MoreActivity more = launch(MoreActivity.class, null);
        View check = more.findViewById(R.id.tv_more_check_update);
        check.performClick();
        // The progress bar shows at once on the click; settle lets the check finish.
        assertEquals(View.VISIBLE, more.progressBar.getVisibility());
        settle();
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
        // After the check the bar is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, more.progressBar.getVisibility());

        UmengUpdateAgent.setLatestVersion(2, "2.0");
        // The same view is clicked again, and with a newer version offered a dialog shows instead
        // of the no-update toast.
        check.performClick();
        settle();
        assertEquals("最新版本：2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.INVISIBLE, more.progressBar.getVisibility());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        MoreActivity more = launch(MoreActivity.class, null);
        more.findViewById(R.id.tv_more_about_us).performClick();
        AboutActivity about = next(more, AboutActivity.class);
        assertEquals("关于", about.title.getText().toString());
    }

    @Test
    public void theWebViewLoadsItsUrlUnderItsTitleAndFollowsLinksInItself() {
        WebViewActivity web = launch(WebViewActivity.class,
                WebViewActivity.newIntent(AppUtil.getApplication(), "https://www.example.com/a", "标题"));
        assertEquals("标题", web.tvTitle.getText().toString());
        WebView view = web.mWebView;
        assertEquals("https://www.example.com/a", shadowOf(view).getLastLoadedUrl());
        // Returning true means the client handles the link itself, loading it into the same view,
        // as the last loaded URL shows.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.com/b"));
        assertEquals("https://www.example.com/b", shadowOf(view).getLastLoadedUrl());
    }
}
