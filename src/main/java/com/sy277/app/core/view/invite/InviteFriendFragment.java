package com.sy277.app.core.view.invite;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 邀请好友: a plain page with its title.
 */
public class InviteFriendFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plain;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("邀请好友");
        showSuccess();
    }
}
