/*
 * Checks that IntegralDetailFragment builds a two-tab pager for income and expense, and that each
 * page lists only its own records from the test server. It also checks that tapping a tab switches
 * the pager. The wait covers both pages being created and filled, because the two loads finish
 * independently.
 */
package com.sy277.app.core.view.community.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.game277.btgame.R;
import com.sy277.app.PageHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntegralDetailFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    @Test
    public void incomeAndExpenseTabsShowTheirOwnRecords() throws InterruptedException {
        host.login("test01", "123456");
        Activity activity = host.open(new IntegralDetailFragment());
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Both pages are children of the pager at once, so each can be searched without switching
        // tabs.
        PageHost.waitFor(() -> pager.getChildCount() == 2
                && PageHost.texts(pager.getChildAt(0)).contains("+10") && PageHost.texts(pager.getChildAt(1)).contains("-20"));

        assertEquals("积分明细", ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());
        assertEquals(Arrays.asList("收入", "支出"), PageHost.texts(activity.findViewById(R.id.sliding_tab_layout)));
        List<String> income = PageHost.texts(pager.getChildAt(0));
        List<String> expense = PageHost.texts(pager.getChildAt(1));
        assertTrue(income.containsAll(Arrays.asList("+10", "+11", "+12")));
        assertFalse(income.contains("-20"));
        assertTrue(expense.containsAll(Arrays.asList("-20", "-21")));
        assertFalse(expense.contains("+10"));

        // The tab views sit inside the tab layout's first child; tapping the second one selects
        // page index 1.
        PageHost.tap(((ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tab_layout)).getChildAt(0)).getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
    }
}
