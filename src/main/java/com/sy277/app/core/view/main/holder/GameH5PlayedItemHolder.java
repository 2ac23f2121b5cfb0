/*
 * Binds a horizontally scrolling row of games. For each game in the item's list, it inflates a
 * small icon-and-name view and appends it to a strip sized to the screen width. If the item or its
 * list is null or empty, the header is hidden and the strip is left empty. Tapping an entry opens
 * that game's detail page through the attached fragment, when there is one.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsSimpleItemHolder;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.game.GameInfoVo;
import com.sy277.app.core.data.model.mainpage.H5PlayedVo;
import com.sy277.app.glide.ImageLoader2;

/**
 * H5游戏新玩holder
 */
public class GameH5PlayedItemHolder extends AbsSimpleItemHolder<H5PlayedVo, GameH5PlayedItemHolder.ViewHolder> {

    public GameH5PlayedItemHolder(Context context) {
        super(context);
    }

    /**
     * Read after the superclass constructor has run; used to convert the dp margins and text width
     * into pixels.
     */
    private float density = DensityUtils.getDensity(mContext);

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_h5_played;
    }

    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    protected void bindItem(ViewHolder holder, H5PlayedVo data) {
        // Cleared before the empty check, so a holder bound again never keeps entries from its
        // earlier data, even when the header ends up hidden.
        holder.listLayout.removeAllViews();
        if(data==null||data.getData()==null||data.getData().isEmpty()){
            holder.headerLayout.setVisibility(View.GONE);
            return;
        }
        holder.headerLayout.setVisibility(View.VISIBLE);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.listLayout.setLayoutParams(lp);

        for (int i = 0; i < data.getData().size(); i++) {
            GameInfoVo vo = data.getData().get(i);

            LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            itemLp.gravity = Gravity.CENTER;
            // Only the first entry gets a 5dp left margin, so the gaps between entries come from
            // the 8dp right margins alone. At density 2.0 the first entry's margins are (10, 10,
            // 16, 10) and every later entry's are (0, 10, 16, 10).
            itemLp.setMargins(
                    i == 0 ? (int) (5 * density) : 0,
                    (int) (5 * density),
                    (int) (8 * density),
                    (int) (5 * density)
            );
            holder.listLayout.addView(createGameView(vo), itemLp);
        }

    }

    private View createGameView(GameInfoVo vo) {
        // With a null parent, the root's XML layout params are dropped. itemLp in bindItem
        // supplies them instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_palyed_h5_game, null);
        LinearLayout layout = view.findViewById(R.id.ll_item);
        ImageView imageView = view.findViewById(R.id.gameIconIV);
        TextView textView = view.findViewById(R.id.tv_game_name);
        // A null game still adds a view, but with no icon, name or click handler.
        if (vo != null) {
            ImageLoader2.loadImage(mContext, vo.getGameicon(), imageView);

            // Caps the name at 54dp wide so a long name cannot widen its entry past that.
            textView.setMaxWidth((int) (54 * density));
            textView.setText(vo.getGamename());

            layout.setOnClickListener(v -> onGameClick(vo, v));
        }
        return view;
    }

    private void onGameClick(GameInfoVo vo, View v) {
        // With no attached fragment, the tap does nothing.
        if (mFragment != null) {
            mFragment.goGameDetail(vo.getGameid(), vo.getGame_type());
        }
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout headerLayout;
        private HorizontalScrollView scrollView;
        private LinearLayout listLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            headerLayout = findViewById(R.id.ll_main_header_h5_play_new);
            scrollView = findViewById(R.id.hs_h5_play_new_list);
            listLayout = findViewById(R.id.ll_h5_play_new_list);
        }
    }
}
