package com.cytebex.anyviewer.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * STAND-IN, not the product. The state and behaviour behind {@link ShadowAMTranscationBridge}:
 * a plain stand-in for the maker's native library {@code native-lib} (libnative-lib.so) and for
 * the relay/registration/account servers it talks to. Neither the library nor its servers are
 * rebuilt here; this only answers the way the app's Kotlin code expects (notes/D §1, §2.2), from
 * the small state below, so that the project's own code can run under Robolectric.
 *
 * <p>Two halves, both in one object:
 * <ul>
 *   <li>the servers' world: registered devices (keyed by the client's udid, ids handed out from a
 *       counter), accounts with passwords, the public address the servers see for this client;</li>
 *   <li>the library's state in this process: the callback reference from {@code SetClsRef}, the
 *       {@code InitConnect} parameters, the server connection, this device's registration, the
 *       signed-in account, the log lines.</li>
 * </ul>
 *
 * <p>Replies go back as the native side sends them: by calling the bridge's own callback methods
 * (looked up by name and parameter types, as JNI's GetMethodID does) on the bridge object given
 * to {@code SetClsRef}, from the library's own background thread.
 *
 * <p>Tests read and arrange it through {@link #get()}: e.g. {@code CoreStandIn.get().awaitRegistered(10_000)}
 * returns the device id the stand-in server assigned; {@code addAccount(...)} adds an account
 * that {@code LoginRequest} accepts.
 */
public final class CoreStandIn {

    // ---- codes the Kotlin side expects (transcation/AMTranscationMessageType.kt, ExceptionStatus.kt) ----
    public static final int MSG_DEVICE_REGIST = 1001;
    public static final int MSG_RCSERVER_CONNECT_STATE_CHANGED = 1017;
    public static final int MSG_USER_PROFILE_UPDATE = 1018;

    public static final int ES_SUCCESS = 0x00;
    public static final int ES_INVALID_ACCOUNT = 0x01;
    public static final int ES_INVALID_PASSWD = 0x05;
    public static final int ES_UNREGISTERED_DEVICES = 0x2d;
    public static final int ES_UNKNOWN_ERR = 0x2800;

    /** AMPropertyMask.PM_ALL: base + devices + enterprise. */
    public static final int PM_ALL = 7;
    /** AccountType.AT_FREE_EDITION. */
    public static final int AT_FREE_EDITION = 30;

    /** The address the stand-in servers see this client coming from (a documentation address). */
    public static final String DEFAULT_CLIENT_PUBLIC_IP = "203.0.113.7";

    private static final int MAX_LOG_LINES = 5000;
    private static final int MAX_CALLS = 5000;
    /** A registration in flight longer than this is started again by ReConnectToSvrIfNeed. */
    private static final long REGISTER_RETRY_MS = 10_000;

    private static CoreStandIn instance = new CoreStandIn();

    /** The stand-in in use (one per Robolectric sandbox). */
    public static synchronized CoreStandIn get() {
        return instance;
    }

    /**
     * Drops all state (servers' world and library state) and starts from an empty one. The
     * callback reference from SetClsRef is kept, as the loaded library keeps it for the process;
     * the app has to call InitConnect again (AMTranscationBridge.m_isInitConnect = false) to
     * register anew.
     */
    public static synchronized CoreStandIn reset() {
        Object bridge;
        synchronized (instance) {
            bridge = instance.bridge;
        }
        instance.shutdown();
        instance = new CoreStandIn();
        instance.bridge = bridge;
        return instance;
    }

    // =====================================================================================
    // State
    // =====================================================================================

    /** An account on the stand-in account server. */
    public static final class Account {
        public final int accountId;
        /** Login name (an email address); may be "" for a mobile-only account. */
        public final String account;
        public final long mobile;
        public volatile String password;
        public volatile String nickName;
        public volatile int accountType = AT_FREE_EDITION;
        public volatile int iconIndex = 0;
        public volatile long creatingTime;
        public volatile long lastLoginTime;
        /** Devices bound to the account ("my devices"), by device id. */
        public final List<Long> boundDevices = Collections.synchronizedList(new ArrayList<>());

        Account(int accountId, String account, long mobile, String password, String nickName, long now) {
            this.accountId = accountId;
            this.account = account == null ? "" : account;
            this.mobile = mobile;
            this.password = password;
            this.nickName = nickName == null ? "" : nickName;
            this.creatingTime = now;
        }
    }

    /** A device registered with the stand-in registration server. */
    public static final class Device {
        public final long deviceId;
        public final String udid;
        public volatile String machineKey = "";
        public volatile String region = "";
        public volatile String publicIp = "";
        public volatile String localIp = "";
        public volatile int osVersion;
        public volatile double appVersion;
        public volatile String language = "";
        public volatile boolean online;
        public volatile long registeredAt;
        /** 3 = Android (DeviceType.RDT_MOBILE_ANDRIOD); the only kind this client registers. */
        public volatile int devType = 3;

        Device(long deviceId, String udid) {
            this.deviceId = deviceId;
            this.udid = udid;
        }
    }

    /** What the app passed to InitConnect. */
    public static final class InitParams {
        public String tepIPRegionPath, logSavePath, setSavePath, machineKey, udid, localIp, netMask, language;
        public int screenWidth, screenHeight, osVersion;
        public double version;
        public boolean viewOnly, isInternal, needUpload;
    }

    /** One line handed to LOGDEBUG/LOGINFO/LOGWARN/LOGERROR/LOGFATAL. */
    public static final class LogLine {
        public final String level, message, thread;
        public final long time;

        LogLine(String level, String message) {
            this.level = level;
            this.message = message;
            this.thread = Thread.currentThread().getName();
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return level + " [" + thread + "] " + message;
        }
    }

    // -- the servers' world --
    private final Map<String, Device> devicesByUdid = new LinkedHashMap<>();
    private final Map<Long, Device> devicesById = new LinkedHashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private long nextDeviceId = 100_000_001L;
    private int nextAccountId = 10_001;
    private volatile String clientPublicIp = DEFAULT_CLIENT_PUBLIC_IP;

    // -- the library in this process --
    private Object bridge;                       // the object given to SetClsRef
    private final Map<String, Method> callbackCache = new HashMap<>();
    private InitParams init;
    private boolean serverConnected;
    private long registeringSince;               // 0 = no registration in flight
    private Device thisDevice;                   // registered device of this client, or null
    private Account signedIn;
    private Boolean defaultEnableControl;        // from SetDefaultEnableContrl, null = never set
    private boolean logUploadRequested;
    private final List<LogLine> logs = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private final List<Throwable> callbackErrors = new ArrayList<>();
    private Writer logFile;

    /** The library's own thread: every reply to the app is sent from here, never inline. */
    private final ExecutorService nativeThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "native-lib stand-in");
        t.setDaemon(true);
        return t;
    });

    private CoreStandIn() {
    }

    private void shutdown() {
        nativeThread.shutdownNow();
        synchronized (this) {
            closeLogFile();
        }
    }

    // =====================================================================================
    // Natives (called by ShadowAMTranscationBridge)
    // =====================================================================================

    synchronized void setClsRef(Object bridgeObject) {
        call("SetClsRef");
        bridge = bridgeObject;
        callbackCache.clear();
    }

    synchronized void setDefaultEnableControl(boolean enable) {
        call("SetDefaultEnableContrl", enable);
        defaultEnableControl = enable;
    }

    synchronized void initConnect(InitParams p) {
        call("InitConnect", p.machineKey, p.udid, p.localIp, p.language, p.needUpload);
        init = p;
        thisDevice = null;
        signedIn = null;
        serverConnected = false;
        logUploadRequested = p.needUpload; // the maker's log upload is not rebuilt: only noted
        closeLogFile();
        startRegistration();
    }

    synchronized void reconnectIfNeeded(boolean flag) {
        call("ReConnectToSvrIfNeed", flag);
        if (init == null) {
            return; // no server configuration before InitConnect
        }
        if (serverConnected && thisDevice != null) {
            return; // connected and registered: nothing to do
        }
        if (registeringSince != 0 && System.currentTimeMillis() - registeringSince < REGISTER_RETRY_MS) {
            return; // a registration is in flight
        }
        startRegistration();
    }

    synchronized void registDevice(String region) {
        call("RegistDevice", region);
        if (init == null || !serverConnected) {
            return; // nothing to register with
        }
        String udid = init.udid == null || init.udid.isEmpty() ? init.machineKey : init.udid;
        Device d = devicesByUdid.get(udid);
        if (d == null) {
            d = new Device(nextDeviceId++, udid);
            devicesByUdid.put(udid, d);
            devicesById.put(d.deviceId, d);
        }
        d.machineKey = init.machineKey;
        d.region = region == null ? "" : region;
        d.publicIp = clientPublicIp;
        d.localIp = init.localIp == null ? "" : init.localIp;
        d.osVersion = init.osVersion;
        d.appVersion = init.version;
        d.language = init.language;
        d.online = true;
        d.registeredAt = System.currentTimeMillis();
        thisDevice = d;
        registeringSince = 0;
        notifyAll();
        final long id = d.deviceId;
        reply(() -> onAllMessageManager(MSG_DEVICE_REGIST, 0, 0, id, 0, false, ""));
    }

    synchronized void setLocalIp(String ip) {
        call("SetLocalIP", ip);
        if (init != null) {
            init.localIp = ip;
        }
        if (thisDevice != null) {
            thisDevice.localIp = ip;
        }
    }

    synchronized void login(String account, long mobile, String pwd, boolean needUpdateLoginTime,
                            boolean verifyDevice) {
        call("LoginRequest", account, mobile, "<password>", needUpdateLoginTime, verifyDevice);
        if (init == null || !serverConnected) {
            replyLogin(ES_UNKNOWN_ERR, null); // no server connection: the bridge reconnects on this code
            return;
        }
        if (thisDevice == null) {
            replyLogin(ES_UNREGISTERED_DEVICES, null);
            return;
        }
        Account a = findAccount(account, mobile);
        if (a == null) {
            replyLogin(ES_INVALID_ACCOUNT, null);
            return;
        }
        if (pwd == null || !pwd.equals(a.password)) {
            replyLogin(ES_INVALID_PASSWD, null);
            return;
        }
        if (needUpdateLoginTime) {
            a.lastLoginTime = System.currentTimeMillis() / 1000;
        }
        signedIn = a;
        notifyAll();
        replyLogin(ES_SUCCESS, profileJson(a));
    }

    void log(String level, String message) {
        synchronized (this) {
            if (logs.size() >= MAX_LOG_LINES) {
                logs.remove(0);
            }
            LogLine line = new LogLine(level, message);
            logs.add(line);
            writeLogFile(line);
        }
    }

    /**
     * Obfuscates a device id for the analytics payload; {@link #decodeDeviceIdString} reverses it
     * (as the maker's collector would).
     */
    public static String encodeDeviceIdString(String deviceId) {
        byte[] in = (deviceId == null ? "" : deviceId).getBytes(StandardCharsets.UTF_8);
        byte[] key = "native-lib stand-in".getBytes(StandardCharsets.US_ASCII);
        StringBuilder sb = new StringBuilder(in.length * 2);
        for (int i = 0; i < in.length; i++) {
            sb.append(String.format(Locale.ROOT, "%02X", (in[i] ^ key[i % key.length] ^ i) & 0xff));
        }
        return sb.toString();
    }

    public static String decodeDeviceIdString(String encoded) {
        byte[] key = "native-lib stand-in".getBytes(StandardCharsets.US_ASCII);
        int n = encoded.length() / 2;
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            int b = Integer.parseInt(encoded.substring(2 * i, 2 * i + 2), 16);
            out[i] = (byte) (b ^ key[i % key.length] ^ i);
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    /**
     * The servers send free-text fields (nick names, remarks) escaped; ConvertUnescapeString turns
     * them back. This stand-in escapes with backslashes ({@link #escape}) and undoes that here.
     */
    public static String unescape(String s) {
        if (s == null || s.indexOf('\\') < 0) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\' || i + 1 >= s.length()) {
                sb.append(c);
                continue;
            }
            char n = s.charAt(++i);
            switch (n) {
                case 'n': sb.append('\n'); break;
                case 't': sb.append('\t'); break;
                case 'r': sb.append('\r'); break;
                case 'u':
                    if (i + 4 < s.length()) {
                        try {
                            sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (RuntimeException ignored) {
                            // not an escape: keep as is
                        }
                    }
                    sb.append('\\').append(n);
                    break;
                default: sb.append(n); // \\ \" \' \/ and anything else: the character itself
            }
        }
        return sb.toString();
    }

    /** The servers' escaping of free text, undone by {@link #unescape}. */
    public static String escape(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s.length() + 8);
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // =====================================================================================
    // Flows
    // =====================================================================================

    /** Connects to the (stand-in) server, which tells the client its public address. */
    private void startRegistration() {
        registeringSince = System.currentTimeMillis();
        reply(() -> {
            String ip;
            synchronized (CoreStandIn.this) {
                serverConnected = true;
                ip = clientPublicIp;
            }
            // Where the Kotlin side looks the address up (ip138.com in the app): make sure the
            // local web stand-in is there, so the lookup stays on this machine.
            LocalWebStandIn.ensureStarted();
            invoke("recvPublicIPFromServer", new Class<?>[]{String.class}, ip);
        });
    }

    /**
     * On success the profile goes first, then the status: onLoginRequestCallback marks the stored
     * user as logged in only when one exists, and AMLoginActivity's profile handler does not, so
     * the profile has to be there when the status arrives.
     */
    private void replyLogin(int status, String profileJson) {
        reply(() -> {
            if (profileJson != null) {
                onAllMessageManager(MSG_USER_PROFILE_UPDATE, 0, 0, 0, 0, false, profileJson);
            }
            invoke("onLoginRequestCallback", new Class<?>[]{int.class}, status);
        });
    }

    private Account findAccount(String account, long mobile) {
        for (Account a : accounts.values()) {
            if (account != null && !account.isEmpty()) {
                if (a.account.equalsIgnoreCase(account)) {
                    return a;
                }
            } else if (mobile != 0 && a.mobile == mobile) {
                return a;
            }
        }
        return null;
    }

    /** AMUserProfileResponse JSON ({"data": AMUser with the m-keys}), all parts (mask 7). */
    private String profileJson(Account a) {
        JsonObject u = new JsonObject();
        u.addProperty("m11", a.accountId);
        u.addProperty("m12", escape(a.nickName));
        u.addProperty("m13", a.account.isEmpty() && a.mobile != 0 ? String.valueOf(a.mobile) : a.account);
        u.addProperty("m14", a.accountType);
        u.addProperty("m15", false);
        u.addProperty("m16", 0L);
        u.addProperty("m17", 0L);
        u.addProperty("m21", 3);   // bind-device threshold of a free account (stand-in figure)
        u.addProperty("m22", 10);  // managed-device threshold (stand-in figure)
        u.addProperty("m28", false);
        u.addProperty("m29", false);
        u.addProperty("m30", a.accountType);
        u.addProperty("m31", false);
        u.addProperty("m34", a.lastLoginTime);
        u.addProperty("m35", a.creatingTime);
        u.addProperty("m36", a.iconIndex);
        u.addProperty("m40", a.mobile);
        JsonArray devices = new JsonArray();
        synchronized (a.boundDevices) {
            for (Long id : a.boundDevices) {
                Device d = devicesById.get(id);
                if (d == null) {
                    continue;
                }
                JsonObject j = new JsonObject();
                j.addProperty("m11", 0);
                j.addProperty("m12", escape(d.machineKey));
                j.addProperty("m13", d.deviceId);
                j.addProperty("m14", d.online);
                j.addProperty("m15", "");
                j.addProperty("m16", 1); // DeviceCatgory.DC_MY_DEVICE
                j.addProperty("m21", String.valueOf(d.registeredAt / 1000));
                j.addProperty("m22", String.valueOf(d.registeredAt / 1000));
                j.addProperty("m23", d.devType);
                j.addProperty("m24", d == thisDevice);
                devices.add(j);
            }
        }
        u.add("m27", devices);
        u.add("m33", new JsonArray());
        u.add("m41", new JsonArray());
        u.addProperty("m100", PM_ALL);
        JsonObject root = new JsonObject();
        root.add("data", u);
        return root.toString();
    }

    // =====================================================================================
    // Callbacks into the app (as the native side does through JNI)
    // =====================================================================================

    private void onAllMessageManager(int type, int nArg1, int nArg2, long llArg1, long llArg2,
                                     boolean bArg, String strArg) {
        invoke("onAllMessageManager",
                new Class<?>[]{int.class, int.class, int.class, long.class, long.class, boolean.class, String.class},
                type, nArg1, nArg2, llArg1, llArg2, bArg, strArg == null ? "" : strArg);
    }

    /** Runs on the library's thread, like a reply arriving from the server. */
    private void reply(Runnable r) {
        try {
            nativeThread.execute(() -> {
                try {
                    r.run();
                } catch (Throwable t) {
                    synchronized (CoreStandIn.this) {
                        callbackErrors.add(t);
                        notifyAll();
                    }
                    System.err.println("[native-lib stand-in] callback failed: " + t);
                    t.printStackTrace();
                }
            });
        } catch (java.util.concurrent.RejectedExecutionException e) {
            // the stand-in was reset: this old instance answers nothing any more
        }
    }

    /** Calls a bridge callback by name and parameter types (JNI GetMethodID + Call*Method). */
    private void invoke(String name, Class<?>[] types, Object... args) {
        Object target;
        Method m;
        synchronized (this) {
            target = bridge;
            if (target == null) {
                throw new IllegalStateException("native-lib stand-in: callback " + name
                        + " before SetClsRef()");
            }
            String key = name + java.util.Arrays.toString(types);
            m = callbackCache.get(key);
            if (m == null) {
                try {
                    m = target.getClass().getDeclaredMethod(name, types);
                } catch (NoSuchMethodException e) {
                    NoSuchMethodError err = new NoSuchMethodError(target.getClass().getName() + "." + name
                            + java.util.Arrays.toString(types) + " (callback the native side calls)");
                    err.initCause(e);
                    throw err;
                }
                m.setAccessible(true);
                callbackCache.put(key, m);
            }
        }
        try {
            m.invoke(target, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof RuntimeException) {
                throw (RuntimeException) c;
            }
            if (c instanceof Error) {
                throw (Error) c;
            }
            throw new IllegalStateException(c);
        }
    }

    // =====================================================================================
    // Journal and log file
    // =====================================================================================

    private void call(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(args[i] instanceof String ? "\"" + args[i] + "\"" : String.valueOf(args[i]));
        }
        sb.append(')');
        if (calls.size() >= MAX_CALLS) {
            calls.remove(0);
        }
        calls.add(sb.toString());
        notifyAll();
    }

    /** The library writes its log under the logSavePath given to InitConnect. */
    private void writeLogFile(LogLine line) {
        if (init == null || init.logSavePath == null || init.logSavePath.isEmpty()) {
            return;
        }
        try {
            if (logFile == null) {
                File dir = new File(init.logSavePath);
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    return;
                }
                logFile = new FileWriter(new File(dir, "native-lib.log"), StandardCharsets.UTF_8, true);
            }
            logFile.write(line.time + " " + line + "\n");
            logFile.flush();
        } catch (IOException e) {
            closeLogFile();
        }
    }

    private void closeLogFile() {
        if (logFile != null) {
            try {
                logFile.close();
            } catch (IOException ignored) {
                // nothing to do
            }
            logFile = null;
        }
    }

    // =====================================================================================
    // For tests and tries: arrange and read
    // =====================================================================================

    /** Adds an account to the stand-in account server; returns it (with its account id). */
    public synchronized Account addAccount(String account, long mobile, String password, String nickName) {
        if (findAccount(account, 0) != null || (mobile != 0 && findAccount("", mobile) != null)) {
            throw new IllegalArgumentException("account exists: " + account + " / " + mobile);
        }
        Account a = new Account(nextAccountId++, account, mobile, password, nickName,
                System.currentTimeMillis() / 1000);
        accounts.put(a.accountId, a);
        return a;
    }

    /** The account with this login name (email) or, for digits only, this mobile number. */
    public synchronized Account account(String accountOrMobile) {
        Account a = findAccount(accountOrMobile, 0);
        if (a == null && accountOrMobile != null && accountOrMobile.matches("\\d{5,15}")) {
            a = findAccount("", Long.parseLong(accountOrMobile));
        }
        return a;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** The address the stand-in servers report to this client as its public address. */
    public synchronized void setClientPublicIp(String ip) {
        clientPublicIp = ip;
    }

    public String clientPublicIp() {
        return clientPublicIp;
    }

    /** This client's device id as assigned by the stand-in server, 0 while unregistered. */
    public synchronized long registeredDeviceId() {
        return thisDevice == null ? 0 : thisDevice.deviceId;
    }

    public synchronized Device thisDevice() {
        return thisDevice;
    }

    public synchronized Device device(long deviceId) {
        return devicesById.get(deviceId);
    }

    public synchronized List<Device> devices() {
        return new ArrayList<>(devicesById.values());
    }

    public synchronized Account signedInAccount() {
        return signedIn;
    }

    public synchronized InitParams initParams() {
        return init;
    }

    public synchronized boolean clsRefSet() {
        return bridge != null;
    }

    public synchronized Boolean defaultEnableControl() {
        return defaultEnableControl;
    }

    public synchronized boolean logUploadRequested() {
        return logUploadRequested;
    }

    public synchronized List<LogLine> logs() {
        return new ArrayList<>(logs);
    }

    /** Every native the app called, in order, as "Name(args)" (passwords masked). */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Exceptions thrown by the app's callbacks while the stand-in called them. */
    public synchronized List<Throwable> callbackErrors() {
        return new ArrayList<>(callbackErrors);
    }

    /** Waits until this client is registered; returns its device id. */
    public synchronized long awaitRegistered(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (thisDevice == null) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new AssertionError("native-lib stand-in: not registered after " + timeoutMs
                        + " ms; calls: " + calls + "; callback errors: " + callbackErrors);
            }
            wait(left);
        }
        return thisDevice.deviceId;
    }

    /** Waits until a native whose journal line starts with {@code prefix} was called; returns the line. */
    public synchronized String awaitCall(String prefix, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            for (String c : calls) {
                if (c.startsWith(prefix)) {
                    return c;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                throw new AssertionError("native-lib stand-in: no call " + prefix + " after "
                        + timeoutMs + " ms; calls: " + calls);
            }
            wait(left);
        }
    }

    /** Waits until every reply queued so far has been delivered to the app. */
    public void awaitIdle(long timeoutMs) throws InterruptedException {
        java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);
        reply(latch::countDown);
        if (!latch.await(timeoutMs, TimeUnit.MILLISECONDS)) {
            throw new AssertionError("native-lib stand-in: replies still pending after " + timeoutMs + " ms");
        }
    }
}
