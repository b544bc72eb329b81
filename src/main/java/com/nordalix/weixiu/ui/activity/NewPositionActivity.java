/*
 * Lets the user add a repair address, or edit one passed in the intent under "address", by
 * choosing a region in a three-level picker and typing a detail line. initViews reads that extra
 * and posts a config query for "area_version". loadDistricts requests all districts, and
 * initPicker turns the flat datas list into the picker's nested lists. save sends the region codes
 * and the detail text to the create or update endpoint.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.domain.AddressInfo;
import com.nordalix.weixiu.domain.ConfigRequest;
import com.nordalix.weixiu.domain.NewAddressInfo;
import com.nordalix.weixiu.engine.AddressDbHelper;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.ui.holder.NoticeHolder;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;

public class NewPositionActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_position)
    TextView tvAddress;
    @Bind(R.id.et_new_position_detail_position)
    EditText etDetailPosition;
    @Bind(R.id.pb_login)
    ProgressBar progressBar;

    OptionsPickerView pickerView;
    NoticeHolder noticeHolder;
    /**
     * Region ids sent by save. They are filled from the edited address in initLayout and start at
     * 0 in new mode.
     */
    int province, city, district;
    /**
     * Shared by all instances and obtained once when the class loads. If the helper throws
     * SQLException, the trace is printed and the dao stays null.
     */
    static Dao<AddressInfo.DatasEntity, Integer> entityDao;

    static {
        AddressDbHelper helper = new AddressDbHelper(AppUtil.getApplication());
        try {
            entityDao = helper.getAddressEntityDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    AddressDaoInfo address;

    List<AddressInfo.DatasEntity> datas;

    ArrayList<AddressInfo.DatasEntity> provinces = new ArrayList<>();

    /**
     * Index-aligned with provinces: cities.get(i) holds the cities of provinces.get(i), and
     * districts.get(i).get(j) holds the districts of cities.get(i).get(j).
     */
    ArrayList<ArrayList<AddressInfo.DatasEntity>> cities = new ArrayList<>();

    ArrayList<ArrayList<ArrayList<AddressInfo.DatasEntity>>> districts = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_new_position);
        ButterKnife.bind(this);
        setupToolbar(toolbar, R.drawable.icon_back);
        noticeHolder = new NoticeHolder(this);
        // Edit mode depends on address having been read from the intent in initViews before this
        // runs; otherwise the screen shows as new.
        if (address == null) {
            title.setText("新增地址");
        } else {
            title.setText("编辑地址");
            province = Integer.parseInt(address.getProvince());
            city = Integer.parseInt(address.getCity());
            district = Integer.parseInt(address.getDestrict());
            etDetailPosition.setText(address.getRepairAddress());
            etDetailPosition.setSelection(etDetailPosition.getText().length());
            // Shows only the region part by cutting the detail text out of the full address. For
            // example, "P C D Road 5" minus "Road 5" leaves "P C D ".
            tvAddress.setText(address.getRepairAddressAll().replace(address.getRepairAddress(), ""));
        }
        tvAddress.setOnClickListener(new PositionSubmitListener(this));
        etDetailPosition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action submits directly. save ignores its view argument, so
                // passing null works, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    NewPositionActivity.this.save(null);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds the nested lists by matching parent ids. Entries with fid 0 are provinces, entries
     * whose fid is a province id are its cities, and entries whose fid is a city id are its
     * districts. For example, ids 1 (fid 0), 10 (fid 1) and 100 (fid 10) give [1], [[10]] and
     * [[[100]]].
     */
    final void initPicker() {
        pickerView = new OptionsPickerView(this);
        for (AddressInfo.DatasEntity entity : datas) {
            if (entity.getFid() == 0)
                provinces.add(entity);
        }
        for (AddressInfo.DatasEntity entity : provinces) {
            ArrayList<AddressInfo.DatasEntity> citiesInProvinces = new ArrayList<>();
            for (AddressInfo.DatasEntity entity2 : datas) {
                if (entity2.getFid() == entity.getId()) {
                    citiesInProvinces.add(entity2);
                }
            }
            cities.add(citiesInProvinces);
        }
        for (int i = 0; i < cities.size(); i++) {
            ArrayList<ArrayList<AddressInfo.DatasEntity>> districtsInCity = new ArrayList<>();
            for (AddressInfo.DatasEntity entity3 : cities.get(i)) {
                int id = entity3.getId();
                // The list is added before it is filled, so a city without districts still keeps
                // an empty slot and the indexes stay aligned.
                ArrayList<AddressInfo.DatasEntity> listInCity = new ArrayList<>();
                districtsInCity.add(listInCity);
                for (AddressInfo.DatasEntity entity4 : datas) {
                    if (entity4.getFid() == id) {
                        listInCity.add(entity4);
                    }
                }
            }
            districts.add(districtsInCity);
        }

        pickerView.setPicker(provinces, cities, districts, true);
        pickerView.setLabels("", "", "");
        pickerView.setCyclic(false, false, false);
        pickerView.setOnoptionsSelectListener(new AddressPickerListener(this));
        pickerView.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // After the picker closes, focus moves to the detail field with the cursor at its
                // end.
                etDetailPosition.requestFocus();
                etDetailPosition.setSelection(etDetailPosition.getText().length());
                //打开软键盘
                final Timer timer = new Timer();
                // The keyboard request runs 200 ms later on the timer's thread. The timer then
                // cancels itself, so its thread ends after this one task.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        InputMethodManager inputManager = (InputMethodManager) etDetailPosition
                                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.showSoftInput(etDetailPosition, 0);
                        timer.cancel();
                    }
                }, 200);
            }
        });
    }

    public void save(View view) {
        // The region is checked before the detail text, so only the first missing input is
        // reported.
        if (TextUtils.isEmpty(tvAddress.getText())) {
            AppUtil.showToast("请选择地区");
        } else if (TextUtils.isEmpty(etDetailPosition.getText())) {
            AppUtil.showToast("请输入详细地址");
        } else {
            progressBar.setVisibility(View.VISIBLE);
            String detailPosition = etDetailPosition.getText().toString();
            HashMap<String, String> map = new HashMap<>();
            map.put("customerId", PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.pref_key_customerId), ""));
            map.put("repairAddress", detailPosition);
            // The int codes are sent as decimal strings under the keys written here, including
            // "destrict".
            map.put("province", province + "");
            map.put("city", city + "");
            map.put("destrict", district + "");
            String url;
            // An edited address adds its id and uses the update endpoint; a new one goes to the
            // save endpoint.
            if (address != null) {
                map.put("id", address.getId());
                url = "/repairAddr/updateRepairAddrById.do";
            } else {
                url = "/repairAddr/saveRepairAddr.do";
            }
            RequestManager.requestBean(url, NewAddressInfo.class, map, new AddressSaveCallback(this, detailPosition), new AddressSaveErrorCallback(this));
        }
    }

    @Override
    protected void initViews() {
        ConfigRequest request = new ConfigRequest();
        List<String> obj = new ArrayList<>();
        obj.add("area_version");
        request.setName(obj);
        MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
        // The ConfigRequest is serialized with Gson and posted as UTF-8 JSON to the server's
        // config path.
        OkHttpUtils.postString().mediaType(MEDIA_TYPE).url(String.format("%s/config/getConfig.do", RequestManager.SERVER)).content(new Gson().toJson(request)).build().execute(new AreaListCallback(this));
        address = (AddressDaoInfo) getIntent().getSerializableExtra("address");
    }

    final void loadDistricts() {
        RequestManager.requestBean("/district/getAllDistrict.do", AddressInfo.class, new DistrictListCallback(this));
    }
}
