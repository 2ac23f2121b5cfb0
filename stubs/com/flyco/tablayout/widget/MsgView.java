/*
 * Stand-in for FlycoTabLayout's MsgView (com.flyco.tablayout), which no registry serves: the
 * number badge of a tab.
 */
package com.flyco.tablayout.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class MsgView extends AppCompatTextView {

    public MsgView(Context context) {
        super(context);
    }
}
