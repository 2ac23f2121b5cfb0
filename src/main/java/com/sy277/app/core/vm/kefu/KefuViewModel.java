/*
 * Forwards the four Kefu requests (info, VIP info, person list and evaluation) unchanged to
 * KefuRepository, each reply going to the caller's HttpCallback; the view model keeps no state
 * beyond that repository.
 */
package com.sy277.app.core.vm.kefu;

import android.app.Application;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.kefu.EvaluationVo;
import com.sy277.app.core.data.model.kefu.KefuInfoDataVo;
import com.sy277.app.core.data.model.kefu.KefuPersionListVo;
import com.sy277.app.core.data.model.kefu.VipKefuInfoDataVo;
import com.sy277.app.core.data.repository.kefu.KefuRepository;
import com.sy277.app.core.vm.BaseViewModel;

public class KefuViewModel extends BaseViewModel<KefuRepository> {

    public KefuViewModel(Application application) {
        super(application);
    }

    public void getKefuInfo(HttpCallback<KefuInfoDataVo> callback) {
        mRepository.getKefuInfo(callback);
    }

    public void getVipKefuInfo(HttpCallback<VipKefuInfoDataVo> callback) {
        mRepository.getVipKefuInfo(callback);
    }

    public void getKefuPersonList(HttpCallback<KefuPersionListVo> callback) {
        mRepository.getKefuPersonList(callback);
    }

    /** trend 1 is satisfied, -1 not satisfied with text saying why. */
    public void kefuEvaluation(String kid, int trend, String text, HttpCallback<EvaluationVo> callback) {
        // kid, trend and text reach the repository as given; nothing here checks that trend is 1
        // or -1 or that text is present for -1.
        mRepository.kefuEvaluation(kid, trend, text, callback);
    }
}
