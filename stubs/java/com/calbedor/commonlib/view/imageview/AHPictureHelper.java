// Stand-in for the host app's image loader. Loads local files, and http(s) pictures through the
// stand-in server set by the system property "assistant.server" (scheme and host replaced, path and
// query kept); with no server set a remote load fails, so no other host is reached. Decoding runs on
// a worker thread, callbacks on the main thread.
package com.calbedor.commonlib.view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AHPictureHelper {
    private static final AHPictureHelper INSTANCE = new AHPictureHelper();
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#EEF0F3");

    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    // The last url asked for per view (main thread only), so a late result cannot overwrite a newer one.
    private final Map<ImageView, String> mRequested = new WeakHashMap<>();

    public static AHPictureHelper getInstance() {
        return INSTANCE;
    }

    public void loadBitmap(final String url, final BitmapLoadListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    bitmap = decode(url);
                } catch (Throwable t) {
                    error = t;
                }
                final Bitmap result = bitmap;
                final Throwable failure = error;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onSuccess(url, result);
                        } else {
                            listener.onFailure(url, failure);
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a placeholder colour in the view, then the picture once it has loaded.
     */
    void display(final ImageView view, final String url, final LoadCallback<ImageInfo, Animatable> callback) {
        mRequested.put(view, url);
        view.setImageDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        loadBitmap(url, new BitmapLoadListener() {
            @Override
            public void onSuccess(String loadedUrl, Bitmap bitmap) {
                if (!TextUtils.equals(mRequested.get(view), loadedUrl)) {
                    return;
                }
                view.setImageBitmap(bitmap);
                if (callback != null) {
                    callback.onSuccess(toUri(loadedUrl), view, new ImageInfo(bitmap.getWidth(), bitmap.getHeight()), null);
                }
            }

            @Override
            public void onFailure(String failedUrl, Throwable error) {
                if (TextUtils.equals(mRequested.get(view), failedUrl) && callback != null) {
                    callback.onFailure(toUri(failedUrl), view, error);
                }
            }
        });
    }

    private static Uri toUri(String url) {
        return url == null ? Uri.EMPTY : Uri.parse(url);
    }

    private static Bitmap decode(String url) throws IOException {
        if (TextUtils.isEmpty(url)) {
            throw new IOException("empty picture url");
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Bitmap bitmap;
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            bitmap = fetch(uri);
        } else if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            bitmap = BitmapFactory.decodeFile(scheme == null ? url : uri.getPath());
        } else {
            throw new IOException("unsupported picture url: " + url);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode picture: " + url);
        }
        return bitmap;
    }

    private static Bitmap fetch(Uri uri) throws IOException {
        String server = System.getProperty("assistant.server", "");
        if (server.isEmpty()) {
            throw new IOException("no picture server set (assistant.server)");
        }
        String query = uri.getEncodedQuery();
        URL target = new URL(server + uri.getEncodedPath() + (query == null ? "" : "?" + query));
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + target);
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
