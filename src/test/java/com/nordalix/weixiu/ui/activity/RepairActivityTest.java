/*
 * Exercises RepairActivity, the order form that is opened either from the main screen or directly
 * in a mode given through newIntent. The tests cover its labels in each mode, the four-photo row,
 * the storage permission that comes before the camera, the order in which missing fields are
 * reported, a refused order, and a full order read back from the backend. Helpers stand in for the
 * screens the form starts by answering their intents: pickAddress returns an address saved on the
 * backend, pickPhoto returns a PNG written to the cache dir, and answerPermission replays the
 * user's answer. submit finds the button by its text.
 */
package com.nordalix.weixiu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepairActivityTest extends AppTestBase {

    @Test
    public void aRepairOrderWithAPhotoReachesTheBackend() throws Exception {
        String id = signIn("13800000001", "abc123");
        MainActivity main = launch(MainActivity.class, null);
        // Waits until the main screen has stored "30" as the pref_t2_price preference; the form's
        // express label below shows +30 taken from it.
        await(() -> "30".equals(PrefsUtil.getPref(main, AppUtil.getStringRes(R.string.pref_t2_price), null)));
        main.findViewById(R.id.ll_weixiu).performClick();
        RepairActivity form = next(main, RepairActivity.class);
        assertEquals("我的维修", form.title.getText().toString());
        assertEquals("  闪修,1小时内到达, +30元(外环线以内)", form.rbShanzhuang.getText().toString());
        assertEquals("  普修,我们将在24小时内为您上门维修", form.rbPuzhuang.getText().toString());

        form.etName.setText("张三");
        form.etPhone.setText("13900000002");
        String address = pickAddress(form, id);
        // The picture is picked at 2000 by 1600 and is later read back from the backend as a 1000
        // by 800 JPEG. This shows the form halves it and re-encodes it before upload, keeping the
        // 5:4 ratio.
        pickPhoto(form, 2000, 1600);
        form.etMark.setText("空调漏水");
        form.rbShanzhuang.performClick();
        submit(form);
        // Right after submitting, the inputs and the add button are disabled while the order is
        // sent.
        assertFalse(form.etName.isEnabled());
        assertFalse(form.addPhoto.isEnabled());
        await(form::isFinishing);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());

        // The customer's first order on page one is read by its id to get the full record, images
        // included.
        JSONObject order = call("/order/getOrderById.do", new JSONObject().put("id", orders(id).getJSONObject(0)
                .getString("id")).toString()).getJSONObject("datas");
        // These are the state, service type and order type codes as the backend records them for
        // this form with the express option checked.
        assertEquals("1", order.getString("orderState"));
        assertEquals("2", order.getString("serviceType"));
        assertEquals("1", order.getString("orderType"));
        assertEquals(address, order.getString("customerAddress"));
        assertEquals("张三", order.getString("customerName"));
        assertEquals("13900000002", order.getString("customerPhone"));
        assertEquals("空调漏水", order.getString("memo"));
        JSONArray images = order.getJSONArray("orderImages");
        assertEquals(1, images.length());
        // inJustDecodeBounds reads only the image header, which is enough to get the type and size
        // without decoding any pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = new URL(images.getJSONObject(0).getString("imgSrc")).openStream()) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(1000, bounds.outWidth);
        assertEquals(800, bounds.outHeight);
    }

    @Test
    public void theInstallFormOffersTheExpressVisitAt200WhenNoPriceIsStored() {
        // Mode 1 opens the install form; with no price stored, the express label falls back to
        // +200.
        RepairActivity form = open(1);
        assertEquals("我的安装", form.title.getText().toString());
        assertEquals("  闪装,1小时内到达, +200元(外环线以内)", form.rbShanzhuang.getText().toString());
        assertEquals("  普装,我们将在24小时内为您上门安装", form.rbPuzhuang.getText().toString());
    }

    @Test
    public void thePhotoRowHoldsFourPhotosAndEachCanBeRemoved() {
        RepairActivity form = open(2);
        // The add button must stay visible before each of the four picks.
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, form.addPhoto.getVisibility());
            pickPhoto(form, 40, 30);
        }
        // Five children means four photo items plus one further child. After the fourth photo the
        // add button is hidden.
        assertEquals(5, form.llContent.getChildCount());
        assertEquals(View.GONE, form.addPhoto.getVisibility());
        // Child 1 holds an item_remove button, so it is a photo item; removing it drops one view
        // and one file and shows the add button again.
        form.llContent.getChildAt(1).findViewById(R.id.item_remove).performClick();
        assertEquals(4, form.llContent.getChildCount());
        assertEquals(3, form.photoFiles.size());
        assertEquals(View.VISIBLE, form.addPhoto.getVisibility());
    }

    @Test
    public void theCameraOpensOnlyOnceTheStoragePermissionIsGranted() {
        // Stands in for the system's media store, which turns the camera's file:// output into a content Uri.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        RepairActivity form = open(2);
        // A refused permission must not start any activity; only the granted answer leads to the
        // image capture intent.
        answerPermission(form, false);
        assertNull(shadowOf(form).getNextStartedActivityForResult());
        answerPermission(form, true);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(form).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void eachMissingFieldIsToldInOrderAndNothingIsSent() throws Exception {
        String id = signIn("13800000001", "abc123");
        RepairActivity form = open(2);
        // Each submit reports only the first problem, in this order: name, phone, address,
        // picture. The phone format is checked last, so "12345" passes the first phone check and
        // is only refused once a picture exists.
        submit(form);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        form.etName.setText("张三");
        submit(form);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        form.etPhone.setText("12345");
        submit(form);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        pickAddress(form, id);
        submit(form);
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, 40, 30);
        submit(form);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        // After settling, the form is still enabled and the backend holds no order for the
        // customer, so nothing was sent.
        settle();
        assertTrue(form.etName.isEnabled());
        assertEquals(0, orders(id).length());
    }

    @Test
    public void aRefusedOrderUnlocksTheForm() throws Exception {
        String id = signIn("13800000001", "abc123");
        RepairActivity form = open(1);
        form.etName.setText("张三");
        form.etPhone.setText("13900000002");
        pickAddress(form, id);
        pickPhoto(form, 40, 30);
        // After backend.reset, the order is refused as coming from an unknown user, which drives
        // the refusal path.
        backend.reset();
        submit(form);
        assertFalse(form.etName.isEnabled());
        // The form is locked on submit and unlocked when the refusal arrives. The progress bar is
        // then hidden and the screen stays open.
        await(() -> form.etName.isEnabled());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, form.progressBar.getVisibility());
        assertFalse(form.isFinishing());
    }

    /**
     * The call method answers every request with the same content Uri under EXTRA_STREAM; the
     * other methods return null or 0 and do nothing.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // The answer carries a fixed content Uri that has no real media behind it.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The mode reaches the form only through the intent built by newIntent.
     */
    private static RepairActivity open(int mode) {
        return launch(RepairActivity.class, RepairActivity.newIntent(AppUtil.getApplication(), mode));
    }

    /**
     * Returns the first page of up to 10 of the customer's orders as the "datas" array.
     */
    private static JSONArray orders(String customerId) throws Exception {
        return call("/order/getOrdersByUserIdByPage.do", new JSONObject().put("customerId", customerId)
                .put("pageNum", "1").put("pageSize", "10").toString()).getJSONArray("datas");
    }

    /** Saves an address on the backend and hands it back from the address list the form opens. */
    private static String pickAddress(RepairActivity form, String customerId) throws Exception {
        // Region fields are sent as string codes; "destrict" is spelled the way the backend reads
        // it.
        call("/repairAddr/saveRepairAddr.do", new JSONObject().put("customerId", customerId)
                .put("repairAddress", "天河路1号").put("province", "1").put("city", "2").put("destrict", "3").toString());
        // The saved address is read back from the backend and parsed with Gson, so it carries the
        // id and fields the backend gave it.
        AddressDaoInfo address = new Gson().fromJson(call("/repairAddr/getRepairAddrByCustomerId.do", new JSONObject()
                .put("customerId", customerId).toString()).getJSONArray("datas").getString(0), AddressDaoInfo.class);
        form.tvAddress.performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectAddressActivity.class.getName(), started.intent.getComponent().getClassName());
        // The form takes the chosen address from the "new_position" extra and shows its
        // getRepairAddressAll text.
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("new_position", address));
        assertEquals(address.getRepairAddressAll(), form.tvAddress.getText().toString());
        return address.getRepairAddressAll();
    }

    /** Adds a width x height picture through the 添加照片 dialog and the gallery. */
    private static void pickPhoto(RepairActivity form, int width, int height) {
        choose(form, DialogInterface.BUTTON_POSITIVE, "选择照片");
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        // nanoTime gives each pick its own file, so repeated picks in one test do not overwrite
        // one another.
        File file = new File(form.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // The helper cannot throw checked exceptions, so a write failure becomes a test
            // failure.
            throw new AssertionError(e);
        }
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Chooses 拍摄照片 without the storage permission, and grants or refuses it when asked. */
    private static void answerPermission(RepairActivity form, boolean grant) {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Denying first makes the form ask for the permission, whatever an earlier call granted.
        shadowOf(AppUtil.getApplication()).denyPermissions(storage);
        choose(form, DialogInterface.BUTTON_NEGATIVE, "拍摄照片");
        ShadowActivity.PermissionsRequest request = shadowOf(form).getLastRequestedPermission();
        assertEquals(storage, request.requestedPermissions[0]);
        // Consuming this intent ensures the next getNextStartedActivityForResult sees only what
        // the form itself starts afterwards.
        shadowOf(form).getNextStartedActivityForResult(); // the system's permission prompt
        if (grant) {
            shadowOf(AppUtil.getApplication()).grantPermissions(storage);
        }
        // The answer is delivered straight to the form, using the request code and permissions it
        // recorded when it asked.
        form.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Taps the add button, then the dialog's button; idling lets ButterKnife's click debounce end. */
    private static void choose(RepairActivity form, int button, String text) {
        form.addPhoto.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(text, dialog.getButton(button).getText().toString());
        dialog.getButton(button).performClick();
        // Idling after the dialog click lets the chosen action start its activity before callers
        // look for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(RepairActivity form) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains "提交", ignoring case; the first match
        // is clicked.
        form.getWindow().getDecorView().findViewsWithText(found, "提交", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
