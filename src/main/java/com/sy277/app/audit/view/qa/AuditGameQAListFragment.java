/*
 * Opens a plain Q&A page with a fixed title. The factory stores the game id as an int argument
 * under gameid, whereas SubmitCommentFragment stores its id as a string.
 */
package com.sy277.app.audit.view.qa;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 游戏问答: a plain page with its title and the game it was opened for.
 */
public class AuditGameQAListFragment extends BasePlainFragment {

    public static AuditGameQAListFragment newInstance(int gameId) {
        AuditGameQAListFragment fragment = new AuditGameQAListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gameid", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "游戏问答";
    }
}
