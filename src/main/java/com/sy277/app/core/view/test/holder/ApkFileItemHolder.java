/*
 * Shows installed apps, given as ResolveInfo items, as list rows with each app's label and icon.
 * The adapter gets the row layout from getLayoutResId. It calls onCreateHolder to wrap an inflated
 * row in the inner ViewHolder, which looks up the icon and name views once. Later, bindViewHolder
 * casts the holder and item and fills the row through bindView, using the host fragment's
 * PackageManager.
 */
package com.sy277.app.core.view.test.holder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.base.holder.AbsHolder;
import com.sy277.app.base.holder.AbsItemHolder;

public class ApkFileItemHolder extends AbsItemHolder {
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object itemData) {
        bindView((ViewHolder) holder, (ResolveInfo) itemData);
    }

    public AbsHolder onCreateHolder(View itemView) {
        return createViewHolder(itemView);
    }

    public ApkFileItemHolder(Context context) {
        super(context);
    }

    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    protected void bindView(ViewHolder holder, ResolveInfo info) {
        // While no fragment is attached, rows stay unfilled, because the PackageManager is taken
        // from that fragment's activity.
        if (mFragment != null) {
            PackageManager pm = mFragment.getActivity().getPackageManager();
            CharSequence label = info.loadLabel(pm);
            holder.appName.setText(label);

            Drawable icon = info.loadIcon(pm);
            holder.appIcon.setImageDrawable(icon); // 加载应用程序图标
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_apk_file_list;
    }

    public class ViewHolder extends AbsHolder {
        private ImageView appIcon;
        private TextView appName;

        public ViewHolder(View itemView) {
            super(itemView);
            appIcon = findViewById(R.id.iv_app_icon);
            appName = findViewById(R.id.tv_app_name);

        }
    }
}
