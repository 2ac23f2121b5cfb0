/*
 * Puts an adapter into a vertical RecyclerView that serves as the content of a freshly set-up
 * plain Activity, then drains the main looper so rows are bound before a test looks them up. Tests
 * also call idle after taps and data changes.
 */
package com.sy277.app.adapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** Shows an adapter in a RecyclerView of a running Activity, as a list page does. */
public class ListHost {

    public static RecyclerView show(RecyclerView.Adapter adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView);
        idle();
        return recyclerView;
    }

    /** Runs what is due on the main looper, a frame included. */
    public static void idle() {
        // Advancing the paused clock 16 ms, rather than only running what is queued now, also runs
        // work posted for the next frame, such as layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
