package com.sy277.app.core.data.model.share;

import com.sy277.app.core.data.model.BaseVo;

public class ShareInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
