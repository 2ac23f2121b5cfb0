/*
 * Shows the 邀请好友 page, which holds nothing but its title.
 */
package com.sy277.app.core.view.invite;

import com.sy277.app.base.BasePlainFragment;

/**
 * 邀请好友: a plain page with its title.
 */
public class InviteFriendFragment extends BasePlainFragment {

    @Override
    protected String getPageTitle() {
        return "邀请好友";
    }
}
