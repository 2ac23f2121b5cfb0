package com.sy277.app.core.data.model.tryplay;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

public class TryGameListVo extends BaseVo {

    private List<TryGameItemVo.DataBean> data;

    public List<TryGameItemVo.DataBean> getData() {
        return data;
    }
}
