/*
 * Binds a banner row. The item's picture URL is loaded into the banner image, with a placeholder
 * shown while it loads, and a tap on the image passes the same item to the base class's appJump.
 * The holder uses the item_ad_banner layout, and the view holder finds its image once so every
 * bind reuses it.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.data.model.jump.AppJumpInfoBean;
import com.sy277.app.glide.ImageLoader2;

/**
 * 广告Banner holder
 */
public class AdBannerItemHolder extends AbsItemHolder<AppJumpInfoBean, AdBannerItemHolder.ViewHolder> {
    public AdBannerItemHolder(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(ViewHolder holder, AppJumpInfoBean item) {
        ImageLoader2.loadImage(this.mContext, item.getPic(), holder.newsBannerImage, R.mipmap.img_placeholder_v_3);
        // The listener is replaced on every bind, so a reused row always jumps with the item it
        // now shows.
        holder.newsBannerImage.setOnClickListener((view) -> {
            this.onBannerClick(item, view);
        });
    }

    private void onBannerClick(AppJumpInfoBean item, View view) {
        this.appJump(item);
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_ad_banner;
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout newsBannerLayout;
        private View lineView;
        private ImageView newsBannerImage;

        public ViewHolder(View itemView) {
            super(itemView);
            newsBannerLayout = findViewById(R.id.ll_news_banner);
            lineView = findViewById(R.id.view_line);
            newsBannerImage = findViewById(R.id.iv_news_banner);
        }
    }
}
