/*
 * Checks the logged-in user's trial game list against the test server; the account decides the
 * data, one having 12 entries then 2 more, the other none. rows() subtracts the footer the adapter
 * always appends. The third test logs out after loading, to check that both a tap and a refresh
 * react to the missing login.
 */
package com.sy277.app.core.view.tryplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.model.UserInfoModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyTryGameListFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    private FragmentHolderActivity activity;
    private RecyclerView list;

    private int rows() {
        return list.getAdapter().getItemCount() - 1;
    }

    private void open() {
        activity = host.open(new MyTryGameListFragment());
        list = activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void pagesWithEndTimesAndOpensADetail() throws InterruptedException {
        host.login("test01", "123456");
        open();
        PageHost.waitFor(() -> rows() == 12);
        TextView left = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_time_left);
        // The first entry ends one hour after the server's time, so the countdown reads exactly
        // one hour or a few seconds under, depending on how long binding took; the message
        // argument prints the actual text on failure.
        assertTrue(left.getText().toString(), left.getText().toString().matches("剩余0天(01:00:00|00:59:5\\d)"));

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the footer loads the second page, taking 12 rows to 14.
        PageHost.waitFor(() -> rows() == 14);

        list.scrollToPosition(0);
        ListHost.idle();
        PageHost.tap(list.findViewHolderForAdapterPosition(0).itemView);
        ListHost.idle();
        assertTrue(activity.getTopFragment() instanceof TryGameDetailFragment);
        // The detail page receives the trial id as an int argument.
        assertEquals(100, activity.getTopFragment().getArguments().getInt("tid"));
    }

    @Test
    public void anEmptyFirstPageShowsThePlaceholder() throws InterruptedException {
        host.login("test02", "123456");
        open();
        PageHost.waitFor(() -> rows() == 1);

        assertNotNull(((ImageView) list.findViewById(R.id.iv_error_icon)).getDrawable());
        assertTrue(PageHost.texts(list).contains("没有更多了"));
    }

    @Test
    public void loggedOutATapOpensLoginAndAReloadShowsTheServersMessage() throws InterruptedException {
        host.login("test01", "123456");
        open();
        PageHost.waitFor(() -> rows() == 12);
        // Logging out after the list loads leaves the rows in place; only later actions see the
        // missing login.
        UserInfoModel.getInstance().logout();

        PageHost.tap(list.findViewHolderForAdapterPosition(0).itemView);
        ListHost.idle();
        assertTrue(activity.getTopFragment() instanceof LoginFragment);

        // Popping the login page returns to the list; the pull refresh then fails with the
        // server's message while the 12 loaded rows stay.
        activity.getTopFragment().pop();
        ListHost.idle();
        PageHost.pullDown(list);
        PageHost.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows());
    }
}
