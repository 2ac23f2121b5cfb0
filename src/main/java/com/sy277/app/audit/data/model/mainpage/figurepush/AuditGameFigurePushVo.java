package com.sy277.app.audit.data.model.mainpage.figurepush;

import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo;

/** A picture pushed to the audit feed, with where a tap leads. */
public class AuditGameFigurePushVo extends GameFigurePushVo {
}
