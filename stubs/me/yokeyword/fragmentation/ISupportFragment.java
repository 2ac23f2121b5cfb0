/*
 * Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentation), which no registry
 * serves: what a page that the stand-in SupportActivity / SupportFragment push and pop answers to.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    int RESULT_OK = -1;

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    boolean onBackPressedSupport();
}
