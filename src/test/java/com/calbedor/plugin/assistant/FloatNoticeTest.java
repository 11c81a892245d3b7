/*
 * Checks the assistant's floating window and floating ball together with the notice-info
 * broadcasts, using a stub server for notice and subscription data. A plain activity serves as the
 * front screen that the window draws on, and a receiver registered in setUp collects every notice
 * reply into replies in arrival order. Helpers send the request and float-state broadcasts and
 * then idle, read the overlay-typed window as the ball, and let network answers through without
 * running delayed posts. Tests switch behaviour by setting the AB_NOTICE and AB_WAKEUP system
 * properties to B. tearDown clears both properties, closes the window and the ball, and stops the
 * server, so no test inherits them.
 */
package com.calbedor.plugin.assistant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.calbedor.ahai.floatingball.AIFloatingBall;
import com.calbedor.ahai.floatingball.WakeUpUtil;
import com.calbedor.ahai.floatingball.utils.AISpUtil;
import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.mvp.model.task.IndexNoticeServant;
import com.calbedor.plugin.assistant.util.FloatBallUtils;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.calbedor.plugin.setting.SettingsDataProvider;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating window's notices, subscriptions and floating ball, and the notice-info broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class FloatNoticeTest {
    /**
     * When one of these properties is left unset, the code takes the other branch, as
     * noticeRequestWithAOrAFailedRequestAnswersZeroCounts shows for its first two requests.
     */
    private static final String AB_NOTICE = "carhelper_noticeinfo_ishave_android_test";
    private static final String AB_WAKEUP = "carhelper_voicewakeup_switch_android";
    /**
     * Actions of the replies: RECEIVE answers fromtype 0, and CAR_RECEIVE answers fromtypes 2, 3
     * and 4 in these tests.
     */
    private static final String RECEIVE = "Assistant_Action_Notice_Info_Receive";
    private static final String CAR_RECEIVE = "Assistant_Action_Notice_Info_Car_Receive";

    private AssistantServer server;
    private Application app;
    private Activity front;
    /**
     * Filled by the receiver registered in setUp, in the order the replies arrive; tests index
     * into it by position.
     */
    private final List<Intent> replies = new ArrayList<>();

    @Before
    public void setUp() {
        server = PluginHost.startServer();
        app = RuntimeEnvironment.getApplication();
        // setup() brings the activity to the resumed state, so the window can be shown over it and
        // its texts read through PluginHost.
        front = Robolectric.buildActivity(Activity.class).setup().get();
        IntentFilter filter = new IntentFilter(RECEIVE);
        filter.addAction(CAR_RECEIVE);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent);
            }
        }, filter, Context.RECEIVER_EXPORTED);
        // Drawing over other apps is allowed, otherwise the ball's overlay window could not be
        // added.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        System.clearProperty(AB_NOTICE);
        System.clearProperty(AB_WAKEUP);
        // The window is closed first, then the ball is removed, then the server is stopped.
        AIWorkerManager.getInstance().dismiss();
        AIFloatingBall.instance().disAssistant(null, null, true);
        server.stop();
    }

    private void request(int fromtype) throws InterruptedException {
        app.sendBroadcast(new Intent("Assistant_Action_Notice_Info_Request").putExtra("fromtype", fromtype));
        PluginHost.idle();
    }

    /**
     * The from value chooses what the window shows: 1 gives notices, 27 and 28 give price-down
     * subscription, 40 gives new-car subscription.
     */
    private void openWindow(int from, int seriesId, int specId) throws InterruptedException {
        app.sendBroadcast(new Intent("Assistant_Action_AI_Float_State")
                .putExtra("from", from).putExtra("seriesid", seriesId).putExtra("specid", specId));
        PluginHost.idle();
    }

    /** Lets the network answers in without running delayed posts, so speech still goes on. */
    private static void answers() throws InterruptedException {
        // Thirty rounds of 50 ms give replies about 1.5 s of real time. idle() runs only tasks
        // that are already due, so delayed posts stay queued and speech is not cut off.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String spoken() {
        VoicePlayViewHolder player = VoicePlayViewHolder.getSingleton();
        // Null when nothing is playing, so a spoken line that has ended reads the same as none.
        return player.isSpeaking() ? player.getCurrentVoiceBean().content : null;
    }

    private void tap(String text) {
        View view = PluginHost.viewWithText(front, text);
        assertNotNull(text + " not shown", view);
        view.performClick();
    }

    /**
     * The text's parent is the row that handles the click.
     */
    private void tapRow(String text) {
        ((View) PluginHost.viewWithText(front, text).getParent()).performClick();
    }

    private String startedUri() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    /** Texts on the floating ball, or null when it is not on screen. */
    private List<String> ball() {
        // The first visible view laid out as an application overlay is taken as the ball; null
        // means no such window is on screen.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.getVisibility() == View.VISIBLE && view.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) view.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                List<String> texts = new ArrayList<>();
                collect(view, texts);
                return texts;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        // Hidden subtrees are skipped, so a badge that is not visible does not add its count to
        // the list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void noticeRequestWithBAnswersHomeAndCarPages() throws Exception {
        // The float_ball_switch is stored as "1" so that the ball shows after the home reply.
        System.setProperty(AB_NOTICE, "B");
        AISpUtil.put("float_ball_switch", "1");
        request(0);
        request(3);
        assertEquals(2, replies.size());
        Intent home = replies.get(0);
        assertEquals(RECEIVE, home.getAction());
        assertTrue(home.getBooleanExtra("successed", false));
        // The home reply must carry animationtimes 2 and noticecount 4, and the ball then shows
        // its label and a badge of 4.
        assertEquals(2, home.getIntExtra("animationtimes", -1));
        assertEquals(4, home.getIntExtra("noticecount", -1));
        assertEquals("[助手, 4]", String.valueOf(ball()));
        Intent car = replies.get(1);
        assertEquals(CAR_RECEIVE, car.getAction());
        assertTrue(car.getBooleanExtra("successed", false));
        assertEquals(5, car.getIntExtra("noticecount", -1));
        // parseData is checked directly on a minimal JSON, giving a noticecount of 3.
        assertEquals(3, new IndexNoticeServant().parseData("{\"returncode\":0,\"result\":{\"noticecount\":3}}").noticecount);
    }

    @Test
    public void noticeRequestWithAOrAFailedRequestAnswersZeroCounts() throws Exception {
        // The first two requests run with the switch unset; the last two run with B but with the
        // server stopped. All four must answer successed false, with zero counts and zero
        // animations.
        request(0);
        request(2);
        System.setProperty(AB_NOTICE, "B");
        server.stop();
        request(0);
        request(4);
        String[] actions = {RECEIVE, CAR_RECEIVE, RECEIVE, CAR_RECEIVE};
        assertEquals(4, replies.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(actions[i], replies.get(i).getAction());
            assertFalse(replies.get(i).getBooleanExtra("successed", true));
            assertEquals(0, replies.get(i).getIntExtra("noticecount", -1));
            assertEquals(0, replies.get(i).getIntExtra("animationtimes", -1));
        }
    }

    @Test
    public void windowShowsNoticeRowsAndTheUnreadNoticesCard() throws Exception {
        System.setProperty(AB_NOTICE, "B");
        openWindow(1, 0, 0);
        List<String> texts = PluginHost.texts(front);
        // Texts come in view order, so the badge is the entry right after its label.
        assertEquals("4", texts.get(texts.indexOf("您有4条新通知") + 1));
        assertEquals("4", texts.get(texts.indexOf("消息") + 1));
        tap("消息");
        PluginHost.idle();
        assertEquals("autohome://assistant/noticetypelist?from=1&noticecount=4", startedUri());

        // Tapping the new-notices row must turn it into the unread-notices card, remove the badge,
        // and broadcast a car reply with a count of 0.
        tapRow("您有4条新通知");
        PluginHost.idle();
        texts = PluginHost.texts(front);
        assertTrue(texts.toString(), texts.contains("您有4条未读通知"));
        assertTrue(texts.contains("星驰S3 本地最高降价1.2万"));
        assertFalse(texts.contains("您有4条新通知"));
        assertFalse(texts.contains("4"));
        Intent badge = replies.get(replies.size() - 1);
        assertEquals(CAR_RECEIVE, badge.getAction());
        assertEquals(0, badge.getIntExtra("noticecount", -1));

        // A reply row opens the notice list with from=0 and closes the window.
        tapRow("有1位车友回复了您");
        PluginHost.idle();
        assertEquals("autohome://assistant/noticetypelist?from=0", startedUri());
        assertFalse(AIWorkerManager.getInstance().isShow());
    }

    @Test
    public void priceDownInfoSubscribesAndShowsTheResult() throws Exception {
        // Voice is turned on so that the subscription result is also spoken and can be checked
        // through spoken().
        SPUtil.setAIVoiceState(true);
        openWindow(27, 101, 0);
        List<String> texts = PluginHost.texts(front);
        assertTrue(texts.toString(), texts.contains("是否订阅星驰S3的降价通知？"));
        assertTrue(texts.contains("当前价格 9.98-13.58万"));
        tap("订阅");
        answers();
        String done = "已为您订阅星驰S3的降价通知，降价时家家第一时间告诉您";
        assertTrue(PluginHost.texts(front).contains(done));
        assertEquals(done, spoken());
        AIWorkerManager.getInstance().dismiss();

        // On reopening, the saved result replaces the subscribe button. The SMS entry opens a
        // browser link carrying seriesid and specid, and closes the window.
        openWindow(27, 101, 0);
        texts = PluginHost.texts(front);
        assertTrue(texts.contains(done));
        assertFalse(texts.contains("订阅"));
        tap("降价时短信通知我");
        PluginHost.idle();
        assertEquals("https://m.app.example/sms/subscribe?seriesid=101&specid=0",
                android.net.Uri.parse(startedUri()).getQueryParameter("url"));
        assertFalse(AIWorkerManager.getInstance().isShow());

        // From 28 with spec 5 names that spec in the question; 算了 closes the window and removes
        // the card.
        openWindow(28, 101, 5);
        assertTrue(PluginHost.texts(front).contains("是否订阅星驰S3（车型5）的降价通知？"));
        tap("算了");
        assertFalse(AIWorkerManager.getInstance().isShow());
        assertNull(PluginHost.viewWithText(front, "算了"));

        // For series 999 the window still opens, but without a subscription card.
        openWindow(27, 999, 0);
        assertTrue(AIWorkerManager.getInstance().isShow());
        assertNull(PluginHost.viewWithText(front, "订阅"));
    }

    @Test
    public void newCarSubscribesThroughItsOwnServant() throws Exception {
        SPUtil.setAIVoiceState(true);
        // From 40 asks about new cars; the chosen option's name appears in the result text, and
        // after reopening the option 全部新车 is gone.
        openWindow(40, 101, 0);
        assertTrue(PluginHost.texts(front).contains("是否订阅新车上市通知？"));
        tap("新能源新车");
        answers();
        String done = "已为您订阅新能源新车上市通知";
        assertTrue(PluginHost.texts(front).contains(done));
        assertEquals(done, spoken());
        AIWorkerManager.getInstance().dismiss();
        openWindow(40, 101, 0);
        assertTrue(PluginHost.texts(front).toString(), PluginHost.texts(front).contains(done));
        assertNull(PluginHost.viewWithText(front, "全部新车"));
    }

    @Test
    public void firstWindowOfTheProcessSwitchesTheBallOnWithTheNoticeCount() throws Exception {
        // A fresh manager stands for a new process: the ball's switch is asked on its first show.
        Field singleton = AIWorkerManager.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The field is static, so set takes null as its target object.
        singleton.set(null, null);
        System.setProperty(AB_NOTICE, "B");
        openWindow(1, 0, 0);
        // After this first show the stored switch is "1", and the ball displays the notice count.
        assertEquals("1", AISpUtil.get("float_ball_switch", ""));
        assertEquals("[助手, 4]", String.valueOf(ball()));
    }

    @Test
    public void ballSoftCodesFollowTheStoredSwitchAndForcedCodesOverrideIt() {
        // Trace: "0" and "1" with nothing stored leave no ball; "101" shows it and a later "0"
        // keeps it; "100" hides it and a later "1" keeps it hidden.
        FloatBallUtils.controlFloatBall("0");
        FloatBallUtils.controlFloatBall("1");
        assertNull(ball());
        FloatBallUtils.controlFloatBall("101");
        FloatBallUtils.controlFloatBall("0");
        assertNotNull(ball());
        FloatBallUtils.controlFloatBall("100");
        FloatBallUtils.controlFloatBall("1");
        assertNull(ball());
        // A stored forced show brings the ball back on a later soft call, e.g. in a new process.
        FloatBallUtils.controlFloatBall("101");
        // The ball is removed directly; the following soft "0" must bring it back because of the
        // stored "101".
        AIFloatingBall.instance().disAssistant(null, "autohome://assistant/history", true);
        assertNull(ball());
        FloatBallUtils.controlFloatBall("0");
        assertNotNull(ball());
    }

    @Test
    @Config(qualifiers = "large")
    public void padsGetNoBall() {
        FloatBallUtils.controlFloatBall("101");
        assertNull(ball());
    }

    private void wakeUpGate() throws InterruptedException {
        // The wake-up switch is set to B, recording permission is granted, and the settings
        // provider is registered before the window opens with from 1.
        System.setProperty(AB_WAKEUP, "B");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(SettingsDataProvider.class, SettingsDataProvider.AUTHORITY);
        openWindow(1, 0, 0);
    }

    @Test
    public void dismissOffersVoiceWakeUpOnceAndTurningItOnShowsTheHiTip() throws Exception {
        wakeUpGate();
        // The first close must offer voice wake-up in a dialog. findViewsWithText matches every
        // view whose text contains 开启, so the test clicks the last match.
        tap("关闭");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, "开启", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        PluginHost.idle();
        assertTrue(WakeUpUtil.getBaiduWakeupState());
        assertTrue(PluginHost.texts(front).contains("语音唤醒已开启，说出唤醒词即可呼出助手"));
    }

    @Test
    public void dismissWithWakeUpOnRestartsItWithTheHiTip() throws Exception {
        // With wake-up already on, closing must skip the dialog, restart wake-up with the tip
        // shown, and store voice_service_open as true.
        WakeUpUtil.setBaiduWakeupState(true);
        wakeUpGate();
        tap("关闭");
        PluginHost.idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(PluginHost.texts(front).contains("语音唤醒已开启，说出唤醒词即可呼出助手"));
        assertTrue(app.getSharedPreferences("ah_main_sp", Context.MODE_PRIVATE).getBoolean("voice_service_open", false));
    }
}
