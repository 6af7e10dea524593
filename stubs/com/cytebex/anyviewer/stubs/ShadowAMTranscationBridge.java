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
 * <p>Implemented so far: the start path (SetClsRef, SetDefaultEnableContrl, InitConnect,
 * ReConnectToSvrIfNeed, RegistDevice, SetLocalIP), the account natives (LoginRequest,
 * LogoutRequest, RegisterRequest, FindPassword, GetPasswordSecurity, SendVerifyCodeRequest,
 * VerifyEmailOrMobileCodeRequest, SendSecondCertificationRequest, SendMobileSignRequest,
 * SendRequestGenerationTransID, BindThirdAccountRequest(Ex), SendUpdateEmailRequest,
 * AddDeviceToList, RefreshUserProfile), the device natives (RemoveDevice, ChangeDeviceRemarkRequest,
 * SendChangeEnterpriseDeviceMemo, SendChangeDeviceFolder, QueryDeviceAttributeRequest,
 * UpdateBindDevicePassword, SendRCRelayCmd), connecting (ConnectControlled, sendAuthenticationRequest,
 * CancelConnectRequest, GetControlledDeviceDefaultSessionOption, SendOpModeSettingsRequest), scanning
 * (VerifyTransferToken, SendMobileScanLoginRequest), the profile (UpdateUserNickName,
 * SendChangeIconIndexRequest, UpdateUserPassword, SendRequestGenerationTransIDEx,
 * SendUnbindThirdLoginRequest, SendRemoveAccountRequest), the remote desktop of a session
 * (GetCurrentVNCStatus, SendPointerEvent, SendKeyboardEvent, GetUnicodeCharFromKeyString,
 * SendSimpleEvent, SendClientSettings, SendKeepSessionLive, SendEchoRequest, GetControlledDeviceInfo,
 * GetCloseSessionUploadOption, CloseConnect, ReleaseConnectObject, SetClearSession, RemoveAllTask,
 * ApplicationEnterBackground/Forground, NetworkChanged, SendChangingResolutionRequest,
 * SwitchScreenWithIndex, SendCloseScreanRequest, SendAutoUnLockRequest, SendVNCCommonRequest(Ex),
 * SendPastBoradChange), file transfer (Register/UnRegisterFileTransferCallback, GetControlledNickName,
 * GetDefaultUploadDir, SendQueryFolder, SendQueryFileExistRequest, TransferFile, TransferFolder, the
 * task natives), being controlled (SendConnectResponse, CloseVNCSession, SendCloseAllSession,
 * NotifySessionSendData, UpdateAVCoderImageSize, SendScreenCaptureBuffer), logging, GetDeviceIDEncodeString, ConvertUnescapeString.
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

    @Implementation
    protected boolean LogoutRequest() {
        return core().logout();
    }

    /** randomIndex carries the TT_REGIST verification code; replies onRegisterRequestCallback. */
    @Implementation
    protected void RegisterRequest(String nickName, String account, long mobile, String pwd,
                                   int randomIndex, boolean internal) {
        core().register(nickName, account, mobile, pwd, randomIndex);
    }

    @Implementation
    protected void FindPassword(String email, long mobile, String pwd, int verify) {
        core().findPassword(email, mobile, pwd, verify);
    }

    @Implementation
    protected int GetPasswordSecurity(String pwd) {
        return CoreStandIn.passwordSecurity(pwd);
    }

    @Implementation
    protected void SendVerifyCodeRequest(long mobile, String email, int emailType, int tokenType) {
        core().sendVerifyCode(mobile, email, emailType, tokenType);
    }

    @Implementation
    protected void VerifyEmailOrMobileCodeRequest(String email, long mobile, int verifyCode, boolean internal) {
        core().verifyCode(email, mobile, verifyCode);
    }

    @Implementation
    protected void SendSecondCertificationRequest(long transId, int code) {
        core().secondCertification(transId, code);
    }

    @Implementation
    protected void SendMobileSignRequest(long mobile, int verify, boolean internal) {
        core().mobileSign(mobile, verify);
    }

    /** (TRANSACTION_TYPE, AUTHORIZATION_TYPE, the provider's token) */
    @Implementation
    protected void SendRequestGenerationTransID(int type, int mobile, String destac) {
        core().requestTransId(type, mobile, destac);
    }

    /** (mobile, email, code, BIND_OPTION, transaction id) */
    @Implementation
    protected void BindThirdAccountRequest(long mobile, String email, int verify, int type, long accountID) {
        core().bindThirdAccount(mobile, email, verify, type, accountID);
    }

    /** (mobile, email, transaction id, password, BIND_OPTION) */
    @Implementation
    protected void BindThirdAccountRequestEx(long mobile, String email, long verify, String type, int accountID) {
        core().bindThirdAccountEx(mobile, email, verify, type, accountID);
    }

    @Implementation
    protected void SendUpdateEmailRequest(int type, String email, long mobile, int verify) {
        core().updateEmail(type, email, mobile, verify);
    }

    /** (account id, device id, category, password, remark, bind flag, option) */
    @Implementation
    protected void AddDeviceToList(int deviceID, long account, int type, String name, String remark,
                                   boolean bindFlag, int devType) {
        core().addDeviceToList(deviceID, account, type, name, remark, bindFlag, devType);
    }

    @Implementation
    protected boolean RefreshUserProfile() {
        return core().refreshUserProfile();
    }

    // ---- linking third-party sign-ins (account details) ----

    /** (TRANSACTION_TYPE.TT_THIRD_PARTY_AUTH_FOR_BINDING, AUTHORIZATION_TYPE, the provider's token) */
    @Implementation
    protected void SendRequestGenerationTransIDEx(int type, int mobile, String destac) {
        core().requestBindTransId(type, mobile, destac);
    }

    /** (AUTHORIZATION_TYPE) */
    @Implementation
    protected void SendUnbindThirdLoginRequest(long type) {
        core().unbindThirdLogin(type);
    }

    // ---- scanning ----

    /** A screen-projection QR code scanned: replies onVerifyTokenResponseCallback. */
    @Implementation
    protected void VerifyTransferToken(String token) {
        core().verifyTransferToken(token);
    }

    /** A sign-in QR code approved (OT_LOGIN) or cancelled (OT_CANCEL): replies mobileScanSignResponse. */
    @Implementation
    protected void SendMobileScanLoginRequest(String tokenCode, int option, boolean autoLogin) {
        core().mobileScanLogin(tokenCode, option, autoLogin);
    }

    // ---- the signed-in account's profile ----

    /** (account, new nick name) replies onUpdateNickNameRequestCallback(OperatorResult). */
    @Implementation
    protected void UpdateUserNickName(String deviceId, String nickName) {
        core().updateNickName(deviceId, nickName);
    }

    /** True when sent; the server then pushes MSG_ICON_CHANGE_NOTIFICATION with the index. */
    @Implementation
    protected boolean SendChangeIconIndexRequest(int index) {
        return core().changeIconIndex(index);
    }

    /** (account, old, new) replies onUpdatePasswordRequestCallback(ExceptionStatus). */
    @Implementation
    protected void UpdateUserPassword(String deviceId, String oldPwd, String newPwd) {
        core().updatePassword(deviceId, oldPwd, newPwd);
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

    // ---- closing the account ----

    /** Called as (accountId, the closing code typed); replies onRemoveAccountCallback. */
    @Implementation
    protected void SendRemoveAccountRequest(long connID, int account) {
        core().removeAccount(connID, account);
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

    // ---- the account's devices and connecting to them ----

    /** (device id, category) replies onRemoveDeviceCallback(OperatorResult), then MSG_UNBIND_DEVICE_NOTIFICATION. */
    @Implementation
    protected void RemoveDevice(long idType, int category) {
        core().removeDevice(idType, category);
    }

    @Implementation
    protected void ChangeDeviceRemarkRequest(long devId, String remark, int category) {
        core().changeRemark(devId, remark, category);
    }

    @Implementation
    protected void SendChangeEnterpriseDeviceMemo(int enterpriseId, long deviceId, String memo) {
        core().changeTeamMemo(enterpriseId, deviceId, memo);
    }

    @Implementation
    protected boolean SendChangeDeviceFolder(int enterpriseID, long deviceID, int folderID) {
        return core().changeFolder(enterpriseID, deviceID, folderID);
    }

    @Implementation
    protected void QueryDeviceAttributeRequest(long deviceID, int type, int enterpriseID) {
        core().queryAttributes(deviceID, type, enterpriseID);
    }

    @Implementation
    protected boolean UpdateBindDevicePassword(long deviceId, String pwd, int type) {
        return core().updateDevicePassword(deviceId, pwd, type);
    }

    /** (this device's id, the target's id, MessageType, p1, p2) */
    @Implementation
    protected boolean SendRCRelayCmd(long deviceId, long deviceId2, int cmd, int para1, int para2) {
        return core().relayCommand(deviceId, deviceId2, cmd, para1, para2);
    }

    /** (target id, AuthMethod, AMOpeatorMode bits) replies MSG_CONNECT_RESPONSE, then the session if it opens. */
    @Implementation
    protected boolean ConnectControlled(long devId, int method, int optionValue) {
        return core().connect(devId, method, optionValue);
    }

    @Implementation
    protected void sendAuthenticationRequest(long devId, String pwd) {
        core().authenticate(devId, pwd);
    }

    @Implementation
    protected void CancelConnectRequest(long srcDeviceId, long destDeviceId) {
        core().cancelConnect(srcDeviceId, destDeviceId);
    }

    @Implementation
    protected long GetControlledDeviceDefaultSessionOption(int sessionID) {
        return core().defaultSessionOption(sessionID);
    }

    /** (session id, AMOpeatorMode bits, init password) */
    @Implementation
    protected boolean SendOpModeSettingsRequest(int accountID, int opMode, boolean initPassword) {
        return core().setSessionOpMode(accountID, opMode, initPassword);
    }

    // ---- the remote desktop of a session ----

    @Implementation
    protected int GetCurrentVNCStatus(long connID) {
        return core().vncStatus(connID);
    }

    @Implementation
    protected void SendPointerEvent(int type, int x, int y) {
        core().pointerEvent(type, x, y);
    }

    @Implementation
    protected void SendKeyboardEvent(boolean down, int key) {
        core().keyEvent(down, key);
    }

    @Implementation
    protected int GetUnicodeCharFromKeyString(String key) {
        return CoreStandIn.keysymOf(key);
    }

    @Implementation
    protected void SendSimpleEvent(int msg) {
        core().simpleEvent(msg);
    }

    @Implementation
    protected boolean SendClientSettings(int sessionId, int shareScreenState, int hideWallpaper, int imageQuality) {
        return core().clientSettings(sessionId, shareScreenState, hideWallpaper, imageQuality);
    }

    @Implementation
    protected void SendKeepSessionLive(boolean keepLive) {
        core().keepSessionLive(keepLive);
    }

    @Implementation
    protected void SendEchoRequest() {
        core().echo();
    }

    @Implementation
    protected void GetControlledDeviceInfo() {
        core().controlledDeviceInfo();
    }

    @Implementation
    protected String GetCloseSessionUploadOption(int connID) {
        return core().closeSessionUploadOption(connID);
    }

    @Implementation
    protected void CloseConnect(int connectId, boolean close) {
        core().closeConnect(connectId, close);
    }

    @Implementation
    protected void ReleaseConnectObject() {
        core().releaseConnectObject();
    }

    @Implementation
    protected void SetClearSession(boolean clear) {
        core().setClearSession(clear);
    }

    @Implementation
    protected void RemoveAllTask() {
        core().removeAllTasks();
    }

    @Implementation
    protected void ApplicationEnterBackground() {
        core().enterBackground(true);
    }

    @Implementation
    protected void ApplicationEnterForground() {
        core().enterBackground(false);
    }

    @Implementation
    protected void NetworkChanged(boolean flag) {
        core().networkChanged(flag);
    }

    @Implementation
    protected boolean SendChangingResolutionRequest(int sessionId, int width, int height, int bitsPerPixel,
                                                    int displayFrequency, int nIndex) {
        return core().changeResolution(sessionId, width, height, bitsPerPixel, displayFrequency, nIndex);
    }

    @Implementation
    protected boolean SwitchScreenWithIndex(int sessionId, int selectIndex) {
        return core().switchScreen(sessionId, selectIndex);
    }

    @Implementation
    protected int SendCloseScreanRequest(int connID, boolean flag) {
        return core().closeScreen(connID, flag);
    }

    @Implementation
    protected void SendAutoUnLockRequest(String password) {
        core().autoUnlock(password);
    }

    @Implementation
    protected boolean SendVNCCommonRequest(int type) {
        return core().vncCommonRequest(type);
    }

    @Implementation
    protected boolean SendVNCCommonRequestEx(int sessionId, int type, long data) {
        return core().vncCommonRequestEx(sessionId, type, data);
    }

    @Implementation
    protected boolean SendPastBoradChange(int sessionId, String text) {
        return core().pasteboardChange(sessionId, text);
    }

    // ---- file transfer ----

    @Implementation
    protected void RegisterFileTransferCallback(int index) {
        core().registerFileTransferCallback(index);
    }

    @Implementation
    protected void UnRegisterFileTransferCallback() {
        core().unregisterFileTransferCallback();
    }

    @Implementation
    protected String GetControlledNickName() {
        return core().controlledNickName();
    }

    @Implementation
    protected String GetDefaultUploadDir() {
        return core().defaultUploadDir();
    }

    @Implementation
    protected void SendQueryFolder(String path) {
        core().queryFolder(path);
    }

    @Implementation
    protected void SendQueryFileExistRequest(String filePath, kotlin.jvm.functions.Function2<Long, Integer, kotlin.Unit> callback) {
        core().queryFileExist(filePath, callback);
    }

    @Implementation
    protected void TransferFile(String fileName, String localPath, String remotePath, long fileSize, boolean isSending,
                                int launchMode, boolean useVirtualStream) {
        core().transferFile(fileName, localPath, remotePath, fileSize, isSending, launchMode, useVirtualStream);
    }

    @Implementation
    protected void TransferFolder(String sFolder, String dFolder, String remoteFolder, boolean transferState, int isResume) {
        core().transferFolder(sFolder, dFolder, remoteFolder, transferState, isResume);
    }

    @Implementation
    protected void PauseFileTransferTask(long taskID, int transferState) {
        core().pauseTask(taskID, transferState);
    }

    @Implementation
    protected void StartFileTransferTask(long taskID) {
        core().startTask(taskID);
    }

    @Implementation
    protected void RetryFileTransferTask(long taskID) {
        core().retryTask(taskID);
    }

    @Implementation
    protected void DeleteFileTransferTask(long taskID, int transferState) {
        core().deleteTask(taskID, transferState);
    }

    @Implementation
    protected void PauseAllFileTransferTask(boolean isSending) {
        core().pauseAllTasks(isSending);
    }

    @Implementation
    protected void StartAllFileTransferTask(boolean isSending) {
        core().startAllTasks(isSending);
    }

    @Implementation
    protected void RetryAllFileTransferTask(boolean isSending) {
        core().retryAllTasks(isSending);
    }

    @Implementation
    protected void DeleteAllFileTransferTask(boolean isSending) {
        core().deleteAllTasks(isSending);
    }

    @Implementation
    protected void ClearAllCompleteTransferTask(boolean isSending) {
        core().clearCompleteTasks(isSending);
    }

    // ---- this client being controlled ----

    @Implementation
    protected void SendConnectResponse(long srcDeviceId, long dstDeviceId, String nickName, int rejectMode, int opMode,
                                       int method, boolean response) {
        core().connectResponse(srcDeviceId, dstDeviceId, nickName, rejectMode, opMode, method, response);
    }

    @Implementation
    protected void CloseVNCSession(int connectId) {
        core().closeVncSession(connectId);
    }

    @Implementation
    protected void SendCloseAllSession() {
        core().closeAllSessions();
    }

    @Implementation
    protected void NotifySessionSendData(int sessionID, boolean sendOrReceive) {
        core().notifySessionSendData(sessionID, sendOrReceive);
    }

    @Implementation
    protected boolean UpdateAVCoderImageSize(int width, int height) {
        return core().updateImageSize(width, height);
    }

    @Implementation
    protected void SendScreenCaptureBuffer(byte[] yuvData, int size) {
        core().screenCaptureBuffer(yuvData, size);
    }
}
