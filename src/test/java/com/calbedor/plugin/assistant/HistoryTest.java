/*
 * Checks the browsing history screen against records written straight into the host's content
 * providers. Each test seeds records, opens the history link, runs the looper until idle, and then
 * reads the visible texts and the list adapters. setUp registers the providers first because every
 * insert goes to a content URI of one of their authorities. The server it starts answers the
 * screen's requests, and tearDown stops it and clears the property that points the plug-in at it.
 */
package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calbedor.plugin.assistant.util.AssistantProviderUtils;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.calbedor.plugin.assistant.PluginHost.idle;
import static com.calbedor.plugin.assistant.PluginHost.open;
import static com.calbedor.plugin.assistant.PluginHost.record;
import static com.calbedor.plugin.assistant.PluginHost.texts;
import static com.calbedor.plugin.assistant.PluginHost.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browsing history screen, answered by the host's history providers. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private static final String HISTORY = "autohome://assistant/history";
    private AssistantServer mServer;

    @Before
    public void setUp() {
        mServer = PluginHost.startServer();
        PluginHost.registerHostProviders();
    }

    @After
    public void tearDown() {
        mServer.stop();
        System.clearProperty("assistant.server");
    }

    /**
     * Works like PluginHost.record but also stores a timestamp, which lets a test control which
     * record of a type counts as the newest.
     */
    private static void seen(String authority, int typeid, String timestamp, String content) {
        ContentValues values = new ContentValues();
        values.put("typeid", typeid);
        values.put("timestamp", timestamp);
        values.put("content", content);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://" + authority + "/add"), values);
    }

    /**
     * Builds car series JSON whose id and name change with the argument, so each of the twelve car
     * records below is distinct.
     */
    private static String series(int id) {
        return "{\"id\":" + id + ",\"name\":\"车系" + id + "\",\"price\":\"10万\",\"imgurl\":\"https://img.app.example/img/s.png\"}";
    }

    @Test
    public void showsNewestPagePerTypeAndCarsSeenAndTapOpensLink() throws Exception {
        String article = AssistantProviderUtils.AUTHORITY_ARTICLE_HISTORY;
        // Four articles of one type are inserted out of time order: the second has the latest
        // timestamp and the last has an empty one. The assertions show that the pick goes by
        // timestamp, not insert order, and that a record with no time never wins.
        seen(article, 3, "2024-05-01 10:00:00", "{\"id\":1,\"typeId\":0,\"newstype\":0,\"title\":\"旧文章\"}");
        seen(article, 3, "2024-05-02 10:00:00", "{\"id\":2,\"typeId\":0,\"newstype\":0,\"title\":\"新文章\"}");
        seen(article, 3, "2024-05-01 12:00:00", "{\"id\":3,\"typeId\":0,\"newstype\":0,\"title\":\"中间文章\"}");
        seen(article, 3, "", "{\"id\":4,\"typeId\":0,\"newstype\":0,\"title\":\"无时间文章\"}");
        seen(AssistantProviderUtils.AUTHORITY_CLUB_HISTORY, 4, "2024-05-03 10:00:00",
                "{\"id\":4171,\"bbstype\":\"c\",\"name\":\"星驰论坛\"}");
        // Twelve cars are seen, each with a different timestamp, which is more than the car list
        // will hold.
        for (int i = 1; i <= 12; i++) {
            seen(AssistantProviderUtils.AUTHORITY_CAR_HISTORY, 1, String.format("2024-04-%02d 10:00:00", i), series(i));
        }
        Activity activity = open(HISTORY);
        idle();
        List<String> shown = texts(activity);
        assertTrue(shown.contains("新文章") && shown.contains("星驰论坛") && shown.contains("浏览过的车"));
        assertFalse(shown.contains("旧文章") || shown.contains("中间文章") || shown.contains("无时间文章"));
        RecyclerView pages = activity.findViewById(R.id.assistant_history_page_recycle);
        RecyclerView cars = activity.findViewById(R.id.assistant_history_car_recycle);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Twelve car records went in, but the car list holds ten.
        assertEquals(10, cars.getAdapter().getItemCount());

        View row = viewWithText(activity, "新文章");
        // The title text has no listener of its own, so this climbs to the nearest ancestor that
        // has one and clicks that.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();
        // The link carries the id and newstype of the chosen article's JSON, and the history
        // screen finishes once it has launched it.
        assertEquals("autohome://article/articledetail?newsid=2&newstype=0",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noHistoryShowsEmptyState() throws Exception {
        // A favourite is not a page seen, so with only this record the screen still shows its
        // empty-state text.
        record(AssistantProviderUtils.AUTHORITY_CAR_FAVORITE, 1, series(5));
        Activity activity = open(HISTORY);
        idle();
        assertTrue(texts(activity).contains("您暂时没有浏览记录哟～"));
    }
}
