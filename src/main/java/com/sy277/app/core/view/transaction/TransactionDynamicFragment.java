/*
 * Shows a paged list of trade goods for the "trends" scene, with pull-to-refresh, and opens a
 * goods detail page when an item is tapped. The page field drives every request: the first view,
 * refresh and reload reset it to 1, and load-more increments it. requestTradeData sends the page
 * and page size to the view model. Responses come back through handleTradeData, which clears the
 * list on page 1 and appends items. When a later page returns no data, it sets page to -1, so
 * further load-more calls are ignored.
 */
package com.sy277.app.core.view.transaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.base.BaseListFragment;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.util.ToastUtils;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoListVo;
import com.sy277.app.core.data.model.transaction.TradeGoodInfoVo;
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder;
import com.sy277.app.core.view.transaction.holder.TradeItemHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.core.vm.transaction.TransactionViewModel;

import java.util.TreeMap;

/**
 * 交易动态
 */
public class TransactionDynamicFragment extends BaseListFragment<TransactionViewModel> {

    /**
     * Current page, starting at 1. It becomes -1 when a later page comes back with no data, and
     * loadNextPage then stops.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Sent as the "scene" parameter, and also selects the sold flag written into each returned
     * item in handleTradeData.
     */
    private String scene = "trends";

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each item class in the list maps to one holder: trade goods, the empty placeholder, and
        // the end-of-list footer.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(TradeGoodInfoVo.class, new TradeItemHolder(_mActivity))
                .bind(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        setTitleText("成交动态");
        resetPage();
        setRefreshEnabled(true);

        setOnItemClickListener((view, position, data) -> TransactionDynamicFragment.this.onItemClick(view, position, data));
    }

    private void onItemClick(View view, int position, Object data) {
        if (data != null && data instanceof TradeGoodInfoVo) {
            TradeGoodInfoVo vo = (TradeGoodInfoVo) data;

            // Opens the detail page with the goods id, game id and picture, and expects a result
            // with request code 0.
            startForResult(TransactionGoodDetailFragment.newInstance(vo.getGid(), vo.getGameid(), vo.getGoods_pic()), 0);
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

        resetPage();
    }

    @Override
    public void onReload() {
        super.onReload();
        resetPage();
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    private void resetPage() {
        this.page = 1;
        requestTradeData();
    }

    private void loadNextPage() {
        // page is -1 once there is no more data
        if (page < 0) return;
        page++;
        requestTradeData();
    }

    @Override
    public Object getEmptyView() {
        return null;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Parameters go into a TreeMap, so keys are ordered by name. With the defaults, a request for
     * page 2 carries page=2, pagecount=20, scene=trends.
     */
    private void requestTradeData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.clear();

        if (!TextUtils.isEmpty(scene)) {
            map.put("scene", scene);
        }
        map.put("page", String.valueOf(page));
        map.put("pagecount", String.valueOf(pageSize));

        // Starting again from page 1 turns load-more back on after an earlier empty response
        // switched it off.
        if (page == 1) {
            setNoMoreData(false);
        }

        if (null != mViewModel) {
            mViewModel.getTradeGoodList(map, new ApiCallback<TradeGoodInfoListVo>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoading();
                }

                @Override
                public void onError(String msg) {
                    super.onError(msg);
                    showError();
                }

                @Override
                public void onSuccess(TradeGoodInfoListVo vo) {
                    showSuccess();
                    handleTradeData(vo);
                }
            });
        }
    }

    private void handleTradeData(TradeGoodInfoListVo vo) {
        if (null == vo) return;

        if (vo.isStateOK()) {
            if (vo.getData() != null) {
                if (page == 1) {
                    clearData();
                }

                // Each returned item gets a sold flag by scene: 1 for "normal", 2 for "trends",
                // and no change for any other scene.
                for (TradeGoodInfoVo vo1 : vo.getData()) {
                    if (scene.equals("normal")) {
                        vo1.setIsSelled(1);
                    } else {
                        if (scene.equals("trends")) {
                            vo1.setIsSelled(2);
                        }
                    }
                }

                addAllData(vo.getData());
            } else {
                // An empty first page means there is nothing to show, so the list is replaced by
                // the empty placeholder. On a later page, a no-more footer is appended instead and
                // page becomes -1.
                if (page == 1) {
                    clearData();
                    addData(new EmptyDataVo(R.mipmap.img_empty_data_2));
                } else {
                    page = -1;
                    addData(new NoMoreDataVo());
                }
                setNoMoreData(true);
            }
        } else {
            // A response whose state is not OK only shows its message, and the list is left as it
            // was.
            ToastUtils.show(vo.getMsg());
        }
    }
}
