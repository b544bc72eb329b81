/*
 * Lets the user edit their display name and avatar. The name field and phone label are prefilled
 * from preferences, and a stored avatar URL is loaded with Picasso. commit sends the trimmed name
 * with the user id to the server. For the avatar, a dialog offers gallery or camera through
 * EasyImage; cropImage starts a square crop with request code 1, and onActivityResult shows the
 * returned bitmap and passes it to uploadIcon. uploadIcon writes the bitmap as a JPEG to the
 * external cache and posts it. progressBar is made visible before each request, and nothing in
 * this class hides it again.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.BaseInfo;
import com.nordalix.weixiu.engine.RequestManager;
import com.nordalix.weixiu.ui.weiget.CircleImageView;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import pl.aprilapps.easyphotopicker.EasyImage;

public class EditPersonInfoActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_icon)
    CircleImageView ivIcon;
    @Bind(R.id.ll_icon)
    LinearLayout llIcon;
    @Bind(R.id.ll_name)
    LinearLayout llName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.et_name)
    EditText etName;

    @Override
    protected void initViews() {
        // Sets up EasyImage before any picking: pictures go into an app folder in external files,
        // and existing pictures are also copied to a public location. onDestroy clears this
        // configuration.
        EasyImage.configuration(this)
                .setImagesFolderName("weixiuimages")
                .saveInAppExternalFilesDir()
                .setCopyExistingPicturesToPublicLocation(true);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_editpersioninfo);
        ButterKnife.bind(this);

        title.setText("编辑个人信息");
        setupToolbar(toolbar, R.drawable.icon_back);

        // Prefills from preferences and falls back to an empty string when a key is unset; the
        // cursor is then moved to the end of the name.
        etName.setText(PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.key_person_name), ""));
        etName.setSelection(etName.getText().length());
        tvPhone.setText(PrefsUtil.getPref(this, AppUtil.getStringRes(R.string.key_phone), ""));

        String avatarUrl = PrefsUtil.getPref(getApplicationContext(), AppUtil.getStringRes(R.string.key_avatar), "");
        // With no stored URL the layout's own image stays. A failed load shows the default head
        // icon, and fit plus centerCrop scale the image to the view.
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(getApplicationContext()).load(avatarUrl)
                    .error(R.drawable.headicon_defult)
                    .fit()
                    .centerCrop()
                    .into(ivIcon);
        }
    }

    @OnClick(R.id.ll_icon)
    public void showImagePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("添加照片");
        // The positive button picks from the gallery and the negative one takes a photo; both
        // listeners hold this activity.
        builder.setPositiveButton("选择照片", new GalleryPickListener(this));
        builder.setNegativeButton("拍摄照片", new CameraPickListener(this));
        builder.show();
    }

    @OnClick(R.id.bt_commit)
    void commit() {
        // Only a completely empty field is rejected here. Text made only of spaces passes this
        // check, and trim then turns it into an empty name.
        if (TextUtils.isEmpty(etName.getText())) {
            AppUtil.showToast("姓名不能为空");
        } else {
            String name = etName.getText().toString().trim();
            HashMap<String, String> params = new HashMap<>();
            params.put("id", PrefsUtil.getUserId());
            params.put("name", name);
            progressBar.setVisibility(View.VISIBLE);
            // SaveInfoCallback gets the same trimmed name that is sent in params.
            RequestManager.requestBean("/customer/updateCustomerInfo.do", BaseInfo.class, params, new SaveInfoCallback(this, name));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled, and only the first grant result is checked. A denied
        // request, or an empty result array, does nothing.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EasyImage.openCamera(this, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the crop started in startCrop. Because return-data is set, the cropped bitmap
        // comes back in the "data" extra.
        if (requestCode == 1 && data != null) {
            Bitmap bitmap = data.getParcelableExtra("data");
            ivIcon.setImageBitmap(bitmap);
            uploadIcon(bitmap);
        }
        // Every result, including the crop result, is then also offered to EasyImage along with
        // ImagePickerCallback.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback(this));
    }

    private void uploadIcon(Bitmap bitmap) {
        progressBar.setVisibility(View.VISIBLE);
        // The file is named after the current time in milliseconds, e.g. 1500000000000.jpg, so
        // repeated uploads write separate files in the external cache.
        File file = new File(getExternalCacheDir(), String.format("%d.jpg", System.currentTimeMillis()));
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Compresses to JPEG at quality 75 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sends the file under the part name userHeadIcon, together with the user id from
        // preferences (empty if unset); AvatarUploadCallback receives the response.
        OkHttpUtils.post()
                .url(RequestManager.SERVER + "/customer/uploadHeadIcon.do")
                .addFile("userHeadIcon", file.getName(), file)
                .addParams("id", PrefsUtil.getPref(getApplicationContext(), AppUtil.getStringRes(R.string.key_userid), ""))
                .build()
                .execute(new AvatarUploadCallback(this));
    }

    @Override
    protected void onDestroy() {
        // Clears the EasyImage configuration from initViews before the activity is torn down.
        EasyImage.clearConfiguration(this);
        super.onDestroy();
    }

    /**
     * Starts a crop of the given file to a 150 by 150 pixel square.
     */
    void cropImage(File file) {
        Uri uri = Uri.fromFile(file);
        startCrop(uri, 150);
    }

    private void startCrop(Uri uri, int size) {
        if (uri != null) {
            // Asks for a 1:1 aspect ratio, an output of size by size pixels and the bitmap
            // returned inline; a null uri starts nothing.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 1);
        }
    }
}
