/*
 * Tests of the home screen: the ad banner's timed paging and taps, the single-ad and no-ad
 * layouts, copying the customer's addresses from the backend into the local address table, storing
 * the express price the repair form shows, the five entry buttons and the update check on opening.
 * Time is driven on Robolectric's paused main looper through pass(). The @After hook sets the
 * update agent back to offering no newer version.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;
import com.umeng.update.UmengUpdateAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {
    /** The colours of the seed's pictures ad-1.png and ad-2.png. */
    private static final int AD_1_COLOR = 0xff2e86de;
    private static final int AD_2_COLOR = 0xffee6a3c;

    @After
    public void offerNoNewerVersion() {
        // Runs after each test, so a newer version offered in one test never reaches the next and
        // the silent-check test holds.
        UmengUpdateAgent.setLatestVersion(0, null);
    }

    private static void pass(int seconds) {
        // Moves the paused main looper's clock forward by the given seconds and runs everything
        // posted within that span, such as the banner's timed page turns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The loaded picture's colour; Picasso delivers on the simulated clock, so time has to pass. */
    private static int firstPixel(View image) {
        // Each poll moves the clock one second, so the image loader's delivery can run before the
        // drawable is checked.
        await(() -> {
            pass(1);
            return ((ImageView) image).getDrawable() instanceof BitmapDrawable;
        });
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void severalAdsPageByThemselvesWhileStartedAndATapOpensTheShownAd() {
        signIn("13900000001", "abc123");
        // Built with a controller instead of launch, so the same activity can be paused, stopped
        // and started again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The backend's default ads fill the pager, so its container shows and the single image
        // view stays GONE.
        await(() -> main.adHolder != null);
        assertEquals(View.VISIBLE, main.flAdContent.getVisibility());
        assertEquals(View.GONE, main.ivAd.getVisibility());
        ViewPager pager = (ViewPager) main.flAdContent.findViewById(R.id.ad_banner_pager);
        assertEquals(0, pager.getCurrentItem());
        // Three seconds turn the pager one page, from 0 to 1.
        pass(3);
        assertEquals(1, pager.getCurrentItem());
        // While paused and stopped, nine seconds leave the page at 1, so paging stops with the
        // activity.
        controller.pause().stop();
        pass(9);
        assertEquals(1, pager.getCurrentItem());
        // After restarting, three seconds wrap from page 1 back to 0, and three more bring it to 1
        // before the tap.
        controller.start().resume();
        pass(3);
        assertEquals(0, pager.getCurrentItem());
        pass(3);
        pager.getChildAt(1).performClick();
        // The tapped ad opens the web view with that ad's title and link.
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("家电维修 快速上门", web.tvTitle.getText().toString());
        assertEquals("https://www.example.com/weixiu/repair", shadowOf(web.mWebView).getLastLoadedUrl());
        assertEquals(AD_1_COLOR, firstPixel(pager.getChildAt(0)));
        assertEquals(AD_2_COLOR, firstPixel(pager.getChildAt(1)));
    }

    @Test
    public void oneAdShowsAloneAndOpensItsLinkWhileNoAdsHideBothViews() {
        signIn("13900000002", "abc123");
        // With one ad only the single image view shows, and a tap on it opens that ad's link.
        backend.setAds(1);
        MainActivity main = launch(MainActivity.class, null);
        await(() -> main.ivAd.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.flAdContent.getVisibility());
        assertEquals(AD_1_COLOR, firstPixel(main.ivAd));
        main.ivAd.performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("家电安装 上门服务", web.tvTitle.getText().toString());
        assertEquals("https://www.example.com/weixiu/install", shadowOf(web.mWebView).getLastLoadedUrl());

        backend.setAds(0);
        MainActivity bare = launch(MainActivity.class, null);
        // Lets the ad request finish, so the GONE checks and the null adHolder are final.
        settle();
        assertEquals(View.GONE, bare.ivAd.getVisibility());
        assertEquals(View.GONE, bare.flAdContent.getVisibility());
        assertNull(bare.adHolder);
    }

    @Test
    public void openingMirrorsTheCustomersAddressesAndStoresTheExpressPriceTheRepairFormShows() throws Exception {
        String id = signIn("13900000003", "abc123");
        // Saves one address on the backend with region codes 1, 2 and 3.
        call("/repairAddr/saveRepairAddr.do", new JSONObject().put("customerId", id).put("repairAddress", "体育西路1号")
                .put("province", "1").put("city", "2").put("destrict", "3").toString());
        // A local row under id "99" that the backend lacks; opening the screen must delete it.
        BaseActivity.addressDao.createOrUpdate(new AddressDaoInfo("99", "旧", "1", "2", "4", 0, "旧地址"));
        MainActivity main = launch(MainActivity.class, null);
        await(() -> BaseActivity.addressDao.queryForId("99") == null);
        assertEquals(1, BaseActivity.addressDao.queryForAll().size());
        // The stored full address joins the region names the backend gives for codes 1, 2 and 3
        // with the street.
        assertEquals("广东省广州市天河区体育西路1号", BaseActivity.addressDao.queryForId("1").getRepairAddressAll());
        // The price is written to prefs asynchronously under the key named by config_phone, so the
        // test waits for "30".
        await(() -> "30".equals(PrefsUtil.getPref(main, AppUtil.getStringRes(R.string.config_phone), null)));
        main.llWeixiu.performClick();
        RepairActivity repair = next(main, RepairActivity.class);
        assertTrue(repair.rbShanzhuang.getText().toString().contains("+30元"));
    }

    @Test
    public void theFiveEntriesOpenRepairInstallHistoryPersonAndMore() {
        signIn("13900000004", "abc123");
        MainActivity main = launch(MainActivity.class, null);
        // Entries and expected screens are paired by index.
        View[] entries = {main.llWeixiu, main.llAnzhuang, main.llHistory, main.llPersonal, main.llMore};
        Class<?>[] screens = {RepairActivity.class, RepairActivity.class, HitstoryActivity.class,
                PersonActivity.class, MoreActivity.class};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            // getNextStartedActivity consumes the intent, so each pass sees only the start its own
            // click made.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the first two entries carry a mode, 2 - i: 2 for the first and 1 for the
            // second.
            if (i < 2) {
                assertEquals(2 - i, intent.getIntExtra("mode", 0));
            }
        }
    }

    @Test
    public void theUpdateCheckOnOpeningIsSilentUnlessANewerVersionIsOffered() {
        signIn("13900000005", "abc123");
        launch(MainActivity.class, null);
        settle();
        // With no newer version offered, opening shows neither dialog nor toast.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Offering version 2 named "2.0" makes the next opening show the update dialog.
        UmengUpdateAgent.setLatestVersion(2, "2.0");
        launch(MainActivity.class, null);
        settle();
        assertEquals("最新版本：2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
