/*
 * Shows its fixed message as a short toast on the application context; AppUtil.showToast runs it
 * on the main thread.
 */
package com.nordalix.weixiu.util;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final String message;
    
    ToastRunnable(String message) {
        this.message = message;
    }
    @Override
    public void run() {
        Toast.makeText(AppUtil.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
