/*
 * Response body of a game-info request: the base response fields around one game's detail.
 */
package com.sy277.app.audit.data.model.game;

import com.sy277.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.sy277.app.core.data.model.BaseVo;

public class AuditGameDataVo extends BaseVo {

    private AuditGameInfoVo data;

    public AuditGameInfoVo getData() {
        return data;
    }
}
