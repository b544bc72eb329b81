/*
 * Lists the customer's saved addresses and checks the one passed in. initViews reads the load type
 * and the current address from the intent. initListeners requests the list from the server for the
 * customer id kept in preferences. refreshList builds the adapter, toggles the empty-state image
 * and checks the current address. The menu's new action opens NewPositionActivity, and when it
 * returns the list is re-read from the local address table, not the server.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.domain.ListAddressDaoInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.ui.adapter.AddressAdapter;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class SelectAddressActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.action_divider)
    View actionDivider;
    @Bind(R.id.action_divider2)
    View actionDivider2;
    @Bind(R.id.iv_no_address)
    ImageView ivNoAddress;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Must be set before refreshList runs; onActivityResult replaces it with every row of the
     * local address table.
     */
    List<AddressDaoInfo> addressList;
    AddressAdapter adapter;
    int loadType;

    AddressDaoInfo selectedAddress;

    /**
     * 启动跳转到当前Activity的Intent
     *
     * @param context
     * @param loadType
     * @param address
     * @return Intent
     */
    public static Intent newIntent(Context context, int loadType, AddressDaoInfo address) {
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("loadType", loadType);
        intent.putExtra("address", address);
        return intent;
    }

    @Override
    protected void initViews() {
        // Defaults to 1 when the intent carries no loadType extra.
        loadType = getIntent().getIntExtra("loadType", 1);
        // May be null when the caller passed no address, in which case selectCurrentAddress checks
        // nothing.
        selectedAddress = (AddressDaoInfo) getIntent().getSerializableExtra("address");
    }

    @Override
    protected void initLayout() {
        setContentView(2130968614);
        ButterKnife.bind(this);
        title.setText("常用地址");
        toolbar.setTitle(" ");
        initToolbar(toolbar);
        setupToolbar(toolbar, 2130903047);
    }

    @Override
    protected void initListeners() {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        // The customer id comes from preferences, with an empty string as the default when none is
        // stored.
        params.put("customerId", PrefsUtil.getPref(this, AppUtil.getStringRes(2131165339),
                ""));
        RequestManager.requestBean("/repairAddr/getRepairAddrByCustomerId.do", ListAddressDaoInfo.class,
                params, new AddressListLoadCallback(this), new AddressListErrorCallback(this));
    }

    final void refreshList() {
        // Each call creates a new adapter, replacing the previous one along with its item state.
        adapter = new AddressAdapter(listView, addressList);

        if (adapter.getCount() == 0) {
            actionDivider.setVisibility(View.GONE);
            actionDivider2.setVisibility(View.GONE);
            ivNoAddress.setVisibility(View.VISIBLE);
        } else {
            actionDivider.setVisibility(View.VISIBLE);
            actionDivider2.setVisibility(View.VISIBLE);
            ivNoAddress.setVisibility(View.GONE);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AddressItemClickListener(this));
        selectCurrentAddress();
    }

    private void selectCurrentAddress() {
        // An address whose toString is empty is treated the same as no address.
        if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.toString())) {
            return;
        }
        // Every row whose id equals the selected id is checked, so duplicate ids would check
        // several rows.
        for (int i = 0; i < addressList.size(); i++) {
            if (addressList.get(i).getId().equals(selectedAddress.getId())) {
                listView.setItemChecked(i, true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131689472, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_new) {
            flag = true;
            Intent intent = new Intent(getApplicationContext(), NewPositionActivity.class);
            // Request code 0 is the value onActivityResult checks before reloading.
            startActivityForResult(intent, 0);
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Any returned data with request code 0 triggers the reload, and the result code is
            // not checked. A return with no data does nothing. The list is re-read from the local
            // table, where the address screen stores new and edited entries.
            if (data != null && requestCode == 0) {
                addressList = addressDao.queryForAll();
                adapter.setItems(addressList);
                adapter.notifyDataSetChanged();
                // Only the empty-state image is toggled here; the dividers keep the state
                // refreshList gave them.
                if (adapter.getCount() > 0) {
                    ivNoAddress.setVisibility(View.GONE);
                } else {
                    ivNoAddress.setVisibility(View.VISIBLE);
                }
                selectCurrentAddress();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
