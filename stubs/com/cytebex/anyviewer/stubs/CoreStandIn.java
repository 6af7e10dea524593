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
    public static final int MSG_UNBIND_DEVICE_NOTIFICATION = 1022;
    public static final int MSG_BIND_DEVICE_NOTIFICATION = 1023;
    public static final int MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION = 1027;
    public static final int MSG_ACCOUNT_REMOVE_NOTIFICATION = 1028;
    public static final int MSG_BIND_ACCOUNT_REQUEST = 1063;
    public static final int MSG_FORCE_LOGOUT_NOTIFICATION = 1065;
    public static final int MSG_THIRD_SIGN_VERIFYCATION = 1066;
    public static final int MSG_CONNECT_RESPONSE = 1002, MSG_AUTHENTICAT_RESPONSE = 1003, MSG_VNC_CONNECT = 1004,
            MSG_DEVICE_STATUS_CHANGE_NOTIFICATION = 1020, MSG_DEVICE_REMARK_CHANGE_NOTIFICATION = 1024,
            MSG_BIND_DEVICE_PASSWORD_UPDATE_NOTIFICATION = 1026, MSG_CARE_SESSION_STATE = 1029,
            MSG_CHANGE_DEVIE_FOLDER_NOTIFICATION = 1045, MSG_CHANGE_ENTERPRISE_DEVICE_MEMO_NOTIFICATION = 1052,
            MSG_SERVER_INFO_UPDATE = 1068;

    public static final int ES_SUCCESS = 0x00;
    public static final int ES_INVALID_ACCOUNT = 0x01;
    public static final int ES_INVALID_PASSWD = 0x05;
    public static final int ES_NOT_LOGGED_IN = 0x08;
    public static final int ES_EXIST_ACCOUNT = 0x24;
    public static final int ES_INVALID_PARAM = 0x2c;
    public static final int ES_VERIFY_DEVICE = 0x35;
    public static final int ES_INVALID_TOKEN_CODE = 0x3b;
    public static final int ES_TOKEN_HAS_EXPIRED = 0x3c;
    public static final int ES_INVALID_TRANSATION = 0x47;
    public static final int ES_BINDED_OTHER_THIRD_PARTY_ACCOUNT = 0x53;
    public static final int ES_INVALID_TOKEN_TYPE = 0x4c;
    public static final int ES_BUSINESS_LIMIT_CONTROL = 0x55;
    public static final int ES_UNREGISTERED_DEVICES = 0x2d;
    public static final int ES_UNKNOWN_ERR = 0x2800;
    public static final int ES_NOT_FOUND_CUSTORM = 0x18, ES_CUSTORM_OFFLINE = 0x19, ES_NEED_PWD_AUTH = 0x1b;
    /** OperatorResult: the answer to device requests (remove, rename, lock state). */
    public static final int OR_FAILURE = 0, OR_SUCCESS = 2;
    /** DeviceCatgory: the account's own devices, devices it connected to by id, team devices. */
    public static final int DC_MY_DEVICE = 1, DC_MANAGED_DEVICE = 2, DC_ENTERPRISE_DEVICE = 3;
    /** MessageType of SendRCRelayCmd. */
    public static final int MT_CLIENT_LOCK_DESKTOP = 9, MT_CLIENT_RESTART = 11, MT_CLIENT_SHUTDOWN = 12,
            MT_CARE_SESSION_STATE = 30, MT_QUERY_SESSION_STATE = 31;
    /** PwdType.PT_FIX_PWD: the device's fixed security code. */
    public static final int PT_FIX_PWD = 2;

    /** AMPropertyMask.PM_ALL: base + devices + enterprise. */
    public static final int PM_ALL = 7;
    /** AccountType.AT_FREE_EDITION. */
    public static final int AT_FREE_EDITION = 30;

    /** TOKEN_TYPE: what a verification code is for. */
    public static final int TT_LOGIN = 2, TT_BIND = 3, TT_REMOVE_ACCOUNT = 4, TT_REGIST = 5,
            TT_UPDATE_PASSWORD = 6, TT_2FA = 7;
    /** AUTHORIZATION_TYPE of the third-party sign-ins. */
    public static final int TPAT_GOOGLE = 1, TPAT_WEBCHAT = 3, TPAT_EMAIL = 4, TPAT_MOBIEL = 5;
    /** BIND_OPTION of BindThirdAccountRequest(Ex). */
    public static final int BO_BIND_NEW_AV_ACCOUNT = 2, BO_BIND_NEW_THIRD_PARTY_ACCOUNT = 3;
    /** A code can be sent to the same address again after this long; it stays valid this long. */
    private static final long CODE_RESEND_MS = 60_000, CODE_VALID_MS = 10 * 60_000;

    /** The address the stand-in servers see this client coming from (a documentation address). */
    public static final String DEFAULT_CLIENT_PUBLIC_IP = "203.0.113.7";

    /** A reply from the servers arrives this long after the request, as over a network. */
    private static final long ROUND_TRIP_MS = 100;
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
        ShadowWXAPIFactory.reset();
        instance = new CoreStandIn();
        instance.bridge = bridge;
        return instance;
    }

    /**
     * The app's process ended and starts again: the library's state in the process goes (its
     * connection, registration and session), the servers keep theirs (accounts, devices, codes).
     */
    public synchronized void processRestarted() {
        init = null;
        serverConnected = false;
        registeringSince = 0;
        thisDevice = null;
        signedIn = null;
        pendingConnects.clear();
        sessions.clear();
        vnc = null;
    }

    // =====================================================================================
    // State
    // =====================================================================================

    /** An account on the stand-in account server. */
    public static final class Account {
        public final int accountId;
        /** Login name (an email address); may be "" for a mobile-only account. */
        public volatile String account;
        public volatile long mobile;
        public volatile String password;
        public volatile String nickName;
        public volatile int accountType = AT_FREE_EDITION;
        public volatile int iconIndex = 0;
        public volatile long creatingTime;
        public volatile long lastLoginTime;
        /** How many devices connected to by id the plan lets the account manage (m22). */
        public volatile int manageDevThreshold = 10;
        /** Devices bound to the account ("my devices"), by device id. */
        public final List<Long> boundDevices = Collections.synchronizedList(new ArrayList<>());
        /** How many devices the plan lets the account bind (m21). */
        public volatile int bindDevThreshold = 3;
        /** How many files and folders (m25) and how many MB a file (m26) the plan lets one download take. */
        public volatile int fileTransferCountThreshold = 20, fileTransferSizeThreshold = 100;
        /** Sign-in on a device the account has not bound asks for a code first (ES_VERIFY_DEVICE). */
        public volatile boolean verifyNewDevice;
        /** Third-party sign-ins linked to the account: AUTHORIZATION_TYPE to the provider's user id. */
        public final Map<Integer, ThirdUser> thirdAuths = Collections.synchronizedMap(new LinkedHashMap<>());
        /** The account's names (remarks) for devices, by device id. */
        public final Map<Long, String> remarks = Collections.synchronizedMap(new HashMap<>());
        /** Devices the account connected to by id ("recently connected"): id to the saved security code. */
        public final Map<Long, String> managedDevices = Collections.synchronizedMap(new LinkedHashMap<>());
        /** The teams (enterprises) the account belongs to. */
        public final List<Enterprise> enterprises = Collections.synchronizedList(new ArrayList<>());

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
        /** The fixed security code set on the machine; "" = none, so no code opens it. */
        public volatile String password = "";
        public volatile String computerName = "";
        /** The desktop's session state as the machine reports it (1, 6 or 7: locked). */
        public volatile int lockState;
        public volatile long lastConnTime;
        /** VNC_SESSION_OPERATOR_TYPE bits a phone grants a session by default. */
        public volatile long defaultSessionOption;
        /** Restart commands the machine carried out. */
        public volatile int restarts;
        /** A computer's desktop (PC, Mac) or a phone's screen: what its sessions show. */
        public final Desktop desktop = new Desktop();
        /** The machine's files: a folder on this machine (a PC's drives are its subfolders, "C:"); null = none. */
        public volatile File files;
        /** The folder of the machine that uploads go to ("" = none set). */
        public volatile String uploadDir = "";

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

    /** A user of a third-party sign-in service (WeChat, Google) as its auth server reports it. */
    public static final class ThirdUser {
        public final int method;
        public final String uuid, nickName, email;

        public ThirdUser(int method, String uuid, String nickName, String email) {
            this.method = method;
            this.uuid = uuid;
            this.nickName = nickName == null ? "" : nickName;
            this.email = email == null ? "" : email;
        }
    }

    /** A team: its folders (id to name) and its devices. */
    public static final class Enterprise {
        public final int id;
        public volatile String name;
        public final Map<Integer, String> folders = Collections.synchronizedMap(new LinkedHashMap<>());
        public final Map<Long, TeamDevice> devices = Collections.synchronizedMap(new LinkedHashMap<>());

        Enterprise(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A device in a team: its folder (0 = ungrouped), the team's memo and DEVICE_FAV_OPTION bits. */
    public static final class TeamDevice {
        public volatile int folderId;
        public volatile String memo = "";
        public volatile int option;

        public TeamDevice(int folderId) {
            this.folderId = folderId;
        }
    }

    /** A remote-control session of this client with another device. */
    private static final class Session {
        final int id;
        final Device device;
        int opMode;
        boolean open = true, paused, background, dirty = true;
        long lastFrame;
        int frameWidth, frameHeight;
        int[] cursor;

        Session(int id, Device device, int opMode) {
            this.id = id;
            this.device = device;
            this.opMode = opMode;
        }
    }

    /** A verification code sent by mail or SMS. */
    public static final class IssuedCode {
        public final int code, tokenType;
        public final long sentAt = System.currentTimeMillis();

        IssuedCode(int code, int tokenType) {
            this.code = code;
            this.tokenType = tokenType;
        }
    }

    /** A third-party sign-in in progress (SendRequestGenerationTransID). */
    private static final class Transaction {
        static final int PENDING = 0, AUTHORIZED = 1, VERIFYING = 2, DONE = 3, FAILED = 4;
        final long id;
        final int method;
        int state = PENDING;
        ThirdUser user;
        Account account;          // the account waiting for its device code (VERIFYING), or to link (a bind)
        String verifiedTarget;    // address proven by a bind code (BindThirdAccountRequest)

        Transaction(long id, int method) {
            this.id = id;
            this.method = method;
        }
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
    private final Map<String, IssuedCode> codes = new HashMap<>();   // by email or mobile digits
    private final Map<Long, Transaction> transactions = new HashMap<>();
    private long nextTransId = 500_001L;
    private int nextEnterpriseId = 701;
    private int nextSessionId = 1;
    private final Map<Long, Integer> pendingConnects = new HashMap<>();   // device id to opMode
    private final Map<Integer, Session> sessions = new LinkedHashMap<>();
    private final java.util.Random random = new java.security.SecureRandom();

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
        frameClock.shutdownNow();
        transferThread.shutdownNow();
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
        if (verifyDevice && needsDeviceCode(a)) {
            // 2FA: the status first, then where the code can go (transaction 0: a password sign-in)
            final long mob = a.mobile;
            final String mail = a.account;
            reply(() -> {
                invoke("onLoginRequestCallback", new Class<?>[]{int.class}, ES_VERIFY_DEVICE);
                onAllMessageManager(MSG_THIRD_SIGN_VERIFYCATION, 0, 0, 0, mob, false, mail);
            });
            return;
        }
        if (needUpdateLoginTime) {
            a.lastLoginTime = System.currentTimeMillis() / 1000;
        }
        signIn(a);
    }

    synchronized boolean logout() {
        call("LogoutRequest");
        boolean sent = serverConnected && signedIn != null;
        signedIn = null;
        return sent;
    }

    /** Replies onRegisterRequestCallback: the code sent for TT_REGIST must match. */
    synchronized void register(String nickName, String account, long mobile, String pwd, int code) {
        call("RegisterRequest", nickName, account, mobile, "<password>", code);
        String target = target(account, mobile);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = target == null ? ES_INVALID_PARAM
                    : findAccount(account, mobile) != null ? ES_EXIST_ACCOUNT
                    : checkCode(target, TT_REGIST, code);
        }
        if (status == ES_SUCCESS) {
            addAccount(account, mobile, pwd, nickName);
        }
        final int s = status;
        reply(() -> invoke("onRegisterRequestCallback", new Class<?>[]{int.class}, s));
    }

    /** Replies onFindPasswordRequestCallback: sets the password once the TT_UPDATE_PASSWORD code matches. */
    synchronized void findPassword(String email, long mobile, String pwd, int code) {
        call("FindPassword", email, mobile, "<password>", code);
        Account a = findAccount(email, mobile);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = a == null ? ES_INVALID_ACCOUNT : checkCode(target(email, mobile), TT_UPDATE_PASSWORD, code);
        }
        if (status == ES_SUCCESS) {
            a.password = pwd;
        }
        final int s = status;
        reply(() -> invoke("onFindPasswordRequestCallback", new Class<?>[]{int.class}, s));
    }

    /**
     * Mails or texts a six-digit code ({@link #lastCode}); replies sendVerifyCodeResponse. A code
     * for signing in, a new password, a device check or closing an account needs an existing
     * account; the same address gets one code of a kind a minute.
     */
    synchronized void sendVerifyCode(long mobile, String email, int emailType, int tokenType) {
        call("SendVerifyCodeRequest", mobile, email, emailType, tokenType);
        String target = target(email, mobile);
        IssuedCode last = target == null ? null : codes.get(target);
        int status = connection();
        if (status == ES_SUCCESS) {
            boolean needsAccount = tokenType == TT_LOGIN || tokenType == TT_UPDATE_PASSWORD
                    || tokenType == TT_2FA || tokenType == TT_REMOVE_ACCOUNT;
            status = target == null ? ES_INVALID_PARAM
                    : needsAccount && findAccount(email, mobile) == null ? ES_INVALID_ACCOUNT
                    : last != null && last.tokenType == tokenType
                        && System.currentTimeMillis() - last.sentAt < CODE_RESEND_MS ? ES_BUSINESS_LIMIT_CONTROL
                    : ES_SUCCESS;
        }
        if (status == ES_SUCCESS) {
            IssuedCode c = new IssuedCode(100_000 + random.nextInt(900_000), tokenType);
            codes.put(target, c);
            System.out.println("[native-lib stand-in] " + (email == null || email.isEmpty() ? "SMS" : "mail")
                    + " to " + target + ": verification code " + c.code);
        }
        final long s = status;
        reply(() -> invoke("sendVerifyCodeResponse", new Class<?>[]{long.class}, s));
    }

    /**
     * Replies verifyEmailOrMobileCodeResponse: the last code sent to the address, of any kind. A
     * code for closing the account stays for SendRemoveAccountRequest, which uses it up.
     */
    synchronized void verifyCode(String email, long mobile, int code) {
        call("VerifyEmailOrMobileCodeRequest", email, mobile, code);
        String target = target(email, mobile);
        IssuedCode issued = target == null ? null : codes.get(target);
        final long s = target == null ? ES_INVALID_PARAM : checkCode(target, 0, code);
        if (s == ES_SUCCESS && issued.tokenType == TT_REMOVE_ACCOUNT) {
            codes.put(target, issued);
        }
        reply(() -> invoke("verifyEmailOrMobileCodeResponse", new Class<?>[]{long.class}, s));
    }

    /** The device code of a third-party sign-in (MSG_THIRD_SIGN_VERIFYCATION with its transaction). */
    synchronized void secondCertification(long transId, int code) {
        call("SendSecondCertificationRequest", transId, code);
        Transaction t = transactions.get(transId);
        int status;
        if (t == null || t.state != Transaction.VERIFYING) {
            status = ES_INVALID_TRANSATION;
        } else if (!accounts.containsValue(t.account)) {
            status = ES_INVALID_ACCOUNT;
        } else {
            status = checkCode(target(t.account.account, 0), TT_2FA, code);
            if (status != ES_SUCCESS && t.account.mobile != 0) {
                status = checkCode(target("", t.account.mobile), TT_2FA, code);
            }
        }
        final long s = status;
        reply(() -> invoke("thirdSecondCertificationResponse", new Class<?>[]{long.class}, s));
        if (status == ES_SUCCESS) {
            t.state = Transaction.DONE;
            signIn(t.account);
        }
    }

    /** Sign-in with the TT_LOGIN code texted to the mobile: mobileSignResponse, then the profile. */
    synchronized void mobileSign(long mobile, int code) {
        call("SendMobileSignRequest", mobile, code);
        Account a = findAccount("", mobile);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = a == null ? ES_INVALID_ACCOUNT : checkCode(target("", mobile), TT_LOGIN, code);
        }
        final long s = status;
        reply(() -> invoke("mobileSignResponse", new Class<?>[]{long.class}, s));
        if (status == ES_SUCCESS) {
            signIn(a);
        }
    }

    /**
     * Opens a third-party sign-in for the provider's token; replies requestGenerationTransIDCallback
     * with its id (or an error code in its place). The auth server ({@code /oauth/app_continue})
     * then reports the provider's user through {@link #thirdPartyAuthorized}.
     */
    synchronized void requestTransId(int type, int method, String token) {
        call("SendRequestGenerationTransID", type, method, token);
        long id = connection();
        if (id == ES_SUCCESS) {
            if ((method != TPAT_GOOGLE && method != TPAT_WEBCHAT) || token == null || token.isEmpty()) {
                id = ES_INVALID_TOKEN_TYPE;
            } else {
                Transaction t = new Transaction(nextTransId++, method);
                transactions.put(t.id, t);
                id = t.id;
            }
        }
        final long r = id;
        reply(() -> invoke("requestGenerationTransIDCallback", new Class<?>[]{long.class}, r));
    }

    /**
     * Links the third-party user of the transaction to the existing account the bind code was
     * sent to (BO_BIND_EXISTING_AV_ACCOUNT); replies bindThirdAccountResponse, then signs in.
     */
    synchronized void bindThirdAccount(long mobile, String email, int code, int option, long transId) {
        call("BindThirdAccountRequest", mobile, email, code, option, transId);
        Transaction t = transactions.get(transId);
        String target = target(email, mobile);
        Account a = findAccount(email, mobile);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = t == null || t.state != Transaction.AUTHORIZED ? ES_INVALID_TRANSATION
                    : target == null ? ES_INVALID_PARAM
                    : checkCode(target, TT_BIND, code);
        }
        if (status == ES_SUCCESS) {
            t.verifiedTarget = target;
            status = a == null ? ES_INVALID_ACCOUNT
                    : a.thirdAuths.containsKey(t.method) ? ES_BINDED_OTHER_THIRD_PARTY_ACCOUNT
                    : ES_SUCCESS;
        }
        final long s = status;
        reply(() -> invoke("bindThirdAccountResponse", new Class<?>[]{long.class}, s));
        if (status == ES_SUCCESS) {
            a.thirdAuths.put(t.method, t.user);
            t.state = Transaction.DONE;
            signIn(a);
        }
    }

    /**
     * A new account for the third-party user: with the address proven by the bind code and a
     * password (BO_BIND_NEW_AV_ACCOUNT, which also hands the credentials back through
     * onAllMessageManagerEx), or with the provider's name alone (BO_BIND_NEW_THIRD_PARTY_ACCOUNT).
     */
    synchronized void bindThirdAccountEx(long mobile, String email, long transId, String password, int option) {
        call("BindThirdAccountRequestEx", mobile, email, transId, "<password>", option);
        Transaction t = transactions.get(transId);
        String target = target(email, mobile);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = t == null || t.state != Transaction.AUTHORIZED ? ES_INVALID_TRANSATION
                    : option == BO_BIND_NEW_THIRD_PARTY_ACCOUNT ? ES_SUCCESS
                    : option != BO_BIND_NEW_AV_ACCOUNT || target == null ? ES_INVALID_PARAM
                    : !target.equals(t.verifiedTarget) ? ES_INVALID_TOKEN_CODE
                    : findAccount(email, mobile) != null ? ES_EXIST_ACCOUNT
                    : ES_SUCCESS;
        }
        final long s = status;
        reply(() -> invoke("bindThirdAccountResponse", new Class<?>[]{long.class}, s));
        if (status != ES_SUCCESS) {
            return;
        }
        Account a = option == BO_BIND_NEW_AV_ACCOUNT
                ? addAccount(email, mobile, password, target.contains("@") ? target.split("@")[0] : target)
                : addAccount("", 0, null, t.user.nickName);
        a.thirdAuths.put(t.method, t.user);
        t.state = Transaction.DONE;
        if (option == BO_BIND_NEW_AV_ACCOUNT) {
            final int method = t.method;
            reply(() -> invoke("onAllMessageManagerEx", new Class<?>[]{int.class, int.class, int.class,
                    long.class, long.class, boolean.class, String.class, String.class},
                    MSG_BIND_ACCOUNT_REQUEST, method, 0, mobile, 0L, false, email, password));
        }
        signIn(a);
    }

    /** Changes the signed-in account's email or mobile to the address the bind code was sent to. */
    synchronized void updateEmail(int type, String email, long mobile, int code) {
        call("SendUpdateEmailRequest", type, email, mobile, code);
        String target = target(email, mobile);
        Account other = findAccount(email, mobile);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = signedIn == null ? ES_NOT_LOGGED_IN
                    : target == null ? ES_INVALID_PARAM
                    : checkCode(target, TT_BIND, code);
        }
        if (status == ES_SUCCESS && other != null && other != signedIn) {
            status = 0x49; // ES_BINDED_OTHER_AV_ACCOUNT
        }
        if (status == ES_SUCCESS) {
            if (type == TPAT_EMAIL) {
                signedIn.account = email;
            } else {
                signedIn.mobile = mobile;
            }
        }
        final long s = status;
        reply(() -> invoke("sendUpdateEmailRequestCallback", new Class<?>[]{long.class}, s));
    }

    /**
     * Adds a device to the signed-in account's list (DC_MY_DEVICE: "my devices") and notifies
     * MSG_BIND_DEVICE_NOTIFICATION with it. The app passes (accountId, deviceId, category, ...).
     */
    synchronized void addDeviceToList(int accountId, long deviceId, int category, String password,
                                      String remark, boolean bindFlag, int option) {
        call("AddDeviceToList", accountId, deviceId, category, "<password>", remark, bindFlag, option);
        Device d = devicesById.get(deviceId);
        if (signedIn == null || signedIn.accountId != accountId || d == null) {
            return;
        }
        if (category == DC_MANAGED_DEVICE) {
            signedIn.managedDevices.put(deviceId, password);
            return;
        }
        if (category != DC_MY_DEVICE) {
            return;
        }
        if (!signedIn.boundDevices.contains(deviceId)) {
            signedIn.boundDevices.add(deviceId);
        }
        JsonObject data = new JsonObject();
        data.add("data", deviceJson(d));
        final String json = data.toString();
        reply(() -> onAllMessageManager(MSG_BIND_DEVICE_NOTIFICATION, 0, 0, deviceId, 0, false, json));
    }

    synchronized boolean refreshUserProfile() {
        call("RefreshUserProfile");
        if (signedIn == null || connection() != ES_SUCCESS) {
            return false;
        }
        final String json = profileJson(signedIn);
        reply(() -> onAllMessageManager(MSG_USER_PROFILE_UPDATE, 0, 0, 0, 0, false, json));
        return true;
    }

    // ---- linking third-party sign-ins to the signed-in account (account details) ----

    public static final int ES_BINDED_OTHER_AV_ACCOUNT = 0x49;

    /**
     * SendRequestGenerationTransIDEx (TT_THIRD_PARTY_AUTH_FOR_BINDING): as SendRequestGenerationTransID,
     * a transaction for the provider's token, here to link its user to the signed-in account; the auth
     * server's report then goes to {@link #bindAuthorized}.
     */
    synchronized void requestBindTransId(int type, int method, String token) {
        call("SendRequestGenerationTransIDEx", type, method, token);
        long id = signedIn == null ? ES_NOT_LOGGED_IN : connection();
        if (id == ES_SUCCESS) {
            id = (method != TPAT_GOOGLE && method != TPAT_WEBCHAT) || token == null || token.isEmpty()
                    ? ES_INVALID_TOKEN_TYPE : nextTransId++;
            if (id != ES_INVALID_TOKEN_TYPE) {
                Transaction t = new Transaction(id, method);
                t.account = signedIn;
                transactions.put(id, t);
            }
        }
        final long r = id;
        reply(() -> invoke("requestGenerationTransIDCallback", new Class<?>[]{long.class}, r));
    }

    /**
     * The provider's user of a bind transaction: linked to its account unless another account has
     * it (ES_BINDED_OTHER_AV_ACCOUNT); replies thirdBindAccountResultCallback(status, method).
     */
    private boolean bindAuthorized(Transaction t, ThirdUser user) {
        Account other = findByThirdParty(user.method, user.uuid);
        final long status = other != null && other != t.account ? ES_BINDED_OTHER_AV_ACCOUNT
                : accounts.containsValue(t.account) ? ES_SUCCESS : ES_INVALID_ACCOUNT;
        t.state = status == ES_SUCCESS ? Transaction.DONE : Transaction.FAILED;
        if (status == ES_SUCCESS) {
            t.account.thirdAuths.put(user.method, user);
        }
        reply(() -> invoke("thirdBindAccountResultCallback", new Class<?>[]{long.class, long.class},
                status, (long) user.method));
        if (status == ES_SUCCESS) {
            thirdAuthsChanged(t.account);
        }
        return true;
    }

    /** SendUnbindThirdLoginRequest(AUTHORIZATION_TYPE): unlinks it from the signed-in account. */
    synchronized void unbindThirdLogin(long type) {
        call("SendUnbindThirdLoginRequest", type);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = signedIn == null ? ES_NOT_LOGGED_IN
                    : signedIn.thirdAuths.remove((int) type) == null ? ES_INVALID_PARAM : ES_SUCCESS;
        }
        final long s = status;
        reply(() -> invoke("unbindThirdAccountCallback", new Class<?>[]{long.class}, s));
        if (status == ES_SUCCESS) {
            thirdAuthsChanged(signedIn);
        }
    }

    /** onThirdBindAccountChanged to the signed-in account: its third-party sign-ins, "" for none left. */
    private void thirdAuthsChanged(Account a) {
        if (a != signedIn) {
            return;
        }
        JsonObject changed = new JsonObject();
        changed.add("data", com.google.gson.JsonParser.parseString(profileJson(a)).getAsJsonObject()
                .getAsJsonObject("data").get("m41"));
        final String json = a.thirdAuths.isEmpty() ? "" : changed.toString();
        reply(() -> invoke("onThirdBindAccountChanged", new Class<?>[]{String.class}, json));
    }

    // ---- the account's devices ----

    /** Takes a device off the account's own (category 1) or recently connected (2) list. */
    synchronized void removeDevice(long deviceId, int category) {
        call("RemoveDevice", deviceId, category);
        boolean removed = signedIn != null && connection() == ES_SUCCESS
                && (category == DC_MY_DEVICE ? signedIn.boundDevices.remove(deviceId)
                : category == DC_MANAGED_DEVICE && signedIn.managedDevices.remove(deviceId) != null);
        reply(() -> invoke("onRemoveDeviceCallback", new Class<?>[]{int.class}, removed ? OR_SUCCESS : OR_FAILURE));
        if (removed) {
            reply(() -> onAllMessageManager(MSG_UNBIND_DEVICE_NOTIFICATION, 0, 0, deviceId, 0,
                    category == DC_MY_DEVICE, ""));
        }
    }

    /** The account's name for one of its devices; "" gives the device's own name back. */
    synchronized void changeRemark(long deviceId, String remark, int category) {
        call("ChangeDeviceRemarkRequest", deviceId, remark, category);
        boolean listed = signedIn != null && connection() == ES_SUCCESS
                && (signedIn.boundDevices.contains(deviceId) || signedIn.managedDevices.containsKey(deviceId));
        if (listed) {
            signedIn.remarks.put(deviceId, remark);
        }
        reply(() -> invoke("onChangeRemarkRequestCallback", new Class<?>[]{int.class}, listed ? OR_SUCCESS : OR_FAILURE));
        if (listed) {
            reply(() -> onAllMessageManager(MSG_DEVICE_REMARK_CHANGE_NOTIFICATION, 0, 0, deviceId, 0, false,
                    escape(remark)));
        }
    }

    /** A team's memo for one of its devices, told to the members as MSG_CHANGE_ENTERPRISE_DEVICE_MEMO. */
    synchronized void changeTeamMemo(int enterpriseId, long deviceId, String memo) {
        call("SendChangeEnterpriseDeviceMemo", enterpriseId, deviceId, memo);
        TeamDevice t = teamDevice(enterpriseId, deviceId);
        if (t != null) {
            t.memo = memo;
            reply(() -> onAllMessageManager(MSG_CHANGE_ENTERPRISE_DEVICE_MEMO_NOTIFICATION, enterpriseId, 0, deviceId,
                    0, false, escape(memo)));
        }
    }

    /** Moves a team device to another of the team's folders (0: ungrouped). */
    synchronized boolean changeFolder(int enterpriseId, long deviceId, int folderId) {
        call("SendChangeDeviceFolder", enterpriseId, deviceId, folderId);
        TeamDevice t = teamDevice(enterpriseId, deviceId);
        if (t == null || (folderId != 0 && !enterprise(enterpriseId).folders.containsKey(folderId))) {
            return false;
        }
        t.folderId = folderId;
        reply(() -> onAllMessageManager(MSG_CHANGE_DEVIE_FOLDER_NOTIFICATION, enterpriseId, folderId, deviceId, 0,
                false, ""));
        return true;
    }

    /** The device's attributes (AMDeviceAttributeResponse) and the address it last came from. */
    synchronized void queryAttributes(long deviceId, int category, int enterpriseId) {
        call("QueryDeviceAttributeRequest", deviceId, category, enterpriseId);
        Device d = devicesById.get(deviceId);
        if (signedIn == null || d == null) {
            reply(() -> invoke("onQueryDeviceAttributeRequestCallback",
                    new Class<?>[]{String.class, String.class, boolean.class}, null, "", false));
            return;
        }
        JsonObject a = new JsonObject();
        a.addProperty("m12", deviceId);
        a.addProperty("m13", escape(d.machineKey));
        a.addProperty("m14", d.computerName);
        a.addProperty("m16", String.valueOf(d.registeredAt / 1000));
        a.addProperty("m17", String.valueOf(d.lastConnTime / 1000));
        TeamDevice t = teamDevice(enterpriseId, deviceId);
        a.addProperty("m19", category == DC_ENTERPRISE_DEVICE && t != null ? escape(t.memo)
                : escape(signedIn.remarks.getOrDefault(deviceId, "")));
        a.addProperty("m20", category);
        a.addProperty("m21", d.devType);
        JsonObject root = new JsonObject();
        root.add("data", a);
        final String json = root.toString();
        final String ip = d.publicIp;
        reply(() -> invoke("onQueryDeviceAttributeRequestCallback",
                new Class<?>[]{String.class, String.class, boolean.class}, json, ip, true));
    }

    /** Saves the security code the account uses for a device it connects to. */
    synchronized boolean updateDevicePassword(long deviceId, String pwd, int category) {
        call("UpdateBindDevicePassword", deviceId, "<password>", category);
        if (signedIn == null || connection() != ES_SUCCESS || devicesById.get(deviceId) == null) {
            return false;
        }
        if (category == DC_MANAGED_DEVICE || signedIn.managedDevices.containsKey(deviceId)) {
            signedIn.managedDevices.put(deviceId, pwd);
        }
        final long now = System.currentTimeMillis() / 1000;
        reply(() -> onAllMessageManager(MSG_BIND_DEVICE_PASSWORD_UPDATE_NOTIFICATION, 0, 0, deviceId, now, false, pwd));
        return true;
    }

    /**
     * A command relayed to another device: lock, restart or shut down its desktop, follow its
     * session state (care session) or ask for it. False when the device cannot be reached.
     */
    synchronized boolean relayCommand(long localId, long targetId, int cmd, int p1, int p2) {
        call("SendRCRelayCmd", localId, targetId, cmd, p1, p2);
        Device d = devicesById.get(targetId);
        if (signedIn == null || connection() != ES_SUCCESS || d == null || !d.online) {
            if (cmd == MT_QUERY_SESSION_STATE && p1 == 1) {
                reply(() -> invoke("onSendRelayCmdCallback", new Class<?>[]{int.class, int.class}, OR_FAILURE, 0));
            }
            return false;
        }
        switch (cmd) {
            case MT_CLIENT_LOCK_DESKTOP:
                d.lockState = 1;
                reply(() -> onAllMessageManager(MSG_CARE_SESSION_STATE, 1, 0, targetId, 0, false, ""));
                break;
            case MT_CLIENT_RESTART:
                d.restarts++;
                d.lockState = 0;
                break;
            case MT_CLIENT_SHUTDOWN:
                d.online = false;
                final long now = System.currentTimeMillis() / 1000;
                final String teams = inTeam(signedIn, targetId) ? profileJson(signedIn) : "";
                reply(() -> onAllMessageManager(MSG_DEVICE_STATUS_CHANGE_NOTIFICATION, 0, 0, targetId, now, false, teams));
                break;
            case MT_CARE_SESSION_STATE: // the machine's care session: nothing to keep here
                break;
            case MT_QUERY_SESSION_STATE:
                final int lock = d.lockState;
                if (p1 == 1) {
                    reply(() -> invoke("onSendRelayCmdCallback", new Class<?>[]{int.class, int.class}, OR_SUCCESS, lock));
                } else {
                    reply(() -> onAllMessageManager(MSG_CARE_SESSION_STATE, lock, 0, targetId, 0, false, ""));
                }
                break;
            default:
                return false;
        }
        return true;
    }

    // ---- the signed-in account's profile ----

    private static final int MSG_CHANGE_NICKNAME_NOTIFICATION = 1019, MSG_ICON_CHANGE_NOTIFICATION = 1039;

    /** The signed-in account when {@code account} (its email, or its mobile's digits) names it, else null. */
    private Account ownAccount(String account) {
        return signedIn != null && connection() == ES_SUCCESS && account(account) == signedIn ? signedIn : null;
    }

    /** Renames the account: onUpdateNickNameRequestCallback(OperatorResult), then MSG_CHANGE_NICKNAME_NOTIFICATION. */
    synchronized void updateNickName(String account, String nickName) {
        call("UpdateUserNickName", account, nickName);
        Account a = ownAccount(account);
        if (a != null) {
            a.nickName = nickName;
        }
        reply(() -> invoke("onUpdateNickNameRequestCallback", new Class<?>[]{int.class}, a != null ? OR_SUCCESS : OR_FAILURE));
        if (a != null) {
            reply(() -> onAllMessageManager(MSG_CHANGE_NICKNAME_NOTIFICATION, 0, 0, 0, 0, false, nickName));
        }
    }

    /** Sets the account's avatar; the server then pushes MSG_ICON_CHANGE_NOTIFICATION(nArg1 = index). */
    synchronized boolean changeIconIndex(int index) {
        call("SendChangeIconIndexRequest", index);
        if (signedIn == null || connection() != ES_SUCCESS) {
            return false;
        }
        signedIn.iconIndex = index;
        reply(() -> onAllMessageManager(MSG_ICON_CHANGE_NOTIFICATION, index, 0, 0, 0, false, ""));
        return true;
    }

    /** onUpdatePasswordRequestCallback(ExceptionStatus): ES_INVALID_PASSWD when the old password is not the account's. */
    synchronized void updatePassword(String account, String oldPwd, String newPwd) {
        call("UpdateUserPassword", account, "<password>", "<password>");
        Account a = ownAccount(account);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = a == null ? ES_NOT_LOGGED_IN : !oldPwd.equals(a.password) ? ES_INVALID_PASSWD : ES_SUCCESS;
        }
        if (status == ES_SUCCESS) {
            a.password = newPwd;
        }
        final int s = status;
        reply(() -> invoke("onUpdatePasswordRequestCallback", new Class<?>[]{int.class}, s));
    }

    // ---- connecting to another device ----

    /**
     * Asks to control (view, transfer files on) a device: one of the account's own or its team's
     * devices opens a session at once; any other asks for its security code (ES_NEED_PWD_AUTH).
     */
    synchronized boolean connect(long deviceId, int method, int opMode) {
        call("ConnectControlled", deviceId, method, opMode);
        if (connection() != ES_SUCCESS) {
            return false;
        }
        Device d = devicesById.get(deviceId);
        int status = d == null || d == thisDevice ? ES_NOT_FOUND_CUSTORM
                : !d.online ? ES_CUSTORM_OFFLINE
                : signedIn != null && (signedIn.boundDevices.contains(deviceId) || inTeam(signedIn, deviceId))
                    ? ES_SUCCESS : ES_NEED_PWD_AUTH;
        reply(() -> onAllMessageManager(MSG_CONNECT_RESPONSE, status, 0, 0, 0, false, ""));
        if (status == ES_SUCCESS) {
            openSession(d, opMode);
        } else if (status == ES_NEED_PWD_AUTH) {
            pendingConnects.put(deviceId, opMode);
        }
        return true;
    }

    /** The security code for a pending connect: right opens the session, wrong says ES_INVALID_PASSWD. */
    synchronized void authenticate(long deviceId, String pwd) {
        call("sendAuthenticationRequest", deviceId, "<password>");
        Device d = devicesById.get(deviceId);
        Integer opMode = pendingConnects.get(deviceId);
        boolean ok = d != null && opMode != null && !d.password.isEmpty() && d.password.equals(pwd);
        int status = opMode == null ? ES_UNKNOWN_ERR : ok ? ES_SUCCESS : ES_INVALID_PASSWD;
        reply(() -> onAllMessageManager(MSG_AUTHENTICAT_RESPONSE, status, ok ? PT_FIX_PWD : 0, 0, 0, ok, ""));
        if (ok) {
            pendingConnects.remove(deviceId);
            openSession(d, opMode);
        }
    }

    synchronized void cancelConnect(long srcDeviceId, long dstDeviceId) {
        call("CancelConnectRequest", srcDeviceId, dstDeviceId);
        pendingConnects.remove(dstDeviceId);
    }

    synchronized long defaultSessionOption(int sessionId) {
        call("GetControlledDeviceDefaultSessionOption", sessionId);
        Session s = sessions.get(sessionId);
        return s == null ? 0 : s.device.defaultSessionOption;
    }

    synchronized boolean setSessionOpMode(int sessionId, int opMode, boolean initPassword) {
        call("SendOpModeSettingsRequest", sessionId, opMode, initPassword);
        Session s = sessions.get(sessionId);
        if (s != null) {
            s.opMode = opMode;
        }
        return s != null;
    }

    /** MSG_VNC_CONNECT with the new session, then MSG_SERVER_INFO_UPDATE. */
    private void openSession(Device d, int opMode) {
        Session s = new Session(nextSessionId++, d, opMode);
        sessions.put(s.id, s);
        vnc = s;
        d.lastConnTime = System.currentTimeMillis();
        reply(() -> {
            onAllMessageManager(MSG_VNC_CONNECT, s.id, d.devType, opMode, 0, true, "");
            onAllMessageManager(MSG_SERVER_INFO_UPDATE, s.id, 0, 0, 0, false, "");
        });
    }

    // ---- the remote desktop of a session (a PC or Mac) ----

    public static final int MSG_FRAME_SIZE = 1006, MSG_VNC_CLOSED = 1008, MSG_CLIETN_ECHO = 1012,
            MSG_SEND_ECHO_FAIL = 1016, MSG_SEVER_STOP_SEND_FRAME_DATA = 1040, MSG_VOICE_STATUS_CHANGED = 1061,
            MSG_CURSOR_POSITION_CHAGED = 1062;
    /** MessageType of SendSimpleEvent and SendVNCCommonRequest. */
    public static final int MT_CLIENT_LOGOFF = 10, MT_CLIENT_OPEN_COMPUTER = 13, MT_CLIENT_OPEN_TASKMANAGER = 14,
            MT_CLIENT_OPEN_CMD = 15, MT_CLIENT_SIMULATE_CTRL_ALT_DEL = 19, MT_CLIENT_PAUSE_SENDING_DATA = 25,
            MT_CLIENT_CONTINUE_SENDING_DATA = 26, MT_SHOW_DESKTIOP_VIEW = 42, MT_PLAY_VOICE_REQUEST = 46,
            MT_CLIENT_MOBILE_ACTION_BACK = 49, MT_CLIENT_MOBILE_ACTION_HOME = 50, MT_CLIENT_MOBILE_ACTION_RECENTS = 51;
    /** X11 keysyms the desktop gives a meaning to. */
    public static final int XK_BackSpace = 0xFF08, XK_Return = 0xFF0D, XK_Shift_L = 0xFFE1, XK_Shift_R = 0xFFE2,
            XK_Control_L = 0xFFE3, XK_Control_R = 0xFFE4, XK_Alt_L = 0xFFE9, XK_Super_L = 0xFFEB;
    /** The text window of the desktop, as fractions of the frame: left, top, right, bottom. */
    private static final float[] TEXT_WINDOW = {0.125f, 0.125f, 0.875f, 0.5f};
    private static final int CELL_W = 8, CELL_H = 12;

    /**
     * A computer's desktop (or a phone's screen: one display, taps and swipes as clicks and
     * drags, apps as windows) as its sessions show it: the displays with their modes, and what the
     * input of the session did (pointer, clicks, typed text, clipboard, commands).
     */
    public static final class Desktop {
        /** Per display: {width, height, bitsPerPixel, frequency} of the current mode, then the modes offered. */
        public final List<int[][]> displays = Collections.synchronizedList(new ArrayList<>());
        /** The display the session shows; -1 = all of them side by side, as at the start. */
        public volatile int shown = -1;
        public volatile int pointerX, pointerY, buttons;
        /** Wheel notches turned: up adds one, down takes one. */
        public volatile int wheel;
        public final StringBuilder text = new StringBuilder();
        /** Keys held down now. */
        public final java.util.Set<Integer> held = Collections.synchronizedSet(new java.util.LinkedHashSet<>());
        /** Clicks, drags, wheel turns, key combinations and commands, in order: "click 1 at 10,20". */
        public final List<String> events = Collections.synchronizedList(new ArrayList<>());
        /** Windows opened by commands; "show desktop" minimises them. On a phone: its apps, Home closes them, Back the last. */
        public final List<String> windows = Collections.synchronizedList(new ArrayList<>());
        public volatile String clipboard = "";
        /** The account password the lock screen takes. */
        public volatile String loginPassword = "";
        public volatile boolean wallpaperHidden, screenOff;
        /** The device shares its screen (a phone once its user allowed the recording); no frames until then. */
        public volatile boolean sharing = true;
        /** The desktop's sound is played to its session. */
        public volatile boolean soundPlayed;
        public volatile int imageQuality;
        int pressX, pressY;

        /** Adds a display offering its own size and the smaller standard sizes. */
        public Desktop addDisplay(int width, int height) {
            List<int[]> modes = new ArrayList<>();
            modes.add(new int[]{width, height, 32, 60});
            for (int[] m : new int[][]{{1280, 720}, {1024, 768}, {800, 600}}) {
                if (m[0] < width && m[1] <= height) {
                    modes.add(new int[]{m[0], m[1], 32, 60});
                }
            }
            int[][] display = new int[modes.size() + 1][];
            display[0] = modes.get(0).clone();
            for (int i = 0; i < modes.size(); i++) {
                display[i + 1] = modes.get(i);
            }
            displays.add(display);
            return this;
        }

        /** The frame size: the shown display's mode, or all displays side by side. */
        public synchronized int[] frameSize() {
            if (shown >= 0 && shown < displays.size()) {
                return new int[]{displays.get(shown)[0][0], displays.get(shown)[0][1]};
            }
            int w = 0, h = 0;
            for (int[][] d : displays) {
                w += d[0][0];
                h = Math.max(h, d[0][1]);
            }
            return new int[]{w, h};
        }

        /** Whether (x, y) of the frame is inside the text window. */
        boolean inTextWindow(int x, int y) {
            int[] size = frameSize();
            return x >= size[0] * TEXT_WINDOW[0] && x < size[0] * TEXT_WINDOW[2]
                    && y >= size[1] * TEXT_WINDOW[1] && y < size[1] * TEXT_WINDOW[3];
        }

        /**
         * Draws the desktop: the wallpaper (blue, or plain grey when hidden; black while locked),
         * the open windows as bars at the top, the text window (white) with one dark cell per typed
         * character, and the pointer (white, red while a button is held).
         */
        synchronized int[] draw(boolean locked) {
            int[] size = frameSize();
            int w = size[0], h = size[1];
            int[] px = new int[w * h];
            java.util.Arrays.fill(px, locked ? 0xFF000000 : wallpaperHidden ? 0xFF505050 : 0xFF1E5AA8);
            if (!locked) {
                for (int i = 0; i < windows.size(); i++) {
                    fill(px, w, h, 0, i * 20, w / 2, i * 20 + 16, 0xFFC0C0C0);
                }
                int l = (int) (w * TEXT_WINDOW[0]), t = (int) (h * TEXT_WINDOW[1]);
                int r = (int) (w * TEXT_WINDOW[2]), b = (int) (h * TEXT_WINDOW[3]);
                fill(px, w, h, l, t, r, b, 0xFFFFFFFF);
                int perRow = Math.max(1, (r - l) / CELL_W), x = 0, y = 0;
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) == '\n' || x == perRow) {
                        x = 0;
                        y++;
                    }
                    if (text.charAt(i) != '\n') {
                        fill(px, w, h, l + x * CELL_W + 1, t + y * CELL_H + 1, l + x * CELL_W + CELL_W - 1, t + y * CELL_H + CELL_H - 1, 0xFF202020);
                        x++;
                    }
                }
            }
            fill(px, w, h, pointerX - 2, pointerY - 2, pointerX + 3, pointerY + 3, buttons != 0 ? 0xFFFF0000 : 0xFFFFFFFF);
            return px;
        }

        private static void fill(int[] px, int w, int h, int l, int t, int r, int b, int color) {
            for (int y = Math.max(0, t); y < Math.min(h, b); y++) {
                java.util.Arrays.fill(px, y * w + Math.max(0, l), y * w + Math.max(Math.max(0, l), Math.min(w, r)), color);
            }
        }

        /** The cursor the pointer has here: an I-beam over the text window, else an arrow. */
        int[][] cursor() {
            boolean beam = inTextWindow(pointerX, pointerY);
            int w = beam ? 7 : 10, h = 16;
            int[] px = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean on = beam ? (x == 3 || y == 0 || y == h - 1) : x <= y * w / h;
                    px[y * w + x] = on ? 0xFF000000 : 0;
                }
            }
            return new int[][]{px, {w, h, beam ? 3 : 0, beam ? 8 : 0}};
        }
    }

    /** The session whose frames this client shows (the last one opened), or null. */
    private Session vnc;
    private boolean networkUp = true;
    /** The frame stream: a frame when the desktop changed, and one a second anyway. */
    private final java.util.concurrent.ScheduledExecutorService frameClock =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "native-lib stand-in frames");
                t.setDaemon(true);
                return t;
            });

    {
        frameClock.scheduleWithFixedDelay(this::frameTick, 100, 100, TimeUnit.MILLISECONDS);
    }

    /** Sends the next frame of the session shown, with its size and cursor first when they changed. */
    private void frameTick() {
        final int[] size;
        final int[] pixels;
        final int[][] cursor;
        final boolean sizeChanged;
        synchronized (this) {
            Session s = vnc;
            if (s == null || !s.open || s.paused || s.background || !s.device.desktop.sharing || bridge == null || s.device.desktop.displays.isEmpty()
                    || s.opMode == OT_JUST_TRANSFER_FILE) {
                return;
            }
            long now = System.currentTimeMillis();
            if (!s.dirty && now - s.lastFrame < 1000) {
                return;
            }
            s.dirty = false;
            s.lastFrame = now;
            Desktop d = s.device.desktop;
            size = d.frameSize();
            sizeChanged = size[0] != s.frameWidth || size[1] != s.frameHeight;
            s.frameWidth = size[0];
            s.frameHeight = size[1];
            pixels = d.draw(s.device.lockState != 0);
            int[][] c = d.cursor();
            cursor = java.util.Arrays.equals(c[1], s.cursor) ? null : c;
            if (cursor != null) {
                s.cursor = c[1];
            }
        }
        nativeThread.execute(() -> {
            try {
                if (sizeChanged) {
                    onAllMessageManager(MSG_FRAME_SIZE, size[0], size[1], 0, 0, false, "");
                }
                if (cursor != null) {
                    invoke("recvCursorShapeChanged", new Class<?>[]{int[].class, int.class, int.class, int.class, int.class},
                            cursor[0], cursor[1][0], cursor[1][1], cursor[1][2], cursor[1][3]);
                }
                invoke("recvBitmapData", new Class<?>[]{int[].class, int.class, int.class}, pixels, size[0], size[1]);
            } catch (Throwable t) {
                synchronized (CoreStandIn.this) {
                    callbackErrors.add(t);
                    notifyAll();
                }
                t.printStackTrace();
            }
        });
    }

    /** The session shown, if it is open; marks its desktop changed. */
    private Session shown() {
        Session s = vnc;
        if (s == null || !s.open) {
            return null;
        }
        s.dirty = true;
        return s;
    }

    /** The session of that id while it is open, else null. */
    private Session liveSession(int sessionId) {
        Session s = sessions.get(sessionId);
        return s == null || !s.open ? null : s;
    }

    synchronized int vncStatus(long sessionId) {
        Session s = liveSession((int) sessionId);
        return s == null ? 0 : networkUp && s.device.online ? 2 : 1;
    }

    /** A pointer event: moves the pointer; a press and its release make a click there or a drag. */
    synchronized void pointerEvent(int mask, int x, int y) {
        call("SendPointerEvent", mask, x, y);
        Session s = shown();
        if (s == null) {
            return;
        }
        Desktop d = s.device.desktop;
        int[] size = d.frameSize();
        d.pointerX = Math.max(0, Math.min(size[0] - 1, x));
        d.pointerY = Math.max(0, Math.min(size[1] - 1, y));
        if ((mask & 8) != 0) {
            d.wheel++;
            d.events.add("wheel up at " + d.pointerX + "," + d.pointerY);
        }
        if ((mask & 16) != 0) {
            d.wheel--;
            d.events.add("wheel down at " + d.pointerX + "," + d.pointerY);
        }
        int buttons = mask & 7;
        if (d.buttons == 0 && buttons != 0) {
            d.pressX = d.pointerX;
            d.pressY = d.pointerY;
        } else if (d.buttons != 0 && buttons == 0) {
            d.events.add(d.pressX == d.pointerX && d.pressY == d.pointerY
                    ? "click " + d.buttons + " at " + d.pointerX + "," + d.pointerY
                    : "drag " + d.buttons + " from " + d.pressX + "," + d.pressY + " to " + d.pointerX + "," + d.pointerY);
        }
        d.buttons = buttons;
    }

    /**
     * A key: characters (Latin-1 keysyms and 0x01000000 + code point) are typed into the text
     * window, BackSpace takes one back, Return starts a line; with Control held, c copies the
     * text to the clipboard (sent to the client) and v pastes the clipboard; other keys pressed
     * with a modifier held are kept as a combination.
     */
    synchronized void keyEvent(boolean down, int key) {
        call("SendKeyboardEvent", down, key);
        Session s = shown();
        if (s == null) {
            return;
        }
        Desktop d = s.device.desktop;
        if (!down) {
            d.held.remove(key);
            return;
        }
        boolean ctrl = d.held.contains(XK_Control_L) || d.held.contains(XK_Control_R);
        boolean modifier = key >= XK_Shift_L && key <= 0xFFEE;
        if (!modifier && (ctrl || d.held.contains(XK_Alt_L) || d.held.contains(0xFFEA) || d.held.contains(XK_Super_L) || d.held.contains(0xFFEC))) {
            StringBuilder combo = new StringBuilder();
            for (int k : d.held) {
                combo.append(Integer.toHexString(k)).append('+');
            }
            d.events.add("keys " + combo + Integer.toHexString(key));
            if (ctrl && (key == 'c' || key == 'C')) {
                d.clipboard = d.text.toString();
                final String copied = d.clipboard;
                reply(() -> invoke("onCutTextChange", new Class<?>[]{String.class}, copied));
            } else if (ctrl && (key == 'v' || key == 'V')) {
                d.text.append(d.clipboard);
            }
        } else if (key == XK_BackSpace) {
            if (d.text.length() > 0) {
                d.text.setLength(d.text.length() - 1);
            }
        } else if (key == XK_Return) {
            d.text.append('\n');
        } else if (key >= 0x20 && key <= 0xFF && key != 0x7F) {
            d.text.append((char) key);
        } else if ((key & 0xFF000000) == 0x01000000) {
            d.text.appendCodePoint(key & 0xFFFFFF);
        }
        d.held.add(key);
    }

    /** The keysym of a one-character string: Latin-1 as is, any other code point 0x01000000 + it. */
    static int keysymOf(String key) {
        if (key == null || key.isEmpty()) {
            return 0;
        }
        int cp = key.codePointAt(0);
        return cp < 0x100 ? cp : 0x01000000 | cp;
    }

    /** A command of the control screen, carried out by the desktop. */
    synchronized void simpleEvent(int type) {
        call("SendSimpleEvent", type);
        Session s = shown();
        if (s == null) {
            return;
        }
        Desktop d = s.device.desktop;
        d.events.add("command " + type);
        switch (type) {
            case MT_CLIENT_LOCK_DESKTOP:
            case MT_CLIENT_LOGOFF:
                s.device.lockState = 1;
                break;
            case MT_CLIENT_RESTART:
                s.device.restarts++;
                closeShown(s);
                break;
            case MT_CLIENT_SHUTDOWN:
                s.device.online = false;
                closeShown(s);
                break;
            case MT_CLIENT_OPEN_COMPUTER:
                d.windows.add("Computer");
                break;
            case MT_CLIENT_OPEN_TASKMANAGER:
            case MT_CLIENT_SIMULATE_CTRL_ALT_DEL:
                d.windows.add("Task Manager");
                break;
            case MT_CLIENT_OPEN_CMD:
                d.windows.add("Command Prompt");
                break;
            case MT_SHOW_DESKTIOP_VIEW:
            case MT_CLIENT_MOBILE_ACTION_HOME:
                d.windows.clear();
                break;
            case MT_CLIENT_MOBILE_ACTION_BACK:
                if (!d.windows.isEmpty()) {
                    d.windows.remove(d.windows.size() - 1);
                }
                break;
            case MT_CLIENT_MOBILE_ACTION_RECENTS:
                d.windows.add("Recents");
                break;
            default:
                break;
        }
    }

    /** The machine went away (restart, shutdown): its session ends, and the client hears so. */
    private void closeShown(Session s) {
        s.open = false;
        boolean transferShown = fileCallbacks;
        reply(() -> {
            onAllMessageManager(MSG_VNC_CLOSED, s.id, 0, 0, 0, false, "");
            if (transferShown) {
                invoke("onCloseRemoteDesktop", new Class<?>[0]);
            }
        });
    }

    synchronized boolean clientSettings(int sessionId, int shareScreenState, int hideWallpaper, int imageQuality) {
        call("SendClientSettings", sessionId, shareScreenState, hideWallpaper, imageQuality);
        Session s = liveSession(sessionId);
        if (s == null) {
            return false;
        }
        s.dirty = true;
        s.device.desktop.wallpaperHidden = hideWallpaper != 0;
        s.device.desktop.imageQuality = imageQuality;
        return true;
    }

    /** The keep-alive channel of the session: the stand-in's sessions stay open without it too. */
    synchronized void keepSessionLive(boolean keepLive) {
        call("SendKeepSessionLive", keepLive);
    }

    /** The echo comes back while the session's connection is up; else the send fails. */
    synchronized void echo() {
        call("SendEchoRequest");
        Session s = vnc;
        if (s == null || !s.open) {
            return;
        }
        int id = s.id;
        boolean up = networkUp && s.device.online;
        reply(() -> onAllMessageManager(up ? MSG_CLIETN_ECHO : MSG_SEND_ECHO_FAIL, up ? 0 : id, 0, 0, 0, up, ""));
    }

    /** The shown machine's description with its displays and their modes (onGetControllerInfoJsonString). */
    synchronized void controlledDeviceInfo() {
        call("GetControlledDeviceInfo");
        Session s = vnc;
        if (s == null || !s.open) {
            reply(() -> invoke("onGetControllerInfoJsonString", new Class<?>[]{String.class, boolean.class}, "", false));
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("m11", s.device.devType);
        info.addProperty("m18", s.device.computerName.isEmpty() ? s.device.machineKey : s.device.computerName);
        info.addProperty("m16", s.device.desktop.displays.size());
        info.addProperty("m25", s.device.desktop.displays.size() > 1);
        JsonArray monitors = new JsonArray();
        int x = 0;
        synchronized (s.device.desktop.displays) {
            for (int i = 0; i < s.device.desktop.displays.size(); i++) {
                int[][] d = s.device.desktop.displays.get(i);
                JsonObject m = new JsonObject();
                m.addProperty("m11", i);
                m.addProperty("m12", i == 0);
                JsonObject coord = new JsonObject();
                coord.addProperty("m11", x);
                coord.addProperty("m12", 0);
                m.add("m13", coord);
                JsonArray modes = new JsonArray();
                for (int k = 1; k < d.length; k++) {
                    modes.add(mode(d[k]));
                }
                m.add("m14", modes);
                m.addProperty("m15", d[0][0]);
                m.addProperty("m16", d[0][1]);
                monitors.add(m);
                if (i == 0) {
                    info.add("m13", mode(d[0]));
                    info.add("m12", modes);
                }
                x += d[0][0];
            }
        }
        info.add("m17", monitors);
        JsonObject data = new JsonObject();
        data.add("data", info);
        final String json = data.toString();
        reply(() -> invoke("onGetControllerInfoJsonString", new Class<?>[]{String.class, boolean.class}, json, true));
    }

    private static JsonObject mode(int[] m) {
        JsonObject o = new JsonObject();
        o.addProperty("m11", m[0]);
        o.addProperty("m12", m[1]);
        o.addProperty("m13", m[2]);
        o.addProperty("m14", m[3]);
        return o;
    }

    /** "session/route/server" of the session, for the disconnect report: a relayed session here. */
    synchronized String closeSessionUploadOption(int sessionId) {
        call("GetCloseSessionUploadOption", sessionId);
        Session s = sessions.get(sessionId);
        return s == null ? "" : s.id + "/Relay/relay.stand-in";
    }

    synchronized void closeConnect(int sessionId, boolean close) {
        call("CloseConnect", sessionId, close);
        Session s = sessions.remove(sessionId);
        if (s != null) {
            s.open = false;
            tasks.values().removeIf(t -> t.session == s);
            s.device.desktop.held.clear();
            s.device.desktop.buttons = 0;
        }
    }

    /** Drops the session object of the shown session. */
    synchronized void releaseConnectObject() {
        call("ReleaseConnectObject");
        if (vnc != null) {
            closeConnect(vnc.id, false);
            vnc = null;
        }
    }

    /** Whether the library may drop the shown session when its screen is gone; the stand-in's sessions end by CloseConnect. */
    synchronized void setClearSession(boolean clear) {
        call("SetClearSession", clear);
    }

    /** Drops the client's file transfers. */
    synchronized void removeAllTasks() {
        call("RemoveAllTask");
        tasks.clear();
    }

    /** In the background the client gets no frames; back in front it does again. */
    synchronized void enterBackground(boolean background) {
        call(background ? "ApplicationEnterBackground" : "ApplicationEnterForground");
        if (vnc != null) {
            vnc.background = background;
            vnc.dirty = true;
        }
    }

    synchronized void networkChanged(boolean up) {
        call("NetworkChanged", up);
        networkUp = up;
    }

    /** A mode the display offers becomes its current one; the frame takes the new size. */
    synchronized boolean changeResolution(int sessionId, int width, int height, int bitsPerPixel, int frequency, int index) {
        call("SendChangingResolutionRequest", sessionId, width, height, bitsPerPixel, frequency, index);
        Session s = liveSession(sessionId);
        if (s == null || index < 0 || index >= s.device.desktop.displays.size()) {
            return false;
        }
        int[][] d = s.device.desktop.displays.get(index);
        for (int k = 1; k < d.length; k++) {
            if (d[k][0] == width && d[k][1] == height) {
                d[0] = d[k].clone();
                s.dirty = true;
                return true;
            }
        }
        return false;
    }

    synchronized boolean switchScreen(int sessionId, int index) {
        call("SwitchScreenWithIndex", sessionId, index);
        Session s = liveSession(sessionId);
        if (s == null || index < -1 || index >= s.device.desktop.displays.size()) {
            return false;
        }
        s.device.desktop.shown = index;
        s.dirty = true;
        return true;
    }

    /** The privacy screen: the machine's own monitor goes dark (0 = done). */
    synchronized int closeScreen(int sessionId, boolean flag) {
        call("SendCloseScreanRequest", sessionId, flag);
        Session s = liveSession(sessionId);
        if (s == null) {
            return ES_UNKNOWN_ERR;
        }
        s.device.desktop.screenOff = flag;
        return ES_SUCCESS;
    }

    /** Types the password into the lock screen: the right one unlocks it. */
    synchronized void autoUnlock(String password) {
        call("SendAutoUnLockRequest", "<password>");
        Session s = shown();
        if (s != null && s.device.lockState != 0 && s.device.desktop.loginPassword.equals(password)) {
            s.device.lockState = 0;
        }
    }

    /** Pausing and resuming the frames; the client hears the state (1 paused, 0 sending). */
    synchronized boolean vncCommonRequest(int type) {
        call("SendVNCCommonRequest", type);
        Session s = vnc;
        if (s == null || !s.open || (type != MT_CLIENT_PAUSE_SENDING_DATA && type != MT_CLIENT_CONTINUE_SENDING_DATA)) {
            return false;
        }
        s.paused = type == MT_CLIENT_PAUSE_SENDING_DATA;
        s.dirty = true;
        final long status = s.paused ? 1 : 0;
        reply(() -> onAllMessageManager(MSG_SEVER_STOP_SEND_FRAME_DATA, 0, 0, status, 0, false, ""));
        return true;
    }

    /** The sound request: data 1 plays the desktop's sound to the session, 0 stops it; the client hears the state. */
    synchronized boolean vncCommonRequestEx(int sessionId, int type, long data) {
        call("SendVNCCommonRequestEx", sessionId, type, data);
        Session s = liveSession(sessionId);
        if (s == null || type != MT_PLAY_VOICE_REQUEST) {
            return false;
        }
        s.device.desktop.soundPlayed = data != 0;
        final boolean playing = s.device.desktop.soundPlayed;
        reply(() -> onAllMessageManager(MSG_VOICE_STATUS_CHANGED, 0, 0, 0, 0, playing, ""));
        return true;
    }

    synchronized boolean pasteboardChange(int sessionId, String text) {
        call("SendPastBoradChange", sessionId, text);
        Session s = liveSession(sessionId);
        if (s == null) {
            return false;
        }
        s.device.desktop.clipboard = text;
        return true;
    }

    // ---- file transfer with the machine of the session shown ----

    /** TRANSFER_STATUS of a task; FolderType and ATTRIBUTES_TYPE of a folder entry; MessageType of the existence reply. */
    public static final int TS_INVALID = 0, TS_PENDING = 1, TS_TRANSFERING = 2, TS_PAUSE = 3, TS_OVER = 4,
            CSIDL_DISK = 2, CSIDL_FOLDER = 3, CSIDL_FILE = 4, AT_HIDDEN = 2, MT_CLIENT_EXIST_FILE = 0x3D,
            OT_JUST_TRANSFER_FILE = 2;
    /** Bytes a running task moves every 100 ms. */
    public volatile int transferBytesPerTick = 64 * 1024;

    /** One file on its way to or from the machine; one runs at a time, the others wait their turn. */
    private static final class Task {
        final long id;
        final Session session;
        final boolean sending;
        final String fileName, localPath;
        /** Read from (a null source is read through the bridge's fillBuffer at streamPath) and written to. */
        final File source, target;
        final String streamPath, folder;
        long size, done;
        int state = TS_PENDING;
        boolean result;

        Task(long id, Session session, boolean sending, String fileName, String localPath, File source, File target,
             String streamPath, String folder) {
            this.id = id;
            this.session = session;
            this.sending = sending;
            this.fileName = fileName;
            this.localPath = localPath;
            this.source = source;
            this.target = target;
            this.streamPath = streamPath;
            this.folder = folder;
        }
    }

    private final Map<Long, Task> tasks = new LinkedHashMap<>();
    private long nextTaskId = 1;
    /** RegisterFileTransferCallback: new tasks and their progress are reported only while it holds. */
    private boolean fileCallbacks;
    private final java.util.concurrent.ScheduledExecutorService transferThread =
            Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "native-lib stand-in transfers");
                t.setDaemon(true);
                return t;
            });

    {
        transferThread.scheduleWithFixedDelay(this::transferTick, 100, 100, TimeUnit.MILLISECONDS);
    }

    /** The file at a path of the machine (Windows or POSIX form) in the folder that holds its files, or null. */
    private static File remoteFile(Device d, String path) {
        return d.files == null ? null : new File(d.files, path.replace('\\', '/'));
    }

    synchronized void registerFileTransferCallback(int index) {
        call("RegisterFileTransferCallback", index);
        fileCallbacks = true;
    }

    synchronized void unregisterFileTransferCallback() {
        call("UnRegisterFileTransferCallback");
        fileCallbacks = false;
    }

    synchronized String controlledNickName() {
        call("GetControlledNickName");
        Session s = shown();
        return s == null ? "" : s.device.computerName.isEmpty() ? s.device.machineKey : s.device.computerName;
    }

    synchronized String defaultUploadDir() {
        call("GetDefaultUploadDir");
        Session s = shown();
        return s == null ? "" : s.device.uploadDir;
    }

    /** A folder's entries (onQueryFolderInfo); "" lists a PC's drives or a Mac's top folders. */
    synchronized void queryFolder(String path) {
        call("SendQueryFolder", path);
        Session s = shown();
        if (s == null) {
            return;
        }
        boolean pc = s.device.devType == 1;
        String sep = pc ? "\\" : "/";
        String folder = path.isEmpty() ? (pc ? "" : "/") : path.endsWith(sep) ? path : path + sep;
        File[] entries = s.device.files == null ? null : remoteFile(s.device, path).listFiles();
        JsonArray children = new JsonArray();
        if (entries != null) {
            java.util.Arrays.sort(entries);
            for (File f : entries) {
                JsonObject e = new JsonObject();
                e.addProperty("name", f.getName());
                e.addProperty("folder", folder);
                e.addProperty("size", f.isFile() ? f.length() : 0);
                e.addProperty("lastModifiedDate", f.lastModified() / 1000);
                e.addProperty("type", path.isEmpty() && pc ? CSIDL_DISK : f.isDirectory() ? CSIDL_FOLDER : CSIDL_FILE);
                e.addProperty("attributes", f.isHidden() ? AT_HIDDEN : 0);
                e.addProperty("specialFolderType", -1);
                e.addProperty("canSelected", !path.isEmpty());
                children.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("childFolder", children);
        JsonObject json = new JsonObject();
        json.add("data", data);
        reply(() -> invoke("onQueryFolderInfo", new Class<?>[]{String.class}, json.toString()));
    }

    /** Whether a file of that path is on the machine: its size, 0 if it is not there (MT_CLIENT_EXIST_FILE). */
    synchronized void queryFileExist(String path, kotlin.jvm.functions.Function2<Long, Integer, kotlin.Unit> callback) {
        call("SendQueryFileExistRequest", path);
        Session s = shown();
        File f = s == null ? null : remoteFile(s.device, path);
        long size = f != null && f.isFile() ? f.length() : 0;
        reply(() -> callback.invoke(size, MT_CLIENT_EXIST_FILE));
    }

    /** A new task: a file from the phone (localPath + fileName, or the stream of a picked document) to remotePath, or back. */
    synchronized void transferFile(String fileName, String localPath, String remotePath, long fileSize, boolean sending,
                                   int launchMode, boolean virtualStream) {
        call("TransferFile", fileName, localPath, remotePath, fileSize, sending, launchMode, virtualStream);
        Session s = shown();
        File dir = s == null ? null : remoteFile(s.device, remotePath);
        if (dir == null) {
            return;
        }
        File remote = new File(dir, fileName), local = new File(localPath, fileName);
        addTask(s, sending, fileName, localPath, sending ? (virtualStream ? null : local) : remote,
                sending ? remote : local, local.getPath(), null, sending && !virtualStream ? local.length() : sending ? fileSize : remote.length());
    }

    private void addTask(Session s, boolean sending, String fileName, String localPath, File source, File target,
                         String streamPath, String folder, long size) {
        Task t = new Task(nextTaskId++, s, sending, fileName, localPath, source, target, streamPath, folder);
        t.size = size;
        tasks.put(t.id, t);
        if (fileCallbacks) {
            String json = taskJson(t);
            reply(() -> invoke("onNewTask", new Class<?>[]{String.class}, json));
        }
    }

    /**
     * A folder of the machine (remoteParent + name) downloaded into localFolder: a task for each of
     * its files. A file already there is overwritten only if the user says so (onShowOverwriteFileTips).
     */
    synchronized void transferFolder(String localFolder, String remoteParent, String name, boolean sending, int batch) {
        call("TransferFolder", localFolder, remoteParent, name, sending, batch);
        Session s = shown();
        File root = s == null ? null : remoteFile(s.device, remoteParent + "/" + name);
        if (root == null || sending) {
            return;
        }
        transferThread.execute(() -> {
            boolean[] sameOper = {false};
            boolean overwrite = false;
            List<File> files = new ArrayList<>();
            java.util.Deque<File> dirs = new java.util.ArrayDeque<>(Collections.singletonList(root));
            while (!dirs.isEmpty()) {
                File[] entries = dirs.pop().listFiles();
                for (File f : entries == null ? new File[0] : entries) {
                    if (f.isDirectory()) {
                        dirs.push(f);
                    } else {
                        files.add(f);
                    }
                }
            }
            for (File f : files) {
                File target = new File(new File(localFolder, name), root.toPath().relativize(f.toPath()).toString());
                if (target.exists() && !sameOper[0]) {
                    try {
                        overwrite = Boolean.TRUE.equals(invoke("onShowOverwriteFileTips",
                                new Class<?>[]{String.class, boolean[].class}, f.getName(), sameOper));
                    } catch (RuntimeException e) {
                        overwrite = false;
                    }
                }
                if (!target.exists() || overwrite) {
                    target.getParentFile().mkdirs();
                    synchronized (this) {
                        addTask(s, false, f.getName(), target.getParent(), f, target, target.getPath(), name, f.length());
                    }
                }
            }
        });
    }

    /** The task as the callbacks carry it: AMFileResponse { data: AMFile }. */
    private static String taskJson(Task t) {
        JsonObject f = new JsonObject();
        f.addProperty("taskId", t.id);
        f.addProperty("fileName", t.fileName);
        f.addProperty("localPath", t.localPath);
        f.addProperty("isSending", t.sending);
        f.addProperty("fileSize", t.size);
        f.addProperty("recvDataLen", t.done);
        f.addProperty("transferProgress", t.size == 0 ? (t.state == TS_OVER && t.result ? 100 : 0) : (int) (t.done * 100 / t.size));
        f.addProperty("transferState", t.state);
        f.addProperty("transferResult", t.result);
        JsonObject json = new JsonObject();
        json.add("data", f);
        return json.toString();
    }

    /** Moves the next bytes of the running task (or starts the next waiting one), and reports them. */
    private void transferTick() {
        Task t;
        synchronized (this) {
            t = null;
            for (Task k : tasks.values()) {
                if (k.state == TS_TRANSFERING && k.session.open) {
                    t = k;
                    break;
                }
                if (t == null && k.state == TS_PENDING && k.session.open) {
                    t = k;
                }
            }
            if (t == null || !networkUp) {
                return;
            }
            t.state = TS_TRANSFERING;
        }
        int len = (int) Math.min(transferBytesPerTick, Math.max(0, t.size - t.done));
        boolean ok;
        try {
            byte[] bytes = new byte[len];
            if (t.source == null) {
                java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocateDirect(len);
                Object read = len == 0 ? 0 : invoke("fillBuffer", new Class<?>[]{String.class, long.class, java.nio.ByteBuffer.class, int.class},
                        t.streamPath, t.done, buffer, len);
                len = read == null ? 0 : (Integer) read;
                buffer.flip();
                buffer.get(bytes, 0, len);
            } else {
                try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(t.source, "r")) {
                    in.seek(t.done);
                    len = Math.max(0, in.read(bytes, 0, len));
                }
            }
            try (java.io.RandomAccessFile out = new java.io.RandomAccessFile(t.target, "rw")) {
                out.setLength(t.done);
                out.seek(t.done);
                out.write(bytes, 0, len);
            }
            ok = len > 0 || t.done == t.size;
        } catch (IOException | RuntimeException e) {
            ok = false;
        }
        String json, folderDone = null;
        synchronized (this) {
            if (tasks.get(t.id) != t || t.state != TS_TRANSFERING) {
                return;
            }
            t.done += ok ? len : 0;
            if (!ok || t.done >= t.size) {
                t.state = TS_OVER;
                t.result = ok;
            }
            json = taskJson(t);
            if (t.state == TS_OVER && t.folder != null) {
                boolean last = true;
                for (Task k : tasks.values()) {
                    last &= !t.folder.equals(k.folder) || k.state == TS_OVER;
                }
                folderDone = last ? t.folder : null;
            }
            if (t.state != TS_OVER && !fileCallbacks) {
                return;
            }
        }
        final int sent = ok ? len : 0;
        final String folder = folderDone;
        final boolean over = t.state == TS_OVER;
        reply(() -> {
            if (!over) {
                invoke("onFileTransferProgress", new Class<?>[]{String.class, int.class}, json, sent);
                return;
            }
            invoke("onCompleteFileTransfer", new Class<?>[]{String.class}, json);
            if (folder != null) {
                invoke("onCompletedFolderTranfer", new Class<?>[]{boolean.class, String.class}, false, folder);
            }
        });
    }

    /** The tasks of one direction (or one task, id > 0) in the given states move to a new state, and the client hears so. */
    private void setTasks(long id, boolean sending, int newState, int... from) {
        for (Task t : tasks.values()) {
            if ((id > 0 ? t.id == id : t.sending == sending) && (java.util.Arrays.stream(from).anyMatch(f -> f == t.state))
                    && !(t.state == TS_OVER && t.result)) {
                if (t.state == TS_OVER) {
                    t.done = 0;
                    t.result = false;
                }
                t.state = newState;
                if (fileCallbacks) {
                    String json = taskJson(t);
                    reply(() -> invoke("onFileTransferProgress", new Class<?>[]{String.class, int.class}, json, 0));
                }
            }
        }
    }

    synchronized void pauseTask(long id, int state) {
        call("PauseFileTransferTask", id, state);
        setTasks(id, false, TS_PAUSE, TS_PENDING, TS_TRANSFERING);
    }

    synchronized void startTask(long id) {
        call("StartFileTransferTask", id);
        setTasks(id, false, TS_PENDING, TS_PAUSE);
    }

    /** A failed task starts again from its first byte. */
    synchronized void retryTask(long id) {
        call("RetryFileTransferTask", id);
        setTasks(id, false, TS_PENDING, TS_OVER, TS_INVALID);
    }

    synchronized void pauseAllTasks(boolean sending) {
        call("PauseAllFileTransferTask", sending);
        setTasks(0, sending, TS_PAUSE, TS_PENDING, TS_TRANSFERING);
    }

    synchronized void startAllTasks(boolean sending) {
        call("StartAllFileTransferTask", sending);
        setTasks(0, sending, TS_PENDING, TS_PAUSE);
    }

    synchronized void retryAllTasks(boolean sending) {
        call("RetryAllFileTransferTask", sending);
        setTasks(0, sending, TS_PENDING, TS_OVER, TS_INVALID);
    }

    /** A task cancelled before its end leaves no part of its file behind. */
    synchronized void deleteTask(long id, int state) {
        call("DeleteFileTransferTask", id, state);
        dropTasks(t -> t.id == id);
    }

    synchronized void deleteAllTasks(boolean sending) {
        call("DeleteAllFileTransferTask", sending);
        dropTasks(t -> t.sending == sending);
    }

    /** The finished tasks leave the list; their files stay. */
    synchronized void clearCompleteTasks(boolean sending) {
        call("ClearAllCompleteTransferTask", sending);
        tasks.values().removeIf(t -> t.sending == sending && t.state == TS_OVER && t.result);
    }

    private void dropTasks(java.util.function.Predicate<Task> which) {
        tasks.values().removeIf(t -> {
            if (!which.test(t)) {
                return false;
            }
            if (!(t.state == TS_OVER && t.result)) {
                t.target.delete();
            }
            return true;
        });
    }

    /** The transfers of the client's tasks as the machine keeps them: "name 40/100 state" for tests. */
    public synchronized List<String> transferTasks() {
        List<String> out = new ArrayList<>();
        for (Task t : tasks.values()) {
            out.add(t.fileName + " " + t.done + "/" + t.size + " " + t.state);
        }
        return out;
    }

    // ---- this client being controlled: other devices' requests, their sessions, the picture sent ----

    public static final int MSG_CONNECT_REQUEST = 1035, MSG_CONNECT_CLIENT_CANCEL = 1038, MSG_ALL_CLIENT_DISCONNECT = 7085,
            RF_NEW_CONNECT = 1, RF_DISCONNECT = 2, OT_JUST_VIEWE = 1, OT_NORMAL = 8, OT_DIFFERENT_ACCOUNT = 1;

    /** Another device that asked for this client's screen, and, once let in, its session here. */
    public static final class Controller {
        public final Device device;
        /** The account signed in on the device, or null. */
        public final Account account;
        /** The answer: null while none came, else "accepted" or "rejected <RejectMode>" (SendConnectResponse). */
        public volatile String answer;
        public volatile int sessionId, opMode;
        public volatile boolean connected, receiving = true;
        /** The H.264 stream it got: pieces, key frames that came with SPS and PPS, pieces it could not use. */
        public volatile int pieces, keyFrames, unusable;

        Controller(Device device, Account account) {
            this.device = device;
            this.account = account;
        }
    }

    private final Map<Long, Controller> controllers = new LinkedHashMap<>();   // by device id
    private volatile int[] captureSize;                                          // UpdateAVCoderImageSize
    private volatile long captured;                                              // SendScreenCaptureBuffer calls

    /**
     * {@code device} (with {@code from} signed in on it, or null) asks to connect to this client in
     * {@code opMode}: MSG_CONNECT_REQUEST. The servers refuse it themselves, and return null, while
     * this client is not registered or lets nobody in (SetDefaultEnableContrl(false)).
     */
    public synchronized Controller requestConnect(Device device, Account from, int opMode) {
        if (thisDevice == null || Boolean.FALSE.equals(defaultEnableControl)) {
            return null;
        }
        Controller c = new Controller(device, from);
        controllers.put(device.deviceId, c);
        JsonObject info = new JsonObject();
        info.addProperty("dstDeviceId", device.deviceId);
        info.addProperty("opMode", opMode);
        info.addProperty("option", from != null && from == signedIn ? 0 : OT_DIFFERENT_ACCOUNT);
        info.addProperty("devType", device.devType);
        info.addProperty("nickName", device.machineKey);
        info.addProperty("email", from == null ? "" : from.account);
        info.addProperty("mobile", from == null ? 0 : from.mobile);
        info.addProperty("enterpriseName", from == null || from.enterprises.isEmpty() ? "" : from.enterprises.get(0).name);
        JsonObject root = new JsonObject();
        root.add("data", info);
        final String json = root.toString();
        reply(() -> onAllMessageManager(MSG_CONNECT_REQUEST, 0, 0, 0, 0, false, json));
        return c;
    }

    /** The device gives up its request before an answer: MSG_CONNECT_CLIENT_CANCEL. */
    public synchronized void cancelRequest(Controller c) {
        if (controllers.remove(c.device.deviceId, c) && c.answer == null) {
            reply(() -> onAllMessageManager(MSG_CONNECT_CLIENT_CANCEL, 0, 0, c.device.deviceId, 0, false, ""));
        }
    }

    /** This client's answer to the request of {@code dstDeviceId}; an answer to nothing asked goes nowhere. */
    synchronized void connectResponse(long srcDeviceId, long dstDeviceId, String nickName, int rejectMode, int opMode,
                                      int method, boolean accept) {
        call("SendConnectResponse", srcDeviceId, dstDeviceId, nickName, rejectMode, opMode, method, accept);
        Controller c = controllers.get(dstDeviceId);
        if (c == null || c.answer != null || thisDevice == null || srcDeviceId != thisDevice.deviceId) {
            return;
        }
        c.answer = accept ? "accepted" : "rejected " + rejectMode;
        if (accept) {
            letIn(c, opMode);
        } else {
            controllers.remove(dstDeviceId);
        }
    }

    /** The device's session opens: onClientConnectChange with all sessions, then the device's account. */
    private void letIn(Controller c, int opMode) {
        c.sessionId = nextSessionId++;
        c.opMode = opMode;
        c.connected = true;
        JsonArray list = new JsonArray();
        for (Controller o : controllers.values()) {
            if (o.connected) {
                JsonObject j = new JsonObject();
                j.addProperty("m11", o.sessionId);
                j.addProperty("m12", o.device.machineKey);
                j.addProperty("m13", o.device.deviceId);
                j.addProperty("m14", o.opMode);
                j.addProperty("m16", o.device.devType);
                list.add(j);
            }
        }
        JsonObject root = new JsonObject();
        root.add("data", list);
        final String json = root.toString();
        final Account a = c.account;
        reply(() -> {
            invoke("onClientConnectChange", new Class<?>[]{String.class, String.class, int.class, int.class},
                    json, c.device.machineKey, c.sessionId, RF_NEW_CONNECT);
            invoke("onClientComprehensiveInfoRequest", new Class<?>[]{int.class, String.class, long.class, String.class, String.class},
                    c.sessionId, a == null ? "" : a.account, a == null ? 0L : a.mobile,
                    a == null || a.enterprises.isEmpty() ? "" : a.enterprises.get(0).name, c.device.machineKey);
        });
    }

    /** The session ends (either side): RF_DISCONNECT, and MSG_ALL_CLIENT_DISCONNECT after the last. */
    private void letGo(Controller c) {
        if (!controllers.remove(c.device.deviceId, c) || !c.connected) {
            return;
        }
        c.connected = false;
        final boolean last = controllers.values().stream().noneMatch(o -> o.connected);
        reply(() -> {
            invoke("onClientConnectChange", new Class<?>[]{String.class, String.class, int.class, int.class},
                    "", c.device.machineKey, c.sessionId, RF_DISCONNECT);
            if (last) {
                onAllMessageManager(MSG_ALL_CLIENT_DISCONNECT, 0, 0, 0, 0, false, "");
            }
        });
    }

    private Controller session(int sessionId) {
        return controllers.values().stream().filter(c -> c.connected && c.sessionId == sessionId).findFirst().orElse(null);
    }

    /** This client ends one device's session. */
    synchronized void closeVncSession(int sessionId) {
        call("CloseVNCSession", sessionId);
        Controller c = session(sessionId);
        if (c != null) {
            letGo(c);
        }
    }

    /** This client ends every session (its screen is not shared after all). */
    synchronized void closeAllSessions() {
        call("SendCloseAllSession");
        for (Controller c : new ArrayList<>(controllers.values())) {
            letGo(c);
        }
    }

    /** The picture goes to the session (true) or stops going there (false). */
    synchronized void notifySessionSendData(int sessionId, boolean send) {
        call("NotifySessionSendData", sessionId, send);
        Controller c = session(sessionId);
        if (c != null) {
            c.receiving = send;
        }
    }

    /** The size of the picture that follows. */
    synchronized boolean updateImageSize(int width, int height) {
        call("UpdateAVCoderImageSize", width, height);
        if (width <= 0 || height <= 0) {
            return false;
        }
        captureSize = new int[]{width, height};
        return true;
    }

    /**
     * A piece of the H.264 stream (Annex B) goes to every session that takes the picture. A key
     * frame (NAL type 5) is usable only after its SPS (7) and PPS (8); a piece that does not start
     * with a start code, or a key frame without them, is counted as unusable.
     */
    synchronized void screenCaptureBuffer(byte[] data, int size) {
        captured++;
        List<Integer> types = nalTypes(data, Math.min(size, data.length));
        boolean usable = !types.isEmpty() && (!types.contains(5) || types.indexOf(7) >= 0 && types.indexOf(8) >= 0
                && types.indexOf(7) < types.indexOf(5) && types.indexOf(8) < types.indexOf(5));
        for (Controller c : controllers.values()) {
            if (c.connected && c.receiving) {
                c.pieces++;
                if (!usable) {
                    c.unusable++;
                } else if (types.contains(5)) {
                    c.keyFrames++;
                }
            }
        }
    }

    /** The NAL unit types of an Annex B buffer, in order; empty if it does not start with a start code. */
    static List<Integer> nalTypes(byte[] b, int n) {
        List<Integer> types = new ArrayList<>();
        boolean starts = n > 4 && b[0] == 0 && b[1] == 0 && (b[2] == 1 || b[2] == 0 && b[3] == 1);
        for (int i = 0; starts && i + 3 < n; i++) {
            if (b[i] == 0 && b[i + 1] == 0 && b[i + 2] == 1) {
                types.add(b[i + 3] & 0x1f);
                i += 3;
            }
        }
        return types;
    }

    /** The request or session of that device, or null. */
    public synchronized Controller controller(Device device) {
        return controllers.get(device.deviceId);
    }

    /** The device leaves its session. */
    public synchronized void leave(Controller c) {
        letGo(c);
    }

    /** The controller's pointer (buttons as RFB: 1 left, 8 wheel up, 16 wheel down) in the picture's pixels: onMouseTouchEvent; false for a view-only session. */
    public synchronized boolean pointer(Controller c, int buttons, int x, int y) {
        if (!c.connected || c.opMode != OT_NORMAL) {
            return false;
        }
        reply(() -> invoke("onMouseTouchEvent", new Class<?>[]{int.class, int.class, int.class}, buttons, x, y));
        return true;
    }

    /** The controller's Recents (1041), Home (1042) or Back (1043) button; false for a view-only session. */
    public synchronized boolean globalAction(Controller c, int type) {
        if (!c.connected || c.opMode != OT_NORMAL) {
            return false;
        }
        reply(() -> onAllMessageManager(type, 0, 0, 0, 0, false, ""));
        return true;
    }

    /** The controller picks another ImageQualityType for its session: onImageQualityChange. */
    public synchronized void imageQuality(Controller c, int quality) {
        if (c.connected) {
            reply(() -> invoke("onImageQualityChange", new Class<?>[]{int.class, int.class}, quality, c.sessionId));
        }
    }

    /** How many pieces of picture this client has sent in all. */
    public long captured() {
        return captured;
    }

    /** The size UpdateAVCoderImageSize gave last, or null. */
    public int[] captureSize() {
        return captureSize;
    }

    private Enterprise enterprise(int id) {
        for (Account a : accounts.values()) {
            synchronized (a.enterprises) {
                for (Enterprise e : a.enterprises) {
                    if (e.id == id) {
                        return e;
                    }
                }
            }
        }
        return null;
    }

    private TeamDevice teamDevice(int enterpriseId, long deviceId) {
        Enterprise e = signedIn == null || connection() != ES_SUCCESS ? null : enterprise(enterpriseId);
        return e == null || !signedIn.enterprises.contains(e) ? null : e.devices.get(deviceId);
    }

    private static boolean inTeam(Account a, long deviceId) {
        synchronized (a.enterprises) {
            for (Enterprise e : a.enterprises) {
                if (e.devices.containsKey(deviceId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** PasswordSecurity: 0 none, 1 danger (short or one kind of character) .. 4 long with all kinds. */
    static int passwordSecurity(String pwd) {
        if (pwd == null || pwd.isEmpty()) {
            return 0;
        }
        int kinds = (pwd.matches(".*[a-z].*") ? 1 : 0) + (pwd.matches(".*[A-Z].*") ? 1 : 0)
                + (pwd.matches(".*[0-9].*") ? 1 : 0) + (pwd.matches(".*[^a-zA-Z0-9].*") ? 1 : 0);
        if (pwd.length() < 6 || kinds == 1) {
            return 1;
        }
        return kinds == 4 || (kinds == 3 && pwd.length() >= 12) ? 4 : kinds;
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

    /**
     * Closes the signed-in account. The app's call passes the account's id and the TT_REMOVE_ACCOUNT
     * code typed (the native's declared names, connID and account, do not describe them); replies
     * onRemoveAccountCallback(OperatorResult, ExceptionStatus). Only a code sent to the account's
     * email or mobile for closing it removes the account (it can no longer sign in).
     */
    synchronized void removeAccount(long accountId, int code) {
        call("SendRemoveAccountRequest", accountId, code);
        Account a = accounts.get((int) accountId);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = a == null || a != signedIn ? ES_INVALID_ACCOUNT
                    : checkCode(target(a.account, 0), TT_REMOVE_ACCOUNT, code);
            if (status != ES_SUCCESS && a != null && a.mobile != 0) {
                status = checkCode(target("", a.mobile), TT_REMOVE_ACCOUNT, code);
            }
        }
        if (status == ES_SUCCESS) {
            accounts.remove(a.accountId);
        }
        final int s = status;
        reply(() -> invoke("onRemoveAccountCallback", new Class<?>[]{int.class, int.class},
                s == ES_SUCCESS ? OR_SUCCESS : OR_FAILURE, s));
    }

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
        u.addProperty("m21", a.bindDevThreshold);
        u.addProperty("m22", a.manageDevThreshold);
        u.addProperty("m25", a.fileTransferCountThreshold);
        u.addProperty("m26", a.fileTransferSizeThreshold);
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
            for (long id : a.boundDevices) {
                Device d = devicesById.get(id);
                if (d == null) {
                    continue;
                }
                devices.add(deviceJson(d, DC_MY_DEVICE, a.remarks.getOrDefault(id, ""), ""));
            }
        }
        synchronized (a.managedDevices) {
            for (Map.Entry<Long, String> m : a.managedDevices.entrySet()) {
                Device d = devicesById.get(m.getKey());
                if (d != null) {
                    devices.add(deviceJson(d, DC_MANAGED_DEVICE, a.remarks.getOrDefault(d.deviceId, ""), m.getValue()));
                }
            }
        }
        u.add("m27", devices);
        JsonArray teams = new JsonArray();
        synchronized (a.enterprises) {
            for (Enterprise e : a.enterprises) {
                JsonObject t = new JsonObject();
                t.addProperty("m11", e.id);
                t.addProperty("m12", e.name);
                JsonArray folders = new JsonArray();
                synchronized (e.folders) {
                    e.folders.forEach((id, name) -> {
                        JsonObject f = new JsonObject();
                        f.addProperty("m11", id);
                        f.addProperty("m12", 0);
                        f.addProperty("m13", name);
                        folders.add(f);
                    });
                }
                t.add("m16", folders);
                JsonArray members = new JsonArray();
                synchronized (e.devices) {
                    e.devices.forEach((id, td) -> {
                        Device d = devicesById.get(id);
                        if (d != null) {
                            JsonObject j = deviceJson(d, DC_ENTERPRISE_DEVICE, td.memo, "");
                            j.addProperty("m20", td.option);
                            j.addProperty("m25", td.folderId);
                            members.add(j);
                        }
                    });
                }
                t.add("m17", members);
                teams.add(t);
            }
        }
        u.add("m33", teams);
        JsonArray thirds = new JsonArray();
        synchronized (a.thirdAuths) {
            for (ThirdUser t : a.thirdAuths.values()) {
                JsonObject j = new JsonObject();
                j.addProperty("m12", a.accountId);
                j.addProperty("m13", t.method);
                j.addProperty("m14", t.uuid);
                j.addProperty("m15", t.email);
                j.addProperty("m16", escape(t.nickName));
                j.addProperty("m18", escape(t.nickName));
                thirds.add(j);
            }
        }
        u.add("m41", thirds);
        u.addProperty("m100", PM_ALL);
        JsonObject root = new JsonObject();
        root.add("data", u);
        return root.toString();
    }

    /** An AMDevice of "my devices" (m-keys). */
    private JsonObject deviceJson(Device d) {
        return deviceJson(d, DC_MY_DEVICE, "", "");
    }

    /** An AMDevice (m-keys) of a category, with the account's remark and saved security code. */
    private JsonObject deviceJson(Device d, int category, String remark, String password) {
        JsonObject j = new JsonObject();
        j.addProperty("m11", 0);
        j.addProperty("m12", escape(d.machineKey));
        j.addProperty("m13", d.deviceId);
        j.addProperty("m14", d.online);
        j.addProperty("m15", escape(remark));
        j.addProperty("m16", category);
        j.addProperty("m18", password == null ? "" : password);
        j.addProperty("m21", String.valueOf(Math.max(d.registeredAt, d.lastConnTime) / 1000));
        j.addProperty("m22", String.valueOf(d.registeredAt / 1000));
        j.addProperty("m26", d.defaultSessionOption);
        j.addProperty("m23", d.devType);
        j.addProperty("m24", d == thisDevice);
        return j;
    }

    /** The profile, then the login status (see replyLogin). */
    private void signIn(Account a) {
        signedIn = a;
        notifyAll();
        replyLogin(ES_SUCCESS, profileJson(a));
    }

    /** ES_SUCCESS when connected and registered, else the code the library answers with. */
    private int connection() {
        return init == null || !serverConnected ? ES_UNKNOWN_ERR
                : thisDevice == null ? ES_UNREGISTERED_DEVICES : ES_SUCCESS;
    }

    /** Where a code goes: the email (lower case) or the mobile's digits; null for neither. */
    private static String target(String email, long mobile) {
        if (email != null && email.contains("@")) {
            return email.toLowerCase(Locale.ROOT);
        }
        return mobile > 0 ? String.valueOf(mobile) : null;
    }

    /** Checks and uses up the last code sent to {@code target} (of {@code tokenType}, 0 = any kind). */
    private int checkCode(String target, int tokenType, int code) {
        IssuedCode c = target == null ? null : codes.get(target);
        if (c == null || (tokenType != 0 && c.tokenType != tokenType) || c.code != code) {
            return ES_INVALID_TOKEN_CODE;
        }
        codes.remove(target);
        return System.currentTimeMillis() - c.sentAt > CODE_VALID_MS ? ES_TOKEN_HAS_EXPIRED : ES_SUCCESS;
    }

    private boolean needsDeviceCode(Account a) {
        return a.verifyNewDevice && !a.boundDevices.contains(thisDevice.deviceId);
    }

    private Account findByThirdParty(int method, String uuid) {
        for (Account a : accounts.values()) {
            ThirdUser t = a.thirdAuths.get(method);
            if (t != null && t.uuid.equals(uuid)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The auth server's report that the provider knows the user of transaction {@code transId}.
     * A linked account signs in (after a device code where the account asks for one); a user
     * with no linked account gets thirdSignFailredCallback(method, "", true): the app then links
     * or creates one. Returns false for an unknown transaction.
     */
    public synchronized boolean thirdPartyAuthorized(long transId, ThirdUser user) {
        Transaction t = transactions.get(transId);
        if (t == null || t.state != Transaction.PENDING || t.method != user.method) {
            return false;
        }
        t.user = user;
        if (t.account != null) {
            return bindAuthorized(t, user);
        }
        Account a = findByThirdParty(user.method, user.uuid);
        if (a == null) {
            t.state = Transaction.AUTHORIZED;
            reply(() -> invoke("thirdSignFailredCallback", new Class<?>[]{int.class, String.class, boolean.class},
                    user.method, "", true));
        } else if (needsDeviceCode(a)) {
            t.state = Transaction.VERIFYING;
            t.account = a;
            final long mob = a.mobile;
            final String mail = a.account;
            reply(() -> onAllMessageManager(MSG_THIRD_SIGN_VERIFYCATION, 0, 0, transId, mob, false, mail));
        } else {
            t.state = Transaction.DONE;
            signIn(a);
        }
        return true;
    }

    /** The auth server could not confirm the transaction's token: the sign-in failed. */
    public synchronized void thirdPartyAuthFailed(long transId) {
        Transaction t = transactions.get(transId);
        if (t == null || t.state != Transaction.PENDING) {
            return;
        }
        t.state = Transaction.FAILED;
        reply(() -> invoke("thirdSignFailredCallback", new Class<?>[]{int.class, String.class, boolean.class},
                t.method, "", false));
    }

    // =====================================================================================
    // Scanning: the QR codes other devices show (a screen-projection request, a sign-in)
    // =====================================================================================

    public static final int ES_INVALID_DEVICE_CODE = 0x39;
    /** QR types the scanning code tells apart (after "&type="), SCAN_SIGN_OPTION of a sign-in. */
    public static final int QR_PROJECTION = 1, QR_SIGN_IN = 2, OT_LOGIN = 1, OT_CANCEL = 2;
    /** How long a QR code shown by another device stays valid. */
    private static final long QR_VALID_MS = 5 * 60_000;

    /** A token behind a QR code: the device showing it, what for, since when. */
    private static final class QrToken {
        final Device device;
        final int type;
        final long issuedAt = System.currentTimeMillis();

        QrToken(Device device, int type) {
            this.device = device;
            this.type = type;
        }
    }

    private final Map<String, QrToken> qrTokens = new HashMap<>();
    private final Map<Long, Account> qrSignIns = new HashMap<>();   // device id -> account

    /** {@code requester} (online) asks for this client's screen: returns the token of its QR code. */
    public synchronized String issueTransferToken(Device requester) {
        return issueToken(requester, QR_PROJECTION);
    }

    /** {@code device} (online, signed out) shows a QR code to be signed in by a phone: returns its token. */
    public synchronized String issueLoginToken(Device device) {
        return issueToken(device, QR_SIGN_IN);
    }

    private String issueToken(Device device, int type) {
        device.online = true;
        String token = Long.toString(random.nextLong() & Long.MAX_VALUE, 36).toUpperCase(Locale.ROOT);
        qrTokens.put(token, new QrToken(device, type));
        return token;
    }

    /** The text of the QR code the device shows for {@code token} (the form the scanner parses). */
    public synchronized String qrText(String token) {
        QrToken t = qrTokens.get(token);
        return "https://www.remotedesk.example/qr?qrcode=" + token + "&type=" + (t == null ? QR_PROJECTION : t.type);
    }

    public synchronized boolean tokenExists(String token) {
        return qrTokens.containsKey(token);
    }

    /** The account a QR sign-in approved on this client signed {@code device} in to, or null. */
    public synchronized Account qrSignedIn(Device device) {
        return qrSignIns.get(device.deviceId);
    }

    /** Replies onVerifyTokenResponseCallback: AMVerifyTokenResponse{data: AMConnectRequest{data: [AMRFBClient]}}. */
    synchronized void verifyTransferToken(String token) {
        call("VerifyTransferToken", token);
        QrToken t = qrTokens.get(token);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = t == null || t.type != QR_PROJECTION ? ES_INVALID_DEVICE_CODE
                    : System.currentTimeMillis() - t.issuedAt > QR_VALID_MS ? ES_TOKEN_HAS_EXPIRED
                    : !t.device.online ? ES_CUSTORM_OFFLINE : ES_SUCCESS;
        }
        JsonArray clients = new JsonArray();
        if (status == ES_SUCCESS) {
            JsonObject c = new JsonObject();
            c.addProperty("m11", 0);
            c.addProperty("m12", escape(t.device.machineKey));
            c.addProperty("m13", t.device.deviceId);
            c.addProperty("m16", t.device.devType);
            clients.add(c);
        }
        JsonObject request = new JsonObject();
        request.add("data", clients);
        JsonObject root = new JsonObject();
        root.add("data", request);
        final String json = root.toString();
        final int s = status;
        reply(() -> invoke("onVerifyTokenResponseCallback", new Class<?>[]{String.class, int.class}, json, s));
        if (status == ES_SUCCESS) {
            // the device that showed the code watches this client's screen from now on
            Controller c = new Controller(t.device, null);
            c.answer = "accepted";
            controllers.put(t.device.deviceId, c);
            letIn(c, OT_JUST_VIEWE);
        }
    }

    /** OT_LOGIN signs the device that showed the QR code in to this client's account; OT_CANCEL drops the token. */
    synchronized void mobileScanLogin(String token, int option, boolean autoLogin) {
        call("SendMobileScanLoginRequest", token, option, autoLogin);
        QrToken t = qrTokens.get(token);
        int status = connection();
        if (status == ES_SUCCESS) {
            status = t == null || t.type != QR_SIGN_IN ? ES_INVALID_TOKEN_CODE
                    : System.currentTimeMillis() - t.issuedAt > QR_VALID_MS ? ES_TOKEN_HAS_EXPIRED
                    : option == OT_CANCEL ? ES_SUCCESS
                    : signedIn == null ? ES_NOT_LOGGED_IN
                    : !t.device.online ? ES_CUSTORM_OFFLINE : ES_SUCCESS;
        }
        if (status == ES_SUCCESS) {
            qrTokens.remove(token);
            if (option == OT_LOGIN) {
                qrSignIns.put(t.device.deviceId, signedIn);
            }
        }
        final long s = status;
        reply(() -> invoke("mobileScanSignResponse", new Class<?>[]{long.class}, s));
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

    /** Runs on the library's thread after a network round trip, like a reply from the server. */
    private void reply(Runnable r) {
        try {
            nativeThread.execute(() -> {
                try {
                    Thread.sleep(ROUND_TRIP_MS);
                    r.run();
                } catch (InterruptedException e) {
                    // the stand-in was reset: nothing more is delivered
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
    private Object invoke(String name, Class<?>[] types, Object... args) {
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
            return m.invoke(target, args);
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

    /** The last verification code mailed or texted to this email or mobile, or null. */
    public synchronized String lastCode(String emailOrMobile) {
        String target = emailOrMobile.contains("@") ? target(emailOrMobile, 0)
                : target("", Long.parseLong(emailOrMobile));
        IssuedCode c = codes.get(target);
        return c == null ? null : String.valueOf(c.code);
    }

    /** Registers another machine (not this client) with the stand-in server; returns it. */
    public synchronized Device addDevice(String machineKey, int devType) {
        Device d = new Device(nextDeviceId++, "other-" + machineKey + "-" + nextDeviceId);
        d.machineKey = machineKey;
        d.devType = devType;
        d.registeredAt = System.currentTimeMillis();
        if (devType == 1 || devType == 4) {
            d.desktop.addDisplay(1280, 800);
        } else if (devType == 2 || devType == 3) {
            d.desktop.addDisplay(720, 1440);
        }
        devicesByUdid.put(d.udid, d);
        devicesById.put(d.deviceId, d);
        return d;
    }

    /** Makes the account a member of a new team; its folders and devices are added to the result. */
    public synchronized Enterprise addEnterprise(Account a, String name) {
        Enterprise e = new Enterprise(nextEnterpriseId++, name);
        a.enterprises.add(e);
        return e;
    }

    /** On the controlled machine: text copied there reaches the client (onCutTextChange). */
    public synchronized void copyOnDesktop(long deviceId, String text) {
        devicesById.get(deviceId).desktop.clipboard = text;
        reply(() -> invoke("onCutTextChange", new Class<?>[]{String.class}, text));
    }

    /** On the controlled machine: its user ends the session shown (MSG_VNC_CLOSED). */
    public synchronized void closeOnDesktop() {
        closeShown(vnc);
    }

    /** On another device: it mirrors (opMode 64) or extends (128) its screen onto this client, a session it opens. */
    public synchronized void mirrorFrom(long deviceId, int opMode) {
        openSession(devicesById.get(deviceId), opMode);
    }

    // ---- what other clients of the same account do, as the servers tell this client ----

    /** The account was signed out by the service (MSG_FORCE_LOGOUT_NOTIFICATION). */
    public synchronized void forceSignOut(String accountOrMobile) {
        if (endSession(account(accountOrMobile))) {
            reply(() -> onAllMessageManager(MSG_FORCE_LOGOUT_NOTIFICATION, 0, 0, 0, 0, false, ""));
        }
    }

    /** The password was changed on another device (MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION). */
    public synchronized void changePasswordElsewhere(String accountOrMobile, String newPassword) {
        Account a = account(accountOrMobile);
        a.password = newPassword;
        if (endSession(a)) {
            reply(() -> onAllMessageManager(MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION, 0, 0, 0, 0, false, ""));
        }
    }

    /** The account was closed on another device (MSG_ACCOUNT_REMOVE_NOTIFICATION). */
    public synchronized void removeAccountElsewhere(String accountOrMobile) {
        Account a = account(accountOrMobile);
        accounts.remove(a.accountId);
        if (endSession(a)) {
            reply(() -> onAllMessageManager(MSG_ACCOUNT_REMOVE_NOTIFICATION, a.accountId, 0, 0, 0, false, ""));
        }
    }

    /** A device was removed from the account's devices on another device (MSG_UNBIND_DEVICE_NOTIFICATION). */
    public synchronized void unbindDeviceElsewhere(String accountOrMobile, long deviceId) {
        Account a = account(accountOrMobile);
        a.boundDevices.remove(deviceId);
        if (signedIn == a) {
            if (thisDevice != null && thisDevice.deviceId == deviceId) {
                signedIn = null;
            }
            reply(() -> onAllMessageManager(MSG_UNBIND_DEVICE_NOTIFICATION, 0, 0, deviceId, 0, true, ""));
        }
    }

    private boolean endSession(Account a) {
        if (a == null || signedIn != a) {
            return false;
        }
        signedIn = null;
        return true;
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
