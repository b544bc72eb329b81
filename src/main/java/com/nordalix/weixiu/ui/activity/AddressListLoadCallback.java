/*
 * Receives the loaded addresses, hides the progress bar, stores them on SelectAddressActivity and
 * has it redraw the list.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.nordalix.weixiu.domain.AddressDaoInfo;
import com.nordalix.weixiu.domain.ListAddressDaoInfo;
import com.nordalix.weixiu.engine.SuccessCallback;

import java.util.ArrayList;

/**
 * Shows the customer's addresses as the server lists them.
 */
class AddressListLoadCallback implements SuccessCallback<ListAddressDaoInfo> {
    final SelectAddressActivity activity;

    AddressListLoadCallback(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ListAddressDaoInfo result) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        // A missing list becomes an empty one, so addressList is not null from here on and
        // refreshList and item taps always get a list.
        activity.addressList = result.getDatas() != null ? result.getDatas() : new ArrayList<AddressDaoInfo>();
        activity.refreshList();
    }
}
