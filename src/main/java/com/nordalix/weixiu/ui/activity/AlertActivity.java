/*
 * Shows a titled alert built from the launching intent: the "title" extra fills the text view, and
 * the "id" extra is handed to the confirm button's click listener together with this activity.
 */
package com.nordalix.weixiu.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nordalix.weixiu.R;

public class AlertActivity extends Activity {


    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alert);
        titleView = (TextView) findViewById(2131624023);
        Button confirmOrderBtn = (Button) findViewById(R.id.confirm_order);
        // Either extra is null when the intent does not carry it.
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");

        titleView.setText(title);

        confirmOrderBtn.setOnClickListener(new AlertOrderClickListener(this, id));

    }

    /**
     * Takes a View so it fits the click-handler signature; the argument is ignored and the screen
     * just closes.
     */
    public void finish(View view) {
        finish();
    }
}
