/*
 * Robolectric tests of AuditGameDetailInfoFragment, opened through PageHost against its server
 * data. They cover header fields and counts, comment and trade pages in the ViewPager with paging,
 * pull-to-refresh and placeholders, hiding the tab strip through AuditConfig flags, favouriting, a
 * held-back download with pause and resume, per-game download refusals, the H5 browser path, and
 * the login detour when logged out. Most tests log in, then call open, which blocks until the game
 * name is filled in. The helpers read view texts, find the pager page showing a text, read the
 * ongoing flag of notification 1, and read the first user's favourites from the server data.
 */
package com.sy277.app.audit.view.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.game277.btgame.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.db.DownloadManager;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.audit.AuditConfig;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.transaction.TransactionGoodDetailFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AuditGameDetailInfoFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    /**
     * Replaced on each open call, so tests that open several games always read the latest page.
     */
    private FragmentHolderActivity activity;

    /**
     * The game name only appears once the detail data has loaded and been bound, so reads after
     * open do not race the load.
     */
    private void open(int gameId, int gameType) throws InterruptedException {
        activity = host.open(AuditGameDetailInfoFragment.newInstance(gameId, gameType));
        PageHost.waitFor(() -> text(R.id.tv_game_name).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list among the pager's pages that shows the text. */
    private RecyclerView pageShowing(String text) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The wait only proves the text is somewhere in the pager; the loop then picks the child
        // holding it, because child order need not match page order.
        PageHost.waitFor(() -> PageHost.texts(pager).contains(text));
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (PageHost.texts(pager.getChildAt(i)).contains(text)) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows " + text);
    }

    /** Whether game 1's download notification can't be dismissed. */
    private boolean ongoing() {
        // getNotification returns null when no notification with id 1 has been posted, so this
        // helper is only called once a download has started.
        Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        return (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    private JsonArray favorites() {
        // The tests treat the first user in the server data as the logged-in account.
        return host.server().data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("favorites");
    }

    @Test
    public void showsTheGameItsCountsAndItsTabs() throws InterruptedException {
        host.login("test01", "123456");
        open(1, 1);

        assertEquals("三国志战棋", text(R.id.tv_game_name));
        assertEquals("120.5M", text(R.id.tv_game_size));
        assertEquals("\"一款好玩的游戏\"", text(R.id.tv_game_intro));
        assertEquals("3.5", text(R.id.tv_game_discount));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.flexbox_layout)).getChildCount());
        // The span covers "256": "有" sits at index 0, the digits at 1 to 3, and the end index 4 is
        // exclusive.
        Spanned played = (Spanned) ((TextView) activity.findViewById(R.id.tv_user_count_played_game)).getText();
        assertEquals("有256人玩过这款游戏", played.toString());
        ForegroundColorSpan span = played.getSpans(0, played.length(), ForegroundColorSpan.class)[0];
        assertEquals(1, played.getSpanStart(span));
        assertEquals(4, played.getSpanEnd(span));
        assertEquals("5个问题，12个回答", text(R.id.tv_question_count_solved));
        // The tab labels are read in strip order; the third one shows "14" instead of a name.
        assertEquals(Arrays.asList("福利", "点评", "14", "交易"), PageHost.texts(activity.findViewById(R.id.sliding_tab_layout)));
        assertNotNull(pageShowing("游戏介绍：三国志战棋"));
    }

    @Test
    public void commentsAndTradesPageAPullReloadsThemAndATradeOpensItsDetail() throws InterruptedException {
        host.login("test01", "123456");
        open(1, 1);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        ListHost.idle();
        RecyclerView comments = pageShowing("第1条点评");
        // Scrolling near the end fetches the next page, and the list settles at 16 items with the
        // no-more row second from last.
        comments.scrollToPosition(12);
        PageHost.waitFor(() -> comments.getAdapter().getItemCount() == 16);
        comments.scrollToPosition(15);
        ListHost.idle();
        List<String> texts = PageHost.texts(comments);
        assertTrue(texts.contains("第14条点评"));
        assertEquals("没有更多了", texts.get(texts.size() - 2));
        assertEquals(16, comments.getAdapter().getItemCount());

        // After the last page, a pull reloads from the first page, which pages on again.
        JsonArray all = host.server().data().getAsJsonArray("games").get(0).getAsJsonObject().getAsJsonArray("comments");
        // The first comment is swapped for a copy with new content, so that text can appear only
        // after a reload.
        JsonObject newest = all.get(0).deepCopy().getAsJsonObject();
        newest.addProperty("content", "最新点评");
        all.set(0, newest);
        PageHost.pullDown(activity.findViewById(R.id.swipe_refresh_layout));
        // A pull reloads from the first page, so the list is scrolled to the top to find the new
        // comment.
        comments.scrollToPosition(0);
        pageShowing("最新点评");
        comments.scrollToPosition(12);
        // Paging still works after the reload and reaches 16 items again.
        PageHost.waitFor(() -> comments.getAdapter().getItemCount() == 16);
        // Emptying the server's comments makes the next pull show the error placeholder and no
        // comment text.
        while (all.size() > 0) {
            all.remove(0);
        }
        PageHost.pullDown(activity.findViewById(R.id.swipe_refresh_layout));
        PageHost.waitFor(() -> comments.findViewById(R.id.iv_error_icon) != null);
        assertTrue(PageHost.texts(comments).stream().noneMatch(text -> text.endsWith("点评")));

        RecyclerView trades = pageShowing("三国志战棋 40级小号");
        // The trade page lists four items, and tapping the first opens its detail with gid "900".
        assertEquals(4, trades.getAdapter().getItemCount());
        PageHost.tap(trades.findViewHolderForAdapterPosition(0).itemView);
        ListHost.idle();
        assertEquals("900", ((TransactionGoodDetailFragment) activity.getTopFragment()).getArguments().getString("gid"));
    }

    @Test
    public void aGameWithoutCommentsOrTradesShowsThePlaceholders() throws InterruptedException {
        host.login("test01", "123456");
        open(3, 1);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        ListHost.idle();

        ViewPager pager = activity.findViewById(R.id.viewpager);
        PageHost.waitFor(() -> {
            int placeholders = 0;
            for (int i = 0; i < pager.getChildCount(); i++) {
                placeholders += pager.getChildAt(i).findViewById(R.id.iv_error_icon) == null ? 0 : 1;
            }
            return placeholders == 2;
        });
        // Without comments, the strip has no "14" tab.
        assertEquals(Arrays.asList("福利", "点评", "交易"), PageHost.texts(activity.findViewById(R.id.sliding_tab_layout)));
    }

    @Test
    public void withOnlyTheWelfarePageTheTabStripIsHidden() throws InterruptedException {
        // The AuditConfig flags are static and shared by every test in the process, so the finally
        // block restores them even when an assertion fails.
        AuditConfig.SHOW_COMMENT = false;
        AuditConfig.SHOW_TRADE = false;
        try {
            open(1, 1);
            assertEquals(View.GONE, activity.findViewById(R.id.fl_tab_layout).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.ll_game_detail_qa).getVisibility());
        } finally {
            AuditConfig.SHOW_COMMENT = true;
            AuditConfig.SHOW_TRADE = true;
        }
    }

    @Test
    public void favoriteAndUnfavoriteFollowTheServer() throws InterruptedException {
        host.login("test01", "123456");
        open(1, 1);

        PageHost.tap(activity.findViewById(R.id.iv_game_favorite));
        PageHost.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The favourite is checked on the server side through the JSON text of the first user's
        // favourites.
        assertTrue(favorites().toString().contains("1"));

        PageHost.tap(activity.findViewById(R.id.iv_game_favorite));
        PageHost.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, favorites().size());
    }

    @Test
    public void downloadsPausesResumesAndOffersToInstall() throws InterruptedException {
        // Storage permissions are granted up front so the download can start without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.login("test01", "123456");
        open(1, 1);
        assertEquals("立即下载", text(R.id.tv_download));

        // The server holds back all but the first chunk of each request, so the download stays
        // under way until the test lets the file go.
        host.server().holdFiles();
        PageHost.tap(activity.findViewById(R.id.fl_download));
        // "[1-9]" requires a non-zero first digit, so the wait ends only after some progress has
        // been shown.
        PageHost.waitFor(() -> text(R.id.tv_download).matches("已下载[1-9].*%"));
        assertTrue(ongoing());
        PageHost.tap(activity.findViewById(R.id.fl_download));
        // The label changes to the paused state at once, but the notification loses its ongoing
        // flag only later, hence the wait.
        assertEquals("暂停中...", text(R.id.tv_download));
        PageHost.waitFor(() -> !ongoing());
        assertEquals("暂停中...", text(R.id.tv_download));

        PageHost.tap(activity.findViewById(R.id.fl_download));
        // Resuming makes the notification ongoing again while the file is still held back.
        PageHost.waitFor(this::ongoing);
        assertTrue(text(R.id.tv_download).matches("已下载[1-9].*%"));
        host.server().letFilesGo();
        PageHost.waitFor(() -> "安装".equals(text(R.id.tv_download)));
        assertFalse(ongoing());
        // The resume asked for the rest from the offset on disk, and the file came whole.
        List<Integer> offsets = host.server().fileOffsets();
        assertEquals(2, offsets.size());
        assertTrue(offsets.get(1) > 0);
        assertEquals(512 * 1024, new File(DownloadManager.getInstance().get("game_1").filePath).length());
    }

    @Test
    public void deniedAndBrokenGamesWarnAndAnH5GameOpensTheBrowser() throws InterruptedException {
        host.login("test01", "123456");
        // Games 3 and 4 each refuse the download with their own toast; game 2 is an H5 game, whose
        // button reads "开始玩".
        open(3, 1);
        PageHost.tap(activity.findViewById(R.id.fl_download));
        assertEquals("(T ^ T) 亲亲，此游戏暂不提供下载服务呢！", ShadowToast.getTextOfLatestToast());

        open(4, 2);
        PageHost.tap(activity.findViewById(R.id.fl_download));
        assertEquals("该游戏暂停下载", ShadowToast.getTextOfLatestToast());

        open(2, 1);
        assertEquals("开始玩", text(R.id.tv_download));
        PageHost.tap(activity.findViewById(R.id.fl_download));
        assertEquals(BrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The browser reads its URL and H5 flag from these MMKV keys.
        assertEquals("https://localhost/h5/2", MMKV.defaultMMKV().decodeString("BROWSER_URL", null));
        assertTrue(MMKV.defaultMMKV().decodeBool("BROWSER_IS_H5_GAME", false));
    }

    @Test
    public void loggedOutTheActionsOpenLoginAndTheGameReloadsAfterIt() throws InterruptedException {
        // The favourite is seeded on the server while logged out, so the filled icon after login
        // proves the page reloaded the game for the logged-in user.
        favorites().add(1);
        open(1, 1);
        assertEquals("立即下载", text(R.id.tv_download));
        PageHost.tap(activity.findViewById(R.id.iv_game_favorite));
        ListHost.idle();
        assertTrue(activity.getTopFragment() instanceof LoginFragment);

        PageHost.submitLogin(activity, "test01", "123456");
        // Waits for the icon drawable to come from R.mipmap.ic_game_favorite_2 after the login.
        PageHost.waitFor(() -> shadowOf(((ImageView) activity.findViewById(R.id.iv_game_favorite)).getDrawable())
                .getCreatedFromResId() == R.mipmap.ic_game_favorite_2);
        assertTrue(activity.getTopFragment() instanceof AuditGameDetailInfoFragment);
        PageHost.tap(activity.findViewById(R.id.iv_game_favorite));
        PageHost.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }
}
