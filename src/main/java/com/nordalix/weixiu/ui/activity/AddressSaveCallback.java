/*
 * Handles a successful address save started from NewPositionActivity: it hides the progress bar,
 * writes the address to the local address table and returns it to the caller with result code 200.
 * When the activity has no address yet, a new record is built around the id in the response and
 * inserted. Otherwise the activity's existing record is changed in place and updated.
 */
package com.nordalix.weixiu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.domain.NewAddressInfo;
import com.nordalix.weixiu.engine.SuccessCallback;

import java.sql.SQLException;

class AddressSaveCallback implements SuccessCallback<NewAddressInfo> {

    final NewPositionActivity activity;
    /**
     * Appended after the region names from tvAddress to form the full address text.
     */
    final String addressSuffix;

    AddressSaveCallback(NewPositionActivity activity, String addressSuffix) {
        this.activity = activity;
        this.addressSuffix = addressSuffix;
    }

    @Override
    public void onSuccess(NewAddressInfo response) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        if (activity.address == null) {
            Intent intent = new Intent();
            // Region ids are stored as decimal strings; for example, district 110105 becomes
            // "110105". The sixth argument is 0 for every new record.
            AddressDaoInfo newAddress = new AddressDaoInfo(response.getDatas().getId(),
                    activity.etDetailPosition.getText().toString(),
                    String.format("%d", activity.province),
                    String.format("%d", activity.city),
                    String.format("%d", activity.district),
                    0,
                    activity.tvAddress.getText() + addressSuffix);

            // A failed insert is only printed, and the address is still returned and the activity
            // finished.
            try {
                BaseActivity.addressDao.create(newAddress);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            intent.putExtra("new_position", newAddress);
            activity.setResult(200, intent);
            activity.finish();
        } else {
            activity.address.setProvince(String.format("%d", activity.province));
            activity.address.setCity(String.format("%d", activity.city));
            activity.address.setDestrict(String.format("%d", activity.district));
            activity.address.setRepairAddress(activity.etDetailPosition.getText().toString());
            activity.address.setRepairAddressAll(activity.tvAddress.getText() + addressSuffix);

            try {
                BaseActivity.addressDao.update(activity.address);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent();
            intent.putExtra("new_position", activity.address);
            activity.setResult(200, intent);
            activity.finish();
        }
    }
}
