package com.sy277.app.core.view.community.user;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 用户主页: a plain page with its title.
 */
public class CommunityUserFragment extends BaseFragment {

    public static CommunityUserFragment newInstance(int uid) {
        CommunityUserFragment fragment = new CommunityUserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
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
        setTitleText("用户主页");
        showSuccess();
    }
}
