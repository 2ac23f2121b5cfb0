package com.sy277.app.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.google.gson.Gson;
import com.sy277.app.PageHost;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.currency.CurrencyMainFragment;

import java.util.List;

/** Shows a factory adapter in a hosted page, tagged with the page as the app's pages tag it. */
public class FeedHost {

    public FragmentHolderActivity activity;

    public static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** Opens a page to show lists in. */
    public FragmentHolderActivity open(PageHost host) {
        activity = host.open(new CurrencyMainFragment());
        return activity;
    }

    public RecyclerView show(BaseRecyclerAdapter adapter, List<?> items) {
        adapter.setTag(R.id.tag_fragment, activity.getTopFragment());
        adapter.addAllData(items);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout content = activity.findViewById(R.id.ll_content_layout);
        content.removeAllViews();
        content.addView(list);
        ListHost.idle();
        return list;
    }
}
