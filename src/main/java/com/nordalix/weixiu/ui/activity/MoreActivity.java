/*
 * A screen with two entries. One runs an update check through the Umeng update agent while showing
 * a progress bar, and the other opens AboutActivity. Views are bound by ButterKnife in initLayout,
 * and clicks reach onClick keyed by view id. onDestroy detaches the update listener that
 * checkUpdate installed.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordalix.weixiu.R;
import com.umeng.update.UmengUpdateAgent;

public class MoreActivity extends BaseActivity{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pb_login)
    ProgressBar progressBar;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_more);
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.drawable.icon_back);
        title.setText("更多");
    }

    @OnClick({R.id.tv_more_check_update, R.id.tv_more_about_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more_check_update://检查更新
                checkUpdate();
                break;
            case R.id.tv_more_about_us://关于我们
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    private void checkUpdate() {
        // Automatic popup and Wi-Fi-only are turned off, so the check runs on any network and its
        // outcome goes to the listener set next.
        UmengUpdateAgent.setUpdateAutoPopup(false);

        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(MoreActivity.this));
        progressBar.setVisibility(View.VISIBLE);
        UmengUpdateAgent.update(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener was built with this activity, so it is cleared here and the agent stops
        // referencing a destroyed screen.
        UmengUpdateAgent.setUpdateListener(null);
    }
}
