/*
 * Tests the task center as MainActivity shows it. Each test starts the whole activity, waits until
 * a known row text is drawn in recycler_view, and then reads every text there in order. Those
 * texts are used to check the header, the task groups and their order for the current user. Row
 * taps climb from the matching TextView to its nearest clickable ancestor. A started page is
 * identified by the fragment class name carried in the next started Intent. The tall screen
 * qualifier lets more rows be laid out at once, since RecyclerView only binds rows that fit on
 * screen.
 */
package com.sy277.app.core.view.community.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.data.repository.BaseRepository;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.core.view.main.MainActivity;
import com.sy277.app.core.view.user.welfare.GameWelfareFragment;
import com.sy277.app.model.UserInfoModel;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TaskCenterFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    private MainActivity activity;

    private List<String> texts() {
        return PageHost.texts(activity.findViewById(R.id.recycler_view));
    }

    /**
     * lastRow is a text expected near the end of the list; seeing it means the status data has
     * arrived and been drawn.
     */
    private void start(String lastRow) throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageHost.waitFor(() -> texts().contains(lastRow));
    }

    /** The page that the last started Activity hosts. */
    private String startedPage() {
        // Each call consumes one Intent from the shadow's queue of started activities.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("fragment");
    }

    /**
     * Depth-first search for a TextView whose whole text equals title; returns the first match in
     * child order, or null.
     */
    private static View rowTitled(View parent, String title) {
        if (parent instanceof TextView && title.equals(((TextView) parent).getText().toString())) {
            return parent;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = rowTitled(((ViewGroup) parent).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row, or grid cell, that holds the given text. */
    private void tap(String title) {
        View view = rowTitled(activity.findViewById(R.id.recycler_view), title);
        // The matched TextView is usually not the clickable view, so the loop climbs parents until
        // one has a click listener. Idling afterwards lets any dialog or page start settle.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        PageHost.tap(view);
        ListHost.idle();
    }

    @Test
    public void loggedOutTheHeaderInvitesToLogIn() throws InterruptedException {
        start("每日充值");

        List<String> texts = texts();
        // Logged out, the header invites login and shows zero activity value and zero balance; the
        // newbie group is absent and the task ad is hidden.
        assertTrue(texts.containsAll(Arrays.asList("请点击登录/注册", "活力值:0", "分享好友", "游戏点评", "游戏问答", "每日签到")));
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_integral_balance)).getText().toString());
        assertFalse(texts.contains("新手任务"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_task_ad).getVisibility());

        // Tapping the balance while logged out starts the login page instead.
        PageHost.tap(activity.findViewById(R.id.ll_integral_balance));
        assertEquals(LoginFragment.class.getName(), startedPage());
    }

    @Test
    public void theStatusListFollowsTheServerAndTheUser() throws InterruptedException {
        host.login("test01", "123456");
        start("限时任务");

        List<String> texts = texts();
        assertTrue(texts.containsAll(Arrays.asList("玩家一号", "活力值:35", "邀请好友", "三国志战棋", "仙侠奇缘")));
        assertEquals("1200", ((TextView) activity.findViewById(R.id.tv_integral_balance)).getText().toString());
        // For this user the limited-time group and its game rows come first, then newbie tasks,
        // then daily sign-in and daily recharge, and the ad is visible.
        assertTrue(texts.indexOf("限时任务") < texts.indexOf("仙侠奇缘"));
        assertTrue(texts.indexOf("仙侠奇缘") < texts.indexOf("新手任务"));
        assertTrue(texts.indexOf("新手任务") < texts.indexOf("每日签到"));
        assertTrue(texts.indexOf("每日签到") < texts.indexOf("每日充值"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_task_ad).getVisibility());

        // The user is switched without recreating the activity, so the page must follow the login
        // change by itself. For the second user the limited group vanishes, newbie tasks move
        // below the daily rows and the ad hides.
        UserInfoModel.getInstance().logout();
        host.login("test02", "123456");
        PageHost.waitFor(() -> texts().contains("玩家二号") && texts().contains("新手任务") && !texts().contains("限时任务"));
        texts = texts();
        assertTrue(texts.indexOf("每日充值") < texts.indexOf("新手任务"));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_task_ad).getVisibility());
    }

    @Test
    public void tipDialogsAndTheirButtons() throws InterruptedException {
        host.login("test01", "123456");
        start("每日充值");

        tap("每日充值");
        // The recharge tip has only the second button, an acknowledgement, and tapping it
        // dismisses the dialog.
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, recharge.findViewById(R.id.btn_txt_1).getVisibility());
        assertEquals("我知道了", ((TextView) recharge.findViewById(R.id.btn_txt_2)).getText().toString());
        PageHost.tap(recharge.findViewById(R.id.btn_txt_2));
        assertFalse(recharge.isShowing());

        tap("游戏点评");
        // The review tip has two buttons; the second starts GameWelfareFragment.
        Dialog comment = ShadowDialog.getLatestDialog();
        assertEquals("关闭", ((TextView) comment.findViewById(R.id.btn_txt_1)).getText().toString());
        PageHost.tap(comment.findViewById(R.id.btn_txt_2));
        assertEquals(GameWelfareFragment.class.getName(), startedPage());
    }

    @Test
    public void pullToRefreshReloadsStatusAndUser() throws InterruptedException {
        start("每日充值");
        // User info is written straight into MMKV instead of logging in, so only the refresh can
        // make the page show this user.
        MMKV.defaultMMKV().encode("user_info", "{\"uid\":1,\"username\":\"test01\",\"token\":\"token-test01\"}");

        View list = activity.findViewById(R.id.recycler_view);
        PageHost.pullDown(list);
        PageHost.waitFor(() -> texts().contains("新手任务") && texts().contains("玩家一号"));
    }

    @Test
    public void repliesThatComeAfterThePageIsLeftReachNoneOfItsCallbacks() throws Exception {
        host.login("test01", "123456");
        // Replies are held while the activity is set up and torn down, so they can only be
        // delivered after destroy.
        host.server().holdReplies();
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        launcher.pause().stop().destroy();
        host.server().letRepliesGo();

        // Once the app's client has no call running, the held replies have been handed to the main
        // thread; a page drawing into its destroyed activity would throw on this idle.
        Field client = BaseRepository.class.getDeclaredField("client");
        client.setAccessible(true);
        // The client field is static, so get(null) reads it without an instance; its dispatcher's
        // running count falls to zero once every held reply is done.
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        PageHost.waitFor(() -> calls.runningCallsCount() == 0);
        ListHost.idle();
    }
}
