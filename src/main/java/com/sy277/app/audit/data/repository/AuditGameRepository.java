/*
 * Builds the form parameters for each audit game request and posts them through the base
 * repository. Each post names an action, the class the reply is parsed into and the caller's
 * callback. Every request carries gameid; paged requests add page and pagecount, and favouring
 * adds type. All values are sent as strings.
 */
package com.sy277.app.audit.data.repository;

import com.sy277.app.audit.data.model.comment.AuditCommentListVo;
import com.sy277.app.audit.data.model.game.AuditGameDataVo;
import com.sy277.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.data.repository.BaseRepository;

import java.util.HashMap;
import java.util.Map;

public class AuditGameRepository extends BaseRepository {

    /**
     * Returns a new map on every call, so callers may add their own keys to it.
     */
    private Map<String, String> game(int gameId) {
        Map<String, String> params = new HashMap<>();
        params.put("gameid", String.valueOf(gameId));
        return params;
    }

    private Map<String, String> page(int gameId, int page, int pageSize) {
        // Starts from game(), so paged requests carry gameid too; game 7, page 2 and size 12 send
        // gameid=7, page=2 and pagecount=12.
        Map<String, String> params = game(gameId);
        params.put("page", String.valueOf(page));
        params.put("pagecount", String.valueOf(pageSize));
        return params;
    }

    public void getGameInfo(int gameId, HttpCallback<AuditGameDataVo> callback) {
        post("game_info", game(gameId), AuditGameDataVo.class, callback);
    }

    public void getCommentList(int gameId, int page, int pageSize, HttpCallback<AuditCommentListVo> callback) {
        post("comment_list", page(gameId, page, pageSize), AuditCommentListVo.class, callback);
    }

    public void getTradeGoodList(int gameId, int page, int pageSize, HttpCallback<AuditTradeGoodInfoListVo> callback) {
        post("game_trade_list", page(gameId, page, pageSize), AuditTradeGoodInfoListVo.class, callback);
    }

    /**
     * type is sent as given; unfavouring sends no type.
     */
    public void favoriteGame(int gameId, int type, HttpCallback<BaseVo> callback) {
        Map<String, String> params = game(gameId);
        params.put("type", String.valueOf(type));
        post("favorite_game", params, BaseVo.class, callback);
    }

    public void unfavoriteGame(int gameId, HttpCallback<BaseVo> callback) {
        post("unfavorite_game", game(gameId), BaseVo.class, callback);
    }
}
