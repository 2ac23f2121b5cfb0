/*
 * Builds the RecyclerView adapters for several list screens. Each is a BaseRecyclerAdapter put
 * together through its Builder by pairing model classes with item holders. A lazily created shared
 * instance is reached through getInstance, and the factory keeps no other state, so each create
 * method depends only on the context passed in. Every call constructs new holder objects with that
 * context, so two adapters made by the same method share no holder instances.
 */
package com.sy277.app.adapter;

import android.content.Context;

import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.data.message.model.MessageInfoVo;
import com.sy277.app.core.data.model.banner.BannerListVo;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.game.GameSearchVo;
import com.sy277.app.core.data.model.game.ServerListVo;
import com.sy277.app.core.data.model.jump.AppJumpInfoBean;
import com.sy277.app.core.data.model.kefu.KefuInfoVo;
import com.sy277.app.core.data.model.mainpage.AntiAddictionVo;
import com.sy277.app.core.data.model.mainpage.H5PlayedVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;
import com.sy277.app.core.data.model.nodata.NoMoreDataVo;
import com.sy277.app.core.data.model.tryplay.TryGameItemVo;
import com.sy277.app.core.data.model.video.GameVideoInfoVo;
import com.sy277.app.core.view.kefu.holder.KefuMainHolder;
import com.sy277.app.core.view.kefu.holder.KefuProItemHolder;
import com.sy277.app.core.view.main.holder.AdBannerItemHolder;
import com.sy277.app.core.view.main.holder.BoutiqueGameItemHolder;
import com.sy277.app.core.view.main.holder.GameAlbumItemHolder;
import com.sy277.app.core.view.main.holder.GameAlbumListItemHolder;
import com.sy277.app.core.view.main.holder.GameAntiAddictionItemHolder;
import com.sy277.app.core.view.main.holder.GameFigurePushItemHolder;
import com.sy277.app.core.view.main.holder.GameH5PlayedItemHolder;
import com.sy277.app.core.view.main.holder.GameNavigationItemHolder;
import com.sy277.app.core.view.main.holder.GameNoMoreItemHolder;
import com.sy277.app.core.view.main.holder.GameNormalItemHolder;
import com.sy277.app.core.view.main.holder.GameSearchItemHolder;
import com.sy277.app.core.view.main.holder.GameVideoJZItemHolder;
import com.sy277.app.core.view.main.holder.TabGameItemHolder;
import com.sy277.app.core.view.main.holder.TryGameItemHolder;
import com.sy277.app.core.view.message.holder.MessageItemInfoHolder;
import com.sy277.app.core.view.server.holder.ServerListHolder;
import com.sy277.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.sy277.app.widget.banner.BannerItemHolder;

public class ItemAdapterFactory {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static ItemAdapterFactory instance;

    /**
     * Returns the shared factory, creating it on first use.
     */
    public static ItemAdapterFactory getInstance() {
        // The outer null check skips locking once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ItemAdapterFactory.class) {
                if (instance == null) {
                    instance = new ItemAdapterFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 主页面适配器
     */
    public BaseRecyclerAdapter createMainAdapter(Context context) {
        // Fifteen model classes are bound here, each to its own holder. Unlike the server, game
        // and message adapters, EmptyDataVo is not among them. GameInfoVo and NoMoreDataVo use the
        // same holder classes as createGameAdapter, but with new instances.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameSearchVo.class, new GameSearchItemHolder(context))
                .bind(BannerListVo.class, new BannerItemHolder(context))
                .bind(BoutiqueGameListVo.class, new BoutiqueGameItemHolder(context))
                .bind(TabGameInfoVo.class, new TabGameItemHolder(context))
                .bind(GameInfoVo.class, new GameNormalItemHolder(context))
                .bind(AppJumpInfoBean.class, new AdBannerItemHolder(context))
                .bind(GameAlbumVo.class, new GameAlbumItemHolder(context))
                .bind(GameFigurePushVo.class, new GameFigurePushItemHolder(context))
                .bind(GameNavigationListVo.class, new GameNavigationItemHolder(context))
                .bind(GameAlbumListVo.class, new GameAlbumListItemHolder(context))
                .bind(H5PlayedVo.class, new GameH5PlayedItemHolder(context))
                .bind(TryGameItemVo.class, new TryGameItemHolder(context))
                .bind(GameVideoInfoVo.class, new GameVideoJZItemHolder(context))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(context))
                .bind(AntiAddictionVo.class, new GameAntiAddictionItemHolder(context))
                .build();

    }


    /**
     * 开服表适配器
     */
    public BaseRecyclerAdapter createServerAdapter(Context context) {
        // Rows are bound by the nested ServerListVo.DataBean class rather than ServerListVo
        // itself. EmptyDataVo gets the same EmptyItemHolder class that the game and message
        // adapters use.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(ServerListVo.DataBean.class, new ServerListHolder(context))
                .bind(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }

    /**
     * 游戏库适配器
     */
    public BaseRecyclerAdapter createGameAdapter(Context context) {
        // A smaller set than the main adapter: GameInfoVo and NoMoreDataVo reuse the main
        // adapter's holder classes, and EmptyDataVo adds EmptyItemHolder.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(GameInfoVo.class, new GameNormalItemHolder(context))
                .bind(NoMoreDataVo.class, new GameNoMoreItemHolder(context))
                .bind(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }

    /**
     * 客服类型适配器
     */
    public BaseRecyclerAdapter createKefuAdapter(Context context) {
        // Only KefuInfoVo.DataBean is bound, so this adapter has a single holder type.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(KefuInfoVo.DataBean.class, new KefuMainHolder(context))
                .build();
    }

    /**
     * 客服问题适配器
     */
    public BaseRecyclerAdapter createKefuItemAdapter(Context context) {
        // Binds the nested KefuInfoVo.ItemsBean, the sibling of the DataBean class used by
        // createKefuAdapter.
        return new BaseRecyclerAdapter.Builder<>()
                .bind(KefuInfoVo.ItemsBean.class, new KefuProItemHolder(context))
                .build();
    }


    /**
     * Pairs MessageInfoVo with MessageItemInfoHolder and EmptyDataVo with EmptyItemHolder, the
     * same two-class shape as the server adapter.
     */
    public BaseRecyclerAdapter createMessageAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .bind(MessageInfoVo.class, new MessageItemInfoHolder(context))
                .bind(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }

}
