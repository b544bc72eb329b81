package com.nordalix.weixiu.ui.activity;

import android.view.View;

/**
 * Opens the address list in choose mode (1) with the current address; the choice comes back under
 * request code 1024.
 */
class AddressPickClickListener implements View.OnClickListener {
    final RepairActivity activity;

    AddressPickClickListener(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current address goes along so the list can start from it. 1024 tells this result
        // apart from others.
        activity.startActivityForResult(SelectAddressActivity.newIntent(activity, 1, activity.selectedAddress), 1024);
    }
}
