package com.sy277.app.core.ui.dialog;

import android.content.Context;
import android.view.View;

/**
 * A dialog around a given view, with its width, height and gravity: the same as CustomDialog.
 */
public class PopupDialog extends CustomDialog {

    public PopupDialog(Context context, View view, int width, int height, int gravity) {
        super(context, view, width, height, gravity);
    }
}
