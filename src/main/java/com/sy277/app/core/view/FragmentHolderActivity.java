package com.sy277.app.core.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.game277.btgame.R;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Hosts any page, named by its class and arguments, in an Activity of its own.
 */
public class FragmentHolderActivity extends SupportActivity {

    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_ARGUMENTS = "arguments";

    protected static Intent intentFor(Activity activity, Class<? extends FragmentHolderActivity> host, SupportFragment fragment) {
        return new Intent(activity, host)
                .putExtra(KEY_FRAGMENT, fragment.getClass().getName())
                .putExtra(KEY_ARGUMENTS, fragment.getArguments());
    }

    public static void startFragmentInActivity(Activity activity, SupportFragment fragment) {
        activity.startActivity(intentFor(activity, FragmentHolderActivity.class, fragment));
    }

    public static void startFragmentForResult(Activity activity, SupportFragment fragment, int requestCode) {
        activity.startActivityForResult(intentFor(activity, FragmentHolderActivity.class, fragment), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fl_fragment_holder);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(KEY_FRAGMENT));
            fragment.setArguments(getIntent().getBundleExtra(KEY_ARGUMENTS));
            loadRootFragment(R.id.fl_fragment_holder, (ISupportFragment) fragment);
        }
    }

    /** Results of Activities that a page started through this Activity go on to the pages. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
