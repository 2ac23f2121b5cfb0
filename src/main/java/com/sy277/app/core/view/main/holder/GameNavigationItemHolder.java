/*
 * Binds a game-category navigation block: an outlined "all types" header button and a set of genre
 * buttons built in code and laid out five per row in a FlexboxLayout. The header opens the
 * classification page for the item's game type with argument 1. A genre button opens the same page
 * with that genre's id. Both clicks report an event for game types 1 to 4, with a fixed event id
 * per type. Genre clicks also send the genre's position.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.game277.btgame.R;
import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsSimpleItemHolder;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.game.GameNavigationVo;
import com.sy277.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.classification.GameClassificationFragment;
import com.sy277.app.network.statistics.EventReporter;

/**
 * 游戏分类导航holder
 */
public class GameNavigationItemHolder extends AbsSimpleItemHolder<GameNavigationListVo, GameNavigationItemHolder.ViewHolder> {

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_navigation;
    }

    public GameNavigationItemHolder(Context context) {
        super(context);
        // Density is taken from the constructor argument after super(context). The field has no
        // initializer, so nothing resets it afterwards.
        density = DensityUtils.getDensity(context);
    }

    private float density;

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
    }

    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    protected void bindItem(ViewHolder holder, GameNavigationListVo vo) {
        // A fresh pill-shaped drawable is made on each bind: 24dp corners and a 0.8dp stroke in
        // the main color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(24 * density);
        gradientDrawable.setStroke((int) (0.8d * density), ContextCompat.getColor(mContext, R.color.color_main));
        holder.allTypeView.setBackground(gradientDrawable);

        holder.allTypeView.setOnClickListener(v -> onHeaderClick(vo, v));

        // Cleared so that binding again rebuilds the genre buttons instead of appending to them.
        holder.flexBoxLayout.removeAllViews();
        float itemContMargin = 5 * density;
        int itemCellCount = 5;
        float containerLeftRightMargin = 12 * density;
        // Splits the screen width, less the 12dp side margins and four 5dp gaps, into five cells.
        // For example, a 1080-pixel screen at density 3.0 gives (1080 - 72 - 60) / 5 = 189.6,
        // truncated to 189 pixels.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(mContext) - 2 * containerLeftRightMargin - (itemCellCount - 1) * itemContMargin) / itemCellCount);
        int itemHeight = (int) (30 * density);
        if (vo.getData() != null) {
            for (int i = 0; i < vo.getData().size(); i++) {
                GameNavigationVo genreVo = vo.getData().get(i);
                TextView textView = new TextView(mContext);
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(4 * density);
                gd.setStroke((int) (1 * density), ContextCompat.getColor(mContext, R.color.color_d9d9d9));
                textView.setBackground(gd);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                textView.setTextSize(13);
                textView.setText(genreVo.getGenre_name());
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(itemWidth, itemHeight);
                // Every fifth cell (i = 4, 9, …) gets no right margin, so five cells plus four
                // gaps fill one row exactly. Each cell also gets a 5dp top margin.
                lp.setMargins(0, (int) itemContMargin, ((i + 1) % itemCellCount == 0 ? 0 : (int) itemContMargin), 0);
                holder.flexBoxLayout.addView(textView, lp);

                // A per-iteration copy, because the lambda cannot capture the changing loop
                // variable i.
                int position = i;
                textView.setOnClickListener(v -> onGenreClick(vo, genreVo, position, v));
            }
        }
    }

    /**
     * Opens the page only when a fragment is attached, but reports the event either way. Game
     * types other than 1 to 4 report nothing.
     */
    private void onHeaderClick(GameNavigationListVo vo, View v) {
        if (mFragment != null) {
            GameClassificationFragment fragment = GameClassificationFragment.newInstance(String.valueOf(vo.getGame_type()), 1);
            FragmentHolderActivity.startFragmentInActivity(mFragment.getActivity(), fragment);
        }
        switch (vo.getGame_type()) {
            case 1:
                EventReporter.getInstance().reportEvent(1, 11);
                break;
            case 2:
                EventReporter.getInstance().reportEvent(2, 30);
                break;
            case 3:
                EventReporter.getInstance().reportEvent(3, 48);
                break;
            case 4:
                EventReporter.getInstance().reportEvent(4, 62);
                break;
        }
    }

    /**
     * The position is reported 1-based, so the first genre is sent as 1. As with the header, the
     * page opens only with an attached fragment, and the event is reported either way.
     */
    private void onGenreClick(GameNavigationListVo vo, GameNavigationVo genreVo, int position, View v) {
        if (mFragment != null) {
            // The genre id goes in as a String, which selects a different newInstance overload
            // than the header's int 1.
            GameClassificationFragment fragment = GameClassificationFragment.newInstance(String.valueOf(vo.getGame_type()), String.valueOf(genreVo.getGenre_id()));
            FragmentHolderActivity.startFragmentInActivity(mFragment.getActivity(), fragment);
        }
        switch (vo.getGame_type()) {
            case 1:
                EventReporter.getInstance().reportEvent(1, 12, (position + 1));
                break;
            case 2:
                EventReporter.getInstance().reportEvent(2, 31, (position + 1));
                break;
            case 3:
                EventReporter.getInstance().reportEvent(3, 49, (position + 1));
                break;
            case 4:
                EventReporter.getInstance().reportEvent(4, 63, (position + 1));
                break;
        }
    }

    public class ViewHolder extends AbsHolder {
        private TextView allTypeView;
        private FlexboxLayout flexBoxLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            allTypeView = itemView.findViewById(R.id.tv_game_all_type);
            flexBoxLayout = itemView.findViewById(R.id.flex_box_layout);
        }
    }
}
