/*
 * Feeds a ViewPager from a fixed list of ready-made views. The pager adds a view to its container
 * when the page is shown and removes it when the page is dropped, and it titles each page from the
 * parallel titles array.
 */
package com.sy277.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages that are plain views, each with its title.
 */
public class SimplePagerAdapter extends PagerAdapter {

    private final List<View> pages;
    private final String[] titles;

    public SimplePagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove a page view before the pager
        // asks for it again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as pages, or this throws for the later positions.
        return titles[position];
    }
}
