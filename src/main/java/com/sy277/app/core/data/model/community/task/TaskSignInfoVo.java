/*
 * Groups task-center types; its nested bean adds an ad picture to a jump target.
 */
package com.sy277.app.core.data.model.community.task;

import com.sy277.app.core.data.model.jump.AppJumpInfoBean;

public class TaskSignInfoVo {

    public static class TaskAppJumpInfoBean extends AppJumpInfoBean {

        private String ad_pic;

        public String getAd_pic() {
            return ad_pic;
        }
    }
}
