/*
 * Tests the debug test panel that is reached from the assistant window. openPanel invokes the
 * window through the content resolver and long-presses the view labelled as the close button
 * twice: once without the debuggable flag and once with it. It then builds the panel activity from
 * the intent that was started. One test reflects over the panel's public testN(View) methods and
 * checks that they match the leading words of the button labels beginning with "test"; it then
 * clicks test1 and expects the window to show. The other two tests check that the link box opens a
 * typed or picked link and opens nothing when empty.
 */
package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.mvp.ui.activity.AssistantTestActivity;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug test panel (AssistantTestActivity), opened by a long press on the window's close button. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTestPanelTest {
    /**
     * A fresh stub server for each test; tearDown stops it after dismissing the window.
     */
    private AssistantServer mServer;
    private Application mApp;

    @Before
    public void setUp() {
        mServer = PluginHost.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // An activity is started before the window is invoked; openPanel later reads the front
        // activity back through UserHelper.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        AIWorkerManager.getInstance().dismiss();
        mServer.stop();
    }

    private AssistantTestActivity openPanel() throws Exception {
        mApp.getContentResolver().getType(Uri.parse("content://assistant/voiceassistant?actiontype=invoke&from=5"));
        PluginHost.idle();
        Activity front = UserHelper.getCurrentActivity();
        View close = PluginHost.viewWithText(front, "关闭");
        close.performLongClick();
        // getNextStartedActivity removes the intent it returns, so this null proves the first long
        // press started nothing, and the next call sees only the second press.
        assertNull(shadowOf(mApp).getNextStartedActivity());
        // The flag is set in place on the application's shared ApplicationInfo, so it stays set
        // for the rest of this test.
        mApp.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        close.performLongClick();
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(AssistantTestActivity.class.getName(), intent.getComponent().getClassName());
        // The window is closed before the panel is built, so the later isShow check reflects only
        // the test1 click.
        AIWorkerManager.getInstance().dismiss();
        return Robolectric.buildActivity(AssistantTestActivity.class, intent).setup().get();
    }

    /**
     * Depth-first walk that collects every Button; children of a Button are not searched, and
     * views that are neither Buttons nor groups are skipped.
     */
    private static void buttons(View view, List<Button> out) {
        if (view instanceof Button) {
            out.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void opensFromWindowInDebugAndEachButtonIsBoundToItsTest() throws Exception {
        AssistantTestActivity panel = openPanel();
        Set<String> methods = new TreeSet<>();
        for (Method method : AssistantTestActivity.class.getMethods()) {
            // A method counts only if it is shaped like a click handler: a name such as test12,
            // public, and one View parameter; getMethods also returns inherited public methods.
            if (method.getName().matches("test\\d+") && Modifier.isPublic(method.getModifiers())
                    && method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == View.class) {
                methods.add(method.getName());
            }
        }
        List<Button> all = new ArrayList<>();
        buttons(panel.getWindow().getDecorView(), all);
        Set<String> labels = new TreeSet<>();
        Button test1 = null;
        for (Button button : all) {
            String label = button.getText().toString();
            if (label.startsWith("test")) {
                assertTrue(label, button.hasOnClickListeners());
                // A label such as "test3 something" is reduced to its first word; TreeSet ignores
                // order and folds duplicates, so two buttons that share a leading word count once.
                labels.add(label.split(" ")[0]);
                // The trailing space stops test10 or test12 from matching as test1.
                test1 = label.startsWith("test1 ") ? button : test1;
            }
        }
        assertEquals(methods, labels);

        test1.performClick();
        PluginHost.idle();
        assertTrue(AIWorkerManager.getInstance().isShow());
    }

    @Test
    public void schemeBoxOpensTypedLinkAndEmptyBoxNothing() throws Exception {
        // Built straight from the activity class with no intent, since only the link box is under
        // test here.
        AssistantTestActivity panel = Robolectric.buildActivity(AssistantTestActivity.class).setup().get();
        panel.findViewById(R.id.as_test_et_btn).performClick();
        PluginHost.idle();
        // Clicking with the box still empty starts no activity.
        assertNull(shadowOf(mApp).getNextStartedActivity());

        ((EditText) panel.findViewById(R.id.as_test_et)).setText("autohome://assistant/history");
        panel.findViewById(R.id.as_test_et_btn).performClick();
        PluginHost.idle();
        // The typed text becomes the data of the started intent.
        assertEquals(Uri.parse("autohome://assistant/history"), shadowOf(mApp).getNextStartedActivity().getData());
    }

    @Test
    public void listPopupPutsChosenLinkInBoxForTheButton() throws Exception {
        AssistantTestActivity panel = Robolectric.buildActivity(AssistantTestActivity.class).setup().get();
        panel.findViewById(R.id.as_test_btn_list).performClick();
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // Choosing position 1, the second entry, closes the popup and puts that entry's link into
        // the box, and the box's button then opens it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(popup.isShowing());
        panel.findViewById(R.id.as_test_et_btn).performClick();
        PluginHost.idle();
        assertEquals(Uri.parse("autohome://assistant/mydirect"), shadowOf(mApp).getNextStartedActivity().getData());
    }
}
