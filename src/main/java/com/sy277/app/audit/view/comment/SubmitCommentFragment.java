package com.sy277.app.audit.view.comment;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 发表点评: a plain page titled with the game it comments on.
 */
public class SubmitCommentFragment extends BaseFragment {

    public static SubmitCommentFragment newInstance(String gameid, String gamename) {
        SubmitCommentFragment fragment = new SubmitCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameid", gameid);
        bundle.putString("gamename", gamename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("点评 " + getArguments().getString("gamename"));
        showSuccess();
    }
}
