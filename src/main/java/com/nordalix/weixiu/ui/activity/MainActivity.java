/*
 * Home screen with five menu rows and an ad banner area. All five rows share this activity as
 * their click listener, and onClick picks the screen to open by view ID. initListeners starts the
 * update check and sends three independent requests: the ad list, the saved repair addresses for
 * the stored customer id, and a JSON config query for flash_work_pay. Each reply goes to a
 * callback that holds this activity. adHolder, once set, is started and stopped with the
 * activity's onStart and onStop.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.ADInfo;
import com.nordalix.weixiu.domain.ConfigRequest;
import com.nordalix.weixiu.domain.ListAddressDaoInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.ui.holder.AdBannerHolder;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;
import com.umeng.update.UmengUpdateAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_weixiu)
    LinearLayout llWeixiu;
    @Bind(R.id.ll_anzhuang)
    LinearLayout llAnzhuang;
    @Bind(R.id.ll_history)
    LinearLayout llHistory;
    @Bind(R.id.ll_personal)
    LinearLayout llPersonal;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    @Bind(R.id.fl_adContent)
    FrameLayout flAdContent;
    @Bind(R.id.iv_ad)
    ImageView ivAd;

    AdBannerHolder adHolder;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);


        llWeixiu.setOnClickListener(this);
        llAnzhuang.setOnClickListener(this);
        llHistory.setOnClickListener(this);
        llPersonal.setOnClickListener(this);
        llMore.setOnClickListener(this);

        // The banner height is 0.56 of the screen width; e.g. a width of 1080 gives 604.8, which
        // the int cast cuts to 604. The same params object is applied to both the image and its
        // container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (BaseActivity.displayMetrics.widthPixels * 0.56));
        ivAd.setLayoutParams(layoutParams);
        flAdContent.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListeners() {
        checkUpdate();

        RequestManager.requestBean("/advertisement/getAllAdvertisements.do", ADInfo.class, new AdInfoCallback(this));

        HashMap<String, String> params = new HashMap<>();
        // An unset user id is sent as an empty string.
        params.put("customerId", PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.key_userid), ""));
        RequestManager.requestBean("/repairAddr/getRepairAddrByCustomerId.do", ListAddressDaoInfo.class, params, new AddressSyncCallback(this));

        ConfigRequest configRequest = new ConfigRequest();
        // The config query lists a single key, flash_work_pay. Gson turns the ConfigRequest into
        // the JSON body, which is also logged.
        List<String> list = new ArrayList<>();
        list.add("flash_work_pay");
        configRequest.setName(list);
        String json = new Gson().toJson(configRequest);
        Log.i("MainActivity", json);

        // This request sends a raw JSON string body to the server's config path instead of going
        // through RequestManager, so the media type is set explicitly.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        OkHttpUtils.postString().url(String.format("%s/config/getConfig.do", RequestManager.SERVER))
                .mediaType(JSON)
                .content(json)
                .build()
                .execute(new ConfigCallback(this));


    }

    @Override
    protected void onStart() {
        super.onStart();
        // adHolder stays null until it is assigned, so start and stop are skipped until then.
        if (adHolder != null) {
            adHolder.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adHolder != null) {
            adHolder.stop();
        }
    }

    /**
     * With the automatic popup turned off, update results go only to MainUpdateListener, and
     * checks run on any network, not just Wi-Fi.
     */
    private void checkUpdate() {
        //友盟自动更新
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new MainUpdateListener(this));
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the update listener set in checkUpdate, so the update agent no longer holds this
        // activity.
        UmengUpdateAgent.setUpdateListener(null);
    }

    @Override
    public void onClick(View v) {
        // ll_weixiu opens RepairActivity with 2 and ll_anzhuang with 1; the other three rows open
        // their own activities with plain intents.
        switch (v.getId()) {
            case R.id.ll_weixiu:
                startActivity(RepairActivity.newIntent(this, 2));
                break;
            case R.id.ll_anzhuang:
                startActivity(RepairActivity.newIntent(this, 1));
                break;
            case R.id.ll_history:
                startActivity(new Intent(this, HitstoryActivity.class));
                break;
            case R.id.ll_personal:
                startActivity(new Intent(this, PersonActivity.class));
                break;
            case R.id.ll_more:
                startActivity(new Intent(this, MoreActivity.class));
                break;
        }
    }
}
