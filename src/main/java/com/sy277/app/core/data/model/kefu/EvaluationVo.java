/*
 * Holds the server's answer to a rating, along with the shared state and message.
 */
package com.sy277.app.core.data.model.kefu;

import com.sy277.app.core.data.model.BaseVo;

/** The answer to a rating: its trend, 1 satisfied or -1 not. */
public class EvaluationVo extends BaseVo {

    private int type;

    public int getType() {
        return type;
    }
}
