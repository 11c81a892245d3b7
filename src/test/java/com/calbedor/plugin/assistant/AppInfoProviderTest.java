/*
 * Tests the app-info provider the way another plug-in calls it: a path under the provider's
 * authority goes to ContentResolver.getType, and the returned string is read, usually as JSON. The
 * first test checks that the used flag moves from 0 to 1 once the assistant window has been
 * invoked. It also checks the bare version string and the error code for an unknown path. The
 * second test checks that each smart-floater path answers failure but sends one broadcast carrying
 * its number.
 */
package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.calbedor.plugin.assistant.AI.AIWorkerManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AppInfoProvider as other plug-ins ask it: through ContentResolver.getType. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoProviderTest {
    /**
     * Paths are appended to this base, so "getappused" is asked as this base followed by
     * getappused.
     */
    private static final String BASE = "content://com.calbedor.plugin.assistant.data.appinfo/";

    private final Application mApp = RuntimeEnvironment.getApplication();

    /**
     * Answers travel back as getType's String result, not as a cursor; JSON answers carry
     * returncode and, on success, a result object.
     */
    private String type(String path) {
        return mApp.getContentResolver().getType(Uri.parse(BASE + path));
    }

    @Test
    public void answersAppUsedAndVersion() throws Exception {
        // Before any invocation the assistant counts as unused, so returncode is 0 and appused is
        // 0.
        JSONObject used = new JSONObject(type("getappused"));
        assertEquals(0, used.getInt("returncode"));
        assertEquals(0, used.getJSONObject("result").getInt("appused"));
        Robolectric.buildActivity(Activity.class).setup();
        // The invoke link uses a different authority but the same getType entry point; idle lets
        // its queued work run, and dismiss closes the window again.
        mApp.getContentResolver().getType(Uri.parse("content://assistant/voiceassistant?actiontype=invoke&from=5"));
        PluginHost.idle();
        AIWorkerManager.getInstance().dismiss();
        assertEquals(1, new JSONObject(type("getappused")).getJSONObject("result").getInt("appused"));
        // The version comes back as a plain string rather than a JSON object.
        assertEquals("10.3.5", type("getassistantversion"));
        // Any path the provider does not know gives returncode -1.
        assertEquals(-1, new JSONObject(type("unknown")).getInt("returncode"));
    }

    @Test
    public void smartFloaterPathsBroadcastAndAnswerFailure() throws Exception {
        // The number after the slash becomes the fromtype extra, so getsmartfloaterdata/2 gives
        // fromtype 2 below.
        assertEquals(-1, new JSONObject(type("getsmartfloaterdata/2")).getInt("returncode"));
        assertEquals(-1, new JSONObject(type("showsmartfloater/3")).getInt("returncode"));
        assertEquals(-1, new JSONObject(type("hidesmartfloater/4")).getInt("returncode"));
        // Broadcasts are recorded in send order, so indexes 0 to 2 match the three calls above;
        // show and hide share one action and differ only in the isshow extra.
        List<Intent> sent = shadowOf(mApp).getBroadcastIntents();
        assertEquals(3, sent.size());
        assertEquals("Assistant_Action_Smart_Info_Floater_Request", sent.get(0).getAction());
        assertEquals(2, sent.get(0).getIntExtra("fromtype", 0));
        assertEquals("Assistant_Action_Smart_Info_Floater_Show", sent.get(1).getAction());
        assertTrue(sent.get(1).getBooleanExtra("isshow", false));
        assertEquals(3, sent.get(1).getIntExtra("fromtype", 0));
        assertEquals("Assistant_Action_Smart_Info_Floater_Show", sent.get(2).getAction());
        assertFalse(sent.get(2).getBooleanExtra("isshow", true));
        assertEquals(4, sent.get(2).getIntExtra("fromtype", 0));
    }
}
