/*
 * Editor action listener for the new-position form that consumes Enter key presses and takes no
 * other action.
 */
package com.nordalix.weixiu.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class EnterKeyListener implements TextView.OnEditorActionListener {
    final NewPositionActivity activity;

    EnterKeyListener(NewPositionActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning true for Enter marks the action as handled; other actions fall through to default
     * handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME actions may arrive without a key event
        return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
    }
}
