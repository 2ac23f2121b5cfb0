/*
 * Static usage-instructions page. It sets its title and shows the layout's content at once, with
 * no loading step, because nothing is fetched.
 */
package com.sy277.app.core.view.transaction;

import android.os.Bundle;

import com.game277.btgame.R;
import com.sy277.app.base.BaseFragment;

/**
 * 使用说明
 */

public class TransactionInstructionsFragment extends BaseFragment {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        setTitleText("使用说明");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_instructions;
    }

    @Override
    public Object getEmptyView() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

}
