/*
 * Builds a horizontal row of game cards for one list item. bindItem picks a title from the item's
 * game_type, clears the row, and adds one inflated card per game, each sized from the screen
 * width. createGameView fills a card and styles its action button and tags by that type. A card
 * tap goes to onGameClick, which opens game detail through the fragment when one is set and
 * reports an event tied to the row type and the card's 1-based position. The density read in the
 * constructor turns every dp size on the cards into pixels.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsSimpleItemHolder;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.sy277.app.core.data.model.mainpage.boutique.BoutiqueGameVo;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.glide.ImageLoader2;
import com.sy277.app.network.statistics.EventReporter;

import java.util.Collections;
import java.util.List;

/**
 * 精品游戏列表
 */
public class BoutiqueGameItemHolder extends AbsSimpleItemHolder<BoutiqueGameListVo, BoutiqueGameItemHolder.ViewHolder> {
    /**
     * Screen density, read once in the constructor and used to turn dp sizes into pixels; at
     * density 3, 78 dp becomes 234 px.
     */
    private float scale;
    /**
     * The screen width divided by this gives each card's width, so about 3.75 cards fit across; a
     * 1080 px screen gives 288 px cards.
     */
    protected final float cardRatio = 3.75f;

    public class ViewHolder extends AbsHolder {
        private TextView titleText;
        private FrameLayout boutiqueLayout;
        private TextView playText;
        private HorizontalScrollView boutiqueScroll;
        private LinearLayout gamesList;

        ViewHolder(View itemView) {
            super(itemView);
            //boutique layout
            titleText = itemView.findViewById(R.id.tv_boutique_title);
            boutiqueLayout = itemView.findViewById(R.id.layout_bt_boutique_list);
            playText = itemView.findViewById(R.id.tv_collection_play);

            //game list
            boutiqueScroll = itemView.findViewById(R.id.game_boutique_list);
            gamesList = itemView.findViewById(R.id.ll_boutique_games_list);
        }
    }

    public BoutiqueGameItemHolder(Context context) {
        super(context);
        scale = DensityUtils.getDensity(this.mContext);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(ViewHolder holder, BoutiqueGameListVo item) {
        //init layout
        holder.playText.setVisibility(View.GONE);
        // The text and its listener are reset on every bind because rows are reused, and nothing
        // later in the bind shows the text again.
        holder.playText.setOnClickListener(null);

        //set boutique title
        int game_type = item.getGame_type();
        // Only game_type 1 to 4 picks a title; any other value leaves the title empty, though the
        // cards are still built.
        String boutiqueTitle = "";
        if (game_type == 1) { //bt
            boutiqueTitle = "精品BT游戏 · 火爆";
        } else if (game_type == 2) {
            boutiqueTitle = "精品推荐 · 火爆";
        } else if (game_type == 3) {//h5
            boutiqueTitle = "精品H5游戏 · 火爆";
        } else if (game_type == 4) {//dj
            boutiqueTitle = "精品单机游戏 · 火爆";
        }
        //set title
        holder.titleText.setText(boutiqueTitle);
        //show games
        List<BoutiqueGameVo> dataList = item.getData();
        // The shuffle reorders the item's own list in place, so every type except 2 gets a new
        // order on each bind. Type 2 keeps the order it arrived in. A null list leaves the row
        // without cards.
        holder.gamesList.removeAllViews();
        if (dataList != null) {
            //data is not null
            if (game_type != 2) {
                //shuffle
                Collections.shuffle(dataList);
            }
            holder.boutiqueScroll.setVisibility(View.VISIBLE);

            //init game list
            // The inner row is pinned to the full screen width and matches its parent's height.
            int width = ScreenUtils.getScreenWidth(this.mContext);
            FrameLayout.LayoutParams boutiqueListParam = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.gamesList.setLayoutParams(boutiqueListParam);

            // Card numbers start at 1 and follow the list order after any shuffle; each card keeps
            // its number for the click report.
            int cnt = 1;
            //add game
            for (BoutiqueGameVo game : dataList) {
                //generate game view
                LinearLayout.LayoutParams gameItemParam = new LinearLayout.LayoutParams((int) (width / cardRatio), ViewGroup.LayoutParams.MATCH_PARENT);
                gameItemParam.gravity = Gravity.CENTER;
                // The card is inflated without a parent, so its root layout attributes are dropped
                // and these params set its size instead.
                holder.gamesList.addView(createGameView(game_type, game, cnt), gameItemParam);
                cnt++;
            }
        }
    }

    private View createGameView(int type, BoutiqueGameVo item, int cnt) {
        // A fresh card view is inflated for every game on every bind; cards are not recycled.
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_boutique_game, null);
        LinearLayout llItem = itemView.findViewById(R.id.ll_item);
        ImageView gameIconIV = itemView.findViewById(R.id.gameIconIV);
        TextView gameNameTV = itemView.findViewById(R.id.tv_game_name);
        TextView actionName = itemView.findViewById(R.id.tv_action_name);
        TextView gameTypeTV = itemView.findViewById(R.id.tv_game_type);
        TextView disCountText = itemView.findViewById(R.id.tv_game_discount);
        LinearLayout discountTagLayout = itemView.findViewById(R.id.ll_discount_tag);
        FrameLayout flSubTag = itemView.findViewById(R.id.fl_sub_tag);
        TextView tvSubTag = itemView.findViewById(R.id.tv_sub_tag);

        // A null game yields a blank card with no click listener, which still takes its slot in
        // the row.
        if (item != null) {
            //set view data
            ImageLoader2.loadIcon(this.mContext, item.getGameicon(), gameIconIV);
            gameNameTV.setText(item.getGamename());
            gameTypeTV.setText(item.getGenre_str());
            gameNameTV.setMaxWidth((int) (78 * scale));

            //设置按钮背景(圆角、颜色)
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The button corners use a 36 dp radius, which is 72 px at density 2.
            float radius = 36 * scale;
            gradientDrawable.setCornerRadius(radius);
            // Type 3 buttons take one colour resource, and all other types take the main colour.
            gradientDrawable.setColor(ContextCompat.getColor(this.mContext, type == 3 ? R.color.color_a97ffd : R.color.color_main));
            actionName.setBackground(gradientDrawable);
            actionName.setTextColor(ContextCompat.getColor(this.mContext, com.sy277.app.core.R.color.white));
            actionName.setText(item.getLabel_name());


            //处理显示
            if (type == 1) {
                //for bt
                actionName.setTextColor(Color.parseColor("#FFFFFF"));
                // Type 1 buttons get 4 dp side padding and 3 dp vertical padding, 10 sp text, and
                // a fixed 68 dp width with content height. setTextSize(float) reads its value as
                // sp.
                actionName.setPadding((int) (4 * scale), (int) (3 * scale), (int) (4 * scale), (int) (3 * scale));
                actionName.setTextSize(10);
                LinearLayout.LayoutParams actionParam = new LinearLayout.LayoutParams((int) (68 * scale), LinearLayout.LayoutParams.WRAP_CONTENT);
                actionParam.gravity = Gravity.CENTER;
                actionParam.setMargins(0, (int) (6 * scale), 0, 0);
                actionName.setLayoutParams(actionParam);
                // Type 1 cards show the game label in the sub tag and hide it when the label is
                // empty. The discount tag is never touched for this type and keeps its layout
                // visibility.
                tvSubTag.setText(item.getGame_label());
                flSubTag.setVisibility(TextUtils.isEmpty(item.getGame_label()) ? View.GONE : View.VISIBLE);

            } else if (type == 2 || type == 3 || type == 4) {
                // showDiscount picks the tag. 0 hides it, 1 shows the normal discount on the first
                // tag image, 2 shows the flash discount on the second, and any other value hides
                // it. For these types the sub tag is left as the layout sets it.
                if (item.showDiscount() == 0) {
                    //no discount, hide tag
                    discountTagLayout.setVisibility(View.GONE);
                } else {
                    //show discount tag
                    discountTagLayout.setVisibility(View.VISIBLE);
                    if (item.showDiscount() == 1) {
                        disCountText.setText(String.valueOf(item.getDiscount()));
                        discountTagLayout.setBackgroundResource(R.mipmap.ic_discount_tag);
                    } else if (item.showDiscount() == 2) {
                        //show flash_discount
                        disCountText.setText(String.valueOf(item.getFlash_discount()));
                        discountTagLayout.setBackgroundResource(R.mipmap.ic_discount_tag_2);
                    } else {
                        discountTagLayout.setVisibility(View.GONE);
                    }
                }

                actionName.setTextSize(13);
                // Types 2 to 4 use a fixed 58 by 24 dp button with 13 sp text; at density 3 that
                // is 174 by 72 px.
                LinearLayout.LayoutParams actionParam = new LinearLayout.LayoutParams((int) (58 * scale), (int) (24 * scale));
                actionParam.gravity = Gravity.CENTER;
                actionParam.setMargins(0, (int) (6 * scale), 0, 0);
                actionName.setLayoutParams(actionParam);
            }
            //item click
            llItem.setOnClickListener(v -> {
                // The lambda captures type and cnt, so the click reports the position given by the
                // bind that built this card.
                this.onGameClick(item, type, cnt, v);
            });
        }
        return itemView;
    }

    private void onGameClick(BoutiqueGameVo item, int type, int position, View v) {
        // Detail opens with the game's own game_type, not the row's type. With no fragment nothing
        // opens, but the event below is still reported.
        if (null != mFragment) mFragment.goGameDetail(item.getGameid(), item.getGame_type());
        // Each row type from 1 to 4 reports its own fixed pair of first arguments together with
        // the card position; any other type reports nothing.
        switch (type) {
            case 1:
                EventReporter.getInstance().reportEvent(1, 4, position);
                break;
            case 2:
                EventReporter.getInstance().reportEvent(2, 23, position);
                break;
            case 3:
                EventReporter.getInstance().reportEvent(3, 41, position);
                break;
            case 4:
                EventReporter.getInstance().reportEvent(4, 59, position);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_boutique_game_list;
    }
}
