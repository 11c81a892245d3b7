/*
 * Exercises the fault home, diagnosis list and fault detail screens, each opened by deep link
 * against the stub server. The tests check the texts shown, the popup menus, the host pickers,
 * sharing, and the links that taps start. Views are found by their text; tap() hands the click to
 * the nearest ancestor that listens for clicks, and popup contents are read from the application's
 * latest popup window. pick() replays a round trip through a host picker, and nextLink() takes
 * started intents one at a time, so each assertion reads the intent caused by the tap just before
 * it.
 */
package com.calbedor.plugin.assistant;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calbedor.ahshare.AHBaseShare;
import com.calbedor.mainlib.business.location.activity.LocationProvinceCityActivity;
import com.calbedor.mainlib.business.view.brandlistview.CarBrandWrapperActivity;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import static com.calbedor.plugin.assistant.PluginHost.idle;
import static com.calbedor.plugin.assistant.PluginHost.open;
import static com.calbedor.plugin.assistant.PluginHost.texts;
import static com.calbedor.plugin.assistant.PluginHost.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fault diagnosis screens: fault home, the diagnosis list and the fault detail. */
@RunWith(RobolectricTestRunner.class)
public class FaultDiagnosisTest {
    private AssistantServer mServer;
    /**
     * The helpers read popup windows and started activities from this application, not from any
     * single screen.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        mServer = PluginHost.startServer();
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.clearProperty("assistant.server");
    }

    /** Taps the view as a finger would: the nearest view that listens for clicks gets it. */
    private static void tap(View view) {
        // The loop climbs parents until one has a click listener, which matches where a real touch
        // would be handled.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private View inPopup(String text) {
        // Only the most recently shown popup is searched, so after a tap opens a deeper level, the
        // lookup sees that level.
        PopupWindow popup = shadowOf(mApp).getLatestPopupWindow();
        return find(popup.getContentView(), text);
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals the given text,
     * or null if there is none; partial matches do not count.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the host's picker that the screen started for a result, taps its row and hands the result back. */
    private void pick(Activity screen, Class<? extends Activity> picker, int requestCode, int row) throws Exception {
        // The picker class and request code are checked before the picker is built, so a wrong
        // picker fails here rather than later.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        Activity shown = Robolectric.buildActivity(picker, started.intent).setup().get();
        // The picker's list is taken to be the first child of the content frame.
        ListView list = (ListView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        // The row's view is passed, with position and id both set to row.
        list.performItemClick(list.getChildAt(row), row, row);
        // The picker's own result code and data are handed back with the original request intent;
        // the idle that follows lets the screen reload.
        shadowOf(screen).receiveResult(started.intent, shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
        idle();
    }

    private Uri nextLink() {
        Intent next = shadowOf(mApp).getNextStartedActivity();
        // Returns null when nothing was started, so callers can check that a tap opened no screen.
        return next == null ? null : next.getData();
    }

    @Test
    public void homeShowsPartsTogglesAndOpensLeafLink() throws Exception {
        Activity home = open("autohome://assistant/breakdownhome");
        idle();
        List<String> shown = texts(home);
        // The default tab shows the exterior parts, 引擎盖内 and 车轮, but not 方向盘; tapping 内饰 must swap
        // the sets.
        assertTrue(shown.contains("引擎盖内") && shown.contains("车轮"));
        assertFalse(shown.contains("方向盘"));

        tap(viewWithText(home, "内饰"));
        idle();
        shown = texts(home);
        assertTrue(shown.contains("方向盘") && shown.contains("中控台"));
        assertFalse(shown.contains("引擎盖内"));

        // The popup has two levels: a part opens its categories and a category opens its symptoms.
        // Tapping the leaf 方向盘抖动 must start the breakdown link with typeid 219.
        tap(viewWithText(home, "方向盘"));
        idle();
        tap(inPopup("转向"));
        idle();
        assertNotNull(inPopup("转向沉重"));
        tap(inPopup("方向盘抖动"));
        idle();
        assertEquals("autohome://assistant/breakdown?from=1&typeid=219", nextLink().toString());
    }

    @Test
    @Config(qualifiers = "land")
    public void homeColumnsMovedUpFromTheScreenBottomKeepTheirPopup() throws Exception {
        Activity home = open("autohome://assistant/breakdownhome");
        idle();
        tap(viewWithText(home, "车轮"));
        idle();
        tap(inPopup("轮胎"));
        idle();
        assertTrue(shadowOf(mApp).getLatestPopupWindow().isShowing());
        tap(inPopup("异响"));
        idle();
        assertTrue(nextLink().toString().startsWith("autohome://assistant/breakdown?from=1&typeid="));
    }

    @Test
    public void homeFallsBackToBuiltInIndexWhenLoadFails() throws Exception {
        // Stopping the server before opening makes the index load fail, so the screen must fall
        // back to its built-in index, which still links 冒蓝烟 to typeid 202.
        mServer.stop();
        Activity home = open("autohome://assistant/breakdownhome");
        idle();
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.contains("轮胎轮毂") && shown.contains("排气管"));
        tap(viewWithText(home, "排气管"));
        idle();
        tap(inPopup("排气管（二）"));
        idle();
        tap(inPopup("冒蓝烟"));
        idle();
        assertEquals("autohome://assistant/breakdown?from=1&typeid=202", nextLink().toString());
    }

    @Test
    public void diagnosisShowsSeriesFaultsAndOpensRowLink() throws Exception {
        // %2B and %25 decode to a literal plus sign and a literal percent sign, so the name 星驰+5%
        // checks that both survive decoding. The header uses 车系135 rather than this name.
        Activity screen = open("autohome://assistant/breakdown?from=1&seriesid=135&seriesname=%E6%98%9F%E9%A9%B0%2B5%25&typeid=107");
        idle();
        List<String> shown = texts(screen);
        assertTrue(shown.contains("车系135「噪音大」常见原因"));
        assertTrue(shown.contains("星驰+5%"));
        assertTrue(shown.contains("线路接触不良") && shown.contains("噪音大后还能继续开吗？"));
        tap(viewWithText(screen, "线路接触不良"));
        idle();
        // The row link must carry from, the series id and the question id 10702.
        assertEquals("autohome://assistant/breakdowndetail?from=1&seriesid=135&questionid=10702", nextLink().toString());
    }

    @Test
    public void diagnosisSeriesComesFromPickerAndIsKeptForNextTime() throws Exception {
        // Without a seriesid the screen asks the user to choose a car; row 1 of the brand picker
        // (request code 1015) gives 远航X5.
        Activity screen = open("autohome://assistant/breakdown?from=1&typeid=107");
        idle();
        assertTrue(texts(screen).contains("请选择爱车车型"));
        tap(viewWithText(screen, "请选择爱车车型"));
        pick(screen, CarBrandWrapperActivity.class, 1015, 1);
        List<String> shown = texts(screen);
        assertTrue(shown.contains("远航X5") && shown.contains("远航X5「噪音大」常见原因"));

        // A new screen with another typeid and still no seriesid must show 远航X5, so the series
        // chosen earlier is stored and reused.
        Activity again = open("autohome://assistant/breakdown?from=1&typeid=94");
        idle();
        shown = texts(again);
        assertTrue(shown.contains("远航X5") && shown.contains("远航X5「动力不足」常见原因"));
    }

    @Test
    public void detailShowsReasonsAdviceShopsAndOpensShopLink() throws Exception {
        Activity screen = open("autohome://assistant/breakdowndetail?from=1&seriesid=18&questionid=122");
        idle();
        List<String> shown = texts(screen);
        assertTrue(shown.contains("可能原因") && shown.contains("相关部件老化"));
        assertTrue(shown.contains("处理建议") && shown.contains("尽快到维修店检测"));
        // The shop list is titled with the current city. A shop opens the in-app browser, whose
        // url parameter points at the stub server's shop page with id 2.
        assertTrue(shown.contains("北京附近的维修店") && shown.contains("速修养车工坊"));
        tap(viewWithText(screen, "速修养车工坊"));
        idle();
        Uri shop = nextLink();
        assertEquals("insidebrowser", shop.getHost());
        assertEquals(mServer.baseUrl() + "/page/shop?id=2", shop.getQueryParameter("url"));
    }

    @Test
    public void detailCityPickerChangesCityAndReloads() throws Exception {
        Activity screen = open("autohome://assistant/breakdowndetail?from=1&seriesid=18&questionid=122");
        idle();
        tap(viewWithText(screen, "北京"));
        // Row 2 of the city picker (request code 2015) is 上海. Choosing it must reload the shops
        // for that city and change the chosen city id in LocationHelper to 310100.
        pick(screen, LocationProvinceCityActivity.class, 2015, 2);
        List<String> shown = texts(screen);
        assertTrue(shown.contains("上海附近的维修店") && shown.contains("上海·东区"));
        assertEquals("310100", LocationHelper.getInstance().getChoseCityId());
    }

    @Test
    public void detailShareRendersLongPictureForShareDrawer() throws Exception {
        // The share flow writes a picture file, which the test reads back at the end; the storage
        // permission is granted before the screen opens.
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = open("autohome://assistant/breakdowndetail?from=1&seriesid=18&questionid=122");
        idle();
        tap(viewWithText(screen, "分享"));
        idle();
        assertTrue(texts(screen).contains("长按识别二维码"));
        tap(screen.findViewById(R.id.fault_detail_share_share_ll));
        // The loop stops after ten rounds, so a share drawer that never appears ends in a failure
        // below rather than a hang.
        for (int i = 0; i < 10 && viewWithText(screen, "微信好友") == null; i++) {
            idle(); // the picture is drawn and written off the main thread
        }
        assertFalse(texts(screen).contains("长按识别二维码"));
        tap(viewWithText(screen, "微信好友"));
        // The shared thumbnail path is read back from the last share info; a picture taller than
        // wide shows the long picture was rendered.
        String path = AHBaseShare.getLastShareInfo().thumbImg;
        BufferedImage picture = ImageIO.read(new File(path));
        assertTrue(picture.getHeight() > picture.getWidth());
    }

    @Test
    public void detailShowsWhatSectionsTheAnswerHas() throws Exception {
        // All three screens are opened before one idle, so their loads run together; question ids
        // 124, 125 and 123 return answers with different sets of sections.
        Activity shopsOnly = open("autohome://assistant/breakdowndetail?from=1&seriesid=18&questionid=124");
        Activity adviceAndShops = open("autohome://assistant/breakdowndetail?from=1&seriesid=18&questionid=125");
        Activity reasonsOnly = open("autohome://assistant/breakdowndetail?from=1&seriesid=18&questionid=123");
        idle();
        List<String> shown = texts(shopsOnly);
        // A shops-only answer must show neither the empty state nor the reasons header.
        assertTrue(shown.contains("速修养车工坊") && !shown.contains("暂无内容") && !shown.contains("可能原因"));
        shown = texts(adviceAndShops);
        assertTrue(shown.contains("尽快到维修店检测") && !shown.contains("相关部件老化"));
        shown = texts(reasonsOnly);
        assertTrue(shown.contains("相关部件老化") && !shown.contains("尽快到维修店检测") && !shown.contains("速修养车工坊"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past the guard against repeated clicks
        // Share must still work on an answer that has reasons only.
        tap(viewWithText(reasonsOnly, "分享"));
        idle();
        assertTrue(texts(reasonsOnly).contains("长按识别二维码"));
    }

    @Test
    public void detailWithNothingToShowShowsNoDataState() throws Exception {
        // With no questionid there is nothing to show, so the empty state 暂无内容 is expected.
        Activity screen = open("autohome://assistant/breakdowndetail?from=1&seriesid=18");
        idle();
        assertTrue(texts(screen).contains("暂无内容"));
    }
}
