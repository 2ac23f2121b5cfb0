/*
 * Sends a page's title and link as one plain-text message through a chooser that is titled with
 * the title.
 */
package com.sy277.app.utils.share;

import android.app.Activity;
import android.content.Intent;

import com.sy277.app.core.data.model.share.ShareInfoVo;

/**
 * Shares a page's title and link through the system share sheet.
 */
public class ShareHelper {

    private final Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(ShareInfoVo.DataBean shareInfo) {
        // The text is the title, a space, then the URL; a null title reads as "null".
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareInfo.getTitle() + " " + shareInfo.getUrl());
        activity.startActivity(Intent.createChooser(intent, shareInfo.getTitle()));
    }
}
