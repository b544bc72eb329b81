package com.nordalix.weixiu.ui.activity;

import android.view.View;

import com.nordalix.weixiu.util.AppUtil;

import rx.functions.Action1;

/**
 * Preparing the order failed: enables the form again and tells the user.
 */
class OrderSubmitErrorAction implements Action1<Throwable> {
    final RepairActivity activity;

    OrderSubmitErrorAction(RepairActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
        // Nothing was sent yet, so the form is unlocked for another attempt.
        activity.enableInputs();
        activity.progressBar.setVisibility(View.INVISIBLE);
        AppUtil.showToast("下单失败");
    }
}
