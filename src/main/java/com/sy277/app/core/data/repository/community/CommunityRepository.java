package com.sy277.app.core.data.repository.community;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.community.integral.ActValueListVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.util.HashMap;
import java.util.Map;

public class CommunityRepository extends BaseRepository {

    private Map<String, String> page(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageSize));
        return params;
    }

    public void getActValueList(int page, int pageSize, HttpCallback<ActValueListVo> callback) {
        post("act_value_list", page(page, pageSize), ActValueListVo.class, callback);
    }

    /** type 1 is income, 2 is expense. */
    public void getIntegralList(int type, int page, int pageSize, HttpCallback<ActValueListVo> callback) {
        Map<String, String> params = page(page, pageSize);
        params.put("type", String.valueOf(type));
        post("integral_list", params, ActValueListVo.class, callback);
    }
}
