/*
 * Binds one game-album row. The icon, title and description come straight from the item, and up to
 * three labels from a comma-separated string fill three rounded tags. The footer shows either an
 * image button loaded from a shared style URL or a text fallback. A tap anywhere on the root
 * layout calls onItemClick, which hands the item's page type and parameter to the base class's
 * appJump. The density read in the constructor sizes the tag corners.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.mainpage.gamealbum.GameAlbumVo;
import com.sy277.app.core.data.model.splash.AppStyleConfigs;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.glide.ImageLoader2;

/**
 * 游戏专辑 item
 */
public class GameAlbumItemHolder extends AbsItemHolder<GameAlbumVo, GameAlbumItemHolder.ViewHolder> {
    /**
     * Screen density, read once when the holder is made.
     */
    private float density;

    public GameAlbumItemHolder(Context context) {
        super(context);
        density = DensityUtils.getDensity(this.mContext);
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected void bindItem(ViewHolder holder, GameAlbumVo item) {
        // The listener is set on each bind, so a reused row's tap always carries the item it now
        // shows.
        holder.rootLayout.setOnClickListener((view) -> {
            this.onItemClick(item, view);
        });
        // The icon, title and description are set as given, with no checks here.
        ImageLoader2.loadIcon(this.mContext, item.getPic(), holder.iconImage);
        holder.titleText.setText(item.getTitle());
        holder.introText.setText(item.getDescription());

        //init tag
        GradientDrawable bg = new GradientDrawable();
        // One drawable object with a pale fill backs all three tags. Its corner radius is 2 dp,
        // which is 6 px at density 3.
        bg.setColor(Color.parseColor("#FFF4E8"));
        bg.setCornerRadius(density * 2);
        holder.tagText1.setBackground(bg);
        holder.tagText2.setBackground(bg);
        holder.tagText3.setBackground(bg);

        //init labels
        try {
            // The -1 limit keeps trailing empty fields, so "a,b," yields three entries and shows
            // an empty third tag. At most three labels are shown and any extra are dropped. Each
            // slot without a label is hidden, all three when the labels are null or empty.
            String[] labels = TextUtils.isEmpty(item.getLabels()) ? new String[0] : item.getLabels().split(",", -1);
            if (labels.length >= 1) {
                holder.tagText1.setVisibility(View.VISIBLE);
                holder.tagText1.setText(labels[0]);
            } else {
                holder.tagText1.setVisibility(View.GONE);
            }
            if (labels.length >= 2) {
                holder.tagText2.setVisibility(View.VISIBLE);
                holder.tagText2.setText(labels[1]);
            } else {
                holder.tagText2.setVisibility(View.GONE);
            }
            if (labels.length >= 3) {
                holder.tagText3.setVisibility(View.VISIBLE);
                holder.tagText3.setText(labels[2]);
            } else {
                holder.tagText3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure while splitting is printed. The rest of the bind still runs.
            e.printStackTrace();
        }
        // The button URL is a static shared setting read on every bind, so a change shows on rows
        // bound afterwards. A non-empty URL swaps the text for the image button, and an empty or
        // null one shows the text.
        if (!TextUtils.isEmpty(AppStyleConfigs.BUTTON_GAME_LIST_URL)) {
            //show button GAME_LIST_URL
            holder.lookOutText.setVisibility(View.GONE);
            holder.collectionButton.setVisibility(View.VISIBLE);

            // A placeholder image shows until the button picture arrives.
            ImageLoader2.loadImage(this.mContext, AppStyleConfigs.BUTTON_GAME_LIST_URL, holder.collectionButton, R.mipmap.ic_placeholder);
        } else {
            //show text
            holder.lookOutText.setVisibility(View.VISIBLE);
            holder.collectionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Navigation uses the item's page type and parameter through the base class appJump.
     */
    private void onItemClick(GameAlbumVo item, View view) {
        this.appJump(item.getPage_type(), item.getParam());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_album;
    }

    /**
     * Looks up each view of the album row once, so every bind reuses the same references.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout rootLayout;
        private ImageView iconImage;
        private TextView titleText;

        private LinearLayout tagLayout;
        private TextView tagText1;
        private TextView tagText2;
        private TextView tagText3;

        private TextView introText;

        private FrameLayout lookOutLayout;
        private TextView lookOutText;
        private ImageView collectionButton;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_rootview);
            iconImage = itemView.findViewById(R.id.gameIconIV);
            titleText = itemView.findViewById(R.id.tv_game_name);

            tagLayout = itemView.findViewById(R.id.ll_tag_collection);
            tagText1 = itemView.findViewById(R.id.tv_tag_collection_1);
            tagText2 = itemView.findViewById(R.id.tv_tag_collection_2);
            tagText3 = itemView.findViewById(R.id.tv_tag_collection_3);

            introText = itemView.findViewById(R.id.tv_game_intro);

            lookOutLayout = itemView.findViewById(R.id.fl_look_out);
            lookOutText = itemView.findViewById(R.id.tv_look_out);
            collectionButton = itemView.findViewById(R.id.iv_collection_button);
        }
    }
}
