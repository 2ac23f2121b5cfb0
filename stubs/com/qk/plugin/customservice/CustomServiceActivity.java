/*
 * Stand-in for the QK customer-service plug-in's page (a plug-in no registry serves): shows the
 * values it was opened with.
 */
package com.qk.plugin.customservice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CustomServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("客服: " + ((CustomServiceBean) getIntent().getSerializableExtra("bean")).values);
        setContentView(text);
    }
}
