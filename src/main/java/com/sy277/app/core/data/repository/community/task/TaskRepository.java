package com.sy277.app.core.data.repository.community.task;

import com.sy277.app.core.callback.ApiCallback;
import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.community.task.TaskStatusVo;
import com.sy277.app.core.data.model.share.ShareInfoVo;
import com.sy277.app.core.data.model.user.UserInfoVo;
import com.sy277.app.core.data.repository.BaseRepository;
import com.sy277.app.model.UserInfoModel;

import java.util.Collections;

public class TaskRepository extends BaseRepository {

    public void getTaskStatus(HttpCallback<TaskStatusVo> callback) {
        post("task_status", Collections.emptyMap(), TaskStatusVo.class, callback);
    }

    /** Reloads the user from the server and keeps it in UserInfoModel before calling back. */
    public void refreshUserData(HttpCallback<UserInfoVo> callback) {
        post("user_info", Collections.emptyMap(), UserInfoVo.class, new ApiCallback<UserInfoVo>() {
            @Override
            public void onSuccess(UserInfoVo data) {
                if (data.isStateOK()) {
                    UserInfoModel.getInstance().login(data.getData());
                }
                callback.onSuccess(data);
            }

            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }

            @Override
            public void onAfter() {
                callback.onAfter();
            }
        });
    }

    public void getShareInfo(String pageName, HttpCallback<ShareInfoVo> callback) {
        post("share_info", Collections.singletonMap("page_name", pageName), ShareInfoVo.class, callback);
    }
}
