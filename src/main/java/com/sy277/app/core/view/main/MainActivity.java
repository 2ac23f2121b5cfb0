/*
 * Builds a plain container in code and loads the task center page into it as the root fragment.
 */
package com.sy277.app.core.view.main;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.game277.btgame.R;
import com.sy277.app.core.view.community.task.TaskCenterFragment;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * The launcher: the task center is its root page; the pages it opens get Activities of their own.
 */
public class MainActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The container needs this id because the root fragment is loaded into it by id.
        container.setId(R.id.fl_fragment_holder);
        setContentView(container);
        // On recreation the fragment is restored from the saved state, so loading it again would
        // stack a second task center.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_fragment_holder, new TaskCenterFragment());
        }
    }
}
