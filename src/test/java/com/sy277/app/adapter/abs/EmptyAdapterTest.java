/*
 * Checks EmptyAdapter. A single EmptyDataVo row shows its icon with the description hidden, and
 * addData appends items but throws NullPointerException on null while leaving the count unchanged.
 */
package com.sy277.app.adapter.abs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.game277.btgame.R;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.data.model.nodata.EmptyDataVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EmptyAdapterTest {

    @Test
    public void showsTheIconAndHidesTheDescription() {
        RecyclerView list = ListHost.show(new EmptyAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Collections.singletonList(new EmptyDataVo(R.drawable.shape_yellow_radius)))));

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(((ImageView) row.findViewById(R.id.iv_error_icon)).getDrawable());
        assertEquals(View.GONE, row.findViewById(R.id.tv_error_desc).getVisibility());
    }

    @Test
    public void addDataAppendsRowsAndRefusesNull() {
        // Starts from a mutable empty ArrayList so addData has a list to append to.
        EmptyAdapter adapter = new EmptyAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>());
        adapter.addData(Collections.singletonList(new EmptyDataVo(R.drawable.shape_yellow_radius)));
        assertEquals(1, adapter.getItemCount());
        // The catch returns after confirming the count is still 1; reaching the line after the try
        // means null was accepted, and the test fails.
        try {
            adapter.addData(null);
        } catch (NullPointerException expected) {
            assertEquals(1, adapter.getItemCount());
            return;
        }
        throw new AssertionError("addData(null) was accepted");
    }
}
