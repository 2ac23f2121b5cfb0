/*
 * Builds a page whose content is a ViewPager of the child pages from createFragments, titled by
 * createTitles. initViewPager gives the pager an adapter over both lists, then either ties the
 * sliding tab bar to the pager or hides it.
 */
package com.sy277.app.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.game277.btgame.R;

import java.util.List;

/**
 * A page of child pages in a ViewPager, with a tab per page when isTabEnabled().
 */
public abstract class BaseViewPagerFragment extends BaseFragment<Object> {

    protected abstract String[] createTitles();

    protected abstract List<Fragment> createFragments();

    protected abstract boolean isTabEnabled();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_view_pager;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    /**
     * Not called in this class; a subclass calls it once the layout holds the pager and tab views.
     */
    protected void initViewPager() {
        String[] titles = createTitles();
        List<Fragment> fragments = createFragments();
        ViewPager viewPager = findViewById(R.id.view_pager);
        // With this behaviour only the page on screen is resumed; the others stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // titles needs an entry for each fragment, or this index is out of range.
                return titles[position];
            }
        });
        SlidingTabLayout tabLayout = findViewById(R.id.sliding_tab_layout);
        if (isTabEnabled()) {
            tabLayout.setViewPager(viewPager);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }
}
