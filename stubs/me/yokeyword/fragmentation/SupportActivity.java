/*
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword:fragmentation), which no registry
 * serves: an AppCompatActivity that holds a stack of pages in one container, with real fragment
 * transactions.
 */
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, (Fragment) fragment).commit();
    }

    /** The page on top: the last one added that is not hidden. */
    public SupportFragment getTopFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof SupportFragment && !fragment.isHidden()) {
                return (SupportFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        SupportFragment top = getTopFragment();
        if (top != null && top.onBackPressedSupport()) {
            return;
        }
        if (top != null) {
            top.pop();
        } else {
            finish();
        }
    }
}
