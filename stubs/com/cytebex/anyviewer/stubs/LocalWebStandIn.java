package com.cytebex.anyviewer.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN, not the product. A small local HTTP server on 127.0.0.1 standing in for the web
 * services the app calls by URL: the public-IP region page (ip138.com/iplookup.asp), analytics
 * (/api/v2/soft/collect), the version/notice file (/download/rc/*-Version.json), usage and
 * uninstall feedback (/api/v1/usage-feedback, /api/v1/uninstall-feedback), activation
 * (/api/v1/activation-code/handle: a licence server, it always refuses) and the third-party
 * sign-in continuation (/oauth/app_continue). None of the real services is rebuilt; each handler
 * answers in the shape its caller reads, from the small state kept here, and every request is
 * recorded so a test can read it ({@link #requests()}).
 *
 * <p>{@link #start()} returns the base URL ({@code http://127.0.0.1:<port>}) and sets the system
 * property {@code standin.web} to it; the OkGo stand-in sends every request there (keeping path
 * and query). For code that opens URLs itself (jsoup), start() also installs, once per JVM, a
 * {@code URL} stream-handler factory that sends every http/https URL to the same base. With no
 * stand-in running that factory refuses to connect: no request leaves the machine.
 */
public final class LocalWebStandIn {

    /** The system property holding the base URL of the running stand-in. */
    public static final String PROPERTY = "standin.web";
    private static final String FACTORY_MARK = "standin.web.urlfactory";

    /** A request the stand-in received. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        /** Query parameters, then form fields (url-encoded or multipart), decoded. */
        public final Map<String, String> params;
        /** Multipart file parts: field name to "fileName (N bytes)". */
        public final Map<String, String> files;
        public final Map<String, List<String>> headers;
        public final byte[] body;
        /** The URL the app asked for, when the redirect passed it on (X-Original-URL). */
        public final String originalUrl;
        public final long time = System.currentTimeMillis();
        public volatile int status;
        public volatile String response = "";

        Request(String method, String path, String query, Map<String, String> params,
                Map<String, String> files, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.params = params;
            this.files = files;
            this.headers = headers;
            this.body = body;
            String o = null;
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase("X-Original-URL") && !e.getValue().isEmpty()) {
                    o = e.getValue().get(0);
                }
            }
            this.originalUrl = o;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " -> " + status;
        }
    }

    /** A region the public-IP page reports for an address range (fields of AMRegion). */
    public static final class Region {
        public final String ct, prov, city, area, idc, yunyin, net;

        public Region(String ct, String prov, String city, String area, String idc, String yunyin, String net) {
            this.ct = ct;
            this.prov = prov;
            this.city = city;
            this.area = area;
            this.idc = idc;
            this.yunyin = yunyin;
            this.net = net;
        }

        /** What the app sends to RegistDevice: ct + prov + city + area + yunyin. */
        public String text() {
            return ct + prov + city + area + yunyin;
        }
    }

    private static final class Range {
        final long begin, end;
        final Region region;

        Range(long begin, long end, Region region) {
            this.begin = begin;
            this.end = end;
            this.region = region;
        }
    }

    private static HttpServer server;
    private static ExecutorService pool;
    private static String baseUrl;
    private static final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private static final List<Range> regions = Collections.synchronizedList(new ArrayList<>());
    private static JsonObject release;           // "AnyViewer-Android(-CN)" entry, null = none published
    private static final Map<String, JsonArray> notices = new LinkedHashMap<>();

    static {
        resetState();
    }

    private LocalWebStandIn() {
    }

    // =====================================================================================
    // Life cycle
    // =====================================================================================

    /** Starts the stand-in (once; later calls return the same base URL) and points the app at it. */
    public static synchronized String start() {
        if (server == null) {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                s.createContext("/", LocalWebStandIn::handle);
                pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "web stand-in");
                    t.setDaemon(true);
                    return t;
                });
                s.setExecutor(pool);
                // The server's dispatcher thread takes the daemon flag of the thread that starts
                // it: start it from a daemon thread so it never keeps the JVM alive.
                Thread starter = new Thread(s::start, "web stand-in start");
                starter.setDaemon(true);
                starter.start();
                try {
                    starter.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    s.stop(0);
                    throw new IllegalStateException("web stand-in: interrupted while starting", e);
                }
                server = s;
                baseUrl = "http://127.0.0.1:" + s.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException("web stand-in: cannot listen on 127.0.0.1", e);
            }
        }
        System.setProperty(PROPERTY, baseUrl);
        installUrlRedirect();
        return baseUrl;
    }

    /** Starts it unless it runs already. */
    public static String ensureStarted() {
        return start();
    }

    /** Stops the server; afterwards the redirect refuses every http/https URL. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
            pool = null;
            if (baseUrl.equals(System.getProperty(PROPERTY))) {
                System.clearProperty(PROPERTY);
            }
            baseUrl = null;
        }
    }

    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Forgets recorded requests, releases and notices; restores the built-in region table. */
    public static synchronized void resetState() {
        requests.clear();
        regions.clear();
        release = null;
        notices.clear();
        // Documentation ranges (RFC 5737) with made-up regions; any other address is unknown.
        addRegion("192.0.2.0", "192.0.2.255",
                new Region("Exampleland", "North Province", "Testville", "", "", "Sample Telecom", ""));
        addRegion("198.51.100.0", "198.51.100.255",
                new Region("Exampleland", "West Province", "Demo City", "Old Town", "", "Placeholder Mobile", ""));
        addRegion("203.0.113.0", "203.0.113.255",
                new Region("Exampleland", "East Province", "Mock Harbor", "", "", "Stand-in Unicom", ""));
    }

    // =====================================================================================
    // State a test or a try can arrange and read
    // =====================================================================================

    public static List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static List<Request> requestsTo(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) {
            if (r.path.equals(path)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Waits until a request for {@code path} arrived (and was answered); returns the first. */
    public static Request awaitRequest(String path, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (requests) {
            while (true) {
                for (Request r : requests) {
                    if (r.path.equals(path) && r.status != 0) {
                        return r;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new AssertionError("web stand-in: no request for " + path + " after " + timeoutMs
                            + " ms; got " + requests);
                }
                requests.wait(left);
            }
        }
    }

    /** Adds an address range (inclusive, dotted IPv4) to the public-IP region table. */
    public static void addRegion(String firstIp, String lastIp, Region region) {
        regions.add(new Range(ipv4(firstIp), ipv4(lastIp), region));
    }

    /** The region the page reports for this address, or null when unknown. */
    public static Region regionOf(String ip) {
        long v;
        try {
            v = ipv4(ip);
        } catch (IllegalArgumentException e) {
            return null;
        }
        synchronized (regions) {
            for (Range r : regions) {
                if (v >= r.begin && v <= r.end) {
                    return r.region;
                }
            }
        }
        return null;
    }

    /**
     * Publishes a release in the version file (both "AnyViewer-Android" and "AnyViewer-Android-CN").
     * {@code notes} maps a language key (the app's R.string.AV_Language, "CN" as fallback) to lines;
     * {@code force} adds a ForceUpdate block (all older versions).
     */
    public static synchronized void publishRelease(String version, Map<String, List<String>> notes, boolean force) {
        String[] v = version.split("\\.");
        JsonObject r = new JsonObject();
        r.addProperty("MAJORVER", v.length > 0 ? v[0] : "0");
        r.addProperty("MINORVER", v.length > 1 ? v[1] : "0");
        r.addProperty("THRIDVER", v.length > 2 ? v[2] : "0");
        if (notes != null) {
            r.add("NOTE", new Gson().toJsonTree(notes));
        }
        if (force) {
            r.add("ForceUpdate", new JsonObject());
        }
        release = r;
    }

    /** Adds a notice (AMNotification) for a language key; {@code timeSeconds} is its time. */
    public static synchronized void addNotice(String language, String nid, String title, String tips,
                                              long timeSeconds, boolean popTips) {
        JsonObject n = new JsonObject();
        n.addProperty("nid", nid);
        n.addProperty("title", title);
        n.addProperty("tips", tips);
        n.addProperty("time", String.valueOf(timeSeconds));
        n.addProperty("popTips", popTips);
        JsonArray platforms = new JsonArray();
        platforms.add("android");
        n.add("platform", platforms);
        notices.computeIfAbsent(language, k -> new JsonArray()).add(n);
    }

    // =====================================================================================
    // Handlers
    // =====================================================================================

    private static void handle(HttpExchange ex) throws IOException {
        Request req;
        try {
            req = read(ex);
        } catch (RuntimeException e) {
            send(ex, null, 400, "text/plain", "bad request: " + e.getMessage());
            return;
        }
        requests.add(req);
        try {
            String path = req.path;
            if (path.equals("/iplookup.asp")) {
                ipLookup(ex, req);
            } else if (path.equals("/api/v2/soft/collect")) {
                analytics(ex, req);
            } else if (path.endsWith("-Version.json") && path.startsWith("/download/rc/")) {
                versionFile(ex, req);
            } else if (path.equals("/api/v1/usage-feedback") || path.equals("/api/v1/uninstall-feedback")) {
                feedback(ex, req);
            } else if (path.equals("/api/v1/activation-code/handle")) {
                activation(ex, req);
            } else if (path.equals("/oauth/app_continue")) {
                appContinue(ex, req);
            } else {
                send(ex, req, 404, "text/plain", "not found: " + path);
            }
        } catch (RuntimeException e) {
            send(ex, req, 500, "text/plain", String.valueOf(e));
        }
    }

    /**
     * The public-IP lookup page: its last head script holds {@code "ip_c_list":[{...}]} for a known
     * address (what AMTranscationBridgeRecvPublicIPFromServer.kt parses); for an unknown address the
     * page has no such script.
     */
    private static void ipLookup(HttpExchange ex, Request req) throws IOException {
        String ip = req.params.getOrDefault("ip", "");
        Region region = regionOf(ip);
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">")
                .append("<title>IP lookup (local stand-in)</title>\n")
                .append("<script>var lookupStarted = new Date().getTime();</script>\n");
        if (region != null) {
            long v = ipv4(ip);
            long begin = 0;
            long end = 0;
            synchronized (regions) {
                for (Range r : regions) {
                    if (v >= r.begin && v <= r.end) {
                        begin = r.begin;
                        end = r.end;
                        break;
                    }
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("ct", region.ct);
            item.addProperty("prov", region.prov);
            item.addProperty("city", region.city);
            item.addProperty("area", region.area);
            item.addProperty("idc", region.idc);
            item.addProperty("yunyin", region.yunyin);
            item.addProperty("net", region.net);
            item.addProperty("begin", begin);
            item.addProperty("end", end);
            JsonArray list = new JsonArray();
            list.add(item);
            JsonObject result = new JsonObject();
            result.addProperty("ip", ip);
            result.add("ip_c_list", list);
            html.append("<script type=\"text/javascript\">var ip_result = ").append(result)
                    .append(";</script>\n");
        }
        html.append("</head><body><p>").append(escapeHtml(ip)).append(": ")
                .append(region == null ? "unknown" : escapeHtml(region.text()))
                .append("</p></body></html>\n");
        send(ex, req, 200, "text/html; charset=utf-8", html.toString());
    }

    /** Analytics collector: takes a JSON object, answers {"code":0}; anything else is refused. */
    private static void analytics(HttpExchange ex, Request req) throws IOException {
        if (!req.method.equals("POST")) {
            send(ex, req, 405, "text/plain", "POST only");
            return;
        }
        JsonElement json = parseJson(req.bodyText());
        if (json == null || !json.isJsonObject()) {
            send(ex, req, 400, "application/json", "{\"code\":400,\"msg\":\"body is not a JSON object\"}");
            return;
        }
        send(ex, req, 200, "application/json", "{\"code\":0,\"msg\":\"ok\"}");
    }

    /** The version and notice file (AMUpdateVersionResponse) from the releases and notices kept here. */
    private static void versionFile(HttpExchange ex, Request req) throws IOException {
        JsonObject root = new JsonObject();
        synchronized (LocalWebStandIn.class) {
            if (release != null) {
                root.add("AnyViewer-Android", release.deepCopy());
                root.add("AnyViewer-Android-CN", release.deepCopy());
            }
            JsonObject n = new JsonObject();
            for (Map.Entry<String, JsonArray> e : notices.entrySet()) {
                n.add(e.getKey(), e.getValue().deepCopy());
            }
            root.add("Notification", n);
        }
        send(ex, req, 200, "application/json", root.toString());
    }

    /** Usage / uninstall feedback: form fields; needs "product" and "content". */
    private static void feedback(HttpExchange ex, Request req) throws IOException {
        if (!req.method.equals("POST")) {
            send(ex, req, 405, "text/plain", "POST only");
            return;
        }
        if (!req.params.containsKey("product") || !req.params.containsKey("content")) {
            send(ex, req, 400, "application/json", "{\"code\":400,\"msg\":\"product and content are required\"}");
            return;
        }
        send(ex, req, 200, "application/json", "{\"code\":0,\"msg\":\"ok\"}");
    }

    /** The activation (licence) service: always refuses (code 20001, the app's "wrong code" tip). */
    private static void activation(HttpExchange ex, Request req) throws IOException {
        send(ex, req, 200, "application/json",
                "{\"code\":20001,\"msg\":\"activation code refused (local stand-in: no licence server)\",\"data\":null}");
    }

    /**
     * Third-party sign-in continuation: the auth server exchanges the provider's code for its user
     * (WeChat: the WeChat stand-in, {@link ShadowWXAPIFactory#exchangeCode}) and reports the user of the
     * transaction to the core servers, which answer the app. A Google id token cannot be checked
     * here (Google's sign-in service has no stand-in): it fails like any unknown code.
     */
    private static void appContinue(HttpExchange ex, Request req) throws IOException {
        Map<String, String> p = req.params;
        boolean ok = p.containsKey("transactionsId") && p.containsKey("type") && p.containsKey("product")
                && (p.containsKey("id_token") || p.containsKey("code"));
        long transId;
        try {
            transId = Long.parseLong(p.get("transactionsId"));
        } catch (RuntimeException e) {
            ok = false;
            transId = 0;
        }
        if (!ok) {
            send(ex, req, 400, "application/json", "{\"code\":400,\"msg\":\"missing parameters\"}");
            return;
        }
        CoreStandIn.ThirdUser user = "wechat".equals(p.get("type")) ? ShadowWXAPIFactory.exchangeCode(p.get("code")) : null;
        if (user == null || !CoreStandIn.get().thirdPartyAuthorized(transId, user)) {
            CoreStandIn.get().thirdPartyAuthFailed(transId);
            send(ex, req, 401, "application/json", "{\"code\":401,\"msg\":\"authorization failed\"}");
            return;
        }
        send(ex, req, 200, "application/json", "{\"code\":0,\"msg\":\"ok\"}");
    }

    // =====================================================================================
    // HTTP plumbing
    // =====================================================================================

    private static Request read(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
        }
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> files = new LinkedHashMap<>();
        parseUrlEncoded(query, params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null) {
            String t = type.toLowerCase(Locale.ROOT);
            if (t.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            } else if (t.startsWith("multipart/form-data")) {
                parseMultipart(type, body, params, files);
            }
        }
        Map<String, List<String>> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k, new ArrayList<>(v)));
        return new Request(ex.getRequestMethod(), path, query, params, files, headers, body);
    }

    private static void send(HttpExchange ex, Request req, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
        if (req != null) {
            req.response = text;
            synchronized (requests) {
                req.status = status;
                requests.notifyAll();
            }
        }
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields,
                                       Map<String, String> files) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            throw new IllegalArgumentException("multipart without boundary");
        }
        // ISO-8859-1 maps bytes 1:1 to chars, so offsets stay byte offsets.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) {
                break; // closing delimiter
            }
            start = all.indexOf("\r\n", start) + 2;
            int next = all.indexOf("\r\n" + delim, start);
            if (start < 2 || next < 0) {
                break;
            }
            String part = all.substring(start, next);
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd >= 0) {
                String head = part.substring(0, headEnd);
                String data = part.substring(headEnd + 4);
                String name = headerParam(head, "name");
                String fileName = headerParam(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        files.put(name, fileName + " (" + data.length() + " bytes)");
                    } else {
                        fields.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static JsonElement parseJson(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static long ipv4(String ip) {
        String[] p = ip == null ? new String[0] : ip.trim().split("\\.");
        if (p.length != 4) {
            throw new IllegalArgumentException("not an IPv4 address: " + ip);
        }
        long v = 0;
        for (String s : p) {
            int b;
            try {
                b = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("not an IPv4 address: " + ip);
            }
            if (b < 0 || b > 255) {
                throw new IllegalArgumentException("not an IPv4 address: " + ip);
            }
            v = (v << 8) | b;
        }
        return v;
    }

    // =====================================================================================
    // Redirect of java.net.URL (jsoup and anything else that opens URLs itself)
    // =====================================================================================

    /**
     * Installs, once per JVM, a URL stream-handler factory for http and https that connects to the
     * base URL in {@link #PROPERTY} (keeping path and query), without a proxy; with the property
     * unset, or not a loopback http base, it refuses. The JDK's own http handler is reached through
     * a context URL made before the factory exists (a URL made with a same-protocol context keeps
     * the context's handler).
     */
    private static void installUrlRedirect() {
        synchronized (System.class) {
            if (System.getProperty(FACTORY_MARK) != null) {
                return;
            }
            final URL jdkHttp;
            try {
                jdkHttp = new URL("http://127.0.0.1/");
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
            try {
                URL.setURLStreamHandlerFactory(protocol -> {
                    if ("http".equals(protocol)) {
                        return new Redirect(jdkHttp, 80);
                    }
                    if ("https".equals(protocol)) {
                        return new Redirect(jdkHttp, 443);
                    }
                    return null;
                });
            } catch (Error e) {
                throw new IllegalStateException("web stand-in: another URL stream-handler factory is installed;"
                        + " cannot keep URL requests on this machine", e);
            }
            System.setProperty(FACTORY_MARK, "installed");
        }
    }

    private static final class Redirect extends URLStreamHandler {
        private final URL jdkHttp;
        private final int defaultPort;

        Redirect(URL jdkHttp, int defaultPort) {
            this.jdkHttp = jdkHttp;
            this.defaultPort = defaultPort;
        }

        @Override
        protected int getDefaultPort() {
            return defaultPort;
        }

        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            return openConnection(u, Proxy.NO_PROXY);
        }

        @Override
        protected URLConnection openConnection(URL u, Proxy ignored) throws IOException {
            String base = System.getProperty(PROPERTY);
            if (base == null || base.isEmpty()) {
                throw new IOException("no web stand-in running (" + PROPERTY + " unset): refusing " + u);
            }
            String file = u.getFile() == null || u.getFile().isEmpty() ? "/" : u.getFile();
            URL target = new URL(jdkHttp, base + file);
            String host = target.getHost();
            if (!"http".equals(target.getProtocol())
                    || !(host.equals("127.0.0.1") || host.equals("localhost") || host.equals("[::1]"))) {
                throw new IOException(PROPERTY + " is not a loopback http base: " + base + "; refusing " + u);
            }
            URLConnection c = target.openConnection(Proxy.NO_PROXY);
            c.setRequestProperty("X-Original-URL", u.toExternalForm());
            return c;
        }
    }
}
