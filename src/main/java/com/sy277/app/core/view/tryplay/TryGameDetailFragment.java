/*
 * Shows the 试玩详情 page, which holds nothing but its title, for a try-play id.
 */
package com.sy277.app.core.view.tryplay;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 试玩详情: a plain page with its title.
 */
public class TryGameDetailFragment extends BasePlainFragment {

    public static TryGameDetailFragment newInstance(int tid) {
        TryGameDetailFragment fragment = new TryGameDetailFragment();
        Bundle bundle = new Bundle();
        // The id goes under "tid"; this class never reads it.
        bundle.putInt("tid", tid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "试玩详情";
    }
}
