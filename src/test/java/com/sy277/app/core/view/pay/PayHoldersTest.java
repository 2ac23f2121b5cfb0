/*
 * Checks that the pay-list row holders render and react correctly when mounted in a RecyclerView
 * through ListHost. The amount and currency holders read the selected index from
 * RechargeFragment's companion, so each test sets that shared static index before showing the
 * list. The selected row is then disabled and tinted orange, while the others stay enabled. The
 * pay-type holders show a name from a string resource and an icon. The grid holder needs a live
 * RechargeFragment attached as an adapter tag, because tapping its row opens the amount dialog on
 * that page.
 */
package com.sy277.app.core.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.data.model.pay.PayTypeBean;
import com.sy277.app.core.data.model.pay.StoreBean;
import com.sy277.app.core.view.xrlv.BaseRecyclerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayHoldersTest {

    @Rule
    public PageHost host = new PageHost();

    /**
     * Returns the root view of the holder bound at the adapter position; it assumes the row is
     * laid out, otherwise findViewHolderForAdapterPosition returns null and this line throws.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theSelectedAmountAndCurrencyRowsAreHighlightedAndNotClickable() {
        // The index is static state on the companion and must be set before the list is shown, so
        // the holders read it while binding; index 1 selects the second entry, the 1000 TWD one.
        RechargeFragment.Companion.setDialogAmountIndex(1);
        RecyclerView amounts = ListHost.show(new BaseRecyclerAdapter<>(new ArrayList<>(Arrays.asList(
                new StoreBean("TWD", 150, ""), new StoreBean("TWD", 1000, ""))), R.layout.item_grid_store, StoreHolder.class));
        // The amount row formats with a thousands separator, so 1000 renders as "1,000".
        assertEquals("1,000", text(row(amounts, 1), R.id.tvAmount));
        assertEquals("TWD", text(row(amounts, 1), R.id.tvCurrency));
        assertFalse(row(amounts, 1).isEnabled());
        assertEquals(Color.parseColor("#ff7f00"), ((TextView) row(amounts, 1).findViewById(R.id.tvAmount)).getCurrentTextColor());
        assertTrue(row(amounts, 0).isEnabled());

        // Same rule for currencies: index 1 marks "USD" as selected, leaving "MYR" enabled and
        // drawn in the gray unselected color.
        RechargeFragment.Companion.setCurrencyIndex(1);
        RecyclerView currencies = ListHost.show(new BaseRecyclerAdapter<>(new ArrayList<>(Arrays.asList("MYR", "USD")),
                R.layout.dlg_item_currency, CurrencyHolder.class));
        assertEquals("USD", text(row(currencies, 1), R.id.tv));
        assertFalse(row(currencies, 1).isEnabled());
        assertTrue(row(currencies, 0).isEnabled());
        assertEquals(Color.parseColor("#ff7f00"), ((TextView) row(currencies, 1).findViewById(R.id.tv)).getCurrentTextColor());
        assertEquals(Color.parseColor("#8A9099"), ((TextView) row(currencies, 0).findViewById(R.id.tv)).getCurrentTextColor());
    }

    @Test
    public void payTypeRowsShowTheirNameAndIconAndATapOpensThePayPage() throws InterruptedException {
        ArrayList<PayTypeBean> types = new ArrayList<>(Arrays.asList(
                new PayTypeBean(R.string.recharge_type2, R.mipmap.ic_store_dlg_paypal, 5, 0, false, false, false)));
        RecyclerView subTypes = ListHost.show(new BaseRecyclerAdapter<>(types, R.layout.dlg_item_paytype, PayTypeHolder.class));
        assertEquals("PayPal", text(row(subTypes, 0), R.id.tv));

        // The grid holder's tap acts on a real recharge page, so a logged-in RechargeFragment is
        // opened first and handed to the adapter under R.id.tag_first.
        host.login("test01", "123456");
        RechargeFragment page = (RechargeFragment) host.open(new RechargeFragment()).getTopFragment();
        BaseRecyclerAdapter<PayTypeBean> gridAdapter = new BaseRecyclerAdapter<>(types, R.layout.item_grid_store_type, StoreTypeHolder.class);
        gridAdapter.putTag(R.id.tag_first, page);
        RecyclerView grid = ListHost.show(gridAdapter);
        assertEquals("PayPal", text(row(grid, 0), R.id.tvName));
        assertTrue(((android.widget.ImageView) row(grid, 0).findViewById(R.id.ivIcon)).getDrawable() != null);
        // Tapping the grid row opens a dialog titled with the pay type's name, read back through
        // ShadowDialog.
        PageHost.tap(row(grid, 0));
        assertEquals("PayPal", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvStoreDlgTitle1)).getText().toString());
    }
}
