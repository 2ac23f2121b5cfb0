/*
 * Shows the 用户问答 page, which holds nothing but its title, for a user given by id and nickname.
 */
package com.sy277.app.core.view.community.qa;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 用户问答: a plain page with its title.
 */
public class UserQaCollapsingCenterFragment extends BasePlainFragment {

    /**
     * Stores uid and nickname in the arguments under those keys; this class reads neither of them.
     */
    public static UserQaCollapsingCenterFragment newInstance(int uid, String nickname) {
        UserQaCollapsingCenterFragment fragment = new UserQaCollapsingCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid", uid);
        bundle.putString("nickname", nickname);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "用户问答";
    }
}
