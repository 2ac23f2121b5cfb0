/*
 * A Robolectric test whose PageHost rule starts the local ApiServer and points the app at it; the
 * test builds MainActivity, waits until the visible texts include "每日签到", prints them and checks
 * the title bar text.
 */
package com.sy277.app;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.core.view.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the stand-in API server on loopback, then the launcher under Robolectric. Prints the
 * first page's visible texts (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public PageHost host = new PageHost();

    @Test
    public void startsOnTheTaskCenter() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to about five seconds, running the main looper, for the page's data to show.
        PageHost.waitFor(() -> PageHost.texts(activity.getWindow().getDecorView()).contains("每日签到"));

        System.out.println("First page: " + PageHost.texts(activity.getWindow().getDecorView()));
        // Checked after the wait, once the page has filled in.
        assertEquals("任务中心", ((TextView) activity.findViewById(R.id.tv_title_bar_title)).getText().toString());
    }
}
