/*
 * Shows the 商品详情 page, which holds nothing but its title, for the goods it was opened with.
 */
package com.sy277.app.core.view.transaction;

import android.os.Bundle;

import com.sy277.app.base.BasePlainFragment;

/**
 * 商品详情: a plain page with its title and the goods it was opened for.
 */
public class TransactionGoodDetailFragment extends BasePlainFragment {

    /**
     * Keeps the goods id, the game id and the picture in the arguments under gid, gameid and
     * goods_pic; this class reads none of them.
     */
    public static TransactionGoodDetailFragment newInstance(String gid, String gameid, String goodsPic) {
        TransactionGoodDetailFragment fragment = new TransactionGoodDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("gameid", gameid);
        bundle.putString("goods_pic", goodsPic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageTitle() {
        return "商品详情";
    }
}
