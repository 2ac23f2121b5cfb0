/*
 * Requests one page of the try game list from TryGameRepository, handing the TryGameListVo reply
 * to the caller's callback.
 */
package com.sy277.app.core.vm.tryplay;

import android.app.Application;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.tryplay.TryGameListVo;
import com.sy277.app.core.data.repository.tryplay.TryGameRepository;
import com.sy277.app.core.vm.BaseViewModel;

public class TryGameViewModel extends BaseViewModel<TryGameRepository> {

    public TryGameViewModel(Application application) {
        super(application);
    }

    public void getMyTryGameList(int page, int pageSize, HttpCallback<TryGameListVo> callback) {
        // page and pageSize pass unchanged; paging rules belong to the repository.
        mRepository.getMyTryGameList(page, pageSize, callback);
    }
}
