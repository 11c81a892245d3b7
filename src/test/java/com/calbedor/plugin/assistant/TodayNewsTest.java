/*
 * Drives the today's news screen: the list loaded from the server, the read-aloud variant switched
 * on by a system property, and sharing through the share drawer. Tests open the screen through
 * PluginHost and then either idle or poll with waitFor, which mixes real sleeps with main-looper
 * runs. Results come from the RecyclerView's attached rows and from AHBaseShare's last share info,
 * compared by identity with the value taken before each share. tearDown clears the variant
 * property and the voice player singleton so no reading carries into the next test.
 */
package com.calbedor.plugin.assistant;

import android.Manifest;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.ahshare.AHBaseShare;
import com.calbedor.ahshare.AHBaseShareDrawer;
import com.calbedor.ahshare.ShareInfoBean;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.mainlib.business.voicesdk.utils.VoicePlayEventUtil;
import com.calbedor.plugin.assistant.util.LongPicTodayNewsShareHandler;
import com.calbedor.stubserver.AssistantServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's car news screen (autohome://assistant/carnews): list, read aloud, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TodayNewsTest {
    /**
     * Names the system property that picks the header variant. The value B turns on the read-aloud
     * controls; without it the header has none.
     */
    private static final String AB = "carhelper_todaynews_right_icon_android";
    /**
     * These are the four titles the server returns. titles reads only attached rows, so the tall
     * screen height set above is what lets all four count at once.
     */
    private static final List<String> TITLES = Arrays.asList("新能源车下乡活动启动", "青禾EV 开启预售", "夏季用车提醒", "远航X5 推出新配色");

    private AssistantServer server;

    @Before
    public void setUp() {
        server = PluginHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AB);
        // The voice player is a singleton that outlives the activity, so its floating view is
        // destroyed here.
        VoicePlayViewHolder.getSingleton().hiddenFloatAndDestroy();
    }

    @Test
    public void newsListShowsHeaderAndItems() throws Exception {
        Activity activity = PluginHost.open("autohome://assistant/carnews?from=1");
        PluginHost.idle();
        List<String> texts = PluginHost.texts(activity);
        assertEquals(TITLES.size(), shownTitles(activity).size());
        assertTrue(shownTitles(activity).containsAll(TITLES));
        assertTrue(texts.contains("多家厂商参与，覆盖20余款车型。"));
        assertTrue(activity.findViewById(R.id.todaynews_header_big_circle).isShown());
        assertFalse(activity.findViewById(R.id.loadingLayout).isShown());
        assertTrue(shareButton(activity).isShown());
        // Without the read-aloud variant the header has no play controls.
        assertFalse(texts.contains("播放快讯") || texts.contains("正在播报"));
    }

    @Test
    public void noNewsOrFailedLoadShowsErrorLayoutWhoseActionReloads() throws Exception {
        // A far-future date yields no news, so the screen shows its empty text and no title rows.
        Activity empty = PluginHost.open("autohome://assistant/carnews?from=1&date=2999-01-01");
        PluginHost.idle();
        assertTrue(PluginHost.texts(empty).contains("暂无内容"));
        assertTrue(shownTitles(empty).isEmpty());

        // With the server stopped the load fails and the error text shows.
        server.stop();
        Activity failed = PluginHost.open("autohome://assistant/carnews?from=1");
        PluginHost.idle();
        assertTrue(PluginHost.texts(failed).contains("网络异常，点击重试"));
        // startServer points the property at the new server's address, and keeping the server in
        // the field lets tearDown stop it.
        server = PluginHost.startServer();
        // The loading layout itself carries the reload action; once the reload succeeds the layout
        // hides again.
        failed.findViewById(R.id.loadingLayout).performClick();
        PluginHost.idle();
        assertEquals(TITLES.size(), shownTitles(failed).size());
        assertFalse(failed.findViewById(R.id.loadingLayout).isShown());
    }

    @Test
    public void readAloudHighlightsEachItemInTurnAndPauseStopsIt() throws Exception {
        // Variant B plus the overlay permission lets reading start by itself once the list loads,
        // with no click.
        System.setProperty(AB, "B");
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = PluginHost.open("autohome://assistant/carnews?from=1");
        waitFor(() -> PluginHost.texts(activity).contains("正在播报"));
        List<String> order = shownTitles(activity);
        List<String> read = new ArrayList<>();
        // Each step advances the looper clock one second, up to 120 simulated seconds, until the
        // play label returns. A highlighted title is recorded only when it differs from the last
        // one recorded, so read ends up holding each item once, in the order it was read.
        for (int s = 0; s < 120 && !PluginHost.texts(activity).contains("播放快讯"); s++) {
            List<String> current = currentTitles(activity);
            // At most one row may be marked at any moment.
            assertTrue(current.size() <= 1);
            if (!current.isEmpty() && (read.isEmpty() || !read.get(read.size() - 1).equals(current.get(0)))) {
                read.add(current.get(0));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Every row was read, none skipped, in the order the list shows them.
        assertEquals(order, read);
        // Reading over: the highlight is gone and the play button is back; it starts again.
        assertTrue(currentTitles(activity).isEmpty());
        // Pressing play starts over, and within ten simulated seconds the first row is marked.
        activity.findViewById(R.id.todaynews_header_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(order.subList(0, 1), currentTitles(activity));

        // After a pause, a full simulated minute passes with the first row still marked, so paused
        // reading neither moves on nor clears the highlight.
        VoicePlayEventUtil.pauseSpeaking();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(order.subList(0, 1), currentTitles(activity));
    }

    @Test
    public void readAloudNeedsTheOverlayPermission() throws Exception {
        System.setProperty(AB, "B");
        // Variant B without the overlay permission: the play label shows, but reading never starts
        // and the voice player stays disabled.
        Activity activity = PluginHost.open("autohome://assistant/carnews?from=1");
        waitFor(() -> PluginHost.texts(activity).contains("播放快讯"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(currentTitles(activity).isEmpty());
        assertFalse(VoicePlayViewHolder.getSingleton().isVoiceEnable());
    }

    @Test
    public void shareToFriendsRendersTheLongPictureAndSharesIt() throws Exception {
        // The long picture is written only once storage permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = PluginHost.open("autohome://assistant/carnews?from=1");
        PluginHost.idle();
        // Any new share info object, compared by identity with this one, means the share went out.
        ShareInfoBean before = AHBaseShare.getLastShareInfo();
        shareButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.shareDrawer).isShown());
        PluginHost.viewWithText(activity, "朋友圈").performClick();
        // The share follows asynchronous work, so this polls with real sleeps instead of a single
        // idle.
        waitFor(() -> AHBaseShare.getLastShareInfo() != before);
        ShareInfoBean shared = AHBaseShare.getLastShareInfo();
        assertSame(AHBaseShareDrawer.SharePlatform.Wechatfriends, AHBaseShare.getLastPlatform());
        // Type 2 comes with thumbImg holding a local file path, which the lines below check.
        assertEquals(2, shared.type);
        File picture = new File(shared.thumbImg);
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir(), picture.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is decoded, which is enough to read the format and size without
        // building the bitmap.
        options.inJustDecodeBounds = true;
        byte[] png = Files.readAllBytes(picture.toPath());
        BitmapFactory.decodeByteArray(png, 0, png.length, options);
        assertEquals("image/png", options.outMimeType);
        // The image must be taller than it is wide, as a long picture of the whole list is.
        assertTrue(options.outHeight > options.outWidth);
    }

    @Test
    public void longPictureNeedsStoragePermissionAndQrCode() throws Exception {
        Activity activity = PluginHost.open("autohome://assistant/carnews?from=1");
        PluginHost.idle();
        ShareInfoBean before = AHBaseShare.getLastShareInfo();
        shareButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PluginHost.viewWithText(activity, "朋友圈").performClick();
        PluginHost.idle();
        // Without the permission, the platform click shares nothing and leaves no file with the
        // plug-in's prefix in the files directory.
        assertSame(before, AHBaseShare.getLastShareInfo());
        assertEquals(0, RuntimeEnvironment.getApplication().getFilesDir().list((dir, name) -> name.startsWith("ah_assistant_")).length);

        // No QR code: the plain link goes out with the fixed picture, no file is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The server is stopped after the list has loaded, so the list stays on screen while the
        // share's own requests fail.
        server.stop();
        shareButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PluginHost.viewWithText(activity, "朋友圈").performClick();
        waitFor(() -> AHBaseShare.getLastShareInfo() != before);
        ShareInfoBean shared = AHBaseShare.getLastShareInfo();
        // This is not a type 2 share, and the thumbnail is a remote link rather than a local path.
        assertNotEquals(2, shared.type);
        assertTrue(shared.thumbImg.startsWith("https://"));
    }

    @Test
    public void cancellingTheLongPictureSharesNothingAndTheNextShareStillWorks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity activity = PluginHost.open("autohome://assistant/carnews?from=1");
        PluginHost.idle();
        ShareInfoBean before = AHBaseShare.getLastShareInfo();
        // Back while the pictures still load: nothing goes out.
        shareTo(activity, "朋友圈");
        // Reads the handler's flag through reflection, so the cancel lands after the first picture
        // has loaded.
        waitFor(() -> titleLoaded(activity));
        ShadowDialog.getLatestDialog().cancel();
        // Gives the pending work about two seconds of real time, running posted tasks after each
        // pause, so a share it would trigger has the chance to appear.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(before, AHBaseShare.getLastShareInfo());
        // Back while the picture is drawn: the overlay goes, and the next share draws it again.
        shareTo(activity, "朋友圈");
        // The share root view exists in the activity while the picture is drawn, and cancelling
        // must remove it.
        waitFor(() -> activity.findViewById(R.id.assistant_share_root) != null);
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.assistant_share_root));
        // Taken after the cancel, so the wait below sees only the share made by the third attempt.
        ShareInfoBean cancelled = AHBaseShare.getLastShareInfo();
        shareTo(activity, "朋友圈");
        waitFor(() -> AHBaseShare.getLastShareInfo() != cancelled);
        // A full picture share still goes out, so the two cancelled attempts left nothing that
        // blocks it.
        assertEquals(2, AHBaseShare.getLastShareInfo().type);
    }

    @Test
    public void wechatGetsTheMiniProgramLinkOnceAndOtherPlatformsThePlainOne() throws Exception {
        Activity activity = PluginHost.open("autohome://assistant/carnews?from=1");
        PluginHost.idle();
        // Sharing twice in a row gives the same result each time: type 6 with a JSON intentUrl
        // whose path is empty.
        for (int i = 0; i < 2; i++) {
            // The assertions follow the click directly, so for this platform the share info must
            // be recorded without any background step.
            shareTo(activity, "微信好友");
            ShareInfoBean wechat = AHBaseShare.getLastShareInfo();
            assertEquals(6, wechat.type);
            assertEquals("", new JSONObject(wechat.intentUrl).getString("path"));
        }
        shareTo(activity, "QQ");
        ShareInfoBean qq = AHBaseShare.getLastShareInfo();
        // QQ gets type 0, an empty intentUrl and the fixed thumbnail link.
        assertEquals(0, qq.type);
        assertEquals("", qq.intentUrl);
        assertEquals("https://files.example/share_pic.png", qq.thumbImg);
    }

    /**
     * Opens the share drawer and runs the looper so it is shown, then clicks the platform's label.
     */
    private static void shareTo(Activity activity, String platform) {
        shareButton(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PluginHost.viewWithText(activity, platform).performClick();
    }

    /** Whether the long picture's first of three pictures has loaded. */
    private static boolean titleLoaded(Activity activity) {
        // Reads two private fields by name: the activity's handler and that handler's flag. A null
        // handler means sharing has not started, and any reflection failure fails the test.
        try {
            Field handler = activity.getClass().getDeclaredField("mLongGraphShareHandler");
            handler.setAccessible(true);
            Field loaded = LongPicTodayNewsShareHandler.class.getDeclaredField("isLoadedTitle");
            loaded.setAccessible(true);
            return handler.get(activity) != null && loaded.getBoolean(handler.get(activity));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with 50 ms real sleeps, about five seconds in all. This lets
        // background threads finish while idle runs what they post to the main looper, and the
        // final assert fails the test on timeout.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View shareButton(Activity activity) {
        ViewGroup bar = activity.findViewById(R.id.today_news_top_bar);
        // The share button is the first AHPictureView in the top bar. If there is none, null comes
        // back and the caller fails on it.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof AHPictureView) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> shownTitles(Activity activity) {
        return titles(activity, false);
    }

    /** Titles of the rows marked as being read: marker shown, blue title. */
    private static List<String> currentTitles(Activity activity) {
        return titles(activity, true);
    }

    private static List<String> titles(Activity activity, boolean currentOnly) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.assistant_today_news_recycleview);
        // A hidden list yields no titles even if it still holds rows.
        if (!list.isShown()) {
            return out;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.assistant_today_news_item_title);
            // Rows without a title view are of another kind and are skipped.
            if (title == null) {
                continue;
            }
            // A row counts as being read only when its marker is shown and its title colour is
            // exactly opaque 0xFF0055FF; either one alone is not enough.
            boolean current = list.getChildAt(i).findViewById(R.id.assistant_today_news_item_zhaohuan).isShown()
                    && title.getCurrentTextColor() == 0xFF0055FF;
            if (!currentOnly || current) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }
}
