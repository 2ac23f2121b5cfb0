/*
 * Robolectric tests of the adapters that ItemAdapterFactory builds, each shown through FeedHost in
 * a CurrencyMainFragment page. The main-feed test builds one item of each row type from JSON,
 * checks a key view in every row, then taps a genre and a boutique game to check navigation.
 * Another test clears the page tag and expects a genre tap to be recorded in the server's event
 * list and to start nothing. The remaining tests repeat FeedHost's picture-row reuse check and
 * render one item each through the server, game, kefu, kefu-item and message adapters.
 */
package com.sy277.app.adapter;

import static com.sy277.app.adapter.FeedHost.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.audit.view.game.AuditGameDetailInfoFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.core.data.model.kefu.KefuInfoVo;
import com.sy277.app.core.data.model.mainpage.AntiAddictionVo;
import com.sy277.app.core.data.model.mainpage.H5PlayedVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;
import com.sy277.app.core.view.classification.GameClassificationFragment;
import com.sy277.app.data.message.model.MessageInfoVo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ItemAdapterFactoryTest {

    /**
     * The PageHost rule opens pages and gives access to the server data, whose "events" list is
     * read below.
     */
    @Rule
    public PageHost host = new PageHost();

    /**
     * Holds the PNG that reusePictureRows writes; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test instance per test, so each test gets its own FeedHost and activity.
     */
    private final FeedHost feed = new FeedHost();

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out; the tall
     * h2400dp qualifier is what keeps every row here on screen.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theMainFeedRendersEachRowByItsHolder() {
        // Two boutique games, so the first row's game list must end up with two children.
        String games = "[{\"gameid\":7,\"game_type\":1,\"gamename\":\"三国\",\"label_name\":\"下载\",\"game_label\":\"新\"},"
                + "{\"gameid\":8,\"game_type\":1,\"gamename\":\"仙侠\",\"label_name\":\"下载\",\"game_label\":\"\"}]";
        // The order of this list fixes the positions 0 to 7 that are asserted below; position 5
        // (AntiAddictionVo) is bound but not checked.
        List<Object> items = Arrays.asList(
                json("{\"game_type\":1,\"data\":" + games + "}", BoutiqueGameListVo.class),
                json("{\"title\":\"专题\",\"labels\":\"动作,角色,卡牌,策略\"}", GameAlbumVo.class),
                json("{\"title\":\"推送\",\"title2\":\"独家\",\"title2_color\":\"#FF0000\"}", GameFigurePushVo.class),
                json("{\"game_type\":1,\"data\":[{\"genre_id\":1,\"genre_name\":\"动作\"},{\"genre_id\":2,\"genre_name\":\"角色\"}]}", GameNavigationListVo.class),
                new H5PlayedVo(),
                new AntiAddictionVo(),
                json("{\"gameid\":9,\"game_type\":2,\"gamename\":\"梦幻\",\"genre_str\":\"回合\"}", GameInfoVo.class),
                new NoMoreDataVo());
        RecyclerView list = feed.show(ItemAdapterFactory.getInstance().createMainAdapter(feed.open(host)), items);

        // The boutique title is not taken from the JSON; the row sets it itself.
        assertEquals("精品BT游戏 · 火爆", text(row(list, 0), R.id.tv_boutique_title));
        assertEquals(2, ((ViewGroup) row(list, 0).findViewById(R.id.ll_boutique_games_list)).getChildCount());
        // The labels string holds four comma-separated tags, and only the first three appear, one
        // in each tag view.
        assertEquals(Arrays.asList("动作", "角色", "卡牌"), Arrays.asList(text(row(list, 1), R.id.tv_tag_collection_1),
                text(row(list, 1), R.id.tv_tag_collection_2), text(row(list, 1), R.id.tv_tag_collection_3)));
        // title2_color "#FF0000" is parsed and applied to tv_id_tag, giving Color.RED.
        assertEquals(Color.RED, ((TextView) row(list, 2).findViewById(R.id.tv_id_tag)).getCurrentTextColor());
        assertEquals(2, ((ViewGroup) row(list, 3).findViewById(R.id.flex_box_layout)).getChildCount());
        // An empty H5PlayedVo leaves its header hidden.
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.ll_main_header_h5_play_new).getVisibility());
        assertEquals("梦幻", text(row(list, 6), R.id.tv_row_title));
        // For the no-more row, the item view itself is the TextView.
        assertEquals("没有更多了", ((TextView) row(list, 7)).getText().toString());

        // The second genre chip starts an Activity whose "fragment" extra names
        // GameClassificationFragment; the shadow records that intent instead of launching it.
        PageHost.tap(((ViewGroup) row(list, 3).findViewById(R.id.flex_box_layout)).getChildAt(1));
        assertEquals(GameClassificationFragment.class.getName(), shadowOf(feed.activity).getNextStartedActivity().getStringExtra("fragment"));
        // The boutique game opens its detail page inside the same activity, so the looper must run
        // before the top fragment is checked.
        PageHost.tap(row(list, 0).findViewById(R.id.ll_item));
        ListHost.idle();
        assertTrue(feed.activity.getTopFragment() instanceof AuditGameDetailInfoFragment);
    }

    @Test
    public void aGenreTappedWithoutAHostPageIsReportedAndOpensNothing() throws InterruptedException {
        BaseRecyclerAdapter adapter = ItemAdapterFactory.getInstance().createMainAdapter(feed.open(host));
        RecyclerView list = feed.show(adapter, Collections.singletonList(
                json("{\"game_type\":1,\"data\":[{\"genre_id\":1,\"genre_name\":\"动作\"}]}", GameNavigationListVo.class)));
        // The tag is cleared only after show, so the rows were bound with a page but the tap finds
        // none.
        adapter.setTag(R.id.tag_fragment, null);

        PageHost.tap(((ViewGroup) row(list, 0).findViewById(R.id.flex_box_layout)).getChildAt(0));
        // Waits for the server to record an event carrying code "12"; no activity may start
        // afterwards.
        PageHost.waitFor(() -> host.server().data().getAsJsonArray("events").toString().contains("\"code\":\"12\""));
        assertNull(shadowOf(feed.activity).getNextStartedActivity());
    }

    @Test
    public void aReusedAlbumOrPushRowDropsThePictureOfItsFormerItem() throws Exception {
        BaseRecyclerAdapter adapter = ItemAdapterFactory.getInstance().createMainAdapter(feed.open(host));
        // The same reuse check runs for the audit holders in AuditFeedRowsTest.
        feed.reusePictureRows(adapter, GameAlbumListVo.class, GameFigurePushVo.class, folder.getRoot());
    }

    @Test
    public void theOtherFactoryAdaptersRenderTheirItemClasses() {
        ItemAdapterFactory factory = ItemAdapterFactory.getInstance();
        // The server row's sub line joins servername and begintime with two spaces: "双线1服  10:00".
        RecyclerView servers = feed.show(factory.createServerAdapter(feed.open(host)), Arrays.asList(
                json("{\"gamename\":\"三国\",\"servername\":\"双线1服\",\"begintime\":\"10:00\"}", ServerListVo.DataBean.class),
                new EmptyDataVo(R.mipmap.img_empty_data_1)));
        assertEquals("双线1服  10:00", text(row(servers, 0), R.id.tv_row_sub));
        assertNotNull(((android.widget.ImageView) row(servers, 1).findViewById(R.id.iv_error_icon)).getDrawable());

        // The page is already open, so the later adapters reuse feed.activity, and each show
        // replaces the previous list.
        RecyclerView games = feed.show(factory.createGameAdapter(feed.activity), Collections.singletonList(
                json("{\"gamename\":\"仙侠\",\"genre_str\":\"角色\"}", GameInfoVo.class)));
        assertEquals("仙侠", text(row(games, 0), R.id.tv_row_title));
        RecyclerView kefu = feed.show(factory.createKefuAdapter(feed.activity), Collections.singletonList(
                json("{\"title\":\"充值问题\"}", KefuInfoVo.DataBean.class)));
        assertEquals("充值问题", text(row(kefu, 0), R.id.tv_row_title));
        RecyclerView questions = feed.show(factory.createKefuItemAdapter(feed.activity), Collections.singletonList(
                json("{\"title\":\"充值未到账？\"}", KefuInfoVo.ItemsBean.class)));
        assertEquals("充值未到账？", text(row(questions, 0), R.id.tv_row_title));
        RecyclerView messages = feed.show(factory.createMessageAdapter(feed.activity), Collections.singletonList(
                json("{\"title\":\"系统通知\",\"content\":\"欢迎\"}", MessageInfoVo.class)));
        assertEquals("欢迎", text(row(messages, 0), R.id.tv_row_sub));
        // Only checks that the message title is filled in, not that it matches the JSON title.
        assertFalse(text(row(messages, 0), R.id.tv_row_title).isEmpty());
    }
}
