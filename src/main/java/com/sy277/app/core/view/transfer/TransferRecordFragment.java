/*
 * Shows the 转游记录 page, titled with the game name of the record it was opened for.
 */
package com.sy277.app.core.view.transfer;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 转游记录: a plain page titled with the game of the record it was opened for.
 */
public class TransferRecordFragment extends BasePlainFragment {

    public static TransferRecordFragment newInstance(String applyId, String gamename) {
        TransferRecordFragment fragment = new TransferRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("apply_id", applyId);
        bundle.putString("gamename", gamename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        // Reads the arguments set in newInstance, so the page has to be built there; a game name
        // "X" gives the title "转游记录 X".
        return "转游记录 " + getArguments().getString("gamename");
    }
}
