/*
 * Checks the notice types screen and the notice info list screen against the server started in
 * setUp, whose state lasts for the whole test. Marking notices read or unsubscribing on one screen
 * therefore shows up when shownTypes opens a fresh types screen. Rows are found by their text and
 * then by climbing to the ancestor that owns the handlers. Started links are read from the
 * application shadow.
 */
package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.plugin.assistant.mvp.model.task.NoticeServant;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.calbedor.plugin.assistant.PluginHost.idle;
import static com.calbedor.plugin.assistant.PluginHost.open;
import static com.calbedor.plugin.assistant.PluginHost.texts;
import static com.calbedor.plugin.assistant.PluginHost.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notice types screen and the notice list screen. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private static final String TYPES = "autohome://assistant/noticetypelist?from=0";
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

    /**
     * Opens a new types screen on each call, so the texts reflect the server's current state
     * rather than a screen already open.
     */
    private static List<String> shownTypes() throws Exception {
        Activity activity = open(TYPES);
        idle();
        return texts(activity);
    }

    private static View row(Activity activity, String text) {
        View view = viewWithText(activity, text);
        // Takes the nearest long-clickable ancestor as the row; the tests both click and
        // long-press that view.
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void typesShowNameMessageDateAndUnreadCount() throws Exception {
        List<String> shown = shownTypes();
        // Texts come in layout order, so positions relative to the type name locate the row's
        // parts: the unread count two before it, the date just before it and the latest message
        // just after it.
        int row = shown.indexOf("降价通知");
        assertEquals("订阅消息", shown.get(0));
        assertEquals("2", shown.get(row - 2));
        assertEquals("05-20", shown.get(row - 1));
        assertEquals("星驰S3 本地最高降价1.2万", shown.get(row + 1));
        assertTrue(shown.contains("新车上市") && shown.contains("家家小秘"));
    }

    @Test
    public void openedFromNewsWithCountMarksAllReadFirst() throws Exception {
        // A noticecount of zero leaves the unread count of two in place. A nonzero count clears
        // every unread count, which the next fresh open shows.
        open("autohome://assistant/noticetypelist?from=1&noticecount=0");
        idle();
        assertTrue(shownTypes().contains("2"));

        open("autohome://assistant/noticetypelist?from=1&noticecount=3");
        idle();
        List<String> shown = shownTypes();
        assertTrue(shown.contains("降价通知"));
        assertFalse(shown.contains("2") || shown.contains("1"));
    }

    @Test
    public void tapOnUnreadRowMarksThatTypeReadAndOpensItsLink() throws Exception {
        Activity activity = open(TYPES);
        idle();
        row(activity, "降价通知").performClick();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link carries from=1, the type number and the type name, percent-encoded as UTF-8.
        assertEquals("autohome://assistant/noticeinfolist?from=1&type=1&title=%E9%99%8D%E4%BB%B7%E9%80%9A%E7%9F%A5",
                started.getDataString());
        // The open screen drops the tapped row's count at once. The reload shows that the server
        // keeps the other type's count of one.
        assertFalse(texts(activity).contains("2"));

        List<String> shown = shownTypes();
        assertFalse(shown.contains("2"));
        assertTrue(shown.contains("1"));
    }

    @Test
    public void longPressUnsubscribesExceptTypeFour() throws Exception {
        Activity activity = open(TYPES);
        idle();
        row(activity, "家家小秘").performLongClick();
        // Null holds only because no dialog has been shown earlier in this test, so it means this
        // long press opened none.
        assertNull(ShadowDialog.getLatestDialog());

        row(activity, "新车上市").performLongClick();
        // Confirming removes the type both from the open screen and, on reload, from the server.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        idle();
        assertFalse(texts(activity).contains("新车上市"));
        assertFalse(shownTypes().contains("新车上市"));
    }

    @Test
    public void failedLoadShowsErrorAndItsActionReloads() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the request fails and the error
        // text shows.
        System.setProperty("assistant.server", "http://127.0.0.1:1");
        Activity activity = open(TYPES);
        idle();
        assertTrue(texts(activity).contains("网络异常，点击重试"));

        // Restoring the address before the click lets the reload, triggered through the error
        // text's parent, succeed.
        System.setProperty("assistant.server", mServer.baseUrl());
        ((View) viewWithText(activity, "网络异常，点击重试").getParent()).performClick();
        idle();
        assertTrue(texts(activity).contains("降价通知"));

        // A nonzero returncode with a null result parses to null.
        assertNull(new NoticeServant().parseData("{\"returncode\":1,\"message\":\"失败\",\"result\":null}"));
    }

    @Test
    public void noticeListShowsTypeUnderTitleAndTapOpensLink() throws Exception {
        Activity activity = open("autohome://assistant/noticeinfolist?from=0&type=2&title=%E6%96%B0%E8%BD%A6%E4%B8%8A%E5%B8%82");
        idle();
        List<String> shown = texts(activity);
        // The title parameter of the link comes first, and only type 2 notices are listed; the
        // type 1 message seen on the types screen is absent.
        assertEquals("新车上市", shown.get(0));
        assertTrue(shown.contains("青禾EV 开启预售"));
        assertFalse(shown.contains("星驰S3 本地最高降价1.2万"));

        View view = viewWithText(activity, "查看详情");
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("autohome://car/seriesmain?seriesid=103", started.getDataString());
    }

    /**
     * Searches depth-first and clicks every text view with an exact match, rather than stopping at
     * the first.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
