/*
 * Binds a promotional picture row: an image scaled to the screen width, a title, and a bordered
 * tag whose border and text share a color taken from the data. bindData starts the image load,
 * fills the texts, styles the tag and sets a click. The click goes through onItemClick and hands
 * the item's page type and parameter to the base class's appJump.
 */
package com.sy277.app.audit.view.game.mainholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.game277.btgame.R;
import com.sy277.app.audit.data.model.mainpage.figurepush.AuditGameFigurePushVo;
import com.sy277.app.audit.view.game.AuditGameBaseItemHolder;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.core.util.DensityUtils;

public class AuditGameFigurePushItemHolder extends AuditGameBaseItemHolder {

    public AuditGameFigurePushItemHolder(Context context) {
        super(context);
    }

    /**
     * Density factor that turns the tag's dp radius and stroke into pixels.
     */
    private float scale = DensityUtils.getDensity(context);

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object itemData) {
        bindData((ViewHolder) holder, (AuditGameFigurePushVo) itemData);
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return buildViewHolder(view);
    }
    @Override
    public int getLayoutResId() {
        return R.layout.item_audit_game_figure_push;
    }
    public ViewHolder buildViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindData(ViewHolder holder, AuditGameFigurePushVo data){
        // The picture's height is only known once the bitmap arrives, so the layout is sized
        // inside the callback rather than up front. The target is bound to the image view, so a
        // later bind of the row cancels a load still under way.
        Glide.with(context).asBitmap().load(data.getPic())
                .dontAnimate()
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(new BitmapImageViewTarget(holder.pushImage) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        // 按屏幕宽度等比缩放图片高度
                        int height = resource.getHeight() * ScreenUtils.getScreenWidth(context) / width;
                        // The width is MATCH_PARENT and the height is the computed value, so the
                        // image keeps the bitmap's aspect ratio.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                        holder.pushImage.setLayoutParams(layoutParams);
                        holder.pushImage.setImageBitmap(resource);
                    }
                });
        holder.idTagText.setText(data.getTitle2());
        holder.titleText.setText(data.getTitle());
        // If title2_color is null or not a valid color, parseColor throws before any styling, so
        // the tag keeps the color and background it already had; the texts above are set either
        // way.
        try {
            int tagColor = Color.parseColor(data.getTitle2_color());
            GradientDrawable tagTextDraw = new GradientDrawable();
            tagTextDraw.setCornerRadius(4 * scale);
            // The 0.8 dp stroke is truncated to whole pixels, for example 2 px at scale 3.
            tagTextDraw.setStroke((int) (0.8 * scale), tagColor);
            holder.idTagText.setTextColor(tagColor);
            holder.idTagText.setBackground(tagTextDraw);
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.rootLayout.setOnClickListener(v -> onItemClick(data, v));
    }

    private void onItemClick(AuditGameFigurePushVo data, View v) {
        appJump(data.getPage_type(), data.getParam());
    }

    /**
     * Holds the row's views, found once when the holder is created.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout rootLayout;
        private AppCompatImageView pushImage;
        private TextView idTagText;
        private TextView titleText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = findViewById(R.id.ll_game_figure_push);
            pushImage = findViewById(R.id.iv_figure_push);
            idTagText = findViewById(R.id.tv_id_tag);
            titleText = findViewById(R.id.tv_game_title);
        }
    }
}
