/*
 * Mounts a CoinChooseAdapter over two "@"-joined strings in a plain Activity list through
 * ListHost. It then taps the second row and checks what the listener received, the adapter's
 * selection, the row text colours, and that clearSelection empties the selection.
 */
package com.sy277.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.game277.btgame.R;
import com.sy277.app.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CoinChooseAdapterTest {

    @Test
    public void tappingARowSelectsItAndHandsItsItemToTheListener() {
        // A row shows only the part before the "@" ("10" for "10@100"), while the listener and
        // getSelectedItem deal in the whole string.
        CoinChooseAdapter adapter = new CoinChooseAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList("10@100", "20@200")));
        // An array lets the lambda write back what it was given: slot 0 takes the position and
        // slot 1 the item.
        Object[] clicked = new Object[2];
        adapter.setListener((view, position, data) -> {
            clicked[0] = position;
            clicked[1] = data;
        });
        RecyclerView list = ListHost.show(adapter);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ptb);
        assertEquals("10", first.getText().toString());
        assertNull(adapter.getSelectedItem());

        PageHost.tap(list.findViewHolderForAdapterPosition(1).itemView);
        // Idling after the tap lets the rebind caused by the selection run before the colours are
        // read.
        ListHost.idle();

        assertEquals(1, clicked[0]);
        assertEquals("20@200", clicked[1]);
        assertEquals("20@200", adapter.getSelectedItem());
        TextView second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_ptb);
        assertEquals(Color.WHITE, second.getCurrentTextColor());
        // The first row is looked up again so its colour is read from the row as it is bound after
        // the tap.
        first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ptb);
        assertEquals(0xFF1B1B1B, first.getCurrentTextColor());

        adapter.clearSelection();
        assertNull(adapter.getSelectedItem());
    }
}
