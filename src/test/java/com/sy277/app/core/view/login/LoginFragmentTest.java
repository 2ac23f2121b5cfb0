/*
 * Tests LoginFragment against the test server. A right password finishes the page and leaves the
 * user logged in. A wrong one shows the server's message and keeps the page open. checkLogin on
 * another page, while logged out, puts the login fragment on top.
 */
package com.sy277.app.core.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.transaction.TransactionInstructionsFragment;
import com.sy277.app.model.UserInfoModel;
import com.tencent.mmkv.MMKV;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    @Test
    public void theRightPasswordLogsInForGoodAndClosesThePage() throws InterruptedException {
        Activity activity = host.open(new LoginFragment());
        PageHost.submitLogin(activity, "test01", "123456");
        PageHost.waitFor(activity::isFinishing);

        // The closed page alone does not prove login, so the model is asked after MMKV has been
        // initialized with the test application.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        assertTrue(UserInfoModel.getInstance().isLogin());
        assertEquals("test01", UserInfoModel.getInstance().getUserInfo().getUsername());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws InterruptedException {
        Activity activity = host.open(new LoginFragment());
        PageHost.submitLogin(activity, "test01", "wrong");
        PageHost.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoModel.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void checkLoginOnALoggedOutPageOpensTheLoginPage() {
        FragmentHolderActivity activity = host.open(new TransactionInstructionsFragment());
        TransactionInstructionsFragment page = (TransactionInstructionsFragment) activity.getTopFragment();

        // checkLogin returns false when logged out and brings up LoginFragment, which is only the
        // top fragment after idling.
        assertFalse(page.checkLogin());
        ListHost.idle();
        assertTrue(activity.getTopFragment() instanceof LoginFragment);
    }
}
