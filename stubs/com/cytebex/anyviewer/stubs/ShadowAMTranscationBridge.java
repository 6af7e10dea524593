package com.cytebex.anyviewer.stubs;

import com.cytebex.anyviewer.transcation.AMTranscationBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * STAND-IN, not the product. A plain stand-in for the maker's native library {@code native-lib}
 * (libnative-lib.so: the {@code external fun}s of {@link AMTranscationBridge}) and the servers it
 * talks to. The library and its servers are the maker's and are NOT rebuilt here: this Robolectric
 * shadow only lets the project's own code run, answering the way that code expects from the small
 * state kept in {@link CoreStandIn}, and sending replies back through the bridge's own callbacks
 * from a background thread, as the native side does.
 *
 * <p>{@code callNativeMethodsByDefault = true}: a native this shadow does not implement throws
 * {@code UnsatisfiedLinkError} naming it, instead of silently returning 0 or null.
 *
 * <p>Registered in src/test/resources/robolectric.properties ({@code shadows=}this class).
 *
 * <p>Implemented so far (start path and logging): SetClsRef, SetDefaultEnableContrl, InitConnect,
 * ReConnectToSvrIfNeed, RegistDevice, SetLocalIP, LoginRequest, LOGDEBUG, LOGINFO, LOGWARN,
 * LOGERROR, LOGFATAL, GetDeviceIDEncodeString, ConvertUnescapeString.
 */
@Implements(value = AMTranscationBridge.class, callNativeMethodsByDefault = true, isInAndroidSdk = false)
public class ShadowAMTranscationBridge {

    @RealObject
    private AMTranscationBridge realBridge;

    private static CoreStandIn core() {
        return CoreStandIn.get();
    }

    // ---- start-up and connection to the (stand-in) servers ----

    /** Keeps the bridge object for the callbacks (the native side caches a global ref). */
    @Implementation
    protected void SetClsRef() {
        core().setClsRef(realBridge);
    }

    @Implementation
    protected void SetDefaultEnableContrl(boolean enableContrl) {
        core().setDefaultEnableControl(enableContrl);
    }

    /**
     * Connects to the stand-in server, which then reports this client's public address through
     * {@code recvPublicIPFromServer}; the Kotlin side answers with {@code RegistDevice(region)}.
     */
    @Implementation
    protected void InitConnect(String tepIPRegionPath, String logSavePath, String setSavePath,
                               String machineKey, int screeWidth, int screeHeight, double version,
                               int osVersion, String udid, String lip, String netMask,
                               boolean viewOnly, boolean isInternal, boolean needUpload,
                               String language) {
        CoreStandIn.InitParams p = new CoreStandIn.InitParams();
        p.tepIPRegionPath = tepIPRegionPath;
        p.logSavePath = logSavePath;
        p.setSavePath = setSavePath;
        p.machineKey = machineKey;
        p.screenWidth = screeWidth;
        p.screenHeight = screeHeight;
        p.version = version;
        p.osVersion = osVersion;
        p.udid = udid;
        p.localIp = lip;
        p.netMask = netMask;
        p.viewOnly = viewOnly;
        p.isInternal = isInternal;
        p.needUpload = needUpload;
        p.language = language;
        core().initConnect(p);
    }

    @Implementation
    protected void ReConnectToSvrIfNeed(boolean connectId) {
        core().reconnectIfNeeded(connectId);
    }

    /** Registers this client; replies {@code onAllMessageManager(MSG_DEVICE_REGIST, llArg1 = device id)}. */
    @Implementation
    protected void RegistDevice(String region) {
        core().registDevice(region);
    }

    @Implementation
    protected void SetLocalIP(String localIP) {
        core().setLocalIp(localIP);
    }

    // ---- account ----

    /**
     * Replies {@code onLoginRequestCallback(status)}: on success after
     * {@code onAllMessageManager(MSG_USER_PROFILE_UPDATE, json)}, ES_SUCCESS; ES_INVALID_ACCOUNT for an unknown
     * account, ES_INVALID_PASSWD for a wrong password, ES_UNREGISTERED_DEVICES before registration,
     * ES_UNKNOWN_ERR without a server connection (before InitConnect).
     */
    @Implementation
    protected void LoginRequest(String account, long mobile, String pwd, boolean needUpdateLoginTime,
                                boolean verifyDevice) {
        core().login(account, mobile, pwd, needUpdateLoginTime, verifyDevice);
    }

    // ---- logging (AMLog) ----

    @Implementation
    protected void LOGDEBUG(String format) {
        core().log("DEBUG", format);
    }

    @Implementation
    protected void LOGINFO(String format) {
        core().log("INFO", format);
    }

    @Implementation
    protected void LOGWARN(String format) {
        core().log("WARN", format);
    }

    @Implementation
    protected void LOGERROR(String format) {
        core().log("ERROR", format);
    }

    @Implementation
    protected void LOGFATAL(String format) {
        core().log("FATAL", format);
    }

    // ---- utilities ----

    /** Obfuscated device id for the analytics payload (reversible: CoreStandIn.decodeDeviceIdString). */
    @Implementation
    protected String GetDeviceIDEncodeString(String deviceId) {
        return CoreStandIn.encodeDeviceIdString(deviceId);
    }

    /** Undoes the escaping the (stand-in) servers apply to free text such as nick names. */
    @Implementation
    protected String ConvertUnescapeString(String string) {
        return CoreStandIn.unescape(string);
    }
}
