package com.sy277.app.core.data.repository.community.task;

import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.community.task.TaskStatusVo;
import com.sy277.app.core.data.model.share.ShareInfoVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.util.Collections;

public class TaskRepository extends BaseRepository {

    public void getTaskStatus(HttpCallback<TaskStatusVo> callback) {
        post("task_status", Collections.emptyMap(), TaskStatusVo.class, callback);
    }

    public void getShareInfo(String pageName, HttpCallback<ShareInfoVo> callback) {
        post("share_info", Collections.singletonMap("page_name", pageName), ShareInfoVo.class, callback);
    }
}
