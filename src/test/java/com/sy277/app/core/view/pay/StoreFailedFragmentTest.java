/*
 * Opens the recharge-failed page, checks its title bar text, and taps its customer-service button,
 * which must push the customer-service page.
 */
package com.sy277.app.core.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.kefu.KefuCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreFailedFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    @Test
    public void itsButtonOpensCustomerService() {
        FragmentHolderActivity activity = host.open(new StoreFailedFragment());
        assertEquals("储值失败", ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());

        PageHost.tap(activity.findViewById(R.id.qmuiKefu));
        // The new page is pushed through the main looper, so it is drained before reading the top
        // fragment.
        ListHost.idle();
        assertTrue(activity.getTopFragment() instanceof KefuCenterFragment);
    }
}
