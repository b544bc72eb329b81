package com.nordalix.weixiu.ui.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordalix.weixiu.R;

/**
 * Shows a fixed about screen with a title and a toolbar that has a back icon.
 */
public class AboutActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void initLayout() {
        setContentView(R.layout.pub_activity_about);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // inflated.
        ButterKnife.bind(this);

        title.setText("关于");
        setupToolbar(toolbar, R.drawable.icon_back);
    }
}
