/*
 * Drives the PayPal appeal form end to end under Robolectric. It writes sized dummy files into the
 * shared Pictures folder, fills the form fields, and walks through each validation toast in the
 * order submit checks them. Pictures are added through the real ImageSelectorActivity, built from
 * the intent the fragment started, and its result is fed back to the fragment's activity. Each
 * test must set the activity field before the helpers that read views from it are called.
 */
package com.sy277.app.core.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.PreviewActivity;
import com.game277.btgame.R;
import com.sy277.app.PageHost;
import com.sy277.app.adapter.ListHost;
import com.sy277.app.core.view.FragmentHolderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class PayPalRiskRequestFragmentTest {

    @Rule
    public PageHost host = new PageHost();

    private FragmentHolderActivity activity;

    /**
     * Drains pending main-looper work before looking up the picture list, so adapter changes from
     * a picker result or a delete are laid out first.
     */
    private RecyclerView pictures() {
        ListHost.idle();
        return activity.findViewById(R.id.rlvPics);
    }

    private void submit() {
        PageHost.tap(activity.findViewById(R.id.sbRequestPayPalRisk));
    }

    /**
     * Creates a file of exactly the given size without writing content, since setLength extends
     * it; only its size matters to the form, as the size check in the second test relies on.
     */
    private static void picture(String name, long size) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(folder, name), "rw")) {
            file.setLength(size);
        }
    }

    /** Taps the add slot and ticks the first pictures in the picker. */
    private void pick(int count) {
        RecyclerView list = pictures();
        // The add slot is always the list's last child; tapping it starts the picker for a result.
        PageHost.tap(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.ivPic));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request).setup().get();
        // The picker's content root holds a layout whose first child is the column of checkboxes,
        // with the confirm control as that column's last child; these lookups depend on that
        // layout.
        ViewGroup boxes = (ViewGroup) ((ViewGroup) picker.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup column = (ViewGroup) boxes.getChildAt(0);
        for (int i = 0; i < count; i++) {
            ((CheckBox) column.getChildAt(i)).setChecked(true);
        }
        PageHost.tap(column.getChildAt(column.getChildCount() - 1));
        // The picker's result intent is passed to the fragment's activity as an OK result for the
        // same request, so the chosen paths reach the form.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ListHost.idle();
    }

    @Test
    public void aCompleteAppealUploadsAndItsResultPageGoesBack() throws Exception {
        picture("a.png", 1000);
        picture("b.png", 2000);
        host.login("test01", "123456");
        activity = host.open(new PayPalRiskRequestFragment());

        // Submit validates in a fixed order: name and email first (an email without a domain
        // suffix still fails), then pictures, then the agreement box, each failure with its own
        // toast.
        submit();
        assertEquals("請輸入正確信息", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etName)).setText("王小明");
        ((EditText) activity.findViewById(R.id.etEmail)).setText("wang@example");
        submit();
        assertEquals("請輸入正確信息", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.etEmail)).setText("wang@example.com");
        submit();
        assertEquals("請上傳圖片", ShadowToast.getTextOfLatestToast());

        pick(2);
        // Two picked pictures plus the add slot make three rows.
        assertEquals(3, pictures().getAdapter().getItemCount());
        // Tapping a picture rather than the add slot starts PreviewActivity at that position with
        // the full path list; position 1 is b.png.
        PageHost.tap(pictures().getChildAt(1).findViewById(R.id.ivPic));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(PreviewActivity.POSITION, -1));
        assertTrue(preview.getStringArrayListExtra(PreviewActivity.PATHS).get(1).endsWith("b.png"));

        submit();
        assertEquals("請勾選內容真實有效", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.rbProtocol)).setChecked(true);
        submit();
        // Uploading runs asynchronously, so the test waits until the result fragment is on top.
        PageHost.waitFor(() -> activity.getTopFragment() instanceof PayPalRequestResultFragment);

        PageHost.tap(activity.findViewById(R.id.sbIKnow));
        ListHost.idle();
        // The result page's button finishes the whole activity rather than popping back to the
        // form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void atMostSixPicturesDeletingOneBringsTheAddSlotBackAndBigOnesAreRefused() throws Exception {
        // One file of 4 MiB, above the 3M limit named in the expected toast, plus six small ones:
        // seven pictures available in all.
        picture("big.png", 4 * 1024 * 1024);
        for (int i = 0; i < 6; i++) {
            picture("p" + i + ".png", 100);
        }
        host.login("test01", "123456");
        activity = host.open(new PayPalRiskRequestFragment());

        // Seven are ticked but only six rows appear: six pictures fill the list and the add slot
        // is no longer shown.
        pick(7);
        assertEquals(6, pictures().getAdapter().getItemCount());
        // Deleting one leaves five pictures, so the add slot returns and the row count stays at
        // six; the last row is that slot, whose delete icon is hidden.
        PageHost.tap(pictures().getChildAt(1).findViewById(R.id.ivDelete));
        assertEquals(6, pictures().getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, pictures().getChildAt(5).findViewById(R.id.ivDelete).getVisibility());

        ((EditText) activity.findViewById(R.id.etName)).setText("王小明");
        ((EditText) activity.findViewById(R.id.etEmail)).setText("wang@example.com");
        ((CheckBox) activity.findViewById(R.id.rbProtocol)).setChecked(true);
        // With all fields valid the size check is reached, and it rejects the first picture.
        submit();
        assertEquals("第1張圖片大小超過3M", ShadowToast.getTextOfLatestToast());
    }
}
