/*
 * A JUnit rule that starts the local ApiServer before each test and points URL.CURRENT_URL at it;
 * after the test it closes every page it opened, then stops the server. open shows a fragment as
 * the app does: a throwaway activity asks FragmentHolderActivity to start, and the recorded intent
 * builds the real activity. Static helpers drive the main looper, taps, pulls and text reading.
 */
package com.sy277.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.game277.btgame.R;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.config.URL;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.model.UserInfoModel;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Starts the stand-in API server for a test and opens pages as the app does, in
 * FragmentHolderActivity.
 */
public class PageHost extends ExternalResource {

    private ApiServer server;

    /** The pages opened, closed after the test so that none of them answers a later test's events. */
    private final List<ActivityController<FragmentHolderActivity>> opened = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port; getUrl gives the address actually used.
        server = ApiServer.start(0);
        // The static field is overwritten for each test and is not reset after it.
        URL.CURRENT_URL = server.getUrl();
    }

    public ApiServer server() {
        return server;
    }

    @Override
    protected void after() {
        // Pages are paused, stopped and destroyed in the order they were opened, all before the
        // server stops.
        opened.forEach(page -> page.pause().stop().destroy());
        server.stop();
    }

    public FragmentHolderActivity open(SupportFragment page) {
        // A bare activity is needed only to start from; Robolectric records the start instead of
        // performing it.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        FragmentHolderActivity.startFragmentInActivity(launcher, page);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        opened.add(Robolectric.buildActivity(FragmentHolderActivity.class, intent).setup());
        ListHost.idle();
        return opened.get(opened.size() - 1).get();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of a 20 ms sleep make the five seconds; the condition is tested before each
        // sleep, so one that already holds costs no wait.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ListHost.idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Taps a view as a user does: it is shown, and no page's loading or error cover lies over it. */
    public static void tap(View view) {
        // isShown is false when the view or any ancestor is not VISIBLE, or when the view is
        // detached.
        assertTrue("not shown", view.isShown());
        View branch = view;
        // Walks up the ancestors, with branch being the child of the current parent that leads
        // down to the view.
        for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; branch = (View) parent, parent = parent.getParent()) {
            ViewGroup container = (ViewGroup) parent;
            // Only fl_base_container holders are scanned; the id test in the loop condition skips
            // every other container.
            for (int i = 0; container.getId() == R.id.fl_base_container && i < container.getChildCount(); i++) {
                View cover = container.getChildAt(i);
                boolean isCover = cover.getId() == R.id.tv_base_loading || cover.getId() == R.id.ll_base_error;
                // A visible cover fails the tap unless it is the branch that holds the view, so a
                // button inside ll_base_error itself can still be tapped.
                assertFalse("under the page's cover", isCover && cover != branch && cover.getVisibility() == View.VISIBLE);
            }
        }
        // Calls the click handling directly; no touch events are sent.
        view.performClick();
    }

    /** Logs in through the login page. */
    public void login(String account, String password) throws InterruptedException {
        submitLogin(open(new LoginFragment()), account, password);
        // Succeeds once UserInfoModel finds a stored user, so a failed login ends in a time-out.
        waitFor(() -> UserInfoModel.getInstance().isLogin());
    }

    /** Types the account and password into the login page shown in the activity and taps login. */
    public static void submitLogin(Activity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        tap(activity.findViewById(R.id.btn_login));
    }

    /** Drags a list down from its top, as a pull to refresh. */
    public static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        // Down at y 10 near the top, a move to 200, and release at 400, all at x 100: a 390 px
        // drag downward in the view's own coordinates.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 400, 0));
        ListHost.idle();
        // Robolectric steps a view's animation but never calls View.onAnimationEnd, on which
        // SwipeRefreshLayout's spinner calls the refresh listener: end it as a frame would.
        if (list instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) list).isRefreshing()) {
            try {
                Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
                onAnimationEnd.setAccessible(true);
                // Every child gets the call, the spinner among them, without telling it apart from
                // the list.
                for (int i = 0; i < ((SwipeRefreshLayout) list).getChildCount(); i++) {
                    onAnimationEnd.invoke(((SwipeRefreshLayout) list).getChildAt(i));
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An INVISIBLE or GONE view gives nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
