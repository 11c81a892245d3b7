package com.calbedor.plugin.assistant;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.mainlib.business.provider.HostRecordProvider;
import com.calbedor.stubserver.AssistantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static com.calbedor.plugin.assistant.util.AssistantProviderUtils.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host app's part and no more. It starts the stand-in server, then either opens a link of the
 * plug-in (-Duri=scheme://assistant/...) or, with -Daction=NAME -Dextras=key=value,..., shows a plain screen of the
 * app in front and sends that broadcast to the plug-in. It prints the visible texts and writes target/screen.png.
 * Run: mvn -q test -Dtest=PluginHost -Duri='...'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class PluginHost {

    @Test
    public void start() throws Exception {
        AssistantServer server = startServer();
        try {
            // An empty uri takes the broadcast path instead.
            String uri = System.getProperty("uri", "");
            // Must come before record(), whose inserts go to these authorities.
            registerHostProviders();
            // Pages the user has seen and favourites kept in other parts of the app.
            record(AUTHORITY_CAR_HISTORY, 1, "{\"id\":101,\"name\":\"星驰S3\",\"imgurl\":\"https://img.app.example/img/series-101.png\",\"price\":\"9.98-13.58万\"}");
            record(AUTHORITY_ARTICLE_HISTORY, 3, "{\"id\":9001,\"typeId\":0,\"newstype\":0,\"title\":\"夏季用车提醒\"}");
            record(AUTHORITY_CAR_FAVORITE, 1, "{\"id\":102,\"name\":\"远航X5\",\"imgurl\":\"https://img.app.example/img/series-102.png\"}");
            record(AUTHORITY_CLUB_FAVORITE, 4, "{\"id\":\"4171\",\"bbstype\":\"c\",\"name\":\"青禾EV论坛\"}");
            // The app's own screen; it is printed and drawn when the plug-in's screen finishes.
            Activity app = Robolectric.buildActivity(Activity.class).setup().get();
            Activity shown = app;
            if (!uri.isEmpty()) {
                shown = open(uri);
            } else {
                broadcast(System.getProperty("action", ""), System.getProperty("extras", ""));
            }
            idle();
            // A finished screen, such as one that closes itself after starting another, leaves the
            // app's screen in front.
            Activity front = shown.isFinishing() ? app : shown;
            for (String text : texts(front)) {
                System.out.println(text);
            }
            screenshot(front, "target/screen.png");
        } finally {
            // Stops the server even when opening or drawing throws.
            server.stop();
        }
    }

    /** Starts the stand-in server and points every request of the plug-in at it. */
    public static AssistantServer startServer() {
        AssistantServer server = AssistantServer.start();
        // Stays set after return; the tests clear it in tearDown.
        System.setProperty("assistant.server", server.baseUrl());
        return server;
    }

    /** Registers the host's history and favourite providers (stand-in HostRecordProvider) as the host app does. */
    public static void registerHostProviders() {
        for (String authority : new String[] {AUTHORITY_CAR_HISTORY, AUTHORITY_CAR_FAVORITE, AUTHORITY_ARTICLE_HISTORY,
                AUTHORITY_CLUB_HISTORY, AUTHORITY_CLUB_FAVORITE, AUTHORITY_UCHUANG_HISTORY}) {
            Robolectric.setupContentProvider(HostRecordProvider.class, authority);
        }
    }

    /** Inserts a record into a host provider as the other parts of the app do: its type and content (JSON). */
    public static void record(String authority, int typeid, String content) {
        ContentValues values = new ContentValues();
        values.put("typeid", typeid);
        // No timestamp is stored, unlike HistoryTest.seen().
        values.put("content", content);
        RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://" + authority + "/add"), values);
    }

    /** Resolves the link through the manifest's intent filters and starts that Activity. */
    @SuppressWarnings("unchecked")
    public static Activity open(String uri) throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Flags 0 apply no match filter, so any activity whose intent filter accepts the link
        // qualifies.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalArgumentException("no screen for " + uri);
        }
        // Made explicit so the Activity built below receives the same intent a device would
        // deliver to it.
        intent.setClassName(context, info.activityInfo.name);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        // Checked right after create, before the lifecycle goes on to start and resume.
        if (controller.get().isFinishing()) {
            // As on a device: an Activity that finishes in onCreate goes straight to onDestroy.
            return controller.destroy().get();
        }
        // visible() attaches the window; without it isShown() is false and texts() and
        // viewWithText() find nothing.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * Sends a broadcast as the host app does: extras given as key=value,key=value; whole numbers go as int and
     * true/false as boolean extras (as the plug-in's own senders put them), anything else as a String.
     */
    public static void broadcast(String action, String extras) {
        Intent intent = new Intent(action);
        // An empty extras string splits into one empty pair, which is skipped; in "a=b=c" the
        // value is "b=c".
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            // eq > 0 also skips a pair that starts with '=', since it has no key.
            if (eq > 0) {
                String key = pair.substring(0, eq).trim();
                String value = pair.substring(eq + 1).trim();
                // At most nine digits, so parseInt cannot overflow: "-12" and "007" go as int,
                // "1234567890" as a String.
                if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else if (value.equals("true") || value.equals("false")) {
                    intent.putExtra(key, Boolean.parseBoolean(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /** Runs the main looper, delayed posts included, until the network answers have come in and all is idle. */
    public static void idle() throws InterruptedException {
        // 30 rounds of 50 ms give network threads about 1.5 s of real time; each round also runs
        // delayed posts. Later answers are not waited for.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).runToEndOfTasks();
            Thread.sleep(50);
        }
        // A last run for posts queued by answers that arrived during the final sleep.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** The visible texts of the Activity's window, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view's whole subtree is skipped, so children of a gone parent never count.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so tests' list positions count only non-empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The first visible view showing exactly this text. */
    public static View viewWithText(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // The whole text must match; a text that merely contains it is passed over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the Activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out, such as one left behind by a finished screen, is sized
        // to 1080 by 1920 pixels.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
