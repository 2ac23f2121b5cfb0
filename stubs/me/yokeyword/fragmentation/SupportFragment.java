/*
 * Stand-in for Fragmentation's SupportFragment (me.yokeyword:fragmentation), which no registry
 * serves: a page that starts other pages over itself in its container (start, startForResult,
 * startWithPop), leaves with pop(), hears the result of a page it started, and is told when it is
 * first shown (onLazyInitView) and each time it becomes visible (onSupportVisible).
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class SupportFragment extends Fragment implements ISupportFragment {

    private static final String ARG_REQUEST_CODE = "fragmentation_request_code";
    private static final String ARG_CONTAINER = "fragmentation_container";

    protected SupportActivity _mActivity;

    private boolean lazyInitDone;
    private int resultCode;
    private Bundle resultData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (SupportActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            // This always passes null, whereas Fragmentation passes the state the page was created
            // with.
            onLazyInitView(null);
        }
        onSupportVisible();
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    /** Kept for the page that started this one with startForResult, handed to it on pop(). */
    public void setFragmentResult(int resultCode, Bundle data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    private int containerId() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_CONTAINER)) {
            return args.getInt(ARG_CONTAINER);
        }
        return ((View) getView().getParent()).getId();
    }

    private FragmentManager manager() {
        return getParentFragmentManager();
    }

    public void start(ISupportFragment toFragment) {
        Fragment to = (Fragment) toFragment;
        Bundle args = to.getArguments() == null ? new Bundle() : to.getArguments();
        args.putInt(ARG_CONTAINER, containerId());
        to.setArguments(args);
        manager().beginTransaction()
                .hide(this)
                .add(containerId(), to)
                .addToBackStack(null)
                .commit();
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Fragment to = (Fragment) toFragment;
        Bundle args = to.getArguments() == null ? new Bundle() : to.getArguments();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        to.setArguments(args);
        to.setTargetFragment(this, requestCode);
        start(toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager manager = manager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
            _mActivity.getTopFragment().start(toFragment);
        } else {
            Fragment to = (Fragment) toFragment;
            manager.beginTransaction().remove(this).add(containerId(), to).commit();
        }
    }

    /**
     * Leaves this page. The root page is removed, and its Activity closes unless another page was
     * started in its place.
     */
    public void pop() {
        Fragment target = getTargetFragment();
        if (target instanceof ISupportFragment && getArguments() != null) {
            ((ISupportFragment) target).onFragmentResult(getArguments().getInt(ARG_REQUEST_CODE), resultCode, resultData);
        }
        FragmentManager manager = manager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            SupportActivity activity = _mActivity;
            manager.beginTransaction().remove(this).commit();
            activity.getWindow().getDecorView().post(() -> {
                if (activity.getTopFragment() == null) {
                    activity.finish();
                }
            });
        }
    }
}
