/*
 * Builds the points-detail screen as a tabbed pager with two tabs. Each tab shows an
 * IntegralListFragment, the first created with type 1 and the second with type 2.
 */
package com.sy277.app.core.view.community.integral;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sy277.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailFragment extends BaseViewPagerFragment {
    @Override
    protected String[] createTitles() {
        // Titles are paired with fragments by position, so this order must match createFragments.
        return new String[]{"收入", "支出"};
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(IntegralListFragment.newInstance(1));
        list.add(IntegralListFragment.newInstance(2));
        return list;
    }

    @Override
    protected boolean isTabEnabled() {
        return true;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setTitleText("积分明细");
        showSuccess();
        initViewPager();
    }

    @Override
    public Object getStateEventKey() {
        return null;
    }
}
