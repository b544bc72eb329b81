/*
 * Wraps a Context and shows a string resource as a short Toast, making a new Toast on each call.
 */
package com.nordalix.weixiu.ui.holder;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short notices to the user.
 */
public class NoticeHolder {
    final Context context;

    public NoticeHolder(Context context) {
        this.context = context;
    }

    public void showNotice(int stringResId) {
        Toast.makeText(context, stringResId, Toast.LENGTH_SHORT).show();
    }
}
