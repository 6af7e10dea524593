/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo), which is not served on Maven Central.
 *
 * Base of GetRequest and PostRequest: parameters, cache mode, and execute. The HTTP exchange is
 * done with java.net.HttpURLConnection against OkGo.resolve(url) (see OkGo.java for the
 * "standin.web" setting). execute(callback) runs it on a background thread and delivers the
 * result on the main thread: onSuccess for a 2xx reply (body converted by the callback),
 * onError otherwise (HTTP error, network failure, conversion failure). A request cancelled by
 * OkGo.getInstance().cancelAll() delivers nothing. execute() runs it on the calling thread.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Request<T, R extends Request<T, R>> {

    private static final int TIMEOUT_MS = 60_000;
    private static final AtomicInteger THREADS = new AtomicInteger();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "OkGo-" + THREADS.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    /** Parameters in the order given; values are String or java.io.File. */
    final Map<String, Object> params = new LinkedHashMap<>();
    private CacheMode cacheMode;

    Request(String url) {
        this.url = url;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return self();
    }

    public R params(String key, int value) {
        params.put(key, String.valueOf(value));
        return self();
    }

    /** NO_CACHE turns HttpURLConnection's response cache off for this request. */
    public R cacheMode(CacheMode mode) {
        cacheMode = mode;
        return self();
    }

    public void execute(AbsCallback<T> callback) {
        checkInit();
        Call call = new Call();
        OkGo.getInstance().register(call);
        EXECUTOR.execute(() -> {
            boolean success = false;
            Response<T> response;
            try {
                Reply reply = perform(call);
                if (reply.code >= 200 && reply.code < 300) {
                    response = new Response<>(callback.convertResponse(reply.body), reply.message);
                    success = true;
                } else {
                    response = new Response<>(null, "HTTP " + reply.code + " " + reply.message);
                }
            } catch (Throwable e) {
                response = new Response<>(null, e.toString());
            }
            Response<T> result = response;
            boolean ok = success;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!OkGo.getInstance().unregister(call)) {
                    return;
                }
                if (ok) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
            });
        });
    }

    /** Synchronous exchange on the calling thread; the reply body is returned as text. */
    public Response<String> execute() throws IOException {
        checkInit();
        Call call = new Call();
        OkGo.getInstance().register(call);
        try {
            Reply reply = perform(call);
            return new Response<>(reply.body, reply.message);
        } finally {
            OkGo.getInstance().unregister(call);
        }
    }

    /** HTTP method of the request. */
    abstract String method();

    /** Writes the request body, if any; called after the method and timeouts are set. */
    abstract void writeBody(HttpURLConnection connection) throws IOException;

    /** Whether the String parameters go into the URL's query. */
    abstract boolean paramsInQuery();

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    private static void checkInit() {
        if (OkGo.getInstance().context() == null) {
            throw new IllegalStateException("call OkGo.getInstance().init(application) first");
        }
    }

    private Reply perform(Call call) throws IOException {
        String target = OkGo.resolve(url);
        if (paramsInQuery()) {
            String query = formEncode();
            if (!query.isEmpty()) {
                target += (target.contains("?") ? "&" : "?") + query;
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        call.connection = connection;
        if (call.canceled) {
            throw new IOException("Canceled");
        }
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod(method());
            if (cacheMode == CacheMode.NO_CACHE) {
                connection.setUseCaches(false);
            }
            writeBody(connection);
            Reply reply = new Reply();
            reply.code = connection.getResponseCode();
            reply.message = connection.getResponseMessage();
            InputStream in = reply.code >= 400 ? connection.getErrorStream()
                    : connection.getInputStream();
            reply.body = in == null ? "" : readText(in, charsetOf(connection.getContentType()));
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    /** String parameters as application/x-www-form-urlencoded text. */
    String formEncode() throws UnsupportedEncodingException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!(entry.getValue() instanceof String)) {
                continue;
            }
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode((String) entry.getValue(), "UTF-8"));
        }
        return text.toString();
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (IllegalArgumentException ignored) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static String readText(InputStream in, Charset charset) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), charset);
        }
    }

    /** One running exchange, so cancelAll can stop it. */
    static final class Call {
        volatile boolean canceled;
        volatile HttpURLConnection connection;

        void cancel() {
            canceled = true;
            HttpURLConnection current = connection;
            if (current != null) {
                current.disconnect();
            }
        }
    }

    private static final class Reply {
        int code;
        String message;
        String body;
    }
}
