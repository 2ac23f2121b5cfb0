/*
 * Opens the usage instructions page and checks its title, with the content layout visible and the
 * loading view hidden as soon as the page opens, without waiting on the looper.
 */
package com.sy277.app.core.view.transaction;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionInstructionsFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    @Test
    public void opensWithItsTitleAndContentShown() {
        Activity activity = host.open(new TransactionInstructionsFragment());

        assertEquals("使用说明", ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_content_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_base_loading).getVisibility());
    }
}
