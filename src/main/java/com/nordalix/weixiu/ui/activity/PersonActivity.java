/*
 * Shows the signed-in user's profile. initLayout fills name and phone from stored preferences, and
 * initListeners requests the customer record from the server by the stored user id, with callbacks
 * built from this activity handling the reply. Clicks open the info editor or the address picker,
 * or log out. When the info editor returns result code 100, the name and avatar are read again
 * from preferences; this screen takes them from nowhere else.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.squareup.picasso.Picasso;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.domain.PersonInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.ui.weiget.CircleImageView;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

import java.util.HashMap;

public class PersonActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_person);
        // Binding must come before any use of the view fields below, which are null until then.
        ButterKnife.bind(this);
        title.setText("个人中心");
        setupToolbar(toolbar, R.drawable.icon_back);
        // An empty string is shown when no name or phone has been stored.
        tvName.setText(PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.pref_user_name), ""));
        tvPhone.setText(PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.pref_user_phone), ""));

    }


    @Override
    protected void initListeners() {
        HashMap<String, String> params = new HashMap<>();
        // If no user id is stored, the request is sent with an empty id.
        params.put("id", PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.pref_user_id), ""));
        RequestManager.requestBean(
                "/customer/getCustomerById.do",
                PersonInfo.class,
                params,
                new PersonInfoCallback(this),
                new PersonInfoErrorCallback(this)
        );


    }

    /**
     * Loads the image at path into the round view, scaled to fill it and center-cropped, with a
     * fallback drawable if loading fails. A null or empty path leaves the current image unchanged.
     */
    void loadIcon(String path)
    {
        if(!TextUtils.isEmpty(path))
        {
            Picasso
                .with(getApplicationContext())
                .load(path)
                .error(R.drawable.icon_follow)
                .fit()
                .centerCrop()
                .into(ivIcon);
        }
    }

    /**
     * One handler serves all three ids; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.ll_info,R.id.ll_address, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                Intent eIntent = new Intent(this,EditPersonInfoActivity.class);
                // Started for a result with request code 0; onActivityResult ignores the request
                // code and reacts only to result code 100.
                startActivityForResult(eIntent, 0);
                break;
            case R.id.ll_address:
                // The picker is started without a result, so nothing on this screen refreshes when
                // it closes.
                Intent intent2 = SelectAddressActivity.newIntent(this, 2, null);
                startActivity(intent2);
                break;
            case R.id.btn_logout:
                // Unbind this device from push, clear the stored user id and go back to login
                HashMap<String, String> params = new HashMap<>();
                params.put("id", PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.pref_user_id), ""));
                params.put("deviceToken", PushManager.getInstance().getClientid(this));
                // The id is put into params before it is cleared on the next line, so the unbind
                // request still carries the real id.
                RequestManager.requestBean("/customer/unbind.do", BaseInfo.class, params, new LogoutSuccessCallback(this));
                PrefsUtil.putPref(this, AppUtil.getStringRes(R.string.pref_user_id), "");
                this.finishAll();
                Intent intent3 = new Intent(this, LoginActivity.class);
                startActivity(intent3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 triggers a refresh. Other codes, such as a cancelled editor, leave
        // name and avatar as they are, and the phone is never refreshed here.
        if(resultCode == 100)
        {
            tvName.setText(PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.pref_user_name), ""));
            loadIcon(PrefsUtil.getPref(getApplicationContext(), AppUtil.getStringRes(R.string.pref_user_icon), ""));
        }
    }
}
