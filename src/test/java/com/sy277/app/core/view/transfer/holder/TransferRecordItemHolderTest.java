/*
 * Binds transfer-record rows and installed-app rows through FeedHost, which opens a host activity
 * and shows a list built from a type-to-holder adapter. The record rows take beans parsed from
 * JSON. The sign of points picks the color, and the number is shown without its fraction. Tapping
 * the game name either shows the remark in a popup or opens the transfer record page for that
 * apply id. The app row uses a real ResolveInfo obtained from the host activity's own launch
 * intent.
 */
package com.sy277.app.core.view.transfer.holder;

import static com.sy277.app.adapter.FeedHost.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.FeedHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.transfer.TransferRecordListVo;
import com.sy277.app.core.view.test.holder.ApkFileItemHolder;
import com.sy277.app.core.view.transfer.TransferRecordFragment;
import com.sy277.app.utils.TimeUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TransferRecordItemHolderTest {

    @Rule
    public PageHost host = new PageHost();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsShowTimeAndAmountAndOpenTheirDetailOrTip() {
        FeedHost feed = new FeedHost();
        feed.open(host);
        RecyclerView list = feed.show(new BaseRecyclerAdapter.Builder<>()
                .bind(TransferRecordListVo.DataBean.class, new TransferRecordItemHolder(feed.activity)).build(), Arrays.asList(
                json("{\"add_time\":1765000000,\"points\":12.7,\"balance\":\"100\",\"gamename\":\"三国\",\"type\":2,\"apply_id\":\"77\"}", TransferRecordListVo.DataBean.class),
                json("{\"add_time\":1765000000,\"points\":-3.9,\"balance\":\"90\",\"gamename\":\"仙侠\",\"type\":1,\"remark\":\"审核中\"}", TransferRecordListVo.DataBean.class)));

        View in = list.findViewHolderForAdapterPosition(0).itemView;
        // add_time is in seconds, so the expected text is built from it times 1000 with the same
        // pattern, which keeps the test independent of the time zone.
        assertEquals(TimeUtils.formatTime(1765000000000L, "yyyy-MM-dd\nHH:mm"), text(in, R.id.tv_time));
        // 12.7 points show as "12" in blue and -3.9 as "-3" in red: the fraction is dropped toward
        // zero, not rounded.
        assertEquals("12", text(in, R.id.tv_balance_payments));
        assertEquals(0xFF007AFF, ((TextView) in.findViewById(R.id.tv_balance_payments)).getCurrentTextColor());
        View out = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("-3", text(out, R.id.tv_balance_payments));
        assertEquals(Color.RED, ((TextView) out.findViewById(R.id.tv_balance_payments)).getCurrentTextColor());

        // The outgoing record carries a remark, so tapping its game name shows that remark in a
        // popup.
        PageHost.tap(out.findViewById(R.id.tv_game_name));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("审核中", ((TextView) tip.getContentView()).getText().toString());
        // The incoming record has an apply_id and no remark; tapping opens TransferRecordFragment
        // with that id once the looper runs.
        PageHost.tap(in.findViewById(R.id.tv_game_name));
        ListHost.idle();
        assertEquals("77", ((TransferRecordFragment) feed.activity.getTopFragment()).getArguments().getString("apply_id"));
    }

    @Test
    public void anInstalledAppShowsItsLabelAndIcon() {
        FeedHost feed = new FeedHost();
        feed.open(host);
        // Resolving the host activity's own intent gives a ResolveInfo for an app that is surely
        // installed, with a label and icon to compare.
        ResolveInfo app = feed.activity.getPackageManager().resolveActivity(feed.activity.getIntent(), 0);
        RecyclerView list = feed.show(new BaseRecyclerAdapter.Builder<>()
                .bind(ResolveInfo.class, new ApkFileItemHolder(feed.activity)).build(), Collections.singletonList(app));

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.loadLabel(feed.activity.getPackageManager()).toString(), text(row, R.id.tv_app_name));
        assertNotNull(((ImageView) row.findViewById(R.id.iv_app_icon)).getDrawable());
    }
}
