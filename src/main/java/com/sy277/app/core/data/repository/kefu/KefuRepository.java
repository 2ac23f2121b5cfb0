package com.sy277.app.core.data.repository.kefu;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.kefu.EvaluationVo;
import com.sy277.app.core.data.model.kefu.KefuInfoDataVo;
import com.sy277.app.core.data.model.kefu.KefuPersionListVo;
import com.sy277.app.core.data.model.kefu.VipKefuInfoDataVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class KefuRepository extends BaseRepository {

    public void getKefuInfo(HttpCallback<KefuInfoDataVo> callback) {
        post("kefu_info", Collections.emptyMap(), KefuInfoDataVo.class, callback);
    }

    public void getVipKefuInfo(HttpCallback<VipKefuInfoDataVo> callback) {
        post("vip_kefu_info", Collections.emptyMap(), VipKefuInfoDataVo.class, callback);
    }

    public void getKefuPersonList(HttpCallback<KefuPersionListVo> callback) {
        post("kefu_person_list", Collections.emptyMap(), KefuPersionListVo.class, callback);
    }

    public void kefuEvaluation(String kid, int trend, String text, HttpCallback<EvaluationVo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("kid", kid);
        params.put("trend", String.valueOf(trend));
        params.put("text", text);
        post("kefu_evaluation", params, EvaluationVo.class, callback);
    }
}
