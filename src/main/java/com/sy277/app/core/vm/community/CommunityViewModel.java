/*
 * Forwards two paged requests, getActValueList and getIntegralList, unchanged to the
 * CommunityRepository built by BaseViewModel; both hand an ActValueListVo reply to the caller's
 * callback.
 */
package com.sy277.app.core.vm.community;

import android.app.Application;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.community.integral.ActValueListVo;
import com.sy277.app.core.data.repository.community.CommunityRepository;
import com.sy277.app.core.vm.BaseViewModel;

public class CommunityViewModel extends BaseViewModel<CommunityRepository> {

    public CommunityViewModel(Application application) {
        super(application);
    }

    public void getActValueList(int page, int pageSize, HttpCallback<ActValueListVo> callback) {
        mRepository.getActValueList(page, pageSize, callback);
    }

    public void getIntegralList(int type, int page, int pageSize, HttpCallback<ActValueListVo> callback) {
        // type is passed through unchecked; its meaning is left to the repository.
        mRepository.getIntegralList(type, page, pageSize, callback);
    }
}
