/*
 * Tests KefuCenterFragment, the support page. The open helper logs in, shows the page and waits
 * until three things loaded from the server are drawn: the three-agent grid, the VIP row and the
 * last contact row. Tests then tap copy buttons and read the first item of the system clipboard.
 * They also tap agents to open the grading dialogs and check the toast for each outcome.
 */
package com.sy277.app.core.view.kefu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.view.FragmentHolderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class KefuCenterFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    private FragmentHolderActivity activity;

    private void open() throws InterruptedException {
        host.login("test01", "123456");
        activity = host.open(new KefuCenterFragment());
        RecyclerView agents = activity.findViewById(R.id.recyclerView);
        // All three conditions are checked because one of them appearing does not prove the others
        // are drawn.
        PageHost.waitFor(() -> agents.getAdapter().getItemCount() == 3 && activity.findViewById(R.id.ll_kefu_vip).getVisibility() == View.VISIBLE
                && text(R.id.tv_kefu_text_4).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String clipboard() {
        // Only the first item of the primary clip is read; each copy replaces the clip, so it
        // always holds the newest copy.
        return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private void tapAgent(int position) {
        RecyclerView agents = activity.findViewById(R.id.recyclerView);
        // Taps the whole row view of the given adapter position, then idles so the dialog it opens
        // is showing when the caller looks.
        PageHost.tap(agents.findViewHolderForAdapterPosition(position).itemView);
        ListHost.idle();
    }

    private void waitForToast(String text) throws InterruptedException {
        PageHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactRowsFollowTheServerAndCopy() throws InterruptedException {
        open();
        assertEquals("人工客服", text(R.id.tv_title_bar_title));
        // Contact rows follow the server: the first shows a suffix in parentheses but copies only
        // the number, and the third row is hidden.
        assertEquals("800011111(企业号)", text(R.id.tv_kefu_text_1));
        assertEquals("123456789", text(R.id.tv_kefu_text_2));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_kefu_item_3).getVisibility());
        assertEquals("service@example.com", text(R.id.tv_kefu_text_4));

        PageHost.tap(activity.findViewById(R.id.btn_kefu_text_4));
        assertEquals("service@example.com", clipboard());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        PageHost.tap(activity.findViewById(R.id.btn_kefu_text_1));
        // The first row's copy goes through a dialog; its contact view does the copying.
        PageHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_contact));
        assertEquals("800011111", clipboard());

        PageHost.tap(activity.findViewById(R.id.btn_kefu_vip));
        assertEquals("800012345", clipboard());

        PageHost.tap(activity.findViewById(R.id.btn_wechat_official_accounts));
        assertEquals("示例公众号", clipboard());
        // The official-account button disables itself after copying. After 4 seconds of
        // main-looper time it is enabled again, and a toast reports that the app is not installed.
        assertFalse(activity.findViewById(R.id.btn_wechat_official_accounts).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.findViewById(R.id.btn_wechat_official_accounts).isEnabled());
        assertEquals("你未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingAnAgentSendsItsTrendAndReloadsTheGrid() throws InterruptedException {
        open();
        tapAgent(0);
        PageHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_grade_satisfaction));
        // A satisfied grade is sent at once and answered with a thanks toast.
        waitForToast("感谢您对我们工作的肯定！");

        tapAgent(1);
        Dialog grade = ShadowDialog.getLatestDialog();
        PageHost.tap(grade.findViewById(R.id.ll_grade_not_satisfaction));
        // An unsatisfied grade opens a question dialog whose confirm button rejects empty text and
        // text over 100 characters before sending.
        Dialog question = ShadowDialog.getLatestDialog();
        EditText answer = question.findViewById(R.id.et_answer_commit);
        PageHost.tap(question.findViewById(R.id.tv_btn_confirm));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A new char[101] holds 101 NUL characters, so the replace gives 101 copies of one
        // character, one over the limit.
        answer.setText(new String(new char[101]).replace('\0', '慢'));
        PageHost.tap(question.findViewById(R.id.tv_btn_confirm));
        assertEquals("100字以内哦~", ShadowToast.getTextOfLatestToast());
        answer.setText("回复太慢");
        PageHost.tap(question.findViewById(R.id.tv_btn_confirm));
        waitForToast("我们将努力做的更好！");
    }

    @Test
    public void whileTheBindPhoneNoticeShowsATapOnlyRepeatsIt() throws InterruptedException {
        open();
        // Making the notice visible by hand is enough: the tap only repeats the notice as a toast
        // and opens no dialog, so the latest dialog is unchanged.
        activity.findViewById(R.id.tv_need_bind_phone).setVisibility(View.VISIBLE);
        Dialog before = ShadowDialog.getLatestDialog();

        tapAgent(0);
        assertEquals("请先绑定手机号再评分", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
