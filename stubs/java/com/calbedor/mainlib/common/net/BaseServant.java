// Stand-in for the host app's network base class: getData fetches the URL for real
// (HttpURLConnection, GET, or a POST form of getPostParams() when getMethod() is 1), runs
// parseData off the main thread and calls the listener on the main looper; cancel() drops the
// callbacks of requests already made. The system property assistant.server (e.g.
// http://127.0.0.1:8080) replaces scheme, host and port of every URL; without it no request is
// sent and the listener's onFailure is called.
package com.calbedor.mainlib.common.net;

import android.os.Handler;
import android.os.Looper;

import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseServant<T> {
    private static final String TAG = "BaseServant";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private volatile int mCancelCount;

    public BaseServant() {
    }

    public abstract T parseData(String data) throws Exception;

    /** 0 = GET, 1 = POST. */
    public int getMethod() {
        return 0;
    }

    public Map<String, String> getPostParams() {
        return null;
    }

    protected void getData(final String url, final ResponseListener<T> listener) {
        final int cancelCount = mCancelCount;
        final boolean post = getMethod() == 1;
        final Map<String, String> form = post ? getPostParams() : null;
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T data = null;
                Exception error = null;
                try {
                    data = parseData(fetch(url, post, form));
                } catch (Exception e) {
                    LogUtil.e(TAG, url + ": " + e);
                    error = e;
                }
                final T result = data;
                final String failure = error != null ? error.toString() : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null || cancelCount != mCancelCount) {
                            return;
                        }
                        if (failure != null) {
                            listener.onFailure(new AHError(-1, failure), null);
                        } else {
                            listener.onReceiveData(result, EDataFrom.FromNet, null);
                        }
                    }
                });
            }
        });
    }

    public void cancel() {
        mCancelCount++;
    }

    /** The URL with scheme, host and port taken from the assistant.server setting, or null. */
    public static String toServerUrl(String url) throws IOException {
        String server = System.getProperty("assistant.server", "");
        if (server.isEmpty()) {
            return null;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + new URL(url).getFile();
    }

    private static String fetch(String url, boolean post, Map<String, String> form) throws IOException {
        String target = toServerUrl(url);
        if (target == null) {
            throw new IOException("no server set (system property assistant.server)");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (post) {
                StringBuilder body = new StringBuilder();
                if (form != null) {
                    for (Map.Entry<String, String> entry : form.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(value, "UTF-8"));
                    }
                }
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + target);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }
}
