/*
 * Holds the task center's state for the user: the sign-in, today's payment and newbie task
 * statuses, the number of trial games and their list, and a jump picture for the center.
 */
package com.sy277.app.core.data.model.community.task;

import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;

import java.util.List;

public class TaskStatusVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int sign_status;
        private int today_pay_status;
        private int newbie_task_status;
        private int trial_count;
        private List<TryGameItemVo.DataBean> trial_list;
        /**
         * Like any jump target it carries a page type and param, and it adds ad_pic.
         */
        private TaskSignInfoVo.TaskAppJumpInfoBean center_illustration;

        public int getSign_status() {
            return sign_status;
        }

        public int getToday_pay_status() {
            return today_pay_status;
        }

        public int getNewbie_task_status() {
            return newbie_task_status;
        }

        public int getTrial_count() {
            return trial_count;
        }

        public List<TryGameItemVo.DataBean> getTrial_list() {
            return trial_list;
        }

        public TaskSignInfoVo.TaskAppJumpInfoBean getCenter_illustration() {
            return center_illustration;
        }
    }
}
