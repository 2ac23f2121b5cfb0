/*
 * Checks how MessageAdapter renders TabMessageVo rows, shown through ListHost, where the fourth
 * constructor argument is a count and the fifth decides whether the count badge or the fl_look_out
 * frame is used. Each of the five rows hits a different case of the badge, the frame or the dot.
 */
package com.sy277.app.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.game277.btgame.R;
import com.sy277.app.core.data.model.message.TabMessageVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MessageAdapterTest {

    /**
     * Set by the test before row is called.
     */
    private RecyclerView list;

    private View row(int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void badgeShowsTheCountUpTo99PlusAndTheDotShowsUnlessTheCountIsZero() {
        // Traced: 150 caps at "99+"; 99 prints as-is; 0 with a fifth argument of 1 hides the
        // badge. With a fifth argument of 0, fl_look_out shows and the badge hides, while
        // view_unread follows the count: 0 hides it and -1 shows it.
        list = ListHost.show(new MessageAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                new TabMessageVo(R.drawable.shape_yellow_radius, "系统消息", "sub", 150, 1),
                new TabMessageVo(R.drawable.shape_yellow_radius, "评论", "sub", 99, 1),
                new TabMessageVo(R.drawable.shape_yellow_radius, "互动", "sub", 0, 1),
                new TabMessageVo(R.drawable.shape_yellow_radius, "活动", "sub", 0, 0),
                new TabMessageVo(R.drawable.shape_yellow_radius, "客服", "sub", -1, 0)))));

        assertEquals("系统消息", ((TextView) row(0, R.id.tv_message_title)).getText().toString());
        assertEquals("99+", ((TextView) row(0, R.id.tv_message_count)).getText().toString());
        assertEquals(View.GONE, row(0, R.id.fl_look_out).getVisibility());
        assertEquals("99", ((TextView) row(1, R.id.tv_message_count)).getText().toString());
        assertEquals(View.VISIBLE, row(1, R.id.tv_message_count).getVisibility());
        assertEquals(View.GONE, row(2, R.id.tv_message_count).getVisibility());

        assertEquals(View.VISIBLE, row(3, R.id.fl_look_out).getVisibility());
        assertEquals(View.GONE, row(3, R.id.tv_message_count).getVisibility());
        assertEquals(View.GONE, row(3, R.id.view_unread).getVisibility());
        assertEquals(View.VISIBLE, row(4, R.id.view_unread).getVisibility());
    }
}
