/*
 * Builds an album card with a full-width root whose height follows the screen width, a background
 * image, a coloured title and a horizontal row of game items. bindItem sizes the root, loads or
 * clears the background, and sets the title colour with a fallback. It then rebuilds the row by
 * inflating one view per game through createGameItemView, with wider outer margins on the first
 * and last items. Each game view sets its tags by discount state and game type, and a tap opens
 * game detail through the fragment when one is set.
 */
package com.sy277.app.core.view.main.holder;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsSimpleItemHolder;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.glide.ImageLoader2;

/**
 * 游戏专辑列表
 */
public class GameAlbumListItemHolder extends AbsSimpleItemHolder<GameAlbumListVo, GameAlbumListItemHolder.ViewHolder> {
    /**
     * Screen density from the constructor, used to turn the dp margins and radius into pixels.
     */
    private float density;

    public class ViewHolder extends AbsHolder {
        private FrameLayout rootLayout;
        private ImageView backgroundImage;
        private TextView titleText;
        private HorizontalScrollView gameScroll;
        private LinearLayout gamesList;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_rootview);
            backgroundImage = itemView.findViewById(R.id.iv_img_bg);
            titleText = itemView.findViewById(R.id.tv_game_collection_title);
            gameScroll = itemView.findViewById(R.id.game_boutique_list);
            gamesList = itemView.findViewById(R.id.ll_boutique_games_list);
        }
    }

    public GameAlbumListItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(this.mContext);
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void bindItem(ViewHolder holder, GameAlbumListVo item) {
        // init width
        int width = ScreenUtils.getScreenWidth(this.mContext);
        // The height is width / 1.78; a 1080 px screen gives 1080 / 1.78 ≈ 606.7, cut to 606 px.
        LinearLayout.LayoutParams rootLayoutParam = new LinearLayout.LayoutParams(width, (int) (width / 1.78f));
        holder.rootLayout.setLayoutParams(rootLayoutParam);

        //set background
        if (!TextUtils.isEmpty(item.getBackground())) {
            // The background is loaded as a bitmap into a target bound to the image view, so a
            // later bind of the row cancels a load still under way. With an empty URL the image is
            // cleared.
            Glide.with(this.mContext).asBitmap().load(item.getBackground())
                    .placeholder(R.mipmap.img_placeholder_v_1)
                    .into(new BitmapImageViewTarget(holder.backgroundImage) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is set straight on the view, so the target's transition
                            // is not applied.
                            holder.backgroundImage.setImageBitmap(resource);
                        }
                    });
        } else {
            // Clearing cancels any request still tied to the view, so an earlier background cannot
            // land on this row after a rebind.
            Glide.with(this.mContext).clear(holder.backgroundImage);
            holder.backgroundImage.setImageDrawable(null);
        }

        //set collection title
        holder.titleText.setText(item.getTitle());
        try {
            // Color.parseColor throws on a null or unparsable string. The exception is caught and
            // printed, and the title takes the layout's colour.
            holder.titleText.setTextColor(Color.parseColor(item.getTitle_color()));
        } catch (Exception e) {
            e.printStackTrace();
            holder.titleText.setTextColor(ContextCompat.getColor(this.mContext, R.color.color_1b1b1b));
        }
        //init game list view
        holder.gamesList.removeAllViews();

        //loop
        for (int i = 0; i < item.getGame_items().size(); i++) {
            // getGame_items() is read on every pass and must not be null, or the loop throws
            // before any view is added.
            GameAlbumListVo.GameItem itemGameItem = item.getGame_items().get(i);
            LinearLayout.LayoutParams gameItemParam = null;
            gameItemParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // At density 3 the first item gets 42 px on the left. Every item gets 9 px top and
            // bottom, and 24 px on the right except the last, which gets 42 px. A single item gets
            // 42 px on both sides.
            int left = (int) (i == 0 ? 14 * density : 0);
            int right = (int) (i == item.getGame_items().size() - 1 ? 14 * density : 8 * density);
            gameItemParam.setMargins(left, (int) (3 * density), right, (int) (3 * density));

            holder.gamesList.addView(createGameItemView(itemGameItem), gameItemParam);
        }
    }

    private View createGameItemView(GameAlbumListVo.GameItem item) {
        int game_type = item.getGame_type();

        // A new view is inflated without a parent for each game, and the caller's wrap-content
        // params set its size.
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_collection_game_list, null);
        ImageView gameIconIV = itemView.findViewById(R.id.iv_game_icon);
        FrameLayout flSubTag = itemView.findViewById(R.id.fl_sub_tag);
        TextView tvSubTag = itemView.findViewById(R.id.tv_sub_tag);
        TextView gameNameTV = itemView.findViewById(R.id.tv_game_name);
        TextView gameTypeTV = itemView.findViewById(R.id.tv_game_type);
        LinearLayout discountTagLayout = itemView.findViewById(R.id.ll_discount_tag);
        TextView disCountText = itemView.findViewById(R.id.tv_game_discount);
        TextView actionName = itemView.findViewById(R.id.tv_game_action);
        //设置按钮背景(圆角、颜色)
        GradientDrawable bg = new GradientDrawable();
        // The action button gets a 20 dp rounded fill in the main colour before the null check, so
        // even a null item keeps the styled button.
        bg.setCornerRadius(density * 20);
        bg.setColor(ContextCompat.getColor(this.mContext, R.color.color_main));
        actionName.setBackground(bg);
        if (item != null) {
            ImageLoader2.loadIcon(this.mContext, item.getGameicon(), gameIconIV);
            gameNameTV.setText(item.getGamename());
            gameTypeTV.setText(item.getGenre_str());
            tvSubTag.setText(item.getGame_label());
            // The sub tag shows only when the game label is non-empty; the type check below hides
            // it again for every type but 1.
            flSubTag.setVisibility(TextUtils.isEmpty(item.getGame_label()) ? View.GONE : View.VISIBLE);

            // showDiscount chooses the discount tag. 0 hides it, 1 shows the normal discount on
            // the first tag image, and 2 shows the flash discount on the second. Any other value
            // keeps the tag visible with the layout's text.
            discountTagLayout.setVisibility(View.VISIBLE);
            //set discount tag
            if (item.showDiscount() == 0) {
                //no discount
                discountTagLayout.setVisibility(View.GONE);
            } else if (item.showDiscount() == 1) {
                disCountText.setText(String.valueOf(item.getDiscount()));
                discountTagLayout.setBackgroundResource(R.mipmap.ic_discount_tag);
            } else if (item.showDiscount() == 2) {
                disCountText.setText(String.valueOf(item.getFlash_discount()));
                discountTagLayout.setBackgroundResource(R.mipmap.ic_discount_tag_2);
            } else {
                discountTagLayout.setVisibility(View.VISIBLE);
            }

            //set diff view
            if (game_type == 1) {
                // Type 1 games never show the discount tag, whatever the discount state, and other
                // types never show the sub tag.
                discountTagLayout.setVisibility(View.GONE);
            } else {
                flSubTag.setVisibility(View.GONE);
            }
            if (game_type == 3) {
                // Type 3 gets a fixed button caption; other types keep the layout's text.
                actionName.setText("开始玩");
            }
            //item click
            itemView.setOnClickListener(v -> {
                this.onGameItemClick(item, v);
            });
        }
        return itemView;
    }

    private void onGameItemClick(GameAlbumListVo.GameItem item, View view) {
        // Only navigation happens here. No event is reported, and with no fragment the tap does
        // nothing.
        if (null != mFragment) mFragment.goGameDetail(item.getGameid(), item.getGame_type());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_album_list;
    }
}
