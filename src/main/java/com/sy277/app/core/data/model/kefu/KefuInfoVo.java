/*
 * Groups the types of the support topic list: DataBean is a topic and ItemsBean a question under
 * it, each with only a title.
 */
package com.sy277.app.core.data.model.kefu;

/** Customer-service topics and their questions. */
public class KefuInfoVo {



    /** A topic. */
    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /** A question of a topic. */
    public static class ItemsBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
