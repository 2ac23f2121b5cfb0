package com.sy277.app.audit.data.model.mainpage.gamealbum;

import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;

/** A list of games of the audit feed under a background and title. */
public class AuditGameAlbumListVo extends GameAlbumListVo {
}
