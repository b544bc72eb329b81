package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.nordalix.weixiu.domain.ListAddressDaoInfo;
import com.nordalix.weixiu.engine.ResultCallback;
import com.nordalix.weixiu.util.AppUtil;

/**
 * The address list could not be loaded: tells the user and shows the no-address image.
 */
class AddressListErrorCallback implements ResultCallback<ListAddressDaoInfo> {
    final SelectAddressActivity activity;

    AddressListErrorCallback(SelectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(VolleyError error, ListAddressDaoInfo info) {
        // The spinner is hidden first, so the screen never stays loading whichever way the request
        // failed.
        activity.progressBar.setVisibility(View.INVISIBLE);
        // info is null when the request itself failed; otherwise the server sent its reason.
        AppUtil.showToast(info != null ? info.getErrorMsg() : "连接服务器失败");
        // The image is shown on failure too, not only when the list is empty.
        activity.ivNoAddress.setVisibility(View.VISIBLE);
    }
}
