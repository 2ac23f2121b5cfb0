/*
 * Binds one picture-and-text push item. It loads the picture as a bitmap and stretches the image
 * view to the full screen width, keeping the bitmap's aspect ratio. It also fills a tag label and
 * a title, and outlines the tag in a color taken from the item. Tapping the container jumps to a
 * page chosen by the item's page type and parameter. It then reports each event id in the item's
 * list, along with the item's event position. The nested ViewHolder looks up the four views once
 * per inflated row, and bindItem only writes into them.
 */
package com.sy277.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;
import com.sy277.app.core.util.ui.ScreenUtils;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.sy277.app.network.statistics.EventReporter;

import java.util.List;

/**
 * 图文推送的holder
 */
public class GameFigurePushItemHolder extends AbsItemHolder<GameFigurePushVo, GameFigurePushItemHolder.ViewHolder> {

    public GameFigurePushItemHolder(Context context) {
        super(context);
    }

    /**
     * Field initializers run after super(context) returns, so this reads mContext as the
     * superclass constructor left it; density turns the dp sizes below into pixels.
     */
    private float density = DensityUtils.getDensity(mContext);

    @Override
    public int getLayoutResId() {
        return R.layout.item_game_figure_push;
    }

    public ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }


    protected void bindItem(ViewHolder holder, GameFigurePushVo data) {
        Glide.with(mContext)
                .asBitmap()
                .load(data.getPic())
                .dontAnimate()
                .placeholder(R.mipmap.img_placeholder_v_1)
                .into(new BitmapImageViewTarget(holder.figureImage) {
                    // Overriding onResourceReady replaces the target's default handling, so the
                    // view is resized before the bitmap is set.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int bmpWidth = resource.getWidth();
                        int bmpHeight = resource.getHeight();
                        int screenWidth = ScreenUtils.getScreenWidth(mContext);
                        // Scales the bitmap height by the ratio of screen width to bitmap width.
                        // For example, a 600x300 bitmap on a 1080-pixel screen gives 300*1080/600
                        // = 540 pixels. Multiplying before dividing keeps integer precision.
                        int height = bmpHeight * screenWidth / bmpWidth;
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                height);

                        holder.figureImage.setLayoutParams(params);
                        holder.figureImage.setImageBitmap(resource);
                    }
                });
        holder.idTagView.setText(data.getTitle2());
        holder.titleView.setText(data.getTitle());
        // Color.parseColor throws on a string it cannot parse, and the catch then skips the whole
        // styling block. In that case the tag keeps the text color and background it already had,
        // while its text is still set above.
        try {
            int tagColor = Color.parseColor(data.getTitle2_color());
            GradientDrawable tagBgDrawable = new GradientDrawable();
            tagBgDrawable.setCornerRadius(4 * density);
            // The stroke is 0.8dp truncated to whole pixels: density 3.0 gives (int) 2.4 = 2, and
            // density 1.0 gives 0.
            tagBgDrawable.setStroke((int) (0.8d * density), tagColor);
            holder.idTagView.setTextColor(tagColor);
            holder.idTagView.setBackground(tagBgDrawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.container.setOnClickListener(v -> onItemClick(data, v));
    }

    /**
     * Jumps first, then reports. The game type picks the case, and each case passes that same type
     * as the first argument. Types other than 1 to 4 report nothing.
     */
    private void onItemClick(GameFigurePushVo vo, View v) {
        appJump(vo.getPage_type(), vo.getParam());
        int eventPosition = vo.getEventPosition();
        List<Integer> eventList = vo.getEventList();
        // A null or empty event list means the jump still happens but no event is reported.
        if (eventList != null && eventList.size() > 0) {
            for (Integer event_id : eventList) {
                switch (vo.getGame_type()) {
                    case 1:
                        EventReporter.getInstance().reportEvent(1, event_id, eventPosition);
                        break;
                    case 2:
                        EventReporter.getInstance().reportEvent(2, event_id, eventPosition);
                        break;
                    case 3:
                        EventReporter.getInstance().reportEvent(3, event_id, eventPosition);
                        break;
                    case 4:
                        EventReporter.getInstance().reportEvent(4, event_id, eventPosition);
                        break;
                }
            }
        }
    }

    public class ViewHolder extends AbsHolder {
        private LinearLayout container;
        private TextView idTagView;
        private TextView titleView;
        private AppCompatImageView figureImage;

        public ViewHolder(View itemView) {
            super(itemView);
            container = findViewById(R.id.ll_game_figure_push);
            figureImage = findViewById(R.id.iv_figure_push);
            idTagView = findViewById(R.id.tv_id_tag);
            titleView = findViewById(R.id.tv_game_title);
        }
    }
}
