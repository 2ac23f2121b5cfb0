/*
 * Checks the sold-trades feed paging against the test server. The first page holds 20 trades,
 * scrolling to the end loads 5 and then 1 more, and the next empty page ends paging with a no-more
 * footer. A pull refresh starts again from the first page. Tapping a trade opens its detail page
 * with gid and gameid arguments.
 */
package com.sy277.app.core.view.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.google.gson.JsonArray;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.view.FragmentHolderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TransactionDynamicFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    private FragmentHolderActivity activity;
    private RecyclerView list;

    /**
     * The adapter always appends one footer row after the data, so the trade count is item count
     * minus one; an empty result still counts 1, its placeholder row.
     */
    private int rows() {
        return list.getAdapter().getItemCount() - 1;
    }

    private void open() {
        activity = host.open(new TransactionDynamicFragment());
        list = activity.findViewById(R.id.recycler_view);
    }

    /**
     * Scrolling to the footer triggers the next page load; idling lets the scroll and the request
     * start.
     */
    private void toTheEnd() {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ListHost.idle();
    }

    @Test
    public void pagesSoldTradesUntilAnEmptyPageAndRefreshStartsAgain() throws InterruptedException {
        open();
        PageHost.waitFor(() -> rows() == 20);
        assertEquals("成交动态", ((android.widget.TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());
        // Every trade row shows a price starting with the yuan sign and a sold label, so the two
        // counts must match.
        long prices = PageHost.texts(list).stream().filter(text -> text.startsWith("￥")).count();
        assertEquals(prices, Collections.frequency(PageHost.texts(list), "已成交"));

        toTheEnd();
        PageHost.waitFor(() -> rows() == 25);
        toTheEnd();
        PageHost.waitFor(() -> rows() == 26);
        toTheEnd();
        // The empty third page changes nothing to wait for, so a fixed pause and an idle let its
        // reply arrive before checking the count stayed at 26.
        Thread.sleep(200);
        ListHost.idle();
        assertEquals(26, rows());
        assertTrue(PageHost.texts(list.getChildAt(list.getChildCount() - 2)).contains("没有更多了"));

        list.scrollToPosition(0);
        ListHost.idle();
        PageHost.pullDown(list);
        PageHost.waitFor(() -> rows() == 20);
        toTheEnd();
        PageHost.waitFor(() -> rows() == 25);

        list.scrollToPosition(0);
        ListHost.idle();
        PageHost.tap(list.findViewHolderForAdapterPosition(1).itemView);
        ListHost.idle();
        TransactionGoodDetailFragment detail = (TransactionGoodDetailFragment) activity.getTopFragment();
        assertEquals("501", detail.getArguments().getString("gid"));
        assertEquals("11", detail.getArguments().getString("gameid"));
    }

    @Test
    public void anEmptyFirstPageShowsThePlaceholder() throws InterruptedException {
        // Seeding the server's trades with an empty array makes the first page come back empty.
        host.server().data().add("trades", new JsonArray());
        open();
        PageHost.waitFor(() -> rows() == 1);

        assertNotNull(((ImageView) list.findViewById(R.id.iv_error_icon)).getDrawable());
        assertTrue(PageHost.texts(list).contains("没有更多了"));
    }
}
