/*
 * Forwards task status and user refresh to TaskRepository through the caller's callbacks, while
 * share info takes another route: the reply is posted on the LiveBus channel named by the page, so
 * observers of that name receive it rather than the caller.
 */
package com.sy277.app.core.vm.community.task;

import android.app.Application;

import com.mvvm.event.LiveBus;
import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.community.task.TaskStatusVo;
import com.sy277.app.core.data.model.share.ShareInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.community.task.TaskRepository;
import com.sy277.app.core.vm.BaseViewModel;

public class TaskViewModel extends BaseViewModel<TaskRepository> {

    public TaskViewModel(Application application) {
        super(application);
    }

    public void getTaskStatus(HttpCallback<TaskStatusVo> callback) {
        mRepository.getTaskStatus(callback);
    }

    public void refreshUserData(HttpCallback<UserInfoVo> callback) {
        mRepository.refreshUserData(callback);
    }

    /** The page's share info arrives on LiveBus under the page name (empty when it failed). */
    public void getShareInfo(String pageName) {
        // pageName is both the request argument and the channel key, and each reply, success or
        // error, posts exactly one value there.
        mRepository.getShareInfo(pageName, new ApiCallback<ShareInfoVo>() {
            @Override
            public void onSuccess(ShareInfoVo data) {
                LiveBus.getDefault().subscribe(pageName).postValue(data);
            }

            @Override
            public void onError(String msg) {
                // A failure posts an empty ShareInfoVo rather than null, so observers must check
                // its contents to tell it from a success.
                LiveBus.getDefault().subscribe(pageName).postValue(new ShareInfoVo());
            }
        });
    }
}
