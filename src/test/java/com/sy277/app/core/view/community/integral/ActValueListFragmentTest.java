/*
 * Exercises the paged activity-value list of ActValueListFragment against the host's test server.
 * The first page fills the list, and each scroll to the last adapter position fetches another page
 * until the no-more footer appears. Pulling down restarts from the first page. A refresh while
 * logged out is refused with a toast and the old rows stay. The rows helper subtracts the header
 * and footer from the adapter count, so every count here is data rows only.
 */
package com.sy277.app.core.view.community.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.model.UserInfoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActValueListFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    /** Rows between the header and the footer. */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 2;
    }

    @Test
    public void pagesFromTheServerAndRefreshStartsAgain() throws InterruptedException {
        host.login("test01", "123456");
        Activity activity = host.open(new ActValueListFragment());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // 12 rows come with the first page; the first scroll to the end brings the total to 15,
        // and the second finds nothing more and shows the footer.
        PageHost.waitFor(() -> rows(list) == 12);
        assertTrue(PageHost.texts(list).containsAll(java.util.Arrays.asList("时间", "活力值", "备注", "+5", "-2", "每日签到")));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PageHost.waitFor(() -> rows(list) == 15);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PageHost.waitFor(() -> PageHost.texts(list).contains("没有更多了"));
        assertEquals(15, rows(list));

        list.scrollToPosition(0);
        ListHost.idle();
        // Refresh drops the extra page and clears the footer, so 15 rows go back to 12.
        PageHost.pullDown(list);
        PageHost.waitFor(() -> rows(list) == 12);
        assertTrue(!PageHost.texts(list).contains("没有更多了"));

        // Once logged out, a pull asks the user to log in with a toast and leaves all 12 rows in
        // place.
        UserInfoModel.getInstance().logout();
        PageHost.pullDown(list);
        PageHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(12, rows(list));
    }

    @Test
    public void anEmptyFirstPageShowsThePlaceholderAndNoMore() throws InterruptedException {
        host.login("test02", "123456");
        Activity activity = host.open(new ActValueListFragment());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The server has no records for this user, so the single row is the empty placeholder,
        // which must show a drawable; the no-more footer still appears.
        PageHost.waitFor(() -> rows(list) == 1);

        ImageView placeholder = list.findViewById(R.id.iv_error_icon);
        assertNotNull(placeholder.getDrawable());
        assertTrue(PageHost.texts(list).contains("没有更多了"));
    }
}
