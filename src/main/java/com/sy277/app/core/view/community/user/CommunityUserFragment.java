/*
 * Shows the 用户主页 page, which holds nothing but its title, for a user given by id.
 */
package com.sy277.app.core.view.community.user;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 用户主页: a plain page with its title.
 */
public class CommunityUserFragment extends BasePlainFragment {

    public static CommunityUserFragment newInstance(int uid) {
        CommunityUserFragment fragment = new CommunityUserFragment();
        Bundle bundle = new Bundle();
        // Stores the id under "uid"; this class never reads it.
        bundle.putInt("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "用户主页";
    }
}
