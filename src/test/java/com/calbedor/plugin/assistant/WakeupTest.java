package com.calbedor.plugin.assistant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.baidu.speech.EventManagerFactory;
import com.calbedor.ahai.floatingball.WakeUpUtil;
import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.mainlib.business.voicesdk.VoiceResourceManager;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.constant.Constants;
import com.calbedor.plugin.assistant.voice.wakeup.ATWakeupService;
import com.calbedor.plugin.assistant.voice.wakeup.MyWakeup;
import com.calbedor.plugin.setting.SettingsDataProvider;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Voice wake-up: the service, ActivityAliveBroadcastReceiver and VoiceAssistantProvider. */
@RunWith(RobolectricTestRunner.class)
public class WakeupTest {
    /**
     * System property keys that the provider tests set to switch gated behaviour on, such as "B"
     * here and "C" for the next key; tearDown clears both so a value cannot leak into a later
     * test.
     */
    private static final String AB_WAKEUP = "carhelper_voicewakeup_switch_android";
    private static final String AB_DELAY = "carhelper_wakeupstop_delay_beginvideo_android";

    /**
     * A fresh server is started in setUp for every test and stopped as the last step of tearDown.
     */
    private AssistantServer mServer;
    private Application mApp;

    @Before
    public void setUp() {
        mServer = PluginHost.startServer();
        mApp = RuntimeEnvironment.getApplication();
        // A resumed Activity exists before any test asks the assistant to show its window.
        Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void tearDown() {
        // The window is closed first and the engine released, so the next test starts with nothing
        // showing and no engine running.
        AIWorkerManager.getInstance().dismiss();
        MyWakeup.getInstance().release();
        // This handler is static, so any delayed message it still holds is removed here instead of
        // running during a later test.
        ATWakeupService.mHandler.removeCallbacksAndMessages(null);
        ATWakeupService.isAssistantChatAlive = false;
        Constants.isHasRecordPermission = false;
        // setAsrError and setWakeupError are not reset here, which is why
        // engineErrorLeavesMicrophoneFree clears its error in a finally block.
        System.clearProperty(AB_WAKEUP);
        System.clearProperty(AB_DELAY);
        mServer.stop();
    }

    /** The host's broadcast starts the service; Robolectric then runs the started service. */
    private ServiceController<ATWakeupService> startService() throws InterruptedException {
        // The broadcast only reaches the plugin's receiver once the main looper is idled.
        PluginHost.broadcast("wakeup_service_start", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records a startService call but does not run the service, so the recorded
        // intent is taken and the service is built and started by hand with flags 0 and start id
        // 1.
        Intent started = shadowOf(mApp).getNextStartedService();
        ServiceController<ATWakeupService> service = Robolectric.buildService(ATWakeupService.class, started)
                .create().startCommand(0, 1);
        PluginHost.idle();
        return service;
    }

    /**
     * Sets both conditions the service needs in order to listen before it starts;
     * doesNotListenWithoutPermissionOrSwitchedOff shows that either one missing keeps it deaf.
     */
    private void listening() throws InterruptedException {
        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WakeUpUtil.setBaiduWakeupState(true);
        startService();
    }

    /** Says the wake word; true if the floating window opened. */
    private boolean wakeUpOpens() throws InterruptedException {
        EventManagerFactory.wakeUp("xiaomi");
        PluginHost.idle();
        return AIWorkerManager.getInstance().isShow();
    }

    /**
     * getType serves as the query channel: the provider's answer code comes back in place of a
     * MIME type.
     */
    private String type(String uri) {
        return mApp.getContentResolver().getType(Uri.parse(uri));
    }

    @Test
    public void wakeWordOpensAssistant() throws Exception {
        listening();
        assertTrue(wakeUpOpens());
        // If several float-state broadcasts were sent, the last one counts; if none was sent, show
        // stays null and the test fails on the next line.
        Intent show = null;
        for (Intent sent : shadowOf(mApp).getBroadcastIntents()) {
            if ("Assistant_Action_AI_Float_State".equals(sent.getAction())) {
                show = sent;
            }
        }
        assertEquals(1, show.getIntExtra("from", 0));
    }

    @Test
    public void doesNotListenWithoutPermissionOrSwitchedOff() throws Exception {
        WakeUpUtil.setBaiduWakeupState(true);
        // With no RECORD_AUDIO grant the engine must stay silent; destroying the service lets the
        // second start build a new instance.
        startService().destroy();
        assertFalse(wakeUpOpens());

        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WakeUpUtil.setBaiduWakeupState(false);
        startService();
        assertFalse(wakeUpOpens());
    }

    @Test
    public void stopBroadcastReleasesEngine() throws Exception {
        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO);
        WakeUpUtil.setBaiduWakeupState(true);
        ServiceController<ATWakeupService> service = startService();
        PluginHost.broadcast("wakeup_service_stop", "");
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records stopService, so the test checks the recorded action and then
        // destroys the service itself.
        assertEquals("com.assistant.ATWakeupService", shadowOf(mApp).getNextStoppedService().getAction());
        service.destroy();
        assertFalse(wakeUpOpens());

        // Released, the engine can be set up again by the next start.
        startService();
        assertTrue(wakeUpOpens());
    }

    @Test
    public void recordingBroadcastsHandMicrophoneOverAndBack() throws Exception {
        // A hand-over before the service has started leaves its later start free to listen.
        PluginHost.broadcast("RECORDING_ENABLE_REQUSTE_ACTION", "");
        PluginHost.broadcast("RECORDING_ENABLE_RELEASE_ACTION", "");
        // One second of main-looper time lets any delayed work queued by the request and release
        // run before the service starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        listening();
        assertTrue(wakeUpOpens());
        // The window is closed so that isShow in the checks below reflects only new wake-ups.
        AIWorkerManager.getInstance().dismiss();
        PluginHost.idle();
        PluginHost.broadcast("RECORDING_ENABLE_REQUSTE_ACTION", "");
        PluginHost.idle();
        boolean answered = false;
        for (Intent sent : shadowOf(mApp).getBroadcastIntents()) {
            // Any RECORDING_ENABLE_ACTION among all the sent broadcasts counts as the plugin's
            // answer to the request.
            answered |= "RECORDING_ENABLE_ACTION".equals(sent.getAction());
        }
        assertTrue(answered);
        assertFalse(wakeUpOpens());

        PluginHost.broadcast("RECORDING_ENABLE_RELEASE_ACTION", "");
        // After the release and 700 ms of main-looper time, a wake word delivered by only idling
        // the main looper must not yet open the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        EventManagerFactory.wakeUp("xiaomi");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AIWorkerManager.getInstance().isShow());
        PluginHost.idle();
        assertTrue(wakeUpOpens());
    }

    @Test
    public void aliveBroadcastMutesWakeWordWhileChatIsOpen() throws Exception {
        listening();
        mApp.sendBroadcast(new Intent("com.assistant.ActivityAliveBroadcastReceiver").putExtra("isAlive", true));
        assertFalse(wakeUpOpens());
        mApp.sendBroadcast(new Intent("com.assistant.ActivityAliveBroadcastReceiver").putExtra("isAlive", false));
        assertTrue(wakeUpOpens());
    }

    @Test
    public void providerVoiceAssistantShowsWindowElseFails() throws Exception {
        // An invoke request with from=5 answers "0" and opens the window once the host side has
        // been idled.
        assertEquals("0", type("content://assistant/voiceassistant?actiontype=invoke&from=5"));
        PluginHost.idle();
        assertTrue(AIWorkerManager.getInstance().isShow());
        // A path the provider does not handle answers a JSON text whose returncode is -1.
        assertTrue(type("content://assistant/nothing").contains("\"returncode\":-1"));
    }

    @Test
    public void providerRecordingRequestStopsGatedWakeupAndReleaseRestarts() throws Exception {
        // SettingsDataProvider is registered under its authority so the gated paths can read
        // settings through it.
        Robolectric.setupContentProvider(SettingsDataProvider.class, SettingsDataProvider.AUTHORITY);
        System.setProperty(AB_DELAY, "C");
        listening();
        // Trace: with the wake-up switch unset the request answers "0"; once AB_WAKEUP holds "B"
        // the same request answers "500" and the wake word stops opening the window.
        assertEquals("0", type("content://assistant/recordingrequest"));
        System.setProperty(AB_WAKEUP, "B");
        assertEquals("500", type("content://assistant/recordingrequest"));
        assertFalse(wakeUpOpens());
        assertEquals("0", type("content://assistant/recordingrelease"));
        PluginHost.idle();
        assertTrue(wakeUpOpens());
    }

    @Test
    public void providerRecordingPermissionAnswersOneWhenGatedWithoutMicrophone() throws Exception {
        Robolectric.setupContentProvider(SettingsDataProvider.class, SettingsDataProvider.AUTHORITY);
        WakeUpUtil.setBaiduWakeupState(true);
        // Trace: switch unset gives "0"; switch "B" with RECORD_AUDIO never granted gives "1";
        // after a grant, listening, and a recordingrequest that stops the wake-up, the answer is
        // "0" again.
        assertEquals("0", type("content://assistant/recordingpermission"));
        System.setProperty(AB_WAKEUP, "B");
        assertEquals("1", type("content://assistant/recordingpermission"));

        // With the microphone granted, stopping the wake-up frees it.
        listening();
        type("content://assistant/recordingrequest");
        PluginHost.idle();
        assertEquals("0", type("content://assistant/recordingpermission"));
    }

    @Test
    public void engineErrorLeavesMicrophoneFree() throws Exception {
        Robolectric.setupContentProvider(SettingsDataProvider.class, SettingsDataProvider.AUTHORITY);
        System.setProperty(AB_WAKEUP, "B");
        listening();
        // While the engine listens under switch "B", the microphone is reported busy ("1");
        // releasing it lets the next listening() set the engine up again.
        assertEquals("1", type("content://assistant/recordingpermission"));
        MyWakeup.getInstance().release();

        EventManagerFactory.setWakeupError(3001);
        try {
            listening();
        } finally {
            EventManagerFactory.setWakeupError(0);
        }
        // After the engine error the microphone is reported free and the wake word does nothing.
        assertEquals("0", type("content://assistant/recordingpermission"));
        assertFalse(wakeUpOpens());
    }

    @Test
    public void wakeWordIgnoredWhileSpeaking() throws Exception {
        listening();
        VoiceResourceManager.VoiceBean bean = new VoiceResourceManager.VoiceBean();
        bean.content = "reading aloud";
        // With playback data set, a wake word delivered by idling only the main looper leaves the
        // window closed; after PluginHost.idle the next wake word opens it.
        VoicePlayViewHolder.getSingleton().setData(Collections.singletonList(bean), 2);
        EventManagerFactory.wakeUp("xiaomi");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AIWorkerManager.getInstance().isShow());
        PluginHost.idle();
        assertTrue(wakeUpOpens());
    }
}
