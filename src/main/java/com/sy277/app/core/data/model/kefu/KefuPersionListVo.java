/*
 * Holds the agents a user may rate, each with an id kept as text and a display name, plus the
 * shared state and message.
 */
package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

import java.util.List;

/** The customer-service agents that can be rated. */
public class KefuPersionListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String kid;
        private String name;

        public String getKid() {
            return kid;
        }

        public String getName() {
            return name;
        }
    }
}
