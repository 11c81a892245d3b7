/*
 * Robolectric tests that drive the floating assistant window end to end. Each test starts a stub
 * server, resets the window manager singleton and the last-click time through reflection, deletes
 * the cached guide, and builds a plain Activity whose visible texts the assertions read. The
 * window is opened by the float-state broadcast or by a link. Questions are typed or supplied
 * through the scripted recognizer. The main looper is stepped with idle, idleFor or runOneTask so
 * that exactly the chosen delayed tasks run. tearDown dismisses the window, resets the recognizer
 * script and stops the server.
 */
package com.calbedor.plugin.assistant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.baidu.speech.EventManagerFactory;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.mainlib.business.voicesdk.VoicePlayViewHolder;
import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.plugin.assistant.AI.AIWorkerManager;
import com.calbedor.plugin.assistant.mvp.model.db.AssistantDBHelper;
import com.calbedor.plugin.assistant.mvp.model.db.RespCacheBean;
import com.calbedor.plugin.assistant.mvp.ui.activity.AiSettingActivity;
import com.calbedor.plugin.assistant.util.SPUtil;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The floating assistant window: opened by broadcast or link, asked by text or voice. */
@RunWith(RobolectricTestRunner.class)
public class AIFloatWindowTest {
    /**
     * Action of the show/hide broadcast. Its params carry from, and optionally isshow and query.
     */
    private static final String FLOAT_STATE = "Assistant_Action_AI_Float_State";
    private AssistantServer server;
    private Activity app;

    @Before
    public void setUp() throws Exception {
        server = PluginHost.startServer();
        // The window manager is a process-wide singleton; each test is a fresh process here.
        Field field = AIWorkerManager.class.getDeclaredField("singleton");
        field.setAccessible(true);
        field.set(null, null);
        // A last-click time of 0 ensures the first click in a test is not treated as a repeat.
        Field lastClick = ClickUtil.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // Removes any cached guide, so only an entry that a test inserts itself can be read.
        AssistantDBHelper.getInstance().deleteRespCacheByKey("AI_HELP_GUIDE_2");
        app = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AIWorkerManager.getInstance().dismiss();
        // Null text and error 0 put the recognizer script back to its plain state for the next
        // test.
        EventManagerFactory.setSpeechText(null);
        EventManagerFactory.setAsrError(0);
        server.stop();
    }

    @Test
    public void floatStateShowsCachedThenServerGuideWithWelcomeOncePerVersion() throws Exception {
        RespCacheBean cached = new RespCacheBean();
        cached.key = "AI_HELP_GUIDE_2";
        // A cached reply in the server's envelope (returncode 0): a guide title, example words, a
        // welcome text and welcome version 2.
        cached.json = "{\"result\":{\"guidetitle\":\"上次的引导\",\"randomwords\":\"“听快讯”\",\"welcometext\":\"欢迎回来\","
                + "\"welcomeversion\":2,\"bannerinfo\":{}},\"returncode\":0}";
        AssistantDBHelper.getInstance().updateRespCache(cached);

        PluginHost.broadcast(FLOAT_STATE, "from=1");
        // idle runs only the tasks that are due now, so the welcome text is still on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts().contains("欢迎回来"));
        // After the 3 s welcome the cached guide shows, and only then is the server asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        while (texts().contains("欢迎回来")) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(texts().toString(), texts().contains("上次的引导"));
        // Once the server answers, its guide replaces the cached one both on screen and in the
        // database cache.
        PluginHost.idle();
        assertTrue(texts().contains("您可以试着说"));
        assertTrue(AssistantDBHelper.getInstance().getRespCache("AI_HELP_GUIDE_2").get(0).json.contains("您可以试着说"));

        // isshow=false hides the window, leaving no texts at all.
        PluginHost.broadcast(FLOAT_STATE, "from=1,isshow=false");
        PluginHost.idle();
        assertTrue(texts().isEmpty());
        PluginHost.broadcast(FLOAT_STATE, "from=1");
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening shows the stored server guide right away. The welcome for version 2 was
        // already shown once, so it is skipped.
        assertTrue(texts().contains("您可以试着说"));
        assertFalse(texts().contains("欢迎回来"));
    }

    @Test
    public void floatStateFromZeroIsIgnoredAndFrom30ShowsFiveSecondsLater() throws Exception {
        // from=0 is ignored. from=30, sent with the fully qualified action name, still shows
        // nothing at 4 s and shows the window at 5 s.
        PluginHost.broadcast(FLOAT_STATE, "from=0");
        PluginHost.broadcast("com.calbedor.plugin.assistant.ACTION_AI_FLOAT_STATE", "from=30");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(texts().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts().contains("关闭"));
    }

    @Test
    public void voiceAssistantLinkOpensWindowAndAsksQueryAtOnce() throws Exception {
        // The text is asked exactly as it was encoded into the link, "%" and "+" included.
        assertEquals("0", PluginDataHelper.getData(Uri.parse(
                "autohome://assistant/voiceassistant?actiontype=invoke&from=1&query=" + Uri.encode("油耗8%正常吗") + "&queryid=77")));
        // getData handles the link synchronously and returns "0"; idle then lets the window open,
        // ask the question and show the reply.
        PluginHost.idle();
        assertTrue(texts().contains("您问的是“油耗8%正常吗”，家家已经记下啦。"));

        // Closing first means the second link opens the window again, this time through
        // PluginHost.open and without actiontype.
        click("关闭");
        PluginHost.open("autohome://assistant/voiceassistant?from=1&query=" + Uri.encode("A+B级车区别"));
        PluginHost.idle();
        assertTrue(texts().contains("您问的是“A+B级车区别”，家家已经记下啦。"));
    }

    @Test
    public void typedQuestionIsAskedInTheConversationAndSpoken() throws Exception {
        // Turns speech output on, so the reply also becomes the voice player's current item.
        SPUtil.setAIVoiceState(true);
        show();
        click("键盘");
        edit().setText("你好");
        click("发送");
        // waitFor is used instead of idle because the reply arrives over the network, so the
        // looper is polled until the reply shows.
        waitFor("您问的是“你好”，家家已经记下啦。");
        assertEquals("您问的是“你好”，家家已经记下啦。", VoicePlayViewHolder.getSingleton().getCurrentVoiceBean().content);
        String conid = SPUtil.getStringConid();
        // The first question creates a conversation id starting with "con-".
        assertTrue(conid.startsWith("con-"));

        click("关闭");
        show();
        ask("再见");
        assertTrue(texts().contains("您问的是“再见”，家家已经记下啦。"));
        // Reopening and asking again within five minutes keeps the same conversation id.
        assertEquals(conid, SPUtil.getStringConid());

        // Closed for more than five minutes: a new conversation.
        click("关闭");
        // Moves the saved time 301000 ms (5 min 1 s) into the past, just beyond five minutes, so
        // the next question starts a new conversation.
        SPUtil.setLong("KEY_CON_ID_TIME", System.currentTimeMillis() - 301000);
        show();
        ask("再见");
        assertNotEquals(conid, SPUtil.getStringConid());
    }

    @Test
    public void carCardShowsListAndScrollingToItsEndLoadsTheNextPage() throws Exception {
        show();
        ask("推荐一款车");
        // The first page of the car card holds one of the two models but not the other.
        assertTrue(texts().contains("星驰S3"));
        assertFalse(texts().contains("青禾EV"));
        RecyclerView list = find(app.getWindow().getDecorView(), RecyclerView.class);
        // Scrolling to the last item loads the next page. A second scroll to the new end shows the
        // no-more footer.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        PluginHost.idle();
        assertTrue(texts().contains("青禾EV"));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        PluginHost.idle();
        assertTrue(texts().contains("没有更多了"));
    }

    @Test
    public void jumpReplyOpensItsLinkAfterOneAndAHalfSecondsAndCloses() throws Exception {
        show();
        click("键盘");
        edit().setText("打开今日快讯");
        click("发送");
        waitFor("正在准备跳转页面");
        // At 1400 ms the window is still shown, and by 2100 ms it has closed and started the link.
        // Together these bracket the 1.5 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(AIWorkerManager.getInstance().isShow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(AIWorkerManager.getInstance().isShow());
        assertEquals(Uri.parse("autohome://assistant/carnews?from=2"), nextStarted().getData());
    }

    @Test
    public void spokenQuestionByTapOrHoldIsAsked() throws Exception {
        // Grants the microphone permission so that tapping the voice button starts recognition.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        show();
        EventManagerFactory.setSpeechText("什么是ACC");
        // A tap records once, and the scripted text is asked as a question.
        tapVoice();
        assertTrue(texts().contains("ACC是自适应巡航：车辆按设定车速行驶，并与前车自动保持安全距离。"));

        EventManagerFactory.setSpeechText("推荐一款车");
        // While the button is held, the recognized text appears but is not yet answered; release
        // sends it.
        View voice = holdVoice();
        assertTrue(texts().contains("推荐一款车"));
        assertFalse(texts().contains("星驰S3"));
        release(voice);
        assertTrue(texts().contains("星驰S3"));
    }

    @Test
    public void recognizerErrorsAndSilenceShowTheirStates() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        show();
        // Error 2001 shows the network error state, 3001 goes back to the guide, and error 0 with
        // no scripted text gives the speak-louder hint.
        EventManagerFactory.setAsrError(2001);
        tapVoice();
        assertTrue(texts().contains("暂时无法连接网络，请检查设置"));
        EventManagerFactory.setAsrError(3001);
        tapVoice();
        assertTrue(texts().contains("您可以试着说"));
        assertFalse(texts().contains("暂时无法连接网络，请检查设置"));
        EventManagerFactory.setAsrError(0);
        tapVoice();
        assertTrue(texts().toString(), texts().contains("您可以说话大声些或换一个安静的环境重新试试"));

        // After going back, a hold and release with no speech ends in the same speak-louder hint.
        click("返回");
        release(holdVoice());
        assertTrue(texts().contains("您可以说话大声些或换一个安静的环境重新试试"));
    }

    @Test
    public void withoutMicrophonePermissionNothingIsRecorded() throws Exception {
        // With the permission denied, a tap leaves the voice button label and the guide as they
        // were.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        show();
        EventManagerFactory.setSpeechText("什么是ACC");
        click("点击说话");
        PluginHost.idle();
        assertTrue(texts().contains("点击说话"));
        assertTrue(texts().contains("您可以试着说"));
    }

    @Test
    public void settingsAndMoreSkillsOpenTheirScreensAndClose() throws Exception {
        show();
        click("更多");
        click("设置");
        // Opening settings from the more menu starts AiSettingActivity and closes the window.
        assertEquals(AiSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(AIWorkerManager.getInstance().isShow());

        show();
        click("更多");
        click("更多技能");
        PluginHost.idle();
        assertFalse(AIWorkerManager.getInstance().isShow());
        Uri link = nextStarted().getData();
        // The more-skills entry closes the window and opens a link on the insidebrowser host,
        // carrying the skills page in its url parameter.
        assertEquals("insidebrowser", link.getHost());
        assertEquals("https://qabot.example/direct/classify.html", link.getQueryParameter("url"));
    }

    @Test
    public void closeCancelsTheRequestsAndReleasesTheRecognizer() throws Exception {
        PluginHost.broadcast(FLOAT_STATE, "from=1,query=你好");
        // 700 ms lets the broadcast's delayed question go out, so closing happens while the
        // request is pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the question goes out
        viewWithText("关闭").performClick();
        PluginHost.idle();
        assertTrue(texts().isEmpty());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EventManagerFactory.setSpeechText("什么是ACC");
        PluginHost.broadcast(FLOAT_STATE, "from=1");
        shadowOf(Looper.getMainLooper()).idle();
        viewWithText("点击说话").performClick();
        // Steps one task at a time until the listening label appears, so the close below happens
        // in the middle of recognition.
        while (viewWithText("正在聆听") == null) {
            shadowOf(Looper.getMainLooper()).runOneTask(); // until the recognizer listens
        }
        viewWithText("关闭").performClick();
        PluginHost.idle();
        assertTrue(texts().isEmpty());
        assertFalse(AIWorkerManager.getInstance().isShow());
    }

    @Test
    public void emptyTextIsNotSent() throws Exception {
        show();
        click("键盘");
        // Snapshot of the texts before sending; after an empty send they must be identical, with
        // no ProgressBar shown.
        List<String> before = texts();
        click("发送");
        PluginHost.idle();
        assertEquals(before, texts());
        assertNull(find(app.getWindow().getDecorView(), ProgressBar.class));
    }

    // ------------------------------------------------------------------------------------------

    private void show() throws InterruptedException {
        // Opens the window with from=1 and lets PluginHost.idle run what follows.
        PluginHost.broadcast(FLOAT_STATE, "from=1");
        PluginHost.idle();
    }

    private void ask(String question) throws InterruptedException {
        // Switches to text input only when the keyboard toggle is visible, because the window may
        // already be in text mode.
        if (viewWithText("键盘") != null) {
            click("键盘");
        }
        edit().setText(question);
        click("发送");
        PluginHost.idle();
    }

    private void tapVoice() throws InterruptedException {
        // 600 ms sleep puts the tap past the guard that drops a second tap arriving too soon after
        // the first.
        SystemClock.sleep(600); // past the double-tap guard
        click("点击说话");
        PluginHost.idle();
    }

    /** Presses the voice button and holds it past the long-press time. */
    private View holdVoice() {
        View voice = viewWithText("点击说话");
        long now = SystemClock.uptimeMillis();
        // A down event with no matching up; the 2 s idle lets the long-press fire while the button
        // is still held.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return voice;
    }

    private void release(View voice) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        // An up event at the same point ends the hold started by holdVoice.
        voice.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        PluginHost.idle();
    }

    /** Runs only what is due while the network answers, until the text shows. */
    private void waitFor(String text) throws InterruptedException {
        // Up to 100 tries 50 ms apart, about 5 s in total, before the assertion below fails.
        for (int i = 0; i < 100 && !texts().contains(text); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts().contains(text));
    }

    private List<String> texts() {
        return PluginHost.texts(app);
    }

    private View viewWithText(String text) {
        return PluginHost.viewWithText(app, text);
    }

    private void click(String text) {
        View view = viewWithText(text);
        // When no view shows the label, the failure message lists the texts that are visible.
        assertTrue("no " + text + " in " + texts(), view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText edit() {
        return find(app.getWindow().getDecorView(), EditText.class);
    }

    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Only shown views match, so hidden views are passed over. The first match in depth-first
        // order is returned, or null if there is none.
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
