/*
 * Drives the chat activity end to end against the stub server. Text sent from the input box, or
 * recognised from the held voice button, becomes a request card, and the server's answer becomes a
 * reply card in the chat ListView. The helpers find rows by visible text, count cards as adapter
 * items minus headers and footers, and click the nearest ancestor of a text that has a click
 * listener. After each send or click, PluginHost.idle runs the queued work so that replies arrive.
 * The signed-in user and the recogniser stub's text and error code are static, so tearDown resets
 * them. Stopping the server makes requests fail.
 */
package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.plugin.assistant.activity.ChatActivity;
import com.calbedor.plugin.assistant.mvp.model.bean.ResponseCard;
import com.calbedor.plugin.assistant.view.card.ChatCardFactory;
import com.calbedor.plugin.assistant.view.card.WithMoreCardHolder;
import com.calbedor.stubserver.AssistantServer;
import com.iflytek.cloud.SpeechRecognizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older chat screen at the link path chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Every launch in these tests carries this link, including its from query.
     */
    private static final String LINK = "autohome://assistant/chat?from=1";
    /**
     * The guide text of a first visit; later checks look for it to tell a fresh chat from one
     * restored from cache.
     */
    private static final String GUIDE = "Hi，我是家家小秘！有关选车、车系对比、口碑、配置的问题，我都可以帮您解答哦～";

    /**
     * Replaced when a test restarts the server part-way through, so tearDown always stops the
     * newest one.
     */
    private AssistantServer mServer;

    @Before
    public void setUp() {
        mServer = PluginHost.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
        UserHelper.setUser(null);
        SpeechRecognizer.setSpeechText(null);
        SpeechRecognizer.setErrorCode(0);
    }

    private static ActivityController<ChatActivity> chat() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist; server replies still wait for PluginHost.idle.
        return Robolectric.buildActivity(ChatActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
    }

    private static void ask(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.text_desc)).setText(text);
        // The send click starts the request; replies appear only after the caller idles.
        activity.findViewById(R.id.text_send).performClick();
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(R.id.chat_list_view);
    }

    private static int cards(Activity activity) {
        ListView list = list(activity);
        // Headers and footers are adapter items too; on a fresh first visit only the guide card
        // remains, so this returns 1.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row of the list showing the text. */
    private static View row(Activity activity, String text) {
        ListView list = list(activity);
        // Only rows that are currently laid out are children, so a row scrolled off screen is not
        // found and the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The row of the newest card. */
    private static View lastRow(Activity activity) {
        ListView list = list(activity);
        // Child indexes start at the first visible position, so the adapter index of the newest
        // card (headers + cards - 1) is shifted down by getFirstVisiblePosition; for example, with
        // 1 header, 3 cards and first visible 0, this picks child 3.
        return list.getChildAt(list.getHeaderViewsCount() + cards(activity) - 1 - list.getFirstVisiblePosition());
    }

    private static TextView find(View view, String text) {
        // A hidden view and everything under it are skipped, and the text must match whole, so
        // only text on screen counts.
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the nearest view around the text that takes clicks. */
    private static void click(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs from the text's view to the first parent that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        Thread.sleep(1000); // links are taken at most once a second
        view.performClick();
        PluginHost.idle();
    }

    private static String opened() {
        // Reading removes the intent, so each call gives the next launch, or null once none are
        // left.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /** Lays the window out now, before the main looper runs. */
    private static void layoutNow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out at the decor's current size, so new rows exist before any queued
        // work runs; this is how the sending mark can be seen before the reply.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // One touch at (10, 10) inside the view, with its down time and event time both set to
        // now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
    }

    /** Holds the voice button for a second and lets it go. */
    private static void talk(Activity activity) throws InterruptedException {
        // The text_icon click switches input from the keyboard to the voice button before the
        // button is pressed.
        activity.findViewById(R.id.text_icon).performClick();
        View button = activity.findViewById(R.id.voice_desc);
        touch(button, MotionEvent.ACTION_DOWN);
        PluginHost.idle();
        // The one-second hold makes the recording long enough to send; the short-hold case
        // releases without this wait.
        Thread.sleep(1000);
        touch(button, MotionEvent.ACTION_UP);
        PluginHost.idle();
    }

    private static void dialogClick(int id) {
        // Acts on the newest dialog and first asserts that it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    @Test
    public void firstVisitShowsGuideAndMenuOnceLaterVisitsShowCache() throws Exception {
        ActivityController<ChatActivity> visit = chat();
        Activity first = visit.get();
        PluginHost.idle();
        assertTrue(shows(first, GUIDE));
        // No popup has been shown before the first question.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        ask(first, "星驰S3配置");
        PluginHost.idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        assertTrue(menu.isShowing());
        // After the menu is dismissed, the second question must not show it again: the latest
        // popup stays the same object and stays hidden.
        menu.dismiss();
        ask(first, "远航X5口碑");
        PluginHost.idle();
        assertSame(menu, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(menu.isShowing());
        visit.pause().stop().destroy();

        Activity later = chat().get();
        PluginHost.idle();
        // Five cards: the guide plus a request and a reply for each of the two questions.
        assertEquals(5, cards(later));
        assertTrue(shows(later, "远航X5的口碑"));
        // A later visit creates no new popup.
        assertSame(menu, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void sendingAddsRequestCardThenReplyEmptyTextIsNotSent() throws Exception {
        // The link alone resolves to ChatActivity.
        Activity activity = PluginHost.open(LINK);
        PluginHost.idle();
        assertTrue(activity instanceof ChatActivity);
        ask(activity, "");
        PluginHost.idle();
        // Blank text adds no card and shows a toast instead, so only the guide card is left.
        assertEquals(1, cards(activity));
        assertEquals("请勿发送空白内容", ShadowToast.getTextOfLatestToast());

        ask(activity, "你好呀");
        // Laid out before idling, so the request row is still in its sending state when it is
        // read.
        layoutNow(activity);
        View request = lastRow(activity);
        assertNotNull(find(request, "你好呀"));
        assertEquals(View.VISIBLE, request.findViewById(R.id.left_sending_status_view).getVisibility());
        PluginHost.idle();
        request = row(activity, "你好呀");
        assertEquals(View.GONE, request.findViewById(R.id.left_sending_status_view).getVisibility());
        assertEquals(View.GONE, request.findViewById(R.id.left_fail_status_view).getVisibility());
        assertTrue(shows(activity, "您问的是“你好呀”，家家已经记下啦。"));
        // Three cards: the guide, the request and the reply.
        assertEquals(3, cards(activity));
        // A reply the server can't answer offers to ask the question: sign-in comes first.
        click(row(activity, "您问的是“你好呀”，家家已经记下啦。"), "去提问");
        // No user is signed in, so the ask button starts sign-in for a result.
        assertEquals("autohome://login/login", shadowOf(activity).getNextStartedActivityForResult().intent.getDataString());

        // With the server down the request card stays and shows its fail mark, and no reply is
        // added: 3 + 1 = 4.
        mServer.stop();
        ask(activity, "在吗");
        PluginHost.idle();
        assertEquals(View.VISIBLE, row(activity, "在吗").findViewById(R.id.left_fail_status_view).getVisibility());
        assertEquals(4, cards(activity));
    }

    @Test
    public void eachReplyCardTypeShowsItsDataAndOpensItsLinks() throws Exception {
        Activity activity = chat().get();
        PluginHost.idle();

        ask(activity, "如何保养"); // 1: intent list
        PluginHost.idle();
        // Each reply is read after idling, from the newest row, and opened() is checked after
        // every click so that each link is matched to its own click.
        View card = lastRow(activity);
        assertNotNull(find(card, "每日汽车快讯"));
        click(card, "“如何保养”相关快讯");
        assertEquals("autohome://assistant/carnews?from=2", opened());
        click(card, "“如何保养”浏览历史"); // the second page
        assertEquals("autohome://assistant/history", opened());

        ask(activity, "推荐一款车"); // 2: select car
        PluginHost.idle();
        card = lastRow(activity);
        assertNotNull(find(card, "星驰S3"));
        assertNotNull(find(card, "15.28-19.98万"));
        click(card, "远航X5");
        assertEquals("autohome://car/seriesmain?seriesid=102", opened());
        // Only three series are listed before the more row, so the fourth one is absent.
        assertNull(find(card, "锐途L7")); // three series, then the "more" row
        click(card, "查看更多");
        assertEquals("autohome://assistant/mydirect", opened());

        ask(activity, "青禾EV怎么样"); // 3: vague series with buttons
        PluginHost.idle();
        card = lastRow(activity);
        assertNotNull(find(card, "12.99-16.99万"));
        assertNotNull(find(card, "口碑"));
        click(card, "论坛");
        assertEquals("autohome://club/topiclist?bbsid=103&bbstype=c", opened());
        click(card, "青禾EV");
        assertEquals("autohome://car/seriesmain?seriesid=103", opened());

        ask(activity, "锐途L7口碑"); // 4: word of mouth with tabs
        PluginHost.idle();
        card = lastRow(activity);
        assertNotNull(find(card, "4.48"));
        assertNotNull(find(card, "640人参与"));
        assertNotNull(find(card, "空间大"));
        assertNotNull(find(card, "隔音一般"));
        click(card, "锐途L7");
        assertEquals("autohome://car/seriesmain?seriesid=104", opened());

        ask(activity, "星驰S3配置"); // 5: config
        PluginHost.idle();
        card = lastRow(activity);
        assertNotNull(find(card, "8个车型"));
        click(card, "星驰S3");
        assertEquals("autohome://car/seriesmain?seriesid=101", opened());

        ask(activity, "青禾EV和锐途L7对比"); // 6: compare
        PluginHost.idle();
        card = lastRow(activity);
        assertNotNull(find(card, "青禾EV"));
        assertNotNull(find(card, "2033人参与"));
        click(card, "锐途L7");
        assertEquals("autohome://car/seriesmain?seriesid=104", opened());
    }

    @Test
    public void cardBoundAgainOrAfterResetShowsItsRowsOnce() throws Exception {
        Activity activity = chat().get();
        PluginHost.idle();
        // Each question yields a reply card type that uses a with-more holder.
        for (String question : new String[] {"推荐一款车", "青禾EV怎么样", "锐途L7口碑", "青禾EV和锐途L7对比"}) {
            ask(activity, question);
            PluginHost.idle();
            // The newest card sits at adapter index headers + cards - 1.
            ResponseCard card = (ResponseCard) list(activity).getItemAtPosition(list(activity).getHeaderViewsCount() + cards(activity) - 1);
            WithMoreCardHolder holder = ChatCardFactory.getInstance().getWithMoreCardHolder(activity, card.type);
            holder.bindData(card);
            int rows = ((ViewGroup) ((ViewGroup) holder.findViewById(R.id.content_layout)).getChildAt(0)).getChildCount();
            // Binding the same card a second time must not add rows.
            holder.bindData(card);
            assertEquals(question, rows, ((ViewGroup) ((ViewGroup) holder.findViewById(R.id.content_layout)).getChildAt(0)).getChildCount());
            holder.resetHolder();
            // After resetHolder, binding again must leave exactly one child in the content layout,
            // with the same row count as the first bind.
            holder.bindData(card);
            ViewGroup content = holder.getRootView().findViewById(R.id.content_layout);
            assertEquals(question, 1, content.getChildCount());
            assertEquals(question, rows, ((ViewGroup) content.getChildAt(0)).getChildCount());
        }
    }

    @Test
    public void editPutsTextBackResendAsksAgainInPlace() throws Exception {
        Activity activity = chat().get();
        PluginHost.idle();
        // The recogniser stub returns this text, so talk sends it as a voice request with an edit
        // option.
        SpeechRecognizer.setSpeechText("油耗多少");
        talk(activity);
        // Edit puts the recognised text into the box and switches back to text input.
        click(row(activity, "油耗多少"), "重新编辑");
        assertEquals("油耗多少", ((EditText) activity.findViewById(R.id.text_desc)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_input_container).getVisibility());

        mServer.stop();
        ask(activity, "在吗");
        PluginHost.idle();
        int count = cards(activity);
        // The restarted server replaces mServer so that tearDown stops the new one.
        mServer = PluginHost.startServer();
        click(row(activity, "在吗"), "重发");
        // Resend asks for confirmation in a dialog first.
        dialogClick(R.id.go_ask);
        PluginHost.idle();
        assertEquals(View.GONE, row(activity, "在吗").findViewById(R.id.left_fail_status_view).getVisibility());
        assertTrue(shows(activity, "您问的是“在吗”，家家已经记下啦。"));
        // Only the reply is new, because the resend reuses the failed request card in place.
        assertEquals(count + 1, cards(activity));
    }

    @Test
    public void heldVoiceButtonSendsRecognisedTextErrorShowsMessage() throws Exception {
        Activity activity = chat().get();
        PluginHost.idle();
        // Too short a hold sends nothing, and its text does not carry into the next recording.
        SpeechRecognizer.setSpeechText("锐途L7口碑");
        activity.findViewById(R.id.text_icon).performClick();
        touch(activity.findViewById(R.id.voice_desc), MotionEvent.ACTION_DOWN);
        // Only the main looper runs between down and up, with no one-second wait, so the hold is
        // too short to send.
        shadowOf(Looper.getMainLooper()).idle();
        touch(activity.findViewById(R.id.voice_desc), MotionEvent.ACTION_UP);
        PluginHost.idle();
        assertEquals(1, cards(activity));
        SpeechRecognizer.setSpeechText("星驰S3配置");
        talk(activity);
        // Three cards: the guide, the voice request and its reply; the request row offers
        // re-editing because it came from voice.
        assertEquals(3, cards(activity));
        assertNotNull(find(row(activity, "星驰S3配置"), "重新编辑"));
        assertTrue(shows(activity, "星驰S3的配置"));

        // The stub error code is reported when the button is pressed: the failure and the code are
        // shown, and no card is added.
        SpeechRecognizer.setErrorCode(10118);
        touch(activity.findViewById(R.id.voice_desc), MotionEvent.ACTION_DOWN);
        PluginHost.idle();
        assertTrue(shows(activity, "识别失败"));
        assertTrue(shows(activity, "语音识别出错（错误码：10118）"));
        assertEquals(3, cards(activity));
    }

    @Test
    public void networkLostWhileTalkingEndsRecordingWiderWaveStillDraws() throws Exception {
        Activity activity = chat().get();
        PluginHost.idle();
        SpeechRecognizer.setSpeechText("星驰S3配置");
        activity.findViewById(R.id.text_icon).performClick();
        View button = activity.findViewById(R.id.voice_desc);
        touch(button, MotionEvent.ACTION_DOWN);
        PluginHost.idle();
        View wave = activity.findViewById(R.id.voice_anim);
        // Measures the wave view at twice its width and draws it into a bitmap; the check is that
        // drawing at the wider size completes.
        wave.measure(View.MeasureSpec.makeMeasureSpec(wave.getWidth() * 2, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(wave.getHeight(), View.MeasureSpec.EXACTLY));
        wave.draw(new Canvas(Bitmap.createBitmap(wave.getMeasuredWidth(), wave.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));

        // Removing the active network while the button is held makes the release show the network
        // message instead of sending.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Thread.sleep(1000);
        touch(button, MotionEvent.ACTION_UP);
        PluginHost.idle();
        assertTrue(shows(activity, "请检查网络设置，无法继续识别"));
        // voice_icon switches back to text input; the card count shows that nothing was sent.
        activity.findViewById(R.id.voice_icon).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_input_container).getVisibility());
        assertEquals(1, cards(activity));
    }

    @Test
    public void longChatEndsAtNewestCardLeavingKeepsNewest100() throws Exception {
        ActivityController<ChatActivity> visit = chat();
        PluginHost.idle();
        // Seventy questions give 1 guide card + 70 × 2 = 141 cards once every reply has arrived.
        for (int i = 1; i <= 70; i++) {
            ask(visit.get(), "问题" + i);
        }
        // Idles up to 20 times, stopping early once every reply has arrived.
        for (int i = 0; i < 20 && cards(visit.get()) < 141; i++) {
            PluginHost.idle();
        }
        assertEquals(141, cards(visit.get()));
        layoutNow(visit.get());
        // After layout the last visible position is the last adapter item, so the list is scrolled
        // to its end.
        assertEquals(list(visit.get()).getCount() - 1, list(visit.get()).getLastVisiblePosition());
        visit.pause().stop().destroy();

        Activity later = chat().get();
        PluginHost.idle();
        // A later visit restores 100 of the 141 cards, and the guide card is not among them.
        assertEquals(100, cards(later));
        assertEquals("问题41", ((ResponseCard) list(later).getAdapter().getItem(1)).text);
        assertFalse(shows(later, GUIDE));
    }

    @Test
    public void askOpensLoginThenAskPageAndItsResultAddsQuestionCard() throws Exception {
        Activity activity = chat().get();
        ShadowActivity shadow = shadowOf(activity);
        PluginHost.idle();
        ask(activity, "星驰S3配置");
        PluginHost.idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        lastRow(activity).findViewById(R.id.with_more_image_view).performClick();
        dialogClick(R.id.go_ask);
        // Asking without a user starts sign-in with request code 1010.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(1010, login.requestCode);
        assertEquals("autohome://login/login", login.intent.getDataString());

        UserHelper.setUser(new User(7, "token", ""));
        // With a user set, a successful sign-in result goes straight on to the ask page with
        // request code 1014.
        shadow.receiveResult(login.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult askPage = shadow.getNextStartedActivityForResult();
        assertEquals(1014, askPage.requestCode);
        assertEquals("autohome://rninsidebrowser?url=rn://Club_AskList/AskPost?sourcetype=1", askPage.intent.getDataString());

        // The title contains an ampersand and a space, so the checks on the query parameter show
        // that it was encoded into the topic link.
        Intent result = new Intent().putExtra("title", "后备箱&空间 多大").putExtra("bbsId", 12)
                .putExtra("bbsType", "c").putExtra("topicId", 345);
        shadow.receiveResult(askPage.intent, Activity.RESULT_OK, result);
        PluginHost.idle();
        // The returned title becomes a question card, and clicking it opens the topic page with
        // topicid and title taken from the result.
        click(lastRow(activity), "问：后备箱&空间 多大");
        Uri topic = Uri.parse(opened());
        assertEquals("topicpage", topic.getHost());
        assertEquals("345", topic.getQueryParameter("topicid"));
        assertEquals("后备箱&空间 多大", topic.getQueryParameter("title"));
    }
}
