/*
 * Collects an install or repair order: contact name and phone, an address chosen on another
 * screen, a visit type, a note and one or more photos. The mode read from the intent switches the
 * title and radio texts between install and repair. Photos come from EasyImage through a
 * gallery-or-camera dialog, are shown as thumbnails in a row and are tracked in photoFiles. commit
 * validates the form, disables inputs, builds request parameters on a background thread and
 * submits them on the main thread; enableInputs can restore the form afterwards.
 */
package com.nordalix.weixiu.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PhoneValidator;
import com.nordalix.weixiu.util.PrefsUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RepairActivity extends BaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.et_mark)
    EditText etMark;
    @Bind(R.id.rb_shanzhuang)
    RadioButton rbShanzhuang;
    @Bind(R.id.rb_puzhuang)
    RadioButton rbPuzhuang;
    @Bind(R.id.btn_add_photo)
    ImageView addPhoto;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.sv_root)
    ScrollView svRoot;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set from the address picker's result; it is null until an address is chosen.
     */
    AddressDaoInfo selectedAddress;


    /**
     * calendar and date start at the current time; initLayout moves both one day ahead.
     */
    Calendar calendar = Calendar.getInstance();
    Date date = new Date();

    /**
     * visitType starts at 2 and is reset to 2 whenever the chosen address reports inWarranty 1.
     */
    int visitType = 2;
    /**
     * Copies the selected address's flag; a value of 1 hides the express option.
     */
    int inWarranty = 0;

    int mode;


    /**
     * The pattern uses the default locale, so the weekday name in parentheses follows the device
     * language.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd (EEE)  HH:mm");

    /**
     * photoFiles holds every picked photo in the order it was added; uploadFiles is emptied at the
     * start of each commit.
     */
    List<File> photoFiles = new ArrayList<>();
    List<File> uploadFiles = new ArrayList<>();


    @Override
    protected void initViews() {
        // Defaults to install mode when no "mode" extra is given.
        mode = getIntent().getIntExtra("mode", 1);
        // Picked images are saved under an app-specific external folder and copied to a public
        // location; onDestroy clears this configuration.
        EasyImage
                .configuration(this)
                .setImagesFolderName("weixiuimages")
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_repair);
        ButterKnife.bind(this);
        // The surcharge shown in the express option falls back to "200" when no price is stored.
        String price = PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.pref_t2_price), "200");

        // Any mode other than 1 is treated as repair.
        if (mode == 1) {
            title.setText("我的安装");
            rbShanzhuang.setText(String.format("  闪装,1小时内到达, +%s元(外环线以内)", price));
            rbPuzhuang.setText("  普装,我们将在24小时内为您上门安装");
        } else {
            title.setText("我的维修");
            rbShanzhuang.setText(String.format("  闪修,1小时内到达, +%s元(外环线以内)", price));
            rbPuzhuang.setText("  普修,我们将在24小时内为您上门维修");
        }
        this.setupToolbar(toolbar, R.drawable.icon_back);
        // Moves the calendar one day ahead, so date holds this time tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        date = calendar.getTime();


        tvAddress.setOnClickListener(new AddressPickClickListener(this));
        rg.setOnCheckedChangeListener(new RepairTypeCheckedListener(this));
    }


    @OnClick(R.id.btn_add_photo)
    void addPhoto()
    {
        // Gives a two-button choice: the positive button picks from the gallery and the negative
        // button uses the camera.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加照片");
        builder.setPositiveButton("选择照片", new GalleryPickListener(this));
        builder.setNegativeButton("拍摄照片", new CameraPickListener(this));
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, the camera opens only if the first permission was granted. An empty
        // result array, as from a cancelled request, or a denial does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EasyImage.openCamera(this, 0);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the address picker
        if (requestCode == 1024 && data != null) {
            // The extra is cast without a check, so the picker must put an AddressDaoInfo under
            // "new_position".
            selectedAddress = (AddressDaoInfo)data.getSerializableExtra("new_position");
            tvAddress.setText(selectedAddress.getRepairAddressAll());
            inWarranty = selectedAddress.getInwarranty();
            // For an address under warranty, the express option is hidden and the standard option
            // is checked, so visitType matches the checked button. Otherwise the express option is
            // shown again, but the current selection is left as it is.
            if (inWarranty == 1) {
                rbShanzhuang.setVisibility(View.GONE);
                rbPuzhuang.setChecked(true);
                visitType = 2;
                rg.requestLayout();
            } else {
                rg.requestLayout();
                rbShanzhuang.setVisibility(View.VISIBLE);
            }
        }
        // Runs for every result, including the address picker's; EasyImage checks the request code
        // itself, and the callback receives any picked files.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new RepairImagePickerCallback(this));

    }




    /**
     * Inserts a thumbnail at the front of llContent with equal weight and 5dp margins on all
     * sides, records the file, then shows or hides the add button.
     */
    void addPhotoView(final File file) {
        View view = AppUtil.inflateView(R.layout.repair_add_item);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_photo);
        ImageView remove = (ImageView) view.findViewById(R.id.item_remove);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.leftMargin = AppUtil.dpToPx(5);
        layoutParams.rightMargin = AppUtil.dpToPx(5);
        layoutParams.topMargin = AppUtil.dpToPx(5);
        layoutParams.bottomMargin = AppUtil.dpToPx(5);
        // Index 0 puts the newest photo ahead of all existing children.
        llContent.addView(view, 0, layoutParams);
        photoFiles.add(file);
        // Hide the add button once the row is full
        if (llContent.getChildCount() > 4) {
            addPhoto.setVisibility(View.GONE);
        } else {
            addPhoto.setVisibility(View.VISIBLE);
        }
        Log.i("RepairActivity", file.getAbsolutePath());
        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), imageView);

        // The remove listener receives both the item view and the file added above.
        remove.setOnClickListener(new PhotoRemoveClickListener(this, view, file));
    }

    /**
     * Builds the launch intent; mode 1 gives the install texts and any other value gives the
     * repair texts.
     */
    public static Intent newIntent(Context context, int mode) {
        Intent intent = new Intent(context, RepairActivity.class);
        intent.putExtra("mode", mode);
        return intent;
    }


    @Override
    protected void onDestroy() {
        EasyImage.clearConfiguration(this);
        super.onDestroy();
    }

    /**
     * Checks run in this order: name, phone, address, photos, then phone format. Each stops at the
     * first failure with a toast, so an empty phone is reported before a badly formed one. Inputs
     * are disabled and the progress bar shown only after all checks pass.
     */
    public void commit(View view) {
        // Cleared first, so a retried commit does not keep files from an earlier attempt.
        uploadFiles.clear();
        final String name = etName.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        final String address = tvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            AppUtil.showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            AppUtil.showToast("请输入电话号码");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            AppUtil.showToast("请选择地址");
            return;
        }
        if (photoFiles == null || photoFiles.size() == 0) {
            AppUtil.showToast("请选择图片");
            return;
        }
        if (!PhoneValidator.isMobileNumber(phone)) {
            AppUtil.showToast("手机号码不正确");
            return;
        }
        disableInputs();
        progressBar.setVisibility(View.VISIBLE);
        final HashMap<String, String> params = new HashMap<>();
        // The single item runs OrderDataBuilderAction on a computation thread to fill params, then
        // OrderSubmitAction reads the same map on the main thread. doOnNext finishes before the
        // item is delivered, so params is filled before it is read. An error in either step goes
        // to OrderSubmitErrorAction.
        Observable.just("")
                .subscribeOn(Schedulers.computation())
                .doOnNext(new OrderDataBuilderAction(RepairActivity.this, params, name, phone, address))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderSubmitAction(RepairActivity.this, params), new OrderSubmitErrorAction(RepairActivity.this));
    }


    /**
     * Re-enables the same eight views that disableInputs turns off. It is package-private, unlike
     * disableInputs, so other classes in this package can call it.
     */
    final void enableInputs() {
        svRoot.setEnabled(true);
        etName.setEnabled(true);
        etPhone.setEnabled(true);
        etMark.setEnabled(true);
        rbPuzhuang.setEnabled(true);
        rbShanzhuang.setEnabled(true);
        addPhoto.setEnabled(true);
        tvAddress.setEnabled(true);
    }


    /**
     * Locks the scroll view, every input and the address field while an order is being built and
     * sent.
     */
    private void disableInputs() {
        svRoot.setEnabled(false);
        etName.setEnabled(false);
        etPhone.setEnabled(false);
        etMark.setEnabled(false);
        rbPuzhuang.setEnabled(false);
        rbShanzhuang.setEnabled(false);
        addPhoto.setEnabled(false);
        tvAddress.setEnabled(false);
    }


}
