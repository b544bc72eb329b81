/*
 * Drives the profile screen (PersonActivity) and its edit screen (EditPersonInfoActivity) against
 * the backend that AppTestBase reaches, checking which name, phone and head picture each screen
 * shows and when. Each test creates a customer through signIn, seeds the backend with call or
 * upload and the local preferences with store, then launches the profile screen. Pictures are
 * solid-colour bitmaps, so awaitPicture can tell which picture is shown by sampling a single
 * pixel. A return from the edit screen is replayed by returnTo, which feeds the edit screen's
 * result back into the profile screen, as the system would when the edit screen finishes.
 */
package com.nordalix.weixiu.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.squareup.picasso.Picasso;
import com.nordalix.weixiu.AppTestBase;
import com.nordalix.weixiu.BaseApplication;
import com.nordalix.weixiu.R;
import com.nordalix.weixiu.util.AppUtil;
import com.nordalix.weixiu.util.PrefsUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics makes Robolectric really draw bitmaps, so eraseColor, PNG compression and
 * getPixel give true colours; every colour check in this class depends on that.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends AppTestBase {

    @Test
    public void theProfileShowsTheStoredValuesThenTheBackendsOnes() throws Exception {
        // The id that signIn returns is the customer id used in every backend call below.
        String id = signIn("13800000011", "secret1");
        // The backend gets a name and a red picture, while the preferences get a different name
        // and phone, so each assertion can tell which source the screen is showing.
        call("/customer/updateCustomerInfo.do", new JSONObject().put("id", id).put("name", "张三").toString());
        upload(id, Color.RED);
        store(R.string.pref_user_name, "旧名");
        store(R.string.pref_user_phone, "13900000000");
        RequestQueue queue = BaseApplication.getRequestQueue();
        queue.stop(); // holds the profile request back while the stored values are checked
        PersonActivity person = launch(PersonActivity.class, null);
        assertEquals("旧名", person.tvName.getText().toString());
        assertEquals("13900000000", person.tvPhone.getText().toString());
        // Restarting the queue releases the held profile request, and the screen then replaces the
        // stored values with the backend's.
        queue.start();
        // No icon address is stored in this test, so a red picture can only come from the
        // backend's answer. Waiting for it also gives the name and phone from that answer time to
        // arrive.
        awaitPicture(person.ivIcon, Color.RED);
        assertEquals("张三", person.tvName.getText().toString());
        assertEquals("13800000011", person.tvPhone.getText().toString());
    }

    @Test
    public void aNewNameIsSavedAndStoredAndShownOnReturnButAnEmptyOneIsRefused() throws Exception {
        String id = signIn("13800000012", "secret1");
        store(R.string.pref_user_name, "旧名");
        // The stored icon address points at the blue picture just uploaded for this customer,
        // which the edit screen is expected to show.
        store(R.string.pref_user_icon, upload(id, Color.BLUE));
        PersonActivity person = launch(PersonActivity.class, null);
        person.findViewById(R.id.ll_info).performClick();
        EditPersonInfoActivity edit = next(person, EditPersonInfoActivity.class);
        assertEquals("旧名", edit.etName.getText().toString());
        assertEquals("13800000012", edit.tvPhone.getText().toString());
        awaitPicture(edit.ivIcon, Color.BLUE);

        // An empty name must be refused locally with a toast; settle lets the toast be posted
        // before its text is read.
        edit.etName.setText("");
        edit.findViewById(R.id.btn_commit).performClick();
        settle();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());

        edit.etName.setText("李四");
        edit.findViewById(R.id.btn_commit).performClick();
        // The edit screen finishing marks a successful save; only after that are the backend and
        // the preferences expected to hold the new name.
        await(edit::isFinishing);
        assertEquals("李四", customer(id).getString("name"));
        assertEquals("李四", stored(R.string.pref_user_name));
        // The profile screen updates its name only through the result it receives here, not by
        // itself.
        returnTo(person, edit);
        assertEquals("李四", person.tvName.getText().toString());
    }

    @Test
    public void aPickedPictureIsCroppedShownUploadedStoredAndShownOnReturn() throws Exception {
        String id = signIn("13800000013", "secret1");
        PersonActivity person = launch(PersonActivity.class, null);
        person.findViewById(R.id.ll_info).performClick();
        EditPersonInfoActivity edit = next(person, EditPersonInfoActivity.class);

        edit.llIcon.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("选择照片", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("拍摄照片", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button is the gallery choice; settle lets the click's work run before the
        // started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked file is yellow and the crop answers with green, so a yellow picture showing
        // anywhere would mean the cropped bitmap was not the one used.
        File picked = File.createTempFile("picked", ".png");
        Files.write(picked.toPath(), png(Color.YELLOW));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is launched with request code 1, and its result is delivered under that code
        // below.
        assertEquals(1, crop.requestCode);

        Bitmap cropped = bitmap(Color.GREEN);
        // The crop returns its bitmap in the "data" extra; assertSame proves the screen shows that
        // very object rather than a copy of it.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertSame(cropped, ((BitmapDrawable) edit.ivIcon.getDrawable()).getBitmap());
        // A non-empty stored icon address means the upload has finished and the app has saved the
        // answered address.
        await(() -> !stored(R.string.pref_user_icon).isEmpty());
        String imgSrc = customer(id).getString("imgSrc");
        assertEquals(imgSrc, stored(R.string.pref_user_icon));
        // Invalidating this address in Picasso's cache makes the profile screen load the new
        // picture from the backend.
        Picasso.with(edit).invalidate(imgSrc);
        returnTo(person, edit);
        awaitPicture(person.ivIcon, Color.GREEN);
    }

    /**
     * Delivers the edit screen's own intent, result code and result intent to the profile screen,
     * as if the edit screen had just finished.
     */
    private static void returnTo(PersonActivity person, EditPersonInfoActivity edit) {
        shadowOf(person).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /**
     * The key is a string resource id, resolved to the preference name before writing.
     */
    private static void store(int key, String value) {
        PrefsUtil.putPref(AppUtil.getApplication(), AppUtil.getStringRes(key), value);
    }

    /**
     * An absent preference reads as "", so callers can test with isEmpty.
     */
    private static String stored(int key) {
        return PrefsUtil.getPref(AppUtil.getApplication(), AppUtil.getStringRes(key), "");
    }

    /**
     * Returns the "datas" object of the backend's answer for this customer, where name and imgSrc
     * are read.
     */
    private static JSONObject customer(String id) throws Exception {
        return call("/customer/getCustomerById.do", new JSONObject().put("id", id).toString()).getJSONObject("datas");
    }

    /** Waits until the view shows a picture of about that colour; Picasso batches on the clock. */
    private static void awaitPicture(ImageView view, int color) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Drawable drawable = view.getDrawable();
            // A drawable that is not a BitmapDrawable counts as pixel 0, which never comes within
            // 30 of the red, blue or green used here. Pixel (2, 2) lies inside the 8 by 8 test
            // bitmaps.
            int pixel = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(2, 2) : 0;
            // The distance is the sum of the channel gaps. An exact red gives 0 and is accepted; a
            // pixel off by 10 in each channel sums to 30 and is still rejected.
            return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                    + Math.abs(Color.blue(pixel) - Color.blue(color)) < 30;
        });
    }

    /**
     * An 8 by 8 ARGB bitmap filled with one colour, so any pixel stands for the whole picture.
     */
    private static Bitmap bitmap(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the decoded picture keeps the exact colour; the quality value of 100
        // has no effect for PNG.
        bitmap(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Gives the customer a picture on the backend, as an earlier upload would; answers its address.
     * Picasso's cache outlives a test while the backend's picture names start over: it forgets this one.
     */
    private static String upload(String id, int color) throws Exception {
        // The multipart fields are the customer id and the file under "userHeadIcon", sent as
        // image/png.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("id", id)
                .addFormDataPart("userHeadIcon", "head.png", RequestBody.create(MediaType.parse("image/png"), png(color)))
                .build();
        Request request = new Request.Builder().url(backend.baseUrl() + "/customer/uploadHeadIcon.do").post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The picture's address comes from datas.imgSrc in the backend's JSON answer.
            String imgSrc = new JSONObject(response.body().string()).getJSONObject("datas").getString("imgSrc");
            Picasso.with(AppUtil.getApplication()).invalidate(imgSrc);
            return imgSrc;
        }
    }
}
