/*
 * Drives the my-shortcuts screen under Robolectric, using a local stub server and favourites
 * stored in the host's content providers. It checks the import limit, where tiles link to, adding
 * through pickers, delete mode and the "more" entry. Each test seeds favourites with favourites(),
 * opens the screen by its deep link through PluginHost.open, and calls idle() before reading
 * views. tiles() and tile() read view holders from the outer list, so that list must already be
 * laid out. setUp starts the server and registers the host providers; tearDown stops the server
 * and clears the assistant.server system property.
 */
package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.calbedor.mainlib.business.view.brandlistview.CarBrandWrapperActivity;
import com.calbedor.stubserver.AssistantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.calbedor.plugin.assistant.PluginHost.idle;
import static com.calbedor.plugin.assistant.PluginHost.open;
import static com.calbedor.plugin.assistant.PluginHost.record;
import static com.calbedor.plugin.assistant.PluginHost.texts;
import static com.calbedor.plugin.assistant.PluginHost.viewWithText;
import static com.calbedor.plugin.assistant.util.AssistantProviderUtils.AUTHORITY_CAR_FAVORITE;
import static com.calbedor.plugin.assistant.util.AssistantProviderUtils.AUTHORITY_CLUB_FAVORITE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My shortcuts: favourites imported from the host's providers, tiles, adding, deleting and "more". */
@RunWith(RobolectricTestRunner.class)
public class DirectTest {
    /**
     * Reopening this link builds a new activity, which lets tests check what the screen saved on
     * an earlier open.
     */
    private static final String DIRECT = "autohome://assistant/mydirect";
    /**
     * Adapter positions, inside the outer RecyclerView, of the car row and the club row; tiles()
     * takes one of them as its row argument.
     */
    private static final int CARS = 1;
    private static final int CLUBS = 3;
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
     * Cars get numeric ids 201 up to 200+cars, named 车系<id>, with an empty image URL; clubs get
     * string ids 301 up to 300+clubs, with bbstype c. For example favourites(1, 1) writes car 201
     * and club 301, the ids that tilesOpenTheirSeriesOrClub expects in the links.
     */
    private static void favourites(int cars, int clubs) {
        for (int i = 1; i <= cars; i++) {
            record(AUTHORITY_CAR_FAVORITE, 1, "{\"id\":" + (200 + i) + ",\"name\":\"车系" + (200 + i) + "\",\"imgurl\":\"\"}");
        }
        for (int i = 1; i <= clubs; i++) {
            record(AUTHORITY_CLUB_FAVORITE, 4, "{\"id\":\"" + (300 + i) + "\",\"bbstype\":\"c\",\"name\":\"论坛" + (300 + i) + "\"}");
        }
    }

    /** The tiles of one row (cars or clubs), the "+" last. */
    private static RecyclerView tiles(Activity activity, int row) {
        RecyclerView outer = activity.findViewById(R.id.ai_direct_recycleView);
        // findViewHolderForAdapterPosition returns null until that row is laid out, so callers
        // idle first or this throws.
        return outer.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ai_recycleView);
    }

    private static View tile(Activity activity, int row, int position) throws Exception {
        RecyclerView tiles = tiles(activity, row);
        // Scrolling first makes the inner list bind the requested position; a tile outside the
        // laid-out range would have no holder, and the lookup below would return null.
        tiles.scrollToPosition(position);
        idle();
        return tiles.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent nextStarted() {
        // Each call takes one intent off the application's queue, so consecutive calls return
        // successive starts; null means nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstOpenImportsAtMostSevenFavouritesOfEachAndSavesThem() throws Exception {
        // Eight of each is more than the seven the screen keeps, so each row should hold seven
        // favourites plus the trailing "+" tile: an item count of 8.
        favourites(8, 8);
        // A club with bbstype a is added to check that it is left out on import.
        record(AUTHORITY_CLUB_FAVORITE, 4, "{\"id\":\"399\",\"bbstype\":\"a\",\"name\":\"地区论坛\"}");
        Activity activity = open(DIRECT);
        idle();
        assertEquals(8, tiles(activity, CARS).getAdapter().getItemCount());
        assertEquals(8, tiles(activity, CLUBS).getAdapter().getItemCount());
        List<String> shown = texts(activity);
        assertTrue(shown.contains("车系208") && shown.contains("论坛308"));
        assertFalse(shown.contains("地区论坛"));
        // Position 7 is the "+" tile; with seven cars already shown it must toast the limit and
        // start no picker.
        tile(activity, CARS, 7).performClick();
        assertEquals("最多可添加7辆，请长按删除后添加", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A favourite added to the host after the first import must not appear, so later opens
        // read the saved list rather than importing again.
        record(AUTHORITY_CAR_FAVORITE, 1, "{\"id\":250,\"name\":\"车系250\",\"imgurl\":\"\"}");
        activity = open(DIRECT);
        idle();
        assertEquals(8, tiles(activity, CARS).getAdapter().getItemCount());
        assertFalse(texts(activity).contains("车系250"));
    }

    @Test
    public void clubSyncShowsNoDialogOnAClosedScreenAndKeepsTheClubs() throws Exception {
        favourites(0, 1);
        Activity activity = open(DIRECT);
        // Finishing before idle lets the club sync complete while the screen is closing; no dialog
        // may appear then, and the club must still be saved for the next open.
        activity.finish();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        activity = open(DIRECT);
        idle();
        assertTrue(texts(activity).contains("论坛301"));
    }

    @Test
    public void tilesOpenTheirSeriesOrClub() throws Exception {
        favourites(1, 1);
        Activity activity = open(DIRECT);
        idle();
        tile(activity, CARS, 0).performClick();
        idle();
        assertEquals("autohome://car/seriesmain?seriesid=201", nextStarted().getDataString());
        assertTrue(activity.isFinishing());

        activity = open(DIRECT);
        idle();
        tile(activity, CLUBS, 0).performClick();
        idle();
        assertEquals("autohome://club/topiclist?bbsid=301&bbstype=c", nextStarted().getDataString());
    }

    @Test
    public void plusAddsACarFromThePickerOrAClubFromTheClubLink() throws Exception {
        Activity activity = open(DIRECT);
        idle();
        // With no favourites the car row holds only the "+" tile, at position 0, which must start
        // the brand picker with request code 1015.
        tile(activity, CARS, 0).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1015, forResult.requestCode);
        assertEquals(CarBrandWrapperActivity.class.getName(), forResult.intent.getComponent().getClassName());
        // The same first row is picked twice: the first result adds a car and the second is a
        // duplicate. The count therefore ends at 2 (one car plus "+"), and the last toast reports
        // that the entry exists.
        for (int pick = 0; pick < 2; pick++) {
            Activity picker = Robolectric.buildActivity(CarBrandWrapperActivity.class, forResult.intent).setup().get();
            ListView list = (ListView) shadowOf(picker).getContentView();
            list.performItemClick(list.getChildAt(0), 0, 0);
            // The picker's result goes back to the screen together with the original request
            // intent, as the system would deliver it.
            shadowOf(activity).receiveResult(forResult.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            idle();
        }
        assertEquals(2, tiles(activity, CARS).getAdapter().getItemCount());
        assertEquals("添加的内容已存在", ShadowToast.getTextOfLatestToast());

        tile(activity, CLUBS, 0).performClick();
        idle();
        forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1017, forResult.requestCode);
        assertEquals("autohome://rninsidebrowser?url=rn%3A%2F%2FClubProject%2FRouterApp%3Ffrom%3Dpublish",
                forResult.intent.getDataString());
        // The club comes back as JSON in the native_async_dat extra, and its name must then show
        // as a tile.
        Intent club = new Intent().putExtra("native_async_dat", "{\"bbsId\":4171,\"bbsType\":\"c\",\"name\":\"青禾论坛\"}");
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, club);
        idle();
        assertTrue(texts(activity).contains("青禾论坛"));
    }

    @Test
    public void longPressEntersDeleteModeAndDeletes() throws Exception {
        favourites(2, 0);
        Activity activity = open(DIRECT);
        idle();
        // A long press enters delete mode, where a plain tap on a tile must start nothing.
        tile(activity, CARS, 0).performLongClick();
        idle();
        assertTrue(texts(activity).contains("删除直达") && texts(activity).contains("完成"));
        tile(activity, CARS, 1).performClick();
        idle();
        assertNull(nextStarted());
        // After one of the two cars is deleted the count is still 2 (one car plus "+"). Because
        // the reopened screen lacks 车系202, the tile at position 0 was 车系202.
        tile(activity, CARS, 0).findViewById(R.id.ai_direct_item_delete).performClick();
        idle();
        assertEquals(2, tiles(activity, CARS).getAdapter().getItemCount());
        viewWithText(activity, "完成").performClick();
        idle();
        assertTrue(texts(activity).contains("我的直达"));

        activity = open(DIRECT);
        idle();
        assertFalse(texts(activity).contains("车系202"));
        assertTrue(texts(activity).contains("车系201"));
    }

    @Test
    public void moreClosesTheScreenAndOpensTheAssistant() throws Exception {
        Activity activity = open(DIRECT);
        idle();
        View more = viewWithText(activity, "更多直达");
        // The label may not take clicks itself, so the loop climbs to the nearest ancestor that
        // has a click listener.
        while (!more.hasOnClickListeners()) {
            more = (View) more.getParent();
        }
        more.performClick();
        idle();
        assertTrue(activity.isFinishing());
        Intent invoked = null;
        // The loop scans every broadcast sent and keeps the last one with the float-state action;
        // its from extra must be 48.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("Assistant_Action_AI_Float_State".equals(sent.getAction())) {
                invoked = sent;
            }
        }
        assertEquals(48, invoked.getIntExtra("from", 0));
    }
}
