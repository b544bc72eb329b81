/*
 * Handles taps on SelectAddressActivity's list, reading the tapped address from the activity's
 * addressList and the mode from its loadType.
 */
package com.nordalix.weixiu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nordalix.weixiu.domain.AddressDaoInfo;

/**
 * Choose mode (1) returns the tapped address as "new_position"; manage mode (2) opens it for
 * editing under request code 0.
 */
class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    AddressItemClickListener(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes addressList directly, so the list shown must be this same list in the
        // same order.
        AddressDaoInfo address = activity.addressList.get(position);
        // A loadType other than 1 or 2 ignores the tap.
        if (activity.loadType == 1) {
            Intent intent = new Intent();
            intent.putExtra("new_position", address);
            // RESULT_OK and finish hand the address back to whoever opened the list, such as
            // RepairActivity under request code 1024.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.loadType == 2) {
            Intent intent = new Intent(activity, NewPositionActivity.class);
            intent.putExtra("address", address);
            activity.startActivityForResult(intent, 0);
        }
    }
}
