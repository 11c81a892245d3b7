/*
 * Opens the picture screen with an encoded image link and checks the result. The screen should
 * show one page, a one-of-one counter and the downloaded bitmap in a pager as wide as the window.
 */
package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calbedor.plugin.assistant.PluginHost.idle;
import static com.calbedor.plugin.assistant.PluginHost.open;
import static com.calbedor.plugin.assistant.PluginHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The picture screen. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    private AssistantServer mServer;

    @Before
    public void setUp() {
        mServer = PluginHost.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.clearProperty("assistant.server");
    }

    @Test
    public void showsTheLinkedImageFullScreen() throws Exception {
        Activity activity = open("autohome://assistant/picturepage?imageurl="
                + Uri.encode("https://img.app.example/img/photo.png"));
        idle();
        assertTrue(texts(activity).contains("1 / 1"));
        ViewGroup pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getChildCount());
        ImageView image = (ImageView) pager.getChildAt(0);
        // The drawable must be a decoded bitmap of the expected width, so a missing download fails
        // either the cast or the width check.
        assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertTrue(pager.getWidth() > 0);
        // Matching the decor view's width shows that the pager fills the screen horizontally.
        assertEquals(activity.getWindow().getDecorView().getWidth(), pager.getWidth());
    }
}
