/*
 * Exercises the recharge page against the test server behind PageHost. open logs in and waits for
 * all seven pay types; payPage taps a type, and optionally a sub-type in the chooser it opens, and
 * returns the amount dialog the tests inspect. Rows are found by their visible text and tapped
 * with raw touch events. The tall screen qualifier keeps every row laid out so it exists as a
 * child. Payment answers for Alipay and WeChat are checked through the toasts the page raises.
 */
package com.sy277.app.core.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.browser.BrowserFragment;
import com.sy277.app.core.view.login.LoginFragment;
import com.sy277.app.receiver.WxPayReceiver;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RechargeFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    private FragmentHolderActivity activity;

    /**
     * The pay type list fills from a network reply, so this blocks until the adapter reports seven
     * items; calling payPage before that would find no rows.
     */
    private void open() throws InterruptedException {
        host.login("test01", "123456");
        activity = host.open(new RechargeFragment());
        RecyclerView types = activity.findViewById(R.id.rlvAll);
        PageHost.waitFor(() -> types.getAdapter().getItemCount() == 7);
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled off screen is not found and the
        // helper fails listing the texts it did see.
        ListHost.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (PageHost.texts(list.getChildAt(i)).contains(text)) {
                View row = list.getChildAt(i);
                long now = SystemClock.uptimeMillis();
                // A down and an up at the same point inside the row count as a click; the idle
                // afterwards lets the click handler and any dialog it opens run.
                row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
                row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
                ListHost.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + PageHost.texts(list));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens a pay type and returns the amount page. */
    private Dialog payPage(String type, String subType) {
        tapRow(activity.findViewById(R.id.rlvAll), type);
        // Types with sub-types open a chooser dialog first; after the sub-type tap the amount page
        // becomes the latest dialog.
        if (subType != null) {
            tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.storeDlgRlv), subType);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSubTypeWithAPresetAmountPaysOnTheWebPage() throws InterruptedException {
        open();
        assertEquals("test01", ((TextView) activity.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals("128.00", ((TextView) activity.findViewById(R.id.tvBalance)).getText().toString());
        assertEquals("MyCard信用卡", ((TextView) activity.findViewById(R.id.tvFastText)).getText().toString());

        Dialog page = payPage("MyCard", "MyCard點數卡");
        assertEquals("MyCard點數卡", text(page, R.id.tvStoreDlgTitle1));
        // The preset amount and the coin value follow one rate: 300 TWD gives 66.00, and the 1000
        // row below gives 220.00, both 0.22 per unit.
        assertEquals("300", text(page, R.id.tvAmount));
        assertEquals("66.00", text(page, R.id.tvDaibi));
        assertEquals("TWD", text(page, R.id.tvCurrency));

        // The amount list shows "1,000", while the summary field keeps the unformatted "1000".
        tapRow(page.findViewById(R.id.storeAmountDlgRlv), "1,000");
        assertEquals("1000", text(page, R.id.tvAmount));
        assertEquals("220.00", text(page, R.id.tvDaibi));
        PageHost.tap(page.findViewById(R.id.qmuiBtnRecharge));
        PageHost.waitFor(() -> activity.getTopFragment() instanceof BrowserFragment);

        // The recharge button ends in a BrowserFragment whose url ends with the order path
        // returned by the test server.
        assertTrue(((BrowserFragment) activity.getTopFragment()).url.endsWith("/pay/1"));
    }

    @Test
    public void alipayAnswersUnpaidAndASecondTapWithinThreeSecondsIsRefused() throws InterruptedException {
        open();
        Dialog page = payPage("支付寶", null);
        assertEquals("CNY", text(page, R.id.tvCurrency));
        assertEquals("30", text(page, R.id.tvAmount));

        // The second tap comes while the first order is under way (its answer waits on the main
        // looper), so it falls within the three seconds however slow the machine is.
        PageHost.tap(page.findViewById(R.id.qmuiBtnRecharge));
        PageHost.tap(page.findViewById(R.id.qmuiBtnRecharge));
        // The refusal toast is read at once, before the first order's answer is delivered.
        assertEquals("點擊太頻繁，請稍後再試", ShadowToast.getTextOfLatestToast());
        // The server's answer for the first order is reported as a cancelled payment.
        PageHost.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatPayNeedsWeChat() throws InterruptedException {
        open();
        PageHost.tap(payPage("微信支付", null).findViewById(R.id.qmuiBtnRecharge));

        // The Robolectric package manager has no WeChat installed, so the page shows this toast
        // instead of paying.
        assertEquals("未安裝微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatsAnswerComesBackAsAnEvent() throws InterruptedException {
        open();
        PayResp answer = new PayResp();
        answer.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The receiver is called directly with a response object; each error code becomes a toast:
        // user cancel gives the cancel message and OK the success message.
        new WxPayReceiver().onResp(answer);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        new WxPayReceiver().onResp(answer);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void razerGoldsCurrencyPickerSwitchesTheListAndRate() throws InterruptedException {
        open();
        Dialog page = payPage("Razer Gold", "Razer Gold錢包");
        assertEquals("MYR", text(page, R.id.tvCurrency));
        assertEquals("30", text(page, R.id.tvAmount));

        // Picking USD swaps the amount list and rate, so the default amount changes from 30 to 10
        // and its coin value becomes 71.00.
        tapRow(page.findViewById(R.id.rlvMol), "USD");
        assertEquals("USD", text(page, R.id.tvCurrency));
        assertEquals("10", text(page, R.id.tvAmount));
        assertEquals("71.00", text(page, R.id.tvDaibi));
    }

    @Test
    public void aTypedAmountRefusesALeadingZeroAndHasFiveDigitsOrSevenForIdr() throws InterruptedException {
        open();
        Dialog page = payPage("Razer Gold", "Razer Gold錢包");
        EditText custom = page.findViewById(R.id.etCustomNum);
        long now = SystemClock.uptimeMillis();
        // Text is set only after a touch on the field, as a user would type into it; the same
        // touch is repeated after the currency changes.
        custom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        custom.setText("0");
        // A lone leading zero is dropped, leaving the field empty.
        assertEquals("", custom.getText().toString());
        custom.setText("1234567");
        // Seven digits are cut to the first five, and the typed amount replaces the selected one
        // in the summary.
        assertEquals("12345", custom.getText().toString());
        assertEquals("12345", text(page, R.id.tvAmount));

        tapRow(page.findViewById(R.id.rlvMol), "IDR");
        custom.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        custom.setText("123456789");
        // For IDR the limit is seven digits, so nine typed digits keep the first seven.
        assertEquals("1234567", custom.getText().toString());
    }

    @Test
    public void loggedOutOpensTheLoginPage() throws InterruptedException {
        // Without a login the page redirects to the login page once its check runs, hence the wait
        // instead of an immediate assertion.
        activity = host.open(new RechargeFragment());
        PageHost.waitFor(() -> activity.getTopFragment() instanceof LoginFragment);
    }
}
