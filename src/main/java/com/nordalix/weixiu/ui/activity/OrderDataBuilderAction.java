/*
 * Prepares an order from RepairActivity's form, writing into a params map shared with
 * OrderSubmitAction and adding the scaled photos to the activity's uploadFiles, which
 * OrderSubmitAction then posts; it must run before that action.
 */
package com.nordalix.weixiu.ui.activity;

import android.graphics.Bitmap;

import com.nordalix.weixiu.util.PrefsUtil;
import com.nordalix.weixiu.util.ScaledBitmapDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import rx.exceptions.Exceptions;
import rx.functions.Action1;

/**
 * Runs on the computation thread: fills the order's params and scales each photo into a JPEG in
 * the cache dir, listed in uploadFiles. A failure goes on to the subscriber's error action.
 */
class OrderDataBuilderAction implements Action1<String> {
    final RepairActivity activity;
    /**
     * Shared with OrderSubmitAction, which sends every entry of it as a form field.
     */
    final HashMap<String, String> params;
    final String name;
    final String phone;
    final String address;

    OrderDataBuilderAction(RepairActivity activity, HashMap<String, String> params, String name,
                           String phone, String address) {
        this.activity = activity;
        this.params = params;
        this.name = name;
        this.phone = phone;
        this.address = address;
    }

    @Override
    public void call(String s) {
        params.put("cId", PrefsUtil.getUserId());
        params.put("customerName", name);
        params.put("customerPhone", phone);
        // selectedAddress must already hold the chosen address; a failure here reaches the
        // subscriber's error action like any other.
        params.put("addressId", activity.selectedAddress.getId());
        params.put("customerAddress", address);
        // %d turns the int fields into text, so visitType 2 is sent as "2".
        params.put("serviceType", String.format("%d", activity.mode));
        params.put("orderType", String.format("%d", activity.visitType));
        params.put("inwarranty", String.format("%d", activity.inWarranty));
        params.put("memo", activity.etMark.getText().toString().trim());
        // date is sent to the minute in 24-hour form, so half past two in the afternoon ends in
        // "14:30".
        params.put("appointmentTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(activity.date));
        try {
            for (File photo : activity.photoFiles) {
                // Each photo is decoded with an 800 by 800 target, so large camera pictures are
                // not uploaded at full size.
                Bitmap bitmap = ScaledBitmapDecoder.decodeSampledBitmap(photo.getAbsolutePath(), 800, 800);
                // createTempFile gives each JPEG its own name in the cache dir, so several photos
                // never overwrite each other.
                File file = File.createTempFile("order", ".jpg", activity.getCacheDir());
                FileOutputStream out = new FileOutputStream(file);
                // JPEG quality 80 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
                activity.uploadFiles.add(file);
            }
        } catch (IOException e) {
            // Exceptions.propagate wraps the checked IOException in an unchecked one so that
            // RxJava can pass it on to the error action.
            throw Exceptions.propagate(e);
        }
    }
}
