/*
 * Test helper that puts a BaseRecyclerAdapter into the content area of a page opened through
 * PageHost, and checks that picture rows lose their picture when reused. open must run before show
 * or reusePictureRows, because both read the activity field it sets. show tags the adapter with
 * the page's top fragment, adds the items, replaces whatever ll_content_layout held with a
 * vertical RecyclerView, and then drains the main looper. json builds row items from Gson text.
 */
package com.sy277.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.google.gson.Gson;
import com.sy277.app.PageHost;
import com.sy277.app.base.BaseRecyclerAdapter;
import com.sy277.app.core.view.FragmentHolderActivity;
import com.sy277.app.core.view.currency.CurrencyMainFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Shows a factory adapter in a hosted page, tagged with the page as the app's pages tag it. */
public class FeedHost {

    /**
     * This field is set only by open, so show fails until open has been called.
     */
    public FragmentHolderActivity activity;

    public static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /** What an image view shows: 0 for nothing, -1 for a loaded picture, else a resource id. */
    private static int shown(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Shows an album row and a picture-push row, each with a picture from the folder, then reuses
     * both rows for items without one: the album row shows no picture, the push row its
     * placeholder, and neither the former item's picture.
     */
    public void reusePictureRows(BaseRecyclerAdapter adapter, Class<?> album, Class<?> push, File folder) throws Exception {
        // Writes a real 20x10 PNG into the folder so the image loader has a file to decode; its
        // path goes into the album's background and the push's pic fields.
        File file = new File(folder, "picture.png");
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        RecyclerView list = show(adapter, Arrays.asList(
                json("{\"title\":\"合集\",\"background\":\"" + file.getPath() + "\",\"game_items\":[]}", album),
                json("{\"title\":\"推送\",\"pic\":\"" + file.getPath() + "\"}", push)));
        ImageView background = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img_bg);
        ImageView pushed = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_figure_push);
        // Pictures load asynchronously, so this polls until both views hold a drawable that did
        // not come from a resource (-1) before the rows are reused.
        PageHost.waitFor(() -> shown(background) == -1 && shown(pushed) == -1);

        // Replacing the items in place and calling notifyDataSetChanged makes RecyclerView rebind
        // the existing holders; the check on the next lines confirms that the album row keeps the
        // same ImageView.
        adapter.clear();
        adapter.addAllData(Arrays.asList(json("{\"title\":\"新合集\",\"game_items\":[]}", album),
                json("{\"title\":\"新推送\",\"pic\":\"\"}", push)));
        adapter.notifyDataSetChanged();
        ListHost.idle();
        assertEquals(background, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img_bg));
        // The album item has no background, so its view is already empty after the rebind. The
        // push item's empty pic resolves to the placeholder only once the loader runs, hence the
        // wait.
        assertEquals(0, shown(background));
        PageHost.waitFor(() -> shown(pushed) == R.mipmap.img_placeholder_v_1);
    }

    /** Opens a page to show lists in. */
    public FragmentHolderActivity open(PageHost host) {
        activity = host.open(new CurrencyMainFragment());
        return activity;
    }

    public RecyclerView show(BaseRecyclerAdapter adapter, List<?> items) {
        // The tag is set before the items and the adapter are attached, so holders can find the
        // page from their first bind.
        adapter.setTag(R.id.tag_fragment, activity.getTopFragment());
        adapter.addAllData(items);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout content = activity.findViewById(R.id.ll_content_layout);
        // Clearing the content first means repeated show calls in one test leave only the newest
        // list on screen.
        content.removeAllViews();
        content.addView(list);
        ListHost.idle();
        return list;
    }
}
