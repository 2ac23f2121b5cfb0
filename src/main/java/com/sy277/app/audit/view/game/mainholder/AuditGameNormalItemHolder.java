/*
 * Binds one game row in one of two layouts chosen by game_type. Type 1 shows a first-label pill,
 * the genre, a flex box of filled label chips and a two-line button text that depends on max_rate.
 * Other types show a discount pill, size and genre, a row of outlined label chips and the game
 * summary, and type 3 also hides the size. After either branch, bindData styles the detail button
 * from a configured color, then caps the name width by the room the visible pill needs. Chips take
 * their color from the label's bgcolor or, failing that, from the color_list palette cycled by
 * index through getColor.
 */
package com.sy277.app.audit.view.game.mainholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.game277.btgame.R;
import com.google.android.flexbox.FlexboxLayout;
import com.sy277.app.audit.data.model.mainpage.AuditGameInfoVo;
import com.sy277.app.audit.view.game.AuditGameBaseItemHolder;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.splash.AppStyleConfigs;
import com.sy277.app.glide.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuditGameNormalItemHolder extends AuditGameBaseItemHolder {
    public AuditGameNormalItemHolder(Context context) {
        super(context);
        // Palette that getColor cycles through; it must hold at least one color, or getColor
        // divides by zero.
        this.colorList = Arrays.asList(context.getResources().getStringArray(R.array.color_list));
    }

    private float scale = DensityUtils.getDensity(context);
    protected List<String> colorList;
    /**
     * Name width budget in dp, before the pill's share is subtracted and the result is multiplied
     * by scale.
     */
    protected int baseWidth = 194;

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object itemData) {
        bindData((ViewHolder) holder, (AuditGameInfoVo) itemData);
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return buildViewHolder(view);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_audit_game_normal;
    }

    public ViewHolder buildViewHolder(View v) {
        return new ViewHolder(v);
    }

    protected void bindData(ViewHolder holder, AuditGameInfoVo data) {
        //游戏icon
        Glide.with(context)
                .asBitmap()
                .load(data.getGameicon()).placeholder(R.mipmap.ic_placeholder)
                .transform(new RoundedCornersTransform(context, 5))
                .dontAnimate()
                .into(holder.gameIcon);
        //游戏类型
        int game_type = data.getGame_type();
        holder.rootLayout.setVisibility(View.VISIBLE);
        holder.rootLayout.setOnClickListener(v -> onItemClick(data, game_type, v));
        String gameName = data.getGamename();
        holder.gameName.setText(gameName);
        // Shown by default here; each branch below decides again whether the pill stays.
        holder.tagText.setVisibility(View.VISIBLE);
        // The dp reserved for the pill beside the name: 40 by default, 60 when a type 1 first
        // label is shown, and 0 when the discount pill is hidden.
        int discount_width = 40;
        if(game_type == 1){
            holder.speedTag.setVisibility(View.GONE);
            if (data.getFirst_label() != null) {
                try {
                    // A null or unparsable bgcolor throws here, and the pill is hidden instead.
                    int labelColor = Color.parseColor(data.getFirst_label().getBgcolor());
                    String labelName = data.getFirst_label().getLabel_name();
                    GradientDrawable complexDraw = new GradientDrawable();
                    complexDraw.setCornerRadius(24 * scale);
                    complexDraw.setStroke((int) (0.5 * scale), labelColor);
                    holder.tagText.setBackground(complexDraw);
                    holder.tagText.setText(labelName);
                    holder.tagText.setPadding((int) (4 * scale), (int) (1 * scale), (int) (4 * scale), (int) (1 * scale));
                    holder.tagText.setTextColor(labelColor);
                    holder.tagText.setVisibility(View.VISIBLE);
                    discount_width = 60;
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.tagText.setVisibility(View.GONE);
                }
            } else {
                holder.tagText.setVisibility(View.GONE);
            }
            holder.btTypeText.setVisibility(View.VISIBLE);
            holder.btTypeText.setText(data.getGenre_str());
            holder.discountLayout.setVisibility(View.GONE);
            holder.flexLayout.setVisibility(View.VISIBLE);
            // Cleared before chips are added, because a recycled row would otherwise keep the
            // chips from its last bind.
            holder.flexLayout.removeAllViews();
            if (data.getGame_labels() != null && data.getGame_labels().size() > 0) {
                int i = 0;
                for (AuditGameInfoVo.GameLabelsBean gameLabelsBean : data.getGame_labels()) {
                    // The running index picks the fallback palette color, so chips without a
                    // usable bgcolor cycle through colorList.
                    View tagView = createTagView(gameLabelsBean, i++);
                    // Each chip is 14 dp high with 3 dp top and right margins, and the flex box
                    // wraps chips onto new lines.
                    FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, (int) (14 * scale));
                    layoutParams.setMargins(0, (int) (3 * scale), (int) (3 * scale), 0);
                    tagView.setPadding((int) (4 * scale), 0, (int) (4 * scale), 0);
                    holder.flexLayout.addView(tagView, layoutParams);
                }
            }
            try {
                // A positive max_rate selects the apply-for-rebate wording; zero or less selects
                // the welfare-details wording.
                if (data.getMax_rate() > 0) {
                    holder.detailText.setText("申请\n返利");
                } else {
                    holder.detailText.setText("福利\n详情");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.flexLayout.setVisibility(View.GONE);
            holder.btTypeText.setVisibility(View.GONE);
            holder.sizeText.setVisibility(View.VISIBLE);
            // The client size is printed as it is, followed by M.
            holder.sizeText.setText(data.getClient_size() + "M");
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(data.getGenre_str());
            holder.midLine.setVisibility(View.VISIBLE);
            // showDiscount drives the pill. 0, or any value other than 1 and 2, hides it and
            // reserves no width. 1 shows the normal discount with a 折 suffix on a solid fill, and
            // 2 shows the flash discount on a left-to-right two-color gradient.
            if (data.showDiscount() == 0) {
                discount_width = 0;
                holder.tagText.setVisibility(View.GONE);
            } else {
                holder.tagText.setVisibility(View.VISIBLE);
                GradientDrawable discountDrawable = new GradientDrawable();
                discountDrawable.setCornerRadius(24 * scale);
                holder.tagText.setPadding((int) (4 * scale), (int) (1 * scale), (int) (4 * scale), (int) (1 * scale));
                holder.tagText.setTextColor(ContextCompat.getColor(context, com.allen.library.R.color.white));
                if (data.showDiscount() == 1) {
                    holder.tagText.setText(data.getDiscount() + "折");
                    discountDrawable.setColor(Color.parseColor("#FF3600"));
                } else if (data.showDiscount() == 2) {
                    holder.tagText.setText(data.getFlash_discount() + "折");
                    discountDrawable.setColors(new int[]{Color.parseColor("#C000FF"), Color.parseColor("#F126D7")});
                    discountDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                } else {
                    discount_width = 0;
                    holder.tagText.setVisibility(View.GONE);
                }
                // Assigned even in the hidden case; the drawable only matters when the pill shows.
                holder.tagText.setBackground(discountDrawable);
            }
            // Type 3 drops the size and its divider, leaving only the genre.
            if (game_type == 3) {
                holder.sizeText.setVisibility(View.GONE);
                holder.midLine.setVisibility(View.GONE);
            }
            holder.tagContainer.removeAllViews();
            // The first label, when present, is appended after the game labels, so it ends up last
            // in the row.
            List<AuditGameInfoVo.GameLabelsBean> labels = new ArrayList<>();
            if (data.getGame_labels() != null) {
                labels.addAll(data.getGame_labels());
            }
            if (data.getFirst_label() != null) {
                labels.add(data.getFirst_label());
            }
            int size = labels.size();
            // With three or more merged labels, for example two game labels plus a first label,
            // the genre and its divider are hidden to free space; type 3 is left out and keeps its
            // genre text.
            if (size >= 3 && game_type != 3) {
                holder.midLine.setVisibility(View.GONE);
                holder.typeText.setVisibility(View.GONE);
            }
            int j = 0;
            for (AuditGameInfoVo.GameLabelsBean label : labels) {
                LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every label but the last gets a 4 dp right gap; with three labels at scale 3,
                // the first two get 12 px and the last gets none.
                labelLp.setMargins(0, 0, j == size - 1 ? 0 : (int) (4 * scale), 0);
                labelLp.gravity = Gravity.CENTER_VERTICAL;
                holder.tagContainer.addView(createLabelView(label, j++), labelLp);
            }
            holder.introText.setText(data.getGame_summary());
            holder.detailText.setText("详情");
        }
        //下载详情按钮
        GradientDrawable detailDrawable = new GradientDrawable();
        detailDrawable.setShape(GradientDrawable.OVAL);
        detailDrawable.setColor(ContextCompat.getColor(context, com.allen.library.R.color.white));
        detailDrawable.setCornerRadius(250 * scale);
        try {
            // A non-empty BUTTON_GAME_COLOR sets both the stroke and the text color; if it is
            // empty or fails to parse, color_main is used for both.
            if (!TextUtils.isEmpty(AppStyleConfigs.BUTTON_GAME_COLOR)) {
                detailDrawable.setStroke((int) (1 * scale), Color.parseColor(AppStyleConfigs.BUTTON_GAME_COLOR));
                holder.detailText.setTextColor(Color.parseColor(AppStyleConfigs.BUTTON_GAME_COLOR));
            } else {
                detailDrawable.setStroke((int) (1 * scale), ContextCompat.getColor(context, R.color.color_main));
                holder.detailText.setTextColor(ContextCompat.getColor(context, R.color.color_main));
            }
        }catch (Exception e){
            e.printStackTrace();
            detailDrawable.setStroke((int) (1 * scale), ContextCompat.getColor(context, R.color.color_main));
            holder.detailText.setTextColor(ContextCompat.getColor(context, R.color.color_main));
        }
        holder.detailText.setBackground(detailDrawable);

        //限制游戏名宽度，为可见的标签留出空间
        final int max_length = baseWidth - (holder.tagText.getVisibility() == View.VISIBLE ? discount_width : 0);
        holder.gameName.setMaxWidth((int) (max_length * scale));
    }

    private void onItemClick(AuditGameInfoVo data, int game_type, View v) {
        goGameDetail(data.getGameid(), game_type);
    }

    /**
     * Builds an outlined chip for rows other than type 1: a white fill, 2 dp corners, and a 1 dp
     * stroke and text in the label's bgcolor, or in palette color i when bgcolor is empty or
     * invalid.
     */
    private View createLabelView(AuditGameInfoVo.GameLabelsBean gameLabelsBean, int i) {
        TextView labelText = new TextView(context);
        labelText.setPadding((int) (4 * scale), (int) (1 * scale), (int) (4 * scale), (int) (1 * scale));
        labelText.setTextSize(10f);
        labelText.setIncludeFontPadding(false);
        labelText.setGravity(Gravity.CENTER);
        labelText.setText(gameLabelsBean.getLabel_name());
        labelText.setSingleLine(true);
        GradientDrawable frame = new GradientDrawable();
        int stroke_width = (int) (1 * scale);
        // An empty bgcolor skips parsing and uses the palette; a non-empty but invalid one falls
        // back after parseColor throws.
        if(TextUtils.isEmpty(gameLabelsBean.getBgcolor())){
            frame.setStroke(stroke_width, Color.parseColor(getColor(i)));
        }
        else{
            try{
                frame.setStroke(stroke_width, Color.parseColor(gameLabelsBean.getBgcolor()));
            }catch (Exception e){
                e.printStackTrace();
                frame.setStroke(stroke_width, Color.parseColor(getColor(i)));
            }
        }
        frame.setColor(Color.parseColor("#FFFFFF"));
        frame.setCornerRadius(2 * scale);
        labelText.setBackground(frame);
        // Parsed separately from the stroke, so an empty or invalid bgcolor again falls back to
        // the palette color through the catch.
        try {
            labelText.setTextColor(Color.parseColor(gameLabelsBean.getBgcolor()));
        } catch (Exception e) {
            labelText.setTextColor(Color.parseColor(getColor(i)));
        }
        return labelText;
    }

    /**
     * The modulo wraps indexes past the palette's end: with four colors, index 5 returns the color
     * at index 1. The first branch gives the same result for smaller indexes.
     */
    public String getColor(int i) {
        if (i < colorList.size())
            return colorList.get(i);
        return colorList.get(i % colorList.size());
    }

    /**
     * Builds a filled chip for type 1 rows: a background from bgcolor or palette color i, white
     * text, and a corner radius of 4 raw pixels rather than 4 dp.
     */
    private View createTagView(AuditGameInfoVo.GameLabelsBean gameLabelsBean, int i) {
        TextView labelText = new TextView(context);
        labelText.setPadding((int) (4 * scale), (int) (1 * scale), (int) (4 * scale), (int) (1 * scale));
        labelText.setTextSize(10f);
        labelText.setIncludeFontPadding(false);
        labelText.setGravity(Gravity.CENTER);
        labelText.setText(gameLabelsBean.getLabel_name());
        labelText.setGravity(Gravity.CENTER);
        GradientDrawable frame = new GradientDrawable();
        if(TextUtils.isEmpty(gameLabelsBean.getBgcolor())){
            frame.setColor(Color.parseColor(getColor(i)));
        }
        else{
            try{
                frame.setColor(Color.parseColor(gameLabelsBean.getBgcolor()));
            }catch (Exception e){
                e.printStackTrace();
                frame.setColor(Color.parseColor(getColor(i)));
            }
        }
        frame.setCornerRadius(4);
        labelText.setBackground(frame);
        labelText.setTextColor(ContextCompat.getColor(context, com.allen.library.R.color.white));
        return labelText;
    }


    /**
     * Caches the row's views, found once when the holder is created, for bindData to reuse on each
     * bind.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout rootLayout;
        private ImageView gameIcon;
        private ImageView speedTag;
        private RelativeLayout topTitleLayout;
        private TextView gameName;
        private TextView tagText;
        private TextView btTypeText;
        private FlexboxLayout flexLayout;
        private LinearLayout discountLayout;
        private TextView sizeText;
        private View midLine;
        private TextView typeText;
        private LinearLayout tagContainer;
        private TextView introText;
        private FrameLayout detailLayout;
        private TextView detailText;
        private View bottomLine;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.ll_rootview);
            gameIcon = itemView.findViewById(R.id.gameIconIV);
            speedTag = itemView.findViewById(R.id.iv_speed_tag);
            topTitleLayout = itemView.findViewById(R.id.rl_top_title);
            gameName = itemView.findViewById(R.id.tv_game_name);
            tagText = itemView.findViewById(R.id.tv_tag);
            btTypeText = itemView.findViewById(R.id.tv_game_bt_type);
            flexLayout = itemView.findViewById(R.id.flex_box_layout);
            discountLayout = itemView.findViewById(R.id.ll_game_discount);
            sizeText = itemView.findViewById(R.id.tv_game_size);
            midLine = itemView.findViewById(R.id.view_mid_line);
            typeText = itemView.findViewById(R.id.tv_game_type);
            tagContainer = itemView.findViewById(R.id.ll_game_tag_container);
            introText = itemView.findViewById(R.id.tv_game_intro);
            detailLayout = itemView.findViewById(R.id.fl_game_detail);
            detailText = itemView.findViewById(R.id.tv_game_detail);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
