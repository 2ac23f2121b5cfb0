/*
 * Binds message-category rows from TabMessageVo items into one layout: an icon, a title, a
 * subtitle and an unread indicator. The item's isShowUnReadCount flag picks the indicator. A value
 * of 1 shows a numeric badge and hides the look-out area; any other value shows the look-out area
 * with a dot instead of a number.
 */
package com.sy277.app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.adapter.abs.AbsAdapter;
import com.sy277.app.core.util.DensityUtils;
import com.sy277.app.core.data.model.message.TabMessageVo;

import java.util.List;

public class MessageAdapter extends AbsAdapter<TabMessageVo> {


    /**
     * Screen density is read once in the constructor and turns the badge's corner radius from dp
     * into pixels.
     */
    private float density;

    public MessageAdapter(Context context, List<TabMessageVo> data) {
        super(context, data);
        density= DensityUtils.getDensity(context);
    }

    @Override
    public AbsViewHolder wrapViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, TabMessageVo item, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.typeIcon.setImageResource(item.getIconRes());
        viewHolder.titleText.setText(item.getTitle());
        viewHolder.subTitleText.setText(item.getSubTitle());
        int unReadCount = item.getUnReadCount();
        int showCount = item.getIsShowUnReadCount();

        // Only exactly 1 selects the badge; 0, 2 or any other value falls to the dot branch.
        if (showCount==1){
            viewHolder.lookOutLayout.setVisibility(View.GONE);
            if (unReadCount>0){
                viewHolder.countText.setVisibility(View.VISIBLE);

                // A new rounded red drawable is made on every bind. At density 2 the 18dp radius
                // becomes 36px.
                GradientDrawable drawable=new GradientDrawable();
                drawable.setColor(context.getResources().getColor(R.color.color_ff4949));
                drawable.setCornerRadius(18.0F *density);

                viewHolder.countText.setBackground(drawable);
                viewHolder.countText.setTextColor(context.getResources().getColor(com.allen.library.R.color.white));
                viewHolder.countText.setGravity(Gravity.CENTER);

                // Counts above 99 are capped: 150 shows "99+", while 99 shows "99".
                if (unReadCount>99) {
                    viewHolder.countText.setText("99+");
                }else {
                    viewHolder.countText.setText(String.valueOf(item.getUnReadCount()));
                }

            }else {
                // With a zero or negative count the badge is hidden, so a recycled row doesn't
                // keep an old number.
                viewHolder.countText.setVisibility(View.GONE);
            }

        }else {
            viewHolder.lookOutLayout.setVisibility(View.VISIBLE);
            viewHolder.countText.setVisibility(View.GONE);
            // The dot shows for any non-zero count, negative values included, and hides only for
            // exactly 0.
            viewHolder.unreadDot.setVisibility(unReadCount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_main;
    }

    public class ViewHolder extends AbsViewHolder {

        private LinearLayout itemLayout;
        private ImageView typeIcon;
        private TextView titleText;
        private TextView subTitleText;
        private TextView countText;
        private FrameLayout lookOutLayout;
        private View unreadDot;

        public ViewHolder(View itemView) {
            super(itemView);
            
            itemLayout=findView(R.id.ll_item_view);
            typeIcon = findView(R.id.iv_message_type);
            titleText = findView(R.id.tv_message_title);
            subTitleText = findView(R.id.tv_message_sub_title);
            countText = findView(R.id.tv_message_count);
            lookOutLayout = findView(R.id.fl_look_out);
            unreadDot = findView(R.id.view_unread);
        }
    }
}
