/*
 * Tests the audit feed holders, bound with BaseRecyclerAdapter.Builder (one holder per item class)
 * and shown in a page through FeedHost. The first test renders three game rows, a figure-push row
 * and an album row, checks the labels, size, discount and detail-button texts, and then taps a
 * game in the album. The other tests check that reused rows drop pictures, labels and summary left
 * over from their former item. Each test opens the page before building holders, because the
 * holders take feed.activity.
 */
package com.sy277.app.audit.view.game.mainholder;

import static com.sy277.app.adapter.FeedHost.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.FeedHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.sy277.app.audit.data.model.mainpage.figurepush.AuditGameFigurePushVo;
import com.sy277.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumListVo;
import com.sy277.app.audit.view.game.AuditGameDetailInfoFragment;
import com.sy277.app.base.BaseRecyclerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AuditFeedRowsTest {

    /**
     * The PageHost rule supplies the page that FeedHost.open uses.
     */
    @Rule
    public PageHost host = new PageHost();

    /**
     * Holds the PNG written by reusePictureRows.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void normalFigureAndAlbumRowsShowTheirGamesAndOpenTheirDetail() {
        FeedHost feed = new FeedHost();
        feed.open(host);
        // The same label JSON serves as both first_label and the only game_labels entry.
        String label = "{\"label_name\":\"热门\",\"bgcolor\":\"#EF5350\"}";
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.class, new AuditGameNormalItemHolder(feed.activity))
                .bind(AuditGameFigurePushVo.class, new AuditGameFigurePushItemHolder(feed.activity))
                .bind(AuditGameAlbumListVo.class, new AuditGameAlbumListItemHolder(feed.activity))
                .build();
        // Traced: game 1 (type 1, max_rate 10) shows tag "热门", one label chip and "申请\n返利". Game 2
        // (type 2, client_size 60, show_discount 1, discount 3.5) shows "60.0M", "3.5折" and "详情".
        // Game 3 (type 1, max_rate 0) shows "福利\n详情".
        RecyclerView list = feed.show(adapter, Arrays.asList(
                json("{\"gameid\":1,\"game_type\":1,\"gamename\":\"三国\",\"genre_str\":\"策略\",\"max_rate\":10,\"first_label\":" + label
                        + ",\"game_labels\":[" + label + "]}", AuditGameInfoVo.class),
                json("{\"gameid\":2,\"game_type\":2,\"gamename\":\"梦幻\",\"genre_str\":\"回合\",\"client_size\":60,\"show_discount\":1,\"discount\":3.5}", AuditGameInfoVo.class),
                json("{\"gameid\":3,\"game_type\":1,\"gamename\":\"传奇\",\"max_rate\":0}", AuditGameInfoVo.class),
                json("{\"title\":\"推送\",\"title2\":\"独家\",\"title2_color\":\"not a colour\"}", AuditGameFigurePushVo.class),
                json("{\"title\":\"合集\",\"game_items\":[{\"gameid\":5,\"game_type\":1,\"gamename\":\"仙侠\"}]}", AuditGameAlbumListVo.class)));

        View bt = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("热门", text(bt, R.id.tv_tag));
        assertEquals("申请\n返利", text(bt, R.id.tv_game_detail));
        assertEquals(1, ((ViewGroup) bt.findViewById(R.id.flex_box_layout)).getChildCount());
        View discount = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("60.0M", text(discount, R.id.tv_game_size));
        assertEquals("3.5折", text(discount, R.id.tv_tag));
        assertEquals("详情", text(discount, R.id.tv_game_detail));
        assertEquals("福利\n详情", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.tv_game_detail));
        // An unparseable title2_color still lets the push row bind and show title2.
        assertEquals("独家", text(list.findViewHolderForAdapterPosition(3).itemView, R.id.tv_id_tag));
        View album = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("合集", text(album, R.id.tv_game_collection_title));

        // Tapping the album's first game opens its detail page with gameid 5 in the arguments.
        PageHost.tap(((ViewGroup) album.findViewById(R.id.ll_boutique_games_list)).getChildAt(0));
        ListHost.idle();
        assertEquals(5, feed.activity.getTopFragment().getArguments().getInt("gameid"));
        assertTrue(feed.activity.getTopFragment() instanceof AuditGameDetailInfoFragment);
    }

    @Test
    public void aReusedAlbumOrPushRowDropsThePictureOfItsFormerItem() throws Exception {
        FeedHost feed = new FeedHost();
        feed.open(host);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameFigurePushVo.class, new AuditGameFigurePushItemHolder(feed.activity))
                .bind(AuditGameAlbumListVo.class, new AuditGameAlbumListItemHolder(feed.activity))
                .build();
        feed.reusePictureRows(adapter, AuditGameAlbumListVo.class, AuditGameFigurePushVo.class, folder.getRoot());
    }

    @Test
    public void aRowReusedForABtGameHidesTheLabelsAndSummaryOfTheOldOne() {
        FeedHost feed = new FeedHost();
        feed.open(host);
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder<>()
                .bind(AuditGameInfoVo.class, new AuditGameNormalItemHolder(feed.activity)).build();
        String label = "{\"label_name\":\"热门\"}";
        // A type 2 game with a summary and three labels places tv_game_size and the tag container
        // under the same parent and shows the intro.
        RecyclerView list = feed.show(adapter, Arrays.asList(json("{\"gameid\":2,\"game_type\":2,\"genre_str\":\"回合\",\"game_summary\":\"好玩\","
                + "\"game_labels\":[" + label + "," + label + "," + label + "]}", AuditGameInfoVo.class)));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(row.findViewById(R.id.tv_game_size).getParent(), row.findViewById(R.id.ll_game_tag_container).getParent());
        assertTrue(row.findViewById(R.id.tv_game_intro).isShown());

        // The single item is swapped for a type 1 game, and the assertion on the next line
        // confirms the same row view was rebound.
        adapter.clear();
        adapter.addData(json("{\"gameid\":6,\"game_type\":1,\"gamename\":\"天龙\"}", AuditGameInfoVo.class));
        adapter.notifyDataSetChanged();
        ListHost.idle();
        assertEquals(row, list.findViewHolderForAdapterPosition(0).itemView);
        // isShown is false when the view or any ancestor is not visible, so hiding either one
        // passes.
        assertFalse(row.findViewById(R.id.ll_game_tag_container).isShown());
        assertFalse(row.findViewById(R.id.tv_game_intro).isShown());
    }
}
