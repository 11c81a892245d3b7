/*
 * Robolectric tests for the assistant settings screen. Each test builds AiSettingActivity with
 * open() and reads its switches by row id. The tests check that a switch's choice is saved, that a
 * second instance reads it back, and that it drives the speech player, the wakeup service or the
 * floating ball. setUp allows overlay drawing, starts a stub server and builds a plain front
 * Activity. tearDown closes the assistant window, clears the wakeup A/B property and stops the
 * server.
 */
package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.Switch;

import com.calbedor.ahai.floatingball.AIFloatingBall;
import com.calbedor.ahai.floatingball.WakeUpUtil;
import com.calbedor.mainlib.business.voicesdk.VoicePlayManager;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.mvp.ui.activity.AiSettingActivity;
import com.calbedor.plugin.assistant.util.FloatBallUtils;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen (AiSettingActivity). */
@RunWith(RobolectricTestRunner.class)
public class AiSettingTest {
    /**
     * System property that sets the wakeup A/B group. One test sets it to "B", and tearDown clears
     * it.
     */
    private static final String AB_WAKEUP = "carhelper_voicewakeup_switch_android";

    private AssistantServer mServer;
    private Application mApp;

    @Before
    public void setUp() {
        mServer = PluginHost.startServer();
        mApp = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        AIWorkerManager.getInstance().dismiss();
        System.clearProperty(AB_WAKEUP);
        mServer.stop();
    }

    private static Switch toggle(Activity activity, int row) {
        // The Switch is the second child of each settings row.
        return (Switch) ((ViewGroup) activity.findViewById(row)).getChildAt(1);
    }

    private void local(String action) {
        // LocalBroadcastManager delivers broadcasts through the main looper, so idle runs the
        // receivers before the assertions.
        LocalBroadcastManager.getInstance(mApp).sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AiSettingActivity open() {
        return Robolectric.buildActivity(AiSettingActivity.class).setup().get();
    }

    /** Opens the window over the front screen with a question; returns the speech states it caused. */
    private List<Integer> ask(String query) throws InterruptedException {
        List<Integer> states = new ArrayList<>();
        // Records every player state change that happens during the question.
        VoicePlayManager.getInstance().registerListener(states::add);
        // getType on this content URI opens the window with the query (from=5) over the front
        // activity.
        mApp.getContentResolver().getType(Uri.parse("content://assistant/voiceassistant?actiontype=invoke&from=5&query=" + Uri.encode(query)));
        PluginHost.idle();
        // Dismissed so that the next ask starts from a closed window.
        AIWorkerManager.getInstance().dismiss();
        return states;
    }

    @Test
    public void speechSwitchFromWindowIsSavedAndReadByWindow() throws Exception {
        // Opens the window without a query, then follows the more menu to settings, so the
        // settings screen is started from the window.
        mApp.getContentResolver().getType(Uri.parse("content://assistant/voiceassistant?actiontype=invoke&from=5"));
        PluginHost.idle();
        Activity front = UserHelper.getCurrentActivity();
        PluginHost.viewWithText(front, "更多").performClick();
        PluginHost.viewWithText(front, "设置").performClick();
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        AiSettingActivity setting = Robolectric.buildActivity(AiSettingActivity.class, intent).setup().get();

        toggle(setting, R.id.ai_setting_voice_speaking).performClick();
        // A second, new instance reads the saved value, showing that the choice was stored.
        assertTrue(toggle(open(), R.id.ai_setting_voice_speaking).isChecked());
        // With speech on, asking reaches the playing state; with speech off, below, no state
        // change is recorded at all.
        assertTrue(ask("你好").contains(VoicePlayManager.STATE_PLAYING));

        toggle(setting, R.id.ai_setting_voice_speaking).performClick();
        assertFalse(toggle(open(), R.id.ai_setting_voice_speaking).isChecked());
        assertTrue(ask("你好").isEmpty());
    }

    @Test
    public void wakeupSwitchInGroupBTurnsWakeupAndServiceOnAndOff() throws Exception {
        // Without the B group the wakeup row text is not shown.
        assertFalse(PluginHost.texts(open()).contains("唤醒语音"));

        System.setProperty(AB_WAKEUP, "B");
        AiSettingActivity setting = open();
        assertTrue(PluginHost.texts(setting).contains("唤醒语音"));
        toggle(setting, R.id.ai_setting_voice_wakeup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(WakeUpUtil.getBaiduWakeupState());
        // Switching wakeup on starts the wakeup service by its action, and switching it off stops
        // the same service.
        assertEquals("com.assistant.ATWakeupService", shadowOf(mApp).getNextStartedService().getAction());

        toggle(setting, R.id.ai_setting_voice_wakeup).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WakeUpUtil.getBaiduWakeupState());
        assertEquals("com.assistant.ATWakeupService", shadowOf(mApp).getNextStoppedService().getAction());
    }

    @Test
    public void floatBallSwitchShowsHidesAndKeepsBall() {
        // The server's "1" is the default until the user chooses.
        FloatBallUtils.controlFloatBall("1");
        AiSettingActivity setting = open();
        assertTrue(toggle(setting, R.id.ai_setting_floatball).isChecked());
        // Turning the switch off hides the ball and is read back by a new instance.
        toggle(setting, R.id.ai_setting_floatball).performClick();
        assertFalse(AIFloatingBall.instance().isShown());
        assertFalse(toggle(open(), R.id.ai_setting_floatball).isChecked());
        // Once the user has turned the ball off, the server's "1" no longer brings it back.
        FloatBallUtils.controlFloatBall("1");
        assertFalse(AIFloatingBall.instance().isShown());

        toggle(setting, R.id.ai_setting_floatball).performClick();
        assertTrue(AIFloatingBall.instance().isShown());
        assertTrue(toggle(open(), R.id.ai_setting_floatball).isChecked());
    }

    @Test
    public void permissionAndRemoveBroadcastsSetBallSwitch() {
        AiSettingActivity setting = open();
        // A permission-granted broadcast turns both the switch and the ball on; a cancel broadcast
        // hides the ball.
        local(AiSettingActivity.ACTION_PERMISSION_OK);
        assertTrue(toggle(setting, R.id.ai_setting_floatball).isChecked());
        assertTrue(AIFloatingBall.instance().isShown());
        local(AiSettingActivity.ACTION_PERMISSION_CANCEL);
        assertFalse(AIFloatingBall.instance().isShown());

        local(AiSettingActivity.ACTION_PERMISSION_OK);
        // The remove broadcast turns both the switch and the ball off.
        local("com.calbedor.plugin.assistant.remove");
        assertFalse(toggle(setting, R.id.ai_setting_floatball).isChecked());
        assertFalse(AIFloatingBall.instance().isShown());
        // Removed: the screen no longer listens until the switch is turned on again.
        local(AiSettingActivity.ACTION_PERMISSION_OK);
        assertFalse(toggle(setting, R.id.ai_setting_floatball).isChecked());
    }

    @Test
    @Config(qualifiers = "xlarge")
    public void tabletHasNoBallSwitch() {
        // The xlarge qualifier gives a tablet screen: the ball row is absent, and a permission
        // broadcast shows no ball.
        AiSettingActivity setting = open();
        assertFalse(PluginHost.texts(setting).contains("移动助手"));
        local(AiSettingActivity.ACTION_PERMISSION_OK);
        assertFalse(AIFloatingBall.instance().isShown());
    }
}
