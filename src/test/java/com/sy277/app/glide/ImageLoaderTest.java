/*
 * Checks that ImageLoader loads nothing for an empty or null path and puts a real file into an
 * ImageView attached to a started activity; the result is applied through the main looper, so the
 * test polls and drains it.
 */
package com.sy277.app.glide;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ImageView;

import com.sy277.app.adapter.ListHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aLocalImageEndsUpInTheViewAndNoPathLoadsNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView imageView = new ImageView(activity);
        activity.setContentView(imageView);

        ImageLoader.INSTANCE.loadImage("", imageView);
        ImageLoader.INSTANCE.loadImage(null, imageView);
        ListHost.idle();
        assertNull(imageView.getDrawable());

        File file = folder.newFile("pic.png");
        // A 20 by 10 PNG written with ImageIO gives a real decodable file.
        ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
        ImageLoader.INSTANCE.loadImage(file.getPath(), imageView);
        // Up to 100 polls of 50 ms, about five seconds, draining the looper each time so the
        // loaded image can be set on the view.
        for (int i = 0; i < 100 && imageView.getDrawable() == null; i++) {
            Thread.sleep(50);
            ListHost.idle();
        }
        assertNotNull(imageView.getDrawable());
    }
}
