/*
 * Stand-in for SuperTextView's SuperButton (com.github.lygttpod:SuperTextView), which no registry
 * serves: a plain button.
 */
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    /**
     * Shape and colour attributes are ignored.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
