/*
 * Opens a plain page for writing a game comment. The factory stores the game's id and name as
 * string arguments, and the title is built from the name.
 */
package com.sy277.app.audit.view.comment;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 发表点评: a plain page titled with the game it comments on.
 */
public class SubmitCommentFragment extends BasePlainFragment {

    public static SubmitCommentFragment newInstance(String gameid, String gamename) {
        SubmitCommentFragment fragment = new SubmitCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameid", gameid);
        bundle.putString("gamename", gamename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        // Reads the arguments that newInstance set, so a game named Foo gets the title 点评 Foo.
        return "点评 " + getArguments().getString("gamename");
    }
}
