/*
 * Builds one album row for a game list: a full-width banner whose height follows a fixed ratio, a
 * background image, a colored title and a horizontal strip of game cards. bindViewHolder casts the
 * item and hands it to bindData, which sizes the row, loads or clears the background, then
 * rebuilds the strip by calling createGameItemView once per game. Each card sends its click
 * through onGameItemClick to the base class's goGameDetail with the game's id and type. The scale
 * factor, read once per holder, turns every dp value here into pixels.
 */
package com.sy277.app.audit.view.game.mainholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.game277.btgame.R;
import com.sy277.app.audit.data.model.mainpage.gamealbum.AuditGameAlbumListVo;
import com.sy277.app.audit.view.game.AuditGameBaseItemHolder;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.glide.ImageLoader2;

public class AuditGameAlbumListItemHolder extends AuditGameBaseItemHolder{

    public AuditGameAlbumListItemHolder(Context context) {
        super(context);
    }

    /**
     * Density factor multiplied into every dp size below; at 3.0, 14 dp becomes 42 px.
     */
    private float scale = DensityUtils.getDensity(context);

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object itemData) {
        bindData((ViewHolder) holder, (AuditGameAlbumListVo) itemData);
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return buildViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_audit_game_album_list;
    }

    public ViewHolder buildViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindData(ViewHolder holder, AuditGameAlbumListVo data) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The width fills the screen and the height is that width divided by 1.78, truncated, so a
        // 1080 px screen gives a 1080 x 606 row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 1.78f));
        holder.rootLayout.setLayoutParams(layoutParams);
        //背景图
        if (!TextUtils.isEmpty(data.getBackground())) {
            Glide.with(context).asBitmap().load(data.getBackground())
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .into(new BitmapImageViewTarget(holder.bgImage) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Runs after the bind returns, unless a later bind of the row cancelled
                            // this load.
                            holder.bgImage.setImageBitmap(resource);
                        }
                    });
        } else {
            // With no background address, any load still pending for this recycled image view is
            // cancelled and the view is blanked, so an earlier album's picture cannot appear.
            Glide.with(context).clear(holder.bgImage);
            holder.bgImage.setImageDrawable(null);
        }
        //标题
        holder.titleText.setText(data.getTitle());
        //标题颜色
        try {
            // Color.parseColor throws on a null or unrecognised string. The exception is
            // printed, and the title takes the layout's text color.
            holder.titleText.setTextColor(Color.parseColor(data.getTitle_color()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_1b1b1b));
        }
        //游戏列表
        holder.gamesContainer.removeAllViews();
        // The container was emptied just above, so a recycled row never stacks cards from an
        // earlier bind; the list from getGame_items() must not be null.
        for (int i = 0; i < data.getGame_items().size(); i++) {
            AuditGameAlbumListVo.GameItem gamesBean = data.getGame_items().get(i);
            LinearLayout.LayoutParams gameItemLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Outer cards get a 14 dp edge margin, inner gaps are 8 dp and top and bottom are 3
            // dp. At scale 3 the first card gets 42 px on the left, middle cards 24 px on the
            // right and the last 42 px on the right, and a lone card gets 42 px on both sides.
            gameItemLp.setMargins(i == 0 ? (int) (14 * scale) : 0, (int) (3 * scale), i == data.getGame_items().size() - 1 ? (int) (14 * scale) : (int) (8 * scale), (int) (3 * scale));
            holder.gamesContainer.addView(createGameItemView(gamesBean), gameItemLp);
        }
    }

    private View createGameItemView(AuditGameAlbumListVo.GameItem gameItem) {
        int game_type = gameItem.getGame_type();
        // Inflated with no parent, so the layout's own root params are dropped and the params
        // bindData passes to addView apply instead.
        View gameItemView = LayoutInflater.from(context).inflate(R.layout.item_collection_game_list, null);

        ImageView gameIcon = gameItemView.findViewById(R.id.iv_game_icon);
        FrameLayout subTagLayout = gameItemView.findViewById(R.id.fl_sub_tag);
        TextView subTagText = gameItemView.findViewById(R.id.tv_sub_tag);
        TextView gameName = gameItemView.findViewById(R.id.tv_game_name);
        TextView gameType = gameItemView.findViewById(R.id.tv_game_type);
        LinearLayout boItemDiscountLayout = gameItemView.findViewById(R.id.ll_discount_tag);
        TextView boItemDiscountTv = gameItemView.findViewById(R.id.tv_game_discount);
        TextView gameAction = gameItemView.findViewById(R.id.tv_game_action);

        // Each card gets its own rounded background in the main color, with a 20 dp radius, behind
        // its action label.
        GradientDrawable actionDrawable = new GradientDrawable();
        actionDrawable.setCornerRadius(20 * scale);
        actionDrawable.setColor(ContextCompat.getColor(context, R.color.color_main));
        gameAction.setBackground(actionDrawable);

        if (gameItem == null) return gameItemView;
        ImageLoader2.loadImage(context, gameItem.getGameicon(), gameIcon);
        gameName.setText(gameItem.getGamename());
        gameType.setText(gameItem.getGenre_str());
        subTagText.setText(gameItem.getGame_label());
        // The sub tag hides when the label text is empty; the game-type rule further down can
        // still hide it.
        subTagLayout.setVisibility(TextUtils.isEmpty(gameItem.getGame_label()) ? View.GONE : View.VISIBLE);

        boItemDiscountLayout.setVisibility(View.VISIBLE);
        // showDiscount picks the badge: 0 hides it, 1 shows the normal discount on one tag image,
        // 2 shows the flash discount on the other, and any other value leaves it visible with the
        // layout's default text and background.
        if (gameItem.showDiscount() == 0) {
            boItemDiscountLayout.setVisibility(View.GONE);
        } else if (gameItem.showDiscount() == 1) {
            boItemDiscountTv.setText(String.valueOf(gameItem.getDiscount()));
            boItemDiscountLayout.setBackgroundResource(R.mipmap.ic_discount_tag);
        } else if (gameItem.showDiscount() == 2) {
            boItemDiscountTv.setText(String.valueOf(gameItem.getFlash_discount()));
            boItemDiscountLayout.setBackgroundResource(R.mipmap.ic_discount_tag_2);
        } else {
            boItemDiscountLayout.setVisibility(View.VISIBLE);
        }
        // Type 1 cards never show the discount badge and other types never show the sub tag,
        // overriding the choices above, so at most one of the two is visible.
        if (game_type == 1) {
            boItemDiscountLayout.setVisibility(View.GONE);
        } else {
            subTagLayout.setVisibility(View.GONE);
        }
        gameAction.setText("详情");
        gameItemView.setOnClickListener(v -> onGameItemClick(gameItem, v));
        return gameItemView;
    }

    private void onGameItemClick(AuditGameAlbumListVo.GameItem gameItem, View v) {
        goGameDetail(gameItem.getGameid(), gameItem.getGame_type());
    }

    /**
     * Looks up the row's views once when the holder is created; bindData reads them on each bind.
     */
    public class ViewHolder extends AbsHolder{
        private FrameLayout rootLayout;
        private ImageView bgImage;
        private TextView titleText;
        private HorizontalScrollView scrollView;
        private LinearLayout gamesContainer;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_rootview);
            bgImage = itemView.findViewById(R.id.iv_img_bg);
            titleText = itemView.findViewById(R.id.tv_game_collection_title);
            scrollView = itemView.findViewById(R.id.game_boutique_list);
            gamesContainer = itemView.findViewById(R.id.ll_boutique_games_list);
        }
    }
}
