/*
 * Passes each audit game request from a page straight to its AuditGameRepository, which the base
 * view model supplies as mRepository. It adds nothing and keeps no state of its own, so results
 * reach the page only through the callbacks the page hands in.
 */
package com.sy277.app.audit.vm.game;

import android.app.Application;

import com.sy277.app.audit.data.model.comment.AuditCommentListVo;
import com.sy277.app.audit.data.model.game.AuditGameDataVo;
import com.sy277.app.audit.data.model.transaction.AuditTradeGoodInfoListVo;
import com.sy277.app.audit.data.repository.AuditGameRepository;
import com.sy277.app.core.callback.HttpCallback;
import com.sy277.app.core.data.model.BaseVo;
import com.sy277.app.core.vm.BaseViewModel;

public class AuditGameViewModel extends BaseViewModel<AuditGameRepository> {

    public AuditGameViewModel(Application application) {
        super(application);
    }

    public void getGameInfo(int gameId, HttpCallback<AuditGameDataVo> callback) {
        mRepository.getGameInfo(gameId, callback);
    }

    /**
     * page and pageSize pass through unchanged, as the paged repository calls expect.
     */
    public void getCommentList(int gameId, int page, int pageSize, HttpCallback<AuditCommentListVo> callback) {
        mRepository.getCommentList(gameId, page, pageSize, callback);
    }

    public void getTradeGoodList(int gameId, int page, int pageSize, HttpCallback<AuditTradeGoodInfoListVo> callback) {
        mRepository.getTradeGoodList(gameId, page, pageSize, callback);
    }

    /** type 2 is a game favorite. */
    public void favoriteGame(int gameId, int type, HttpCallback<BaseVo> callback) {
        // type is forwarded as given; the note above names only the value 2.
        mRepository.favoriteGame(gameId, type, callback);
    }

    public void unfavoriteGame(int gameId, HttpCallback<BaseVo> callback) {
        mRepository.unfavoriteGame(gameId, callback);
    }
}
