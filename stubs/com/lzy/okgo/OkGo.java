/*
 * Stand-in for OkGo 3.x (com.lzy.net:okgo), which is not served on Maven Central.
 *
 * Entry point of the HTTP client: OkGo.getInstance().init(Application) once, then
 * OkGo.get<String>(url) / OkGo.post<String>(url) build requests that perform real HTTP with
 * java.net.HttpURLConnection (see Request.java).
 *
 * Setting: the system property "standin.web" (for example "http://127.0.0.1:8080"). When it is
 * set and not empty, every request's scheme, host and port are replaced by its value; the path
 * and query of the original URL are kept. It is read on each request, so it can be set or cleared
 * at any time. resolve(String) does that rewrite and is public so that other stand-ins pointing
 * web traffic elsewhere use the same rule.
 */
package com.lzy.okgo;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class OkGo {

    /** Name of the system property that redirects every request (see the file comment). */
    public static final String WEB_PROPERTY = "standin.web";

    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private final List<Request.Call> calls = new ArrayList<>();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    Application context() {
        return context;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels every request still running; a cancelled request delivers no callback. */
    public void cancelAll() {
        List<Request.Call> running;
        synchronized (calls) {
            running = new ArrayList<>(calls);
            calls.clear();
        }
        for (Request.Call call : running) {
            call.cancel();
        }
    }

    /**
     * Returns url with its scheme, host and port replaced by the "standin.web" property when
     * that is set and not empty (path, query and fragment kept); otherwise url unchanged.
     */
    public static String resolve(String url) {
        String base = System.getProperty(WEB_PROPERTY);
        if (base == null || base.trim().isEmpty() || url == null) {
            return url;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        int authority = url.indexOf("://");
        int start = authority < 0 ? 0 : authority + 3;
        int end = url.length();
        for (char c : new char[] {'/', '?', '#'}) {
            int i = url.indexOf(c, start);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return base + url.substring(end);
    }

    void register(Request.Call call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    /** False when the call was cancelled (cancelAll removed it first). */
    boolean unregister(Request.Call call) {
        synchronized (calls) {
            return calls.remove(call);
        }
    }
}
