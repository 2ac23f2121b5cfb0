package com.sy277.app.core.data.repository.tryplay;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.tryplay.TryGameListVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.util.HashMap;
import java.util.Map;

public class TryGameRepository extends BaseRepository {

    public void getMyTryGameList(int page, int pageSize, HttpCallback<TryGameListVo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageSize));
        post("my_try_games", params, TryGameListVo.class, callback);
    }
}
