/*
 * Connects the Kotlin app layer to a native remote-control library. External functions send
 * requests down into that library. The handler methods take back status codes, JSON strings, pixel
 * arrays and PCM audio. They update cached user and device data through AMUserManager, MMKV and
 * AMNotificationManager, then rebroadcast each result as an AMTranscationMessage on EventBus or to
 * one of the delegate interfaces. A single shared object lives in the companion. initConnectInfo
 * must run first: it sizes the screen, calls InitConnect and starts the registration loop. Device
 * registration and login callbacks then chain into a capped autoLogin retry.
 */
package com.cytebex.anyviewer.transcation

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.util.Log
import android.util.Size
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.AMConnectRequestInfo
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.model.AMConnectRequestData
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMDeviceAttributeResponse
import com.cytebex.anyviewer.model.AMUser
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.model.AMUserProfileResponse
import com.cytebex.anyviewer.model.AMVerifyTokenResponse
import com.cytebex.anyviewer.root.model.AMConnectRequest
import com.cytebex.anyviewer.root.model.AMThirdAuthChangeResponse
import com.cytebex.anyviewer.root.sub.control.model.AMControlledDeviceInfoData
import com.cytebex.anyviewer.root.sub.filetransfer.AMFile
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileResponse
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileTask
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenInterface
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectInterface
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationInterface
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationManager
import com.cytebex.anyviewer.root.sub.interfaces.AMServerInterface
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMOpeatorMode
import com.cytebex.anyviewer.until.AMPropertyMask
import com.cytebex.anyviewer.until.dateStringFromTimeInterval
import com.cytebex.anyviewer.until.getAppVersionDoubleValue
import com.cytebex.anyviewer.until.isTablet
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.InetAddress
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus

/**
 * Most handlers read and write state through the companion's `instance` rather than `this`. Fields
 * such as m_isInitConnect, isReconRCServer and the screen size therefore only stay consistent when
 * callers use that shared object, not a separately constructed one.
 */
class AMTranscationBridge {

    /**
     * Runs once per process. The first call does the synchronous screen sizing, then starts an IO
     * coroutine that prepares network values and calls InitConnect. The guard flag is set at the
     * end of this method, so a second call returns early even while that coroutine is still
     * running.
     */
    fun initConnectInfo(application: Application) {
        if (instance.m_isInitConnect) {
            AMLog("当前已经初始化连接信息了")
            return
        }

        // The region cache, log folder and settings folder all sit under the app's internal
        // shared-preferences directory. They are passed to InitConnect as plain path strings.
        val tepIPRegionPath = PathUtils.getInternalAppSpPath() + "/TepIPRegion.html"
        val logSavePath = PathUtils.getInternalAppSpPath() + "/Log"
        val setSavePath = PathUtils.getInternalAppSpPath() + "/Settings"
        val version = getAppVersionDoubleValue(application)
        val osVersion = android.os.Build.VERSION.SDK_INT
        val udid = DeviceUtils.getUniqueDeviceId()

        // Tablets report their real screen size. Phones are scaled to a width of 720 with the same
        // aspect ratio. For example, a 1080x2400 screen gives 2400 / 1080 * 720 = 1600.0, so the
        // phone reports 720x1600.
        if (isTablet(application)) {
            mScreenWidth = ScreenUtils.getScreenWidth()
            mScreeHeight = ScreenUtils.getScreenHeight()
        } else {
            // The height is multiplied by 1.0 first so the division is done in Double rather than
            // truncating integer division.
            val sc: Double =
                ScreenUtils.getScreenHeight() * 1.0 / ScreenUtils.getScreenWidth() * 720
            mScreenWidth = 720
            mScreeHeight = sc.roundToInt()
        }
        // Both dimensions are rounded down to an even number by subtracting the remainder. A
        // computed height of 1601 becomes 1600, while 720 is unchanged. onMouseTouchEvent later
        // divides by these same stored values.
        mScreenWidth -= mScreenWidth % 2
        mScreeHeight -= mScreeHeight % 2

        // Everything from here on runs on an IO worker. The native calls and network queries never
        // run on the caller's thread. The coroutine ends in startCheckRegistTimer, which does not
        // return.
        CoroutineScope(Dispatchers.IO).launch {
            // SetClsRef is the first native call in the coroutine, placed ahead of InitConnect and
            // the other native calls.
            SetClsRef()
            // The default is the device's IPv4 address with an empty netmask. On Wi-Fi both are
            // replaced by the Wi-Fi interface values, so only a Wi-Fi connection supplies a
            // non-empty netmask.
            var localIP = NetworkUtils.getIPAddress(true)
            var netMask = ""
            if (NetworkUtils.isWifiConnected()) {
                localIP = NetworkUtils.getIpAddressByWifi()
                netMask = NetworkUtils.getNetMaskByWifi()
            }
            // The MMKV flag makes SetDefaultEnableContrl(true) happen only on the first launch
            // that reaches this point. Later launches leave whatever control setting the user
            // chose.
            val hasSetDefault: Boolean = MMKV.defaultMMKV().decodeBool(m_setDefaulCtrlKey, false)
            if (!hasSetDefault) {
                instance.SetDefaultEnableContrl(true)
                MMKV.defaultMMKV().encode(m_setDefaulCtrlKey, true)
            }
            // Becomes InitConnect's viewOnly argument. It is true when the stored operator mode is
            // 0 or equals OT_JUST_VIEWE, and false for every other mode.
            val showWebcontrl: Boolean =
                (AMUserManager.getUserPreference().opMode == 0
                        || AMUserManager.getUserPreference().opMode == AMOpeatorMode.OT_JUST_VIEWE.value)
            // A missing timestamp (0) or one from an earlier day sets needUpload. This method
            // reads kUploadKey but does not write it.
            val lastUploadTime: Long = MMKV.defaultMMKV().decodeLong("kUploadKey", 0L)
            var needUpload: Boolean =
                lastUploadTime == 0L || !DateUtils.isToday(lastUploadTime)
            // The app's chosen language takes precedence, and the system language is the fallback.
            // The Locale is lowercased whole, so a locale printed as "zh_CN" is sent as "zh_cn".
            var language: Locale? = LanguageUtils.getAppliedLanguage()
            if (language == null) {
                language = LanguageUtils.getSystemLanguage()
            }

            // Arguments follow InitConnect's parameter order: three paths, brand plus model as
            // machineKey, the even screen size, app version, SDK level, device id, IP, netmask,
            // viewOnly, isInternal (always true here), needUpload and language.
            instance.InitConnect(
                tepIPRegionPath,
                logSavePath,
                setSavePath,
                Build.BRAND + " " + Build.MODEL,
                mScreenWidth,
                mScreeHeight,
                version,
                osVersion,
                udid,
                localIP,
                netMask,
                showWebcontrl,
                true,
                needUpload,
                language.toString().lowercase()
            )
            // Called last because it loops forever on this coroutine's thread. Any statement
            // placed after it inside the launch block would never run.
            instance.startCheckRegistTimer()
        }

        // Set on the calling thread right after launching the coroutine, not when InitConnect
        // finishes. The guard above therefore rejects repeat calls immediately.
        instance.m_isInitConnect = true
    }

    /**
     * Reads the DHCP netmask that WifiManager reports as a packed Int and turns it into dotted
     * text. It returns null only if the conversion below fails.
     */
    private fun getWifiSubnetMask(context: Context): String? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val netmask = wifiManager.dhcpInfo.netmask
        return intToInetAddress(netmask)?.hostAddress
    }

    /**
     * The Int is unpacked lowest byte first. For example, 0x00FFFFFF yields bytes FF FF FF 00,
     * which InetAddress renders as 255.255.255.0.
     */
    private fun intToInetAddress(ip: Int): InetAddress? {
        val bytes = byteArrayOf(
            (ip and 0xFF).toByte(),
            (ip shr 8 and 0xFF).toByte(),
            (ip shr 16 and 0xFF).toByte(),
            (ip shr 24 and 0xFF).toByte()
        )
        return try {
            InetAddress.getByAddress(bytes)
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * runBlocking holds the calling thread for the rest of the process. After a 5 s start delay it
     * checks every 5 s. While the network is available and AMUserManager.isRegist is false, it
     * asks the native layer to reconnect and register. MSG_DEVICE_REGIST sets isRegist true and
     * MSG_RCSERVER_CONNECT_STATE_CHANGED sets it false, which pauses and then resumes these
     * retries.
     */
    fun startCheckRegistTimer() {
        runBlocking {
            // 延迟5s再启动检查
            delay(5000)
            // 每5s检查一次
            while (true) {
                // 监测到网络时开始检查
                if (AMNetworkManager.isAvailable()
                    && !AMUserManager.isRegist) {
                    // 尝试重连和注册
                    ReConnectToSvrIfNeed(true)
                }

                delay(5000)
            }
        }
    }

    /**
     * Plain mutable holder in which every field is nullable and starts as an empty string or 0L.
     */
    class AMRegion {
        var ct: String? = ""
        var prov: String? = ""
        var city: String? = ""
        var area: String? = ""
        var idc: String? = ""
        var yunyin: String? = ""
        var net: String? = ""
        var begin: Long? = 0L
        var end: Long? = 0L
    }

    /**
     * The public IP itself is the MMKV key. A stored value for that IP is treated as a ready
     * region string and sent straight to RegistDevice on an IO coroutine; the return inside let
     * skips the lookup. Otherwise a query URL is built with the IP embedded and handed, together
     * with the IP, to the two-argument recvPublicIPFromServer on an IO coroutine.
     */
    fun recvPublicIPFromServer(publicIp: String) {
        val lastIPs = MMKV.defaultMMKV().decodeString(publicIp)
        lastIPs?.let {
            AMLog("==== 使用上次查询的结果：${lastIPs} ====")
            CoroutineScope(Dispatchers.IO).launch {
                RegistDevice(lastIPs)
            }
            return
        }

        // 没有缓存结果时，查询公网IP所在地区
        val httpUrl: String = "https://ip138.com/iplookup.asp?ip=$publicIp&action=2"
        CoroutineScope(Dispatchers.IO).launch {
            recvPublicIPFromServer(httpUrl, publicIp)
        }
    }

    /**
     * Central dispatcher for numbered messages. Branches are checked top to bottom and only the
     * first matching type runs. The meaning of nArg1, nArg2, llArg1, llArg2, bArg and strArg
     * depends on the type. Any type not listed falls through to postMessage(type) with no
     * arguments. Many branches first update local caches and reload flags, then broadcast, so
     * subscribers read fresh data.
     */
    fun onAllMessageManager(
        type: Int = 0,
        nArg1: Int = 0, nArg2: Int = 0,
        llArg1: Long = 0, llArg2: Long = 0,
        bArg: Boolean = false,
        strArg: String = "",
    ) {
        if (type == AMTranscationMessageType.MSG_CONNECT_RESPONSE.value) {
            authDelegate?.onConnectResponse(nArg1, nArg2)
        } else if (type == AMTranscationMessageType.MSG_AUTHENTICAT_RESPONSE.value) {
            authDelegate?.onAuthenticatResponse(bArg, nArg1, nArg2)
        } else if (type == AMTranscationMessageType.MSG_CONNECT_TIMEOUT.value) {
            // A connect timeout is delivered to both the auth delegate and the connect delegate,
            // because either screen may be waiting at that point.
            authDelegate?.onConnectTimeOut()
            connectDelegate?.onConnectTimeOut()
        } else if (type == AMTranscationMessageType.MSG_CONNECT_FAIL.value) {
            authDelegate?.onConnectFailred()
        } else if (type == AMTranscationMessageType.MSG_AUTH_METHOD.value) {
            authDelegate?.onAuthMethodResponse(bArg)
        } else if (type == AMTranscationMessageType.MSG_VNC_CONNECT.value) {
            // llArg1 is narrowed to Int for the delegate, so only its low 32 bits survive.
            authDelegate?.onVNCConnectResponse(nArg1, nArg2, llArg1.toInt(), bArg)
        } else if (type == AMTranscationMessageType.MSG_SERVER_INFO_UPDATE.value) {
            authDelegate?.onServerInfoUpdate(nArg1)
        } else if (type == AMTranscationMessageType.MSG_VNC_RECONNECT_FAIL.value) {
            connectDelegate?.onVNCConnectFailred()
        } else if (type == AMTranscationMessageType.MSG_FRAME_SIZE.value) {
            // The new size is stored in AMConnectData before the delegate hears about it, so a
            // delegate that reads currentImageSize sees the new width and height.
            AMConnectData.currentImageSize = Size(nArg1, nArg2)
            connectDelegate?.onFrameBufferSizeChange(nArg1, nArg2)
        } else if (type == AMTranscationMessageType.MSG_CHANGE_NICKNAME_NOTIFICATION.value) {
            // 提前处理，再传递给订阅者
            AMNotificationManager.onUserNickNameUpdateNotification(strArg)
            notifiDelegate?.onUserNickNameUpdateNotification(strArg)
        } else if (type == AMTranscationMessageType.MSG_DISABLE_MOUSE_KEYBOARD_STATUS_CHANGED.value) {
            connectDelegate?.onDisableMouseKeyboardStatusChanged(bArg)
        } else if (type == AMTranscationMessageType.MSG_VNC_CLOSED.value) {
            // The close reaches the session delegate first and then every EventBus subscriber.
            connectDelegate?.onCloseSessionRequest()
            postMessage(type)
        } else if (type == AMTranscationMessageType.MSG_CONNECT_TIMEOUT.value) {
            connectDelegate?.onConnectTimeOut()
        } else if (type == AMTranscationMessageType.MSG_SEND_ECHO_FAIL.value) {
            connectDelegate?.onSendEchoFairled(nArg1)
        } else if (type == AMTranscationMessageType.MSG_CLIETN_ECHO.value) {
            connectDelegate?.onEchoReponse(bArg)
        } else if (type == AMTranscationMessageType.MSG_SEVER_STOP_SEND_FRAME_DATA.value) {
            connectDelegate?.onStopSendFrameData(llArg1)
        } else if (type == AMTranscationMessageType.MSG_USER_PROFILE_UPDATE.value) {
            // strArg carries the profile JSON. Parsing and cache rebuilding happen in
            // onUserProfileUpdateResponse.
            onUserProfileUpdateResponse(
                AMTranscationMessageType.MSG_USER_PROFILE_UPDATE,
                strArg
            )
        } else if (type == AMTranscationMessageType.MSG_DEVICE_REGIST.value) {
            // Registration succeeded. isRegist = true stops the retry loop in
            // startCheckRegistTimer. The reload flags mark cached lists as stale, and the
            // server-assigned device id arrives in llArg1.
            AMUserManager.isRegist = true
            AMNotificationManager.reloadDeviceRegist = true
            AMNotificationManager.reloadConnectRegist = true
            AMNotificationManager.reloadReceiveRegist = true
            AMUserManager.deviceId = llArg1
            postMessage(type, llArg1)

            // 注册成功，尝试自动登录一次
            val lastLoginAccount: String? = MMKV.defaultMMKV().decodeString("LastLoginAccount")
            val lastLoginPassword: String? = MMKV.defaultMMKV().decodeString("kLastLoginPassword")
            if (lastLoginAccount != null && lastLoginPassword != null
                && lastLoginAccount.isNotEmpty() && lastLoginPassword.isNotEmpty()
            ) {
                // autoLogin reads these fields rather than taking parameters, so they must be set
                // before the call.
                this.autoLoginAccount = lastLoginAccount
                this.autoLoginPassword = lastLoginPassword
                autoLogin()
            } else {
                // With no stored credentials, the user state is cleared and subscribers get the
                // auto-login failure message, as when the retry cap is hit.
                AMUserManager.logout()
                postMessage(AMTranscationMessageType.MSG_AUTO_LOGIN_FRILRED.value)
            }
        } else if (type == AMTranscationMessageType.MSG_RCSERVER_CONNECT_STATE_CHANGED.value) {
            // Losing the server connection clears isRegist, which lets the 5 s check loop start
            // retrying registration. isReconRCServer records that a reconnect happened.
            AMUserManager.isRegist = false
            AMNotificationManager.reloadDeviceRegist = true
            AMNotificationManager.reloadConnectRegist = true
            AMNotificationManager.reloadReceiveRegist = true
            instance.isReconRCServer = true
            postMessage(type)
        } else if (type == AMTranscationMessageType.MSG_UNBIND_DEVICE_NOTIFICATION.value) {
            // The notification manager handles the unbind first. The event is then broadcast, and
            // only afterwards is the user info marked for reload.
            AMNotificationManager.onUnBindDeviceNotification(llArg1, bArg)
            postMessage(type, llArg1, bArg)
            AMNotificationManager.reloadUserInfo = true
        } else if (type == AMTranscationMessageType.MSG_DEVICE_STATUS_CHANGE_NOTIFICATION.value) {
            // strArg carries a full profile JSON, but updateEnterpriseData copies only its
            // enterprise list into the cached user.
            updateEnterpriseData(strArg)
            AMNotificationManager.onDeviceStatusChangeNotification(llArg1, llArg2, bArg)
            postMessage(type, llArg1, llArg2, bArg)
        } else if (type == AMTranscationMessageType.MSG_BIND_DEVICE_NOTIFICATION.value) {
            AMNotificationManager.onBindDeviceNotification(strArg)
            postMessage(type, strArg)
            AMNotificationManager.reloadUserInfo = true
        } else if (type == AMTranscationMessageType.MSG_DEVICE_REMARK_CHANGE_NOTIFICATION.value) {
            AMNotificationManager.onDeviceRemarkChangeNotification(llArg1, strArg)
            postMessage(type, llArg1, strArg)
        } else if (type == AMTranscationMessageType.MSG_DEVICE_NICKNAME_CHANGE_NOTIFICATION.value) {
            AMNotificationManager.onDeviceNickNameChangeNotification(llArg1, strArg)
            postMessage(type, llArg1, strArg)
        } else if (type == AMTranscationMessageType.MSG_BIND_DEVICE_PASSWORD_UPDATE_NOTIFICATION.value) {
            AMNotificationManager.onBindDevicePasswordUpdateNotification(llArg1, llArg2, strArg)
            postMessage(type, llArg1, llArg2, strArg)
        } else if (type == AMTranscationMessageType.MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION.value) {
            postMessage(type)
        } else if (type == AMTranscationMessageType.MSG_ACCOUNT_REMOVE_NOTIFICATION.value) {
            postMessage(type, nArg1, llArg1)
        } else if (type == AMTranscationMessageType.MSG_CARE_SESSION_STATE.value) {
            postMessage(type, nArg1, llArg1)
        } else if (type == AMTranscationMessageType.MSG_CLEAR_ALL_DEV_PASSWORD_NOTIFICATION.value) {
            AMNotificationManager.onClearAllDevicePasswordNotification()
            postMessage(type)
        } else if (type == AMTranscationMessageType.MSG_UPDATE_DEV_OPTION_NOTIFICATION.value) {
            AMNotificationManager.onUpdateDeviceOptionNotification(nArg1, nArg2, llArg1)
            postMessage(type, nArg1, nArg2, llArg1)
        } else if (type == AMTranscationMessageType.MSG_UPDATE_LAST_CONN_TIME_NOTIFICATION.value) {
            AMNotificationManager.onUpdateLastConnTimeNotification(llArg1, llArg2)
            postMessage(type, llArg1, llArg2)
        } else if (type == AMTranscationMessageType.MSG_LOGIN_STATUS_CHANGE_NOTIFICATION.value) {
            AMNotificationManager.onDevieLoginStatusChangeNoticiation(llArg1, bArg)
            postMessage(type, llArg1, bArg)
        } else if (type == AMTranscationMessageType.MSG_CONNECT_REQUEST.value) {
            // 收到设备端请求连接本机
            try {
                // An incoming connection request arrives as JSON. It is timestamped, and the
                // nickname is replaced by the local display name when the device is found through
                // searchDevice(id, true). The request is appended to connectReqList, and
                // requestMap records its opMode under dstDeviceId, so a later request for the same
                // id overwrites the mode.
                val gson = Gson()
                val response: AMConnectRequestData =
                    gson.fromJson(strArg, AMConnectRequestData::class.java)
                if (response.data != null) {
                    response.data!!.timeMills = System.currentTimeMillis()
                    val user: AMUser? = AMUserManager.getUser()
                    val device: AMDevice? =
                        user?.searchDevice(response.data!!.dstDeviceId, true)
                    if (device != null) {
                        response.data!!.nickName = device.getShowName()
                    }

                    connectReqList.add(response.data!!)
                    requestMap[response.data!!.dstDeviceId] = response.data!!.opMode
                    // In the foreground only the bare type is posted and subscribers read
                    // connectReqList. In the background a separate MSG_RECV_CONNECT_REQUEST event
                    // carries just the nickname.
                    if (AppUtils.isAppForeground()) {
                        postMessage(type)
                    } else {
                        AMTranscationMessage(
                            AMTranscationMessageType.MSG_RECV_CONNECT_REQUEST,
                            response.data!!.nickName
                        ).let {
                            EventBus.getDefault().post(it)
                        }
                    }
                }
            } catch (e: Exception) {
                // 直接忽略
            }
        } else if (type == AMTranscationMessageType.MSG_CONNECT_CLIENT_CANCEL.value) {
            // 设备端取消请求，需要找到对应的目标设备
            if (!AppUtils.isAppForeground()) {
                // In the background only the first queued request with the cancelled dstDeviceId
                // is removed. An id that is not in the list leaves it unchanged. In the
                // foreground, subscribers receive the id and handle the cancel themselves.
                var index: Int = connectReqList.indexOfFirst { it.dstDeviceId == llArg1 }
                if (index != -1) {
                    // 有找到要取消的连接
                    connectReqList.removeAt(index)
                }
            } else {
                postMessage(type, llArg1)
            }
        } else if (type == AMTranscationMessageType.MSG_ICON_CHANGE_NOTIFICATION.value) {
            // With no cached user, the new icon index is dropped and nothing is posted.
            val user: AMUser? = AMUserManager.getUser()
            user?.let {
                user.iconIndex = nArg1
                AMUserManager.updateUser(user)
                postMessage(type, nArg1)
                AMNotificationManager.reloadUserInfo = true
            } ?: run {
                // 当前无用户信息，暂不处理
            }
        } else if (type == AMTranscationMessageType.MSG_MOBILE_CHANGE_DEFAULT_SESSION_NOTIFICATION.value) {
            val user: AMUser? = AMUserManager.getUser()
            user?.let {
                // The same device id is looked up twice, with the flag true and false. Each copy
                // that exists gets the new default session option before the user is saved.
                val dev = user.searchDevice(llArg1, true)
                if (dev != null) {
                    dev.defaultSessionOption = llArg2
                }
                val mydev = user.searchDevice(llArg1, false)
                if (mydev != null) {
                    mydev.defaultSessionOption = llArg2
                }

                AMUserManager.updateUser(user)
                postMessage(type)
            } ?: run {
                // 当前无用户信息，暂不处理
            }
        } else if (type == AMTranscationMessageType.MSG_CHANGE_DEVIE_FOLDER_NOTIFICATION.value) {
            // Finds the enterprise whose id equals nArg1, then its device with id llArg1, and sets
            // folderID to nArg2. Both loops stop at the first match.
            val user: AMUser? = AMUserManager.getUser()
            user?.let {
                for (tep in user.enterpriseList) {
                    if (tep.id == nArg1) {
                        for (dev in tep.deviceList) {
                            if (dev.deviceId == llArg1) {
                                dev.folderID = nArg2
                                break
                            }
                        }
                        break
                    }
                }
                AMNotificationManager.reloadTeamDeviceList = true
                postMessage(type, nArg1, nArg2, llArg1)
            } ?: run {
                // 当前无用户信息，暂不处理
            }
        } else if (type == AMTranscationMessageType.MSG_CHANGE_ENTERPISE_NAME_NOTIFICATION.value) {
            // Renames only the first enterprise whose id equals nArg1, then broadcasts the id and
            // the new name.
            val user: AMUser? = AMUserManager.getUser()
            user?.let {
                for (tep in user.enterpriseList) {
                    if (tep.id == nArg1) {
                        tep.name = strArg
                        break
                    }
                }
                postMessage(type, nArg1, strArg)
            } ?: run {
                // 当前无用户信息，暂不处理
            }
        } else if (type == AMTranscationMessageType.MSG_NEW_ENTERPRISE_DEVICE_FOLDER_NOTIFICATION.value) {
            updateEnterpriseData(strArg)
            AMNotificationManager.reloadTeamDeviceList = true
            postMessage(type, nArg1)
        } else if (type == AMTranscationMessageType.MSG_CHANGE_ENTERPRISE_DEVICE_FOLDER_NAME_NTOIFICATION.value) {
            // Finds folder nArg2 inside enterprise nArg1 and renames it to strArg. Nothing changes
            // if either id is missing, but the user is still saved and the event posted.
            val user: AMUser? = AMUserManager.getUser()
            user?.let {
                for (tep in user.enterpriseList) {
                    if (tep.id == nArg1) {
                        for (folder in tep.deviceFolder) {
                            if (folder.id == nArg2) {
                                folder.name = strArg
                                break
                            }
                        }
                        break
                    }
                }
                AMUserManager.updateUser(user)
                AMNotificationManager.reloadTeamDeviceList = true
                postMessage(type, nArg1)
            } ?: run {
                // 当前无用户信息，暂不处理
            }
        } else if (type == AMTranscationMessageType.MSG_REMOVE_ENTERPRISE_DEVICE_NOTIFICATION.value) {
            updateEnterpriseData(strArg)
            AMNotificationManager.reloadTeamDeviceList = true
            postMessage(type, nArg1)
        } else if (type == AMTranscationMessageType.MSG_CHANGE_ENTERPRISE_DEVICE_MEMO_NOTIFICATION.value) {
            // 更新本地数据
            val user: AMUser? = AMUserManager.getUser()
            user?.let {
                for (tep in user.enterpriseList) {
                    if (tep.id == nArg1) {
                        for (dev in tep.deviceList) {
                            if (dev.deviceId == llArg1) {
                                val device: AMDevice? = user.searchDevice(llArg1, true)
                                if (device != null && device.remark.isNotEmpty()) {
                                    dev.remark = device.remark
                                } else {
                                    dev.remark = ConvertUnescapeString(strArg)
                                }
                                dev.teamRemark = ConvertUnescapeString(strArg)
                                break
                            }
                        }
                        break
                    }
                }
                // The personal copies are overwritten only when they already hold a non-empty
                // teamRemark, meaning they were showing the team memo rather than a name the user
                // set.
                val device: AMDevice? = user.searchDevice(llArg1, true)
                if (device != null && device.teamRemark.isNotEmpty()) {
                    device.remark = ConvertUnescapeString(strArg)
                    device.teamRemark = ConvertUnescapeString(strArg)
                }
                val mydevice: AMDevice? = user.searchDevice(llArg1, false)
                if (mydevice != null && mydevice.teamRemark.isNotEmpty()) {
                    mydevice.remark = ConvertUnescapeString(strArg)
                    mydevice.teamRemark = ConvertUnescapeString(strArg)
                }

                // Every list and detail view that may display the memo is flagged for reload,
                // because the same device can appear in several of them.
                AMUserManager.updateUser(user)
                AMNotificationManager.reloadMyDeviceList = true
                AMNotificationManager.reloadManDeviceList = true
                AMNotificationManager.reloadTeamDeviceList = true
                AMNotificationManager.reloadDeviceInfo = true
                AMNotificationManager.reloadDeviceAttribute = true
                postMessage(type, nArg1, llArg1, strArg)
            } ?: run {
                // 当前无用户信息，暂不处理
            }
        } else if (type == AMTranscationMessageType.MSG_NEW_ENTERPRISE_DEVICE_NOTIFICATION.value) {
            updateEnterpriseData(strArg)
            AMNotificationManager.reloadTeamDeviceList = true
            postMessage(type, nArg1)
        } else if (type == AMTranscationMessageType.MSG_REMOVE_ENTERPRISE_DEVICE_FOLDER_NOTIFICATION.value) {
            updateEnterpriseData(strArg)
            AMNotificationManager.reloadTeamDeviceList = true
            postMessage(type, nArg1, nArg2)
        } else if (type == AMTranscationMessageType.MSG_UPDATE_ENTERPIRSE_DEV_OPTION_NOTIFICATION.value) {
            // Sets deviceOption to nArg2 on device llArg1 of enterprise nArg1, then saves and
            // flags the team list and device info views.
            val user: AMUser? = AMUserManager.getUser()
            user?.let {
                for (tep in user.enterpriseList) {
                    if (tep.id == nArg1) {
                        for (dev in tep.deviceList) {
                            if (dev.deviceId == llArg1) {
                                dev.deviceOption = nArg2
                                break
                            }
                        }
                        break
                    }
                }
                AMUserManager.updateUser(user)
                AMNotificationManager.reloadTeamDeviceList = true
                AMNotificationManager.reloadDeviceInfo = true
                postMessage(type, nArg1, nArg2, llArg1)
            } ?: run {
                // 当前无用户信息，暂不处理
            }
        } else if (type == AMTranscationMessageType.MSG_BATCH_CHANGE_DEVICE_FOLDER_NOTIFICATION.value
            || type == AMTranscationMessageType.MSG_JOIN_ENTERPRISE_NOTIFICATION.value
            || type == AMTranscationMessageType.MSG_EXIT_ENTERPRISE_NOTIFICATION.value
            || type == AMTranscationMessageType.MSG_ABOLISH_ENTERPRISE_NOTIFICATION.value
            || type == AMTranscationMessageType.MSG_DEVICE_JOIN_ENTERPRISE_NOTIFICATION.value
            || type == AMTranscationMessageType.MSG_REMOVE_BATCH_ENTERPRISE_DEVICE_NOTIFICATION.value
            || type == AMTranscationMessageType.MSG_ACCOUNT_JOIN_ENTERPRISE_NOTIFICATION.value
        ) {
            // For these batch or membership changes the server sends a whole profile JSON.
            // Replacing the enterprise list is enough, and subscribers get only the bare type.
            updateEnterpriseData(strArg)
            postMessage(type)
        } else if (type == AMTranscationMessageType.MSG_VOICE_STATUS_CHANGED.value) {
            postMessage(type, bArg)
        } else if (type == AMTranscationMessageType.MSG_CURSOR_POSITION_CHAGED.value) {
            postMessage(type, nArg1, nArg2)
        } else if (type == AMTranscationMessageType.MSG_THIRD_SIGN_VERIFYCATION.value) {
            postMessage(type, llArg1, llArg2, strArg)
        } else if (type == AMTranscationMessageType.MSG_THRID_SIGN_FAIlRED.value) {
            postMessage(type, nArg1, nArg2)
        } else {
            postMessage(type)
        }
    }

    /**
     * Parses a profile JSON but copies only data.enterpriseList into the cached user, then saves
     * it. With no cached user nothing is parsed. Null JSON text yields a null response and no
     * change. Malformed JSON is caught and logged.
     */
    private fun updateEnterpriseData(data: String?) {
        val user: AMUser? = AMUserManager.getUser()
        user?.let {
            try {
                val gson = Gson()
                val response: AMUserProfileResponse? =
                    gson.fromJson(data, AMUserProfileResponse::class.java)
                response?.data?.let {
                    user.enterpriseList = it.enterpriseList
                    AMUserManager.updateUser(user)
                }
            } catch (e: Exception) {
                AMLog("json反序列化失败")
            }
        }
    }

    /**
     * Second dispatcher for messages that carry two strings. Only MSG_BIND_ACCOUNT_REQUEST is
     * handled, and other types are ignored.
     */
    fun onAllMessageManagerEx(
        type: Int = 0,
        nArg1: Int = 0, nArg2: Int = 0,
        llArg1: Long = 0, llArg2: Long = 0,
        bArg: Boolean = false,
        strArg1: String = "", strArg2: String = "",
    ) {
        if (type == AMTranscationMessageType.MSG_BIND_ACCOUNT_REQUEST.value) {
            // A non-zero llArg1 is saved as the login account in decimal text. Otherwise strArg1
            // is used, if non-empty. The password in strArg2 is saved in every case, even when
            // empty, and an empty password blocks the auto-login at MSG_DEVICE_REGIST.
            if (llArg1 != 0L) {
                MMKV.defaultMMKV().encode("LastLoginAccount", llArg1.toString())
            } else if (strArg1.isNotEmpty()) {
                MMKV.defaultMMKV().encode("LastLoginAccount", strArg1)
            }
            MMKV.defaultMMKV().encode("kLastLoginPassword", strArg2)
            postMessage(type, nArg1, llArg1, strArg1, strArg2)
        }
    }

    /**
     * MMKV key that records whether SetDefaultEnableContrl has already been run once.
     */
    private val m_setDefaulCtrlKey: String = "DefaulCtrlKey"
    /**
     * Last login result, converted from the native status code in onLoginRequestCallback.
     */
    var currentLoginStatus: ExceptionStatus = ExceptionStatus.ES_UNKNOWN_ERR
    var showRateAlert: Boolean = false
    /**
     * Upper bound on login attempts made by autoLogin before it gives up and logs out.
     */
    val maxAutoLoginCount: Int = 3
    /**
     * Counts attempts sent by autoLogin. It is reset to 0 on a successful login and when the cap
     * is reached.
     */
    var currentAutoLoginCount: Int = 0
    var autoLoginAccount: String = ""
    var autoLoginPassword: String = ""
    /**
     * Passed to the first LoginRequest from autoLogin and then cleared, so later automatic retries
     * in the same process send false.
     */
    var m_needUpdateLoginTime: Boolean = true

    /**
     * Sends one login attempt with the stored credentials. onLoginRequestCallback calls it again
     * for retryable failures. With maxAutoLoginCount 3, the calls at counts 0, 1 and 2 send
     * requests, and the fourth call logs out, posts the failure and resets the count.
     */
    private fun autoLogin() {
        if (currentAutoLoginCount >= maxAutoLoginCount) {
            // 自动登录失败，清后台的登录信息
            AMUserManager.logout()
            postMessage(AMTranscationMessageType.MSG_AUTO_LOGIN_FRILRED.value)
            currentAutoLoginCount = 0
            return
        }

        var account: String = ""
        var mobile: Long = 0
        // The account text is classified by format. If it matches neither the email check, the
        // "AV" prefix nor the mobile check, the request is still sent with an empty account and
        // mobile 0.
        if (autoLoginAccount.isValidateEmail() || autoLoginAccount.startsWith("AV")) {
            // 邮件地址或者AnyViewer号
            account = autoLoginAccount
        } else if (autoLoginAccount.isValidateMobile()) {
            account = ""
            // The mobile check is assumed to guarantee digits only; toLong would throw on anything
            // else.
            mobile = autoLoginAccount.toLong()
        }
        // The last argument is verifyDevice, and autoLogin always passes true.
        instance.LoginRequest(
            account,
            mobile,
            autoLoginPassword,
            m_needUpdateLoginTime,
            true
        )
        AMLog("自动登录中...")
        // The counter moves only after the request is issued. The cap check at the top therefore
        // counts requests already sent.
        m_needUpdateLoginTime = false
        currentAutoLoginCount++
    }

    /**
     * Converts the int type to its enum with fromInt and spreads the varargs into the message.
     * Every argument is posted in the order given.
     */
    private fun postMessage(type: Int, vararg arg: Any?) {
        val msgType = AMTranscationMessageType.fromInt(type)
        AMTranscationMessage(msgType, *arg).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Handles the native login result. Success stops AMTimer, resets the retry count and marks the
     * cached user as logged in. Account, password, binding-limit and device-verification errors
     * log out. An unknown error triggers a server reconnect, and any other status retries through
     * autoLogin up to its cap. In every case the raw status code is then posted as
     * MSG_LOGIN_RESPONSE.
     */
    private fun onLoginRequestCallback(nStatusCode: Int) {
        AMLog("onLoginRequestCallback: $nStatusCode")
        currentLoginStatus = ExceptionStatus.fromInt(nStatusCode)

        if (nStatusCode == ExceptionStatus.ES_SUCCESS.value) {
            // 登录成功，停止定时器
            AMTimer.stopTimer()

            // 重置计数
            currentAutoLoginCount = 0

            // 更新用户的登录状态
            if (AMUserManager.getUser() != null) {
                // getUser is called a second time after the null check, and the result is asserted
                // non-null.
                val user: AMUser = AMUserManager.getUser()!!
                user.isLogin = true
                AMUserManager.updateUser(user)
            }
        } else if (currentLoginStatus == ExceptionStatus.ES_INVALID_ACCOUNT
            || currentLoginStatus == ExceptionStatus.ES_INVALID_PASSWD
            || currentLoginStatus == ExceptionStatus.ES_BINGDING_THRESHOLD_REACHED
            || currentLoginStatus == ExceptionStatus.ES_VERIFY_DEVICE
        ) {
            // 账号或密码错误等情况，清除登录信息
            AMUserManager.logout()
            postMessage(AMTranscationMessageType.MSG_AUTO_LOGIN_FRILRED.value)
        } else if (currentLoginStatus == ExceptionStatus.ES_UNKNOWN_ERR) {
            // 未知错误时尝试重连和注册
            instance.ReConnectToSvrIfNeed(true)
        } else {
            // 自动进行重连登录
            autoLogin()
        }
        // Posted after the branch above, so subscribers see MSG_AUTO_LOGIN_FRILRED before the
        // login response when credentials are rejected.
        AMTranscationMessage(
            AMTranscationMessageType.MSG_LOGIN_RESPONSE,
            nStatusCode
        ).let {
            // 通知订阅者登录操作的响应结果
            EventBus.getDefault().post(it)
        }
    }

    // 处理注册回调
    private fun onRegisterRequestCallback(nStatusCode: Int) {
        // Forwards the native status code unchanged; subscribers interpret it.
        AMTranscationMessage(
            AMTranscationMessageType.MSG_REGISTER_RESPONSE,
            nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 密码找回回调
    private fun onFindPasswordRequestCallback(nStatusCode: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_FIND_PASSWORD_RESPONSE,
            nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Applies a profile JSON to the cached user, creating an empty AMUser when none exists.
     * propertyMask is compared for equality. PM_BASE or PM_ALL copies account fields and lists.
     * PM_DEVICE or PM_ALL rebuilds the device indexes. Any other mask value changes nothing, but
     * the user is still saved and MSG_USER_PROFILE_NEED_UPDATE is still posted.
     */
    private fun onUserProfileUpdateResponse(
        msgType: AMTranscationMessageType,
        data: String?,
    ) {
        try {
            val gson = Gson()
            val response: AMUserProfileResponse =
                gson.fromJson(data, AMUserProfileResponse::class.java)
            response.data?.let {
                val user: AMUser = AMUserManager.getUser() ?: AMUser()

                if (it.propertyMask == AMPropertyMask.PM_BASE.value || it.propertyMask == AMPropertyMask.PM_ALL.value) {
                    user.accountId = it.accountId
                    // Nicknames are passed through the native ConvertUnescapeString before they
                    // are stored or shown.
                    user.nickName = ConvertUnescapeString(it.nickName)
                    user.account = it.account
                    user.accountType = it.accountType
                    user.preAccountType = it.preAccountType
                    user.autoSubscript = it.autoSubscript
                    user.subscriptType = it.subscriptType

                    user.subscriptionPeriod = it.subscriptionPeriod
                    user.subsMethod = it.subsMethod
                    user.lastLoginTime = it.lastLoginTime
                    user.creatingTime = it.creatingTime
                    user.iconIndex = it.iconIndex
                    user.fps = it.fps
                    user.isInternal = it.isInternal
                    user.isExpired = it.isExpired

                    user.controlledFeature = it.controlledFeature
                    user.controllerFeature = it.controllerFeature
                    user.otherFeature = it.otherFeature

                    user.bindDevThreshold = it.bindDevThreshold
                    user.manageDevThreshold = it.manageDevThreshold
                    user.vncSpeedThreshold = it.vncSpeedThreshold
                    user.fileTransSpeedThreshold = it.fileTransSpeedThreshold
                    user.fileTransferCountThreshold = it.fileTransferCountThreshold
                    user.fileTransferSizeThreshold = it.fileTransferSizeThreshold
                    user.deviceList = it.deviceList
                    // The mask is stored only in this block. The PM_ENTERPRISE bit tests further
                    // down read user.propertyMask, so they reflect the last base or full update.
                    user.propertyMask = it.propertyMask
                    user.enterpriseList = it.enterpriseList
                    user.screenWallDevThreshold = it.screenWallDevThreshold
                    user.screenWallsThreshold = it.screenWallsThreshold
                    user.mobile = it.mobile
                    user.thirdAuthArray = it.thirdAuthArray
                }
                AMLog(
                    "账号信息更新：accountId: ${user.accountId}"
                            + ", accountType:${user.accountType}"
                            + ", subscriptType:${user.subscriptType}"
                            + ", subscriptionPeriod:${user.subscriptionPeriod}"
                            + ", autoSubscript:${user.autoSubscript}"
                            + ", isExpired:${user.isExpired}"
                            + ", mask: ${user.propertyMask}"
                )

                if (it.propertyMask == AMPropertyMask.PM_DEVICE.value || it.propertyMask == AMPropertyMask.PM_ALL.value) {
                    // The three indexes are cleared before rebuilding, so devices no longer in
                    // deviceList drop out of all of them.
                    user.deviceMap.clear()
                    user.mineList.clear()
                    user.connList.clear()
                    for (tep in user.deviceList) {
                        // The key joins deviceId and category as text. For example, deviceId 123
                        // in category 1 gives "1231", so the same device can appear once per
                        // category.
                        user.deviceMap["" + tep.deviceId + tep.category] = tep
                        tep.nickName = ConvertUnescapeString(tep.nickName)
                        // A non-empty remark is only unescaped. An empty remark, for team or
                        // enterprise accounts whose stored mask has the PM_ENTERPRISE bit, is
                        // filled from the first enterprise device with the same id and a non-empty
                        // remark. The labeled break leaves both loops at that match.
                        if (tep.remark.isNotEmpty()) {
                            tep.remark = ConvertUnescapeString(tep.remark)
                        } else {
                            if (user.accountType == AccountType.AT_ENTERPRISE_EDITION.value || user.accountType == AccountType.AT_TEAM_EDITION.value) {
                                // 团队版和企业版都有团队信息
                                if ((user.propertyMask and AMPropertyMask.PM_ENTERPRISE.value) != 0) {
                                    if (user.enterpriseList.isNotEmpty()) {
                                        loop@ for (base in user.enterpriseList) {
                                            for (dev in base.deviceList) {
                                                // Set on every inner iteration from the device's
                                                // still-empty remark, before the id test.
                                                tep.teamRemark = ConvertUnescapeString(tep.remark)
                                                if (tep.deviceId == dev.deviceId && dev.remark.isNotEmpty()) {
                                                    tep.remark = ConvertUnescapeString(dev.remark)
                                                    break@loop
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Picks the list icon from devType. Other device types keep whatever
                        // iconResourceId they already had.
                        if (tep.devType == DeviceType.RDT_PC.value) {
                            tep.iconResourceId = R.mipmap.icon_list_equipment_windows
                        } else if (tep.devType == DeviceType.RDT_MOBILE_IOS.value) {
                            tep.iconResourceId = R.mipmap.icon_list_equipment_apple
                        } else if (tep.devType == DeviceType.RDT_MOBILE_ANDRIOD.value) {
                            tep.iconResourceId = R.mipmap.icon_list_equipment_android
                        } else if (tep.devType == DeviceType.RDT_MAC.value) {
                            tep.iconResourceId = R.mipmap.icon_list_equipment_mac
                        }

                        // Category 1 goes to mineList and category 2 to connList. Other categories
                        // appear only in deviceMap.
                        if (tep.category == 1) {
                            user.mineList.add(tep)
                        } else if (tep.category == 2) {
                            user.connList.add(tep)
                        }

                        // Normalizes lastDate: text that does not parse as a Long, or a negative
                        // value, becomes "0". For example, "" or "-5" become "0", while
                        // "1700000000" is kept.
                        if (tep.lastDate.toLongOrNull() != null && tep.lastDate.toLong() >= 0L) {
                        } else {
                            tep.lastDate = "0"
                        }
                    }

                    // Second pass over enterprise devices once the personal list is built.
                    // teamRemark keeps the unescaped server memo, and remark is replaced by the
                    // personal remark when the user set one.
                    if (user.accountType == AccountType.AT_ENTERPRISE_EDITION.value || user.accountType == AccountType.AT_TEAM_EDITION.value) {
                        // 团队版和企业版都有团队信息
                        if ((user.propertyMask and AMPropertyMask.PM_ENTERPRISE.value) != 0) {
                            if (user.enterpriseList.isNotEmpty()) {
                                for (base in user.enterpriseList) {
                                    for (dev in base.deviceList) {
                                        dev.teamRemark = ConvertUnescapeString(dev.remark)

                                        val nDeviceId: Long = dev.deviceId
                                        val device = user.searchDevice(nDeviceId, true)
                                        if (device != null && device.remark.isNotEmpty()) {
                                            dev.remark = ConvertUnescapeString(device.remark)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Saved only when the response has data. A JSON or processing exception skips both
                // the save and the event and is logged.
                AMUserManager.updateUser(user)

                AMTranscationMessage(
                    AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE,
                ).let {
                    EventBus.getDefault().post(it)
                }
            }
        } catch (e: Exception) {
            AMLog("onUserProfileUpdateResponse序列化失败: " + e.toString())
        }
    }

    // 处理更新用户昵称
    private fun onUpdateNickNameRequestCallback(nStatusCode: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_UPDATE_NICK_NAME_RESPONSE,
            nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 处理更新用户密码
    private fun onUpdatePasswordRequestCallback(nStatusCode: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_UPDATE_PASSWORD_RESPONSE,
            nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Stamps the parsed attribute data with the caller-supplied IP, then posts it together with
     * the success flag. Nothing is posted when data is null or the JSON fails to parse.
     */
    private fun onQueryDeviceAttributeRequestCallback(
        data: String?,
        ip: String,
        isSuccess: Boolean,
    ) {
        try {
            val gson = Gson()
            val response: AMDeviceAttributeResponse =
                gson.fromJson(data, AMDeviceAttributeResponse::class.java)
            response.data?.let {
                it.lastIp = ip
                AMTranscationMessage(
                    AMTranscationMessageType.MSG_QUERY_DEVICE_ATTRIBUTE_RESPONSE,
                    response.data,
                    isSuccess
                ).let {
                    EventBus.getDefault().post(it)
                }
            }
        } catch (e: Exception) {
            AMLog("onQueryDeviceAttributeRequestCallback序列化失败")
        }
    }

    // 处理修改设备名称
    private fun onChangeRemarkRequestCallback(nStatusCode: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_UPDATE_REMARK_RESONSE,
            nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 绑定或解绑机器
    private fun onUpdateDeviceBindFlagCallback(nStatusCode: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_UPDATE_DEVICE_BIND_FLAG_RESPONSE,
            nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 移除设备
    private fun onRemoveDeviceCallback(nStatusCode: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_REMOVE_DEVICE_RESPONSE,
            nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 注销账号请求
    private fun onRemoveAccountCallback(nFlag: Int, nStatusCode: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_CLOSE_ACCOUNT_RESPONSE,
            nFlag, nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 切换账号请求
    private fun onChangeAccountCallback(nStatusCode: Int, nFlag: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_CHANGE_ACCOUNT_REQUEST,
            nStatusCode, nFlag
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 查询设备锁定状态
    private fun onSendRelayCmdCallback(nStatusCode: Int, nLockStatus: Int) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_QUERY_DEVICE_LOCK_STATE,
            nStatusCode, nLockStatus
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Only a successful result is parsed. The device info is stored in AMConnectData for later
     * reads and no event is posted.
     */
    private fun onGetControllerInfoJsonString(data: String?, result: Boolean) {
        if (result) {
            try {
                val gson = Gson()
                val response: AMControlledDeviceInfoData =
                    gson.fromJson(data, AMControlledDeviceInfoData::class.java)

                response.data?.let {
                    AMConnectData.deviceInfo = it
                }
            } catch (e: Exception) {
                AMLog("onGetControllerInfoJsonString序列化失败: ${e.message}")
            }
        }
    }

    /**
     * Posts the parsed token data together with the native result code. A null data field or
     * unparsable JSON posts nothing.
     */
    private fun onVerifyTokenResponseCallback(data: String?, result: Int) {
        try {
            val gson = Gson()
            val response: AMVerifyTokenResponse =
                gson.fromJson(data, AMVerifyTokenResponse::class.java)
            response.data?.let {
                AMTranscationMessage(
                    AMTranscationMessageType.MSG_VERIFY_TOKEN_RESPONSE,
                    it, result
                ).let {
                    EventBus.getDefault().post(it)
                }
            }
        } catch (e: Exception) {
            AMLog("onVerifyTokenResponseCallback序列化失败")
        }
    }

    // 处理验证邮箱或者手机验证码
    private fun verifyEmailOrMobileCodeResponse(nStatusCode: Long) {
        // The status arrives as a Long and is posted unchanged.
        AMTranscationMessage(
            AMTranscationMessageType.MSG_VERIFY_EMIAL_MOBILE_CODE_RESPONSE,
            nStatusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Shared by recvBitmapData and addImageTask. The same Bitmap object is reused while the frame
     * size stays the same, so a delegate holding it sees its pixels overwritten by the next frame.
     */
    private var mBitmap: Bitmap? = null
    /**
     * addr holds ARGB pixels in rows of width, so it needs width*height ints; for example,
     * 1280x720 needs 921600. A new bitmap is allocated only when the size changes, then the
     * delegate receives it.
     */
    private fun recvBitmapData(addr: IntArray, width: Int, height: Int) {
        if (mBitmap != null) {
            if (mBitmap!!.width != width || mBitmap!!.height != height) {
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }
        } else {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        mBitmap!!.setPixels(addr, 0, width, 0, 0, width, height)
        connectDelegate?.onFrameBufferUpdate(mBitmap!!)
    }

    /**
     * Does the same work as recvBitmapData, on the same shared mBitmap.
     */
    private fun addImageTask(addr: IntArray, width: Int, height: Int) {
        if (mBitmap != null) {
            if (mBitmap!!.width != width || mBitmap!!.height != height) {
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            }
        } else {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        }
        mBitmap!!.setPixels(addr, 0, width, 0, 0, width, height)
        connectDelegate?.onFrameBufferUpdate(mBitmap!!)
    }

    // 接收到帧数据
    @Throws(InterruptedException::class)
    private fun recvFrameData(byteArr: ByteArray) {
        runBlocking {
            handleFrameData(byteArr)
        }
    }

    /**
     * The delegate runs on GlobalScope's default dispatcher, separate from the caller's thread.
     */
    suspend private fun handleFrameData(byteArr: ByteArray) {
        GlobalScope.launch {
            connectDelegate?.onFrameDataRequest(byteArr)
        }
    }

    // 远程光标变化
    private fun recvCursorShapeChanged(
        addr: IntArray, width: Int,
        height: Int, hotx: Int, hoty: Int,
    ) {
        // Unlike frames, every cursor change gets a fresh bitmap. The delegate can keep it,
        // together with the hot-spot offset.
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bmp.setPixels(addr, 0, width, 0, 0, width, height)

        connectDelegate?.onCursorShapeChanged(bmp, hotx, hoty)
    }

    /**
     * Increments a persistent counter, then keeps a comma-separated list of device ids with no
     * repeats. With "12,34" stored, id 56 gives "12,34,56" and id 34 leaves it unchanged. The
     * first recorded id is stored alone.
     */
    private fun recordSendControlTimes(devId: Long) {
        val controlled: Int = MMKV.defaultMMKV().decodeInt("kLastControlNum", 0)
        MMKV.defaultMMKV().encode("kLastControlNum", controlled + 1)

        // 当前这台机器被其他设备控制的记录
        var devs: String? = MMKV.defaultMMKV().decodeString("kLastControlDevices")
        devs?.let {
            var calledList: MutableList<String> = mutableListOf()
            calledList.addAll(it.split(","))

            if (!calledList.contains(devId.toString())) {
                calledList.add(devId.toString())
            }

            MMKV.defaultMMKV().encode("kLastControlDevices", calledList.joinToString(","))
        } ?: run {
            // 还没有记录时，直接把设备记录
            MMKV.defaultMMKV().encode("kLastControlDevices", devId.toString())
        }
    }

    private fun requestGenerationTransIDCallback(transID: Long) {
        // The constant 1 and empty string come before the transaction id, so subscribers read the
        // id from the third argument position.
        AMTranscationMessage(
            AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK,
            1, "", transID
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 第三方登录失败
    private fun thirdSignFailredCallback(authMethod: Int, exsitAccount: String, flag: Boolean) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_THIRD_SIGN_FAILED,
            authMethod, exsitAccount, flag
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 第三方登录绑定账号的结果
    private fun thirdBindAccountResultCallback(statusCode: Long, param: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_THIRD_BIND_RESULT,
            statusCode, param
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 发送验证码的回调
    private fun sendVerifyCodeResponse(statusCode: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE,
            statusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 绑定第三方的请求回调
    private fun bindThirdAccountResponse(statusCode: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_BIND_THIRD_ACCOUNT,
            statusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    // 解绑第三方的请求回调
    private fun unbindThirdAccountCallback(statusCode: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_UNBIND_THIRD_ACCOUNT,
            statusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Null data does nothing. An empty string means every third-party binding was removed: the
     * list is cleared and saved. Other text is parsed as the full new list. The list is cleared
     * before parsing, so a parse failure leaves the in-memory list empty and unsaved. With no
     * cached user nothing changes.
     */
    private fun onThirdBindAccountChanged(data: String?) {
        data?.let {
            if (it.length > 0) {
                try {
                    val user: AMUser? = AMUserManager.getUser()
                    user?.let {
                        user.thirdAuthArray.clear()

                        val gson = Gson()
                        val response: AMThirdAuthChangeResponse =
                            gson.fromJson(data, AMThirdAuthChangeResponse::class.java)
                        if (!response.data.isEmpty()) {
                            user.thirdAuthArray.addAll(response.data)
                        }

                        AMUserManager.updateUser(user)
                        AMTranscationMessage(AMTranscationMessageType.MSG_THIRD_BIND_CHANGED)
                            .let {
                                EventBus.getDefault().post(it)
                            }
                    }
                } catch (e: Exception) {
                    AMLog("序列化onThirdBindAccountChanged失败, ${e.message}")
                }
            } else {
                // 全部解绑情况
                val user: AMUser = AMUserManager.getUser() ?: return
                user.thirdAuthArray.clear()
                AMUserManager.updateUser(user)
                EventBus.getDefault().post(AMTranscationMessage(AMTranscationMessageType.MSG_THIRD_BIND_CHANGED))
            }
        }
    }

    private fun verifyChangeBindEmailCodeCallback(statusCode: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_VERIFY_CHANGE_EMAIL_CODE,
            statusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    private fun sendUpdateEmailRequestCallback(statusCode: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_SEND_UPDATE_EMAIL_REQUEST,
            statusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    private fun mobileSignResponse(statusCode: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_MOBILE_SIGN_RESPONSE,
            statusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    private  fun mobileScanSignResponse(statusCode: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_MOBILE_SCAN_SIGN_RESPONSE,
            statusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    private  fun thirdSecondCertificationResponse(statusCode: Long) {
        AMTranscationMessage(
            AMTranscationMessageType.MSG_THIRD_SECOND_VERIFICATION_RESPONSE,
            statusCode
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Local copies of the transfer lists. onCompleteFileTransfer updates these only when no
     * filetransferCallback is registered.
     */
    var m_uploadDataSource: List<AMFile> = emptyList()
    var m_downloadDataSource: List<AMFile> = emptyList()

    fun onNewTask(json: String) {
        filetransferCallback?.onNewTask(json)
    }

    /**
     * The folder JSON goes to the registered callback and is also broadcast, so listeners get it
     * even without a callback.
     */
    fun onQueryFolderInfo(json: String) {
        filetransferCallback?.onQueryFolderInfo(json)

        AMTranscationMessage(
            AMTranscationMessageType.MSG_QUERY_FOLDER_RESPONSE,
            json
        ).let {
            EventBus.getDefault().post(it)
        }
    }


    /**
     * A registered callback receives the result and the local lists are left alone. Without one,
     * the JSON picks the upload or download list by isSending. The first entry with the same
     * taskId gets the new state, result, progress and a modify date from the current time in
     * seconds.
     */
    fun onCompleteFileTransfer(json: String) {
        filetransferCallback?.onCompleteFileTransfer(json)

        AMLog("onCompleteFileTransfer" + " json:" + json)
        filetransferCallback ?: run {
            // 没有回调时直接更新本地数据
            try {
                val gson = Gson()
                val response: AMFileResponse? = gson.fromJson(json, AMFileResponse::class.java)

                response?.data?.let {
                    val datas: List<AMFile> =
                        if (it.isSending) m_uploadDataSource else m_downloadDataSource
                    for (tep: AMFile in datas) {
                        if (tep.taskId == it.taskId) {
                            tep.transferState = it.transferState
                            tep.transferResult = it.transferResult
                            tep.transferProgress = it.transferProgress
                            tep.modifyDate =
                                dateStringFromTimeInterval(System.currentTimeMillis() / 1000)
                            break
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("tag", "onCompleteFileTransfer：json反序列化失败: " + e.toString())
            }
        }
    }

    fun onShowMsg(msg: String) {
        filetransferCallback?.onShowMsg(msg)
    }

    /**
     * Returns the callback's decision, or false when no callback is registered. The callback may
     * write into sameOper.
     */
    @Throws(InterruptedException::class)
    fun onShowOverwriteFileTips(fileName: String, sameOper: BooleanArray): Boolean {
        return filetransferCallback?.onShowOverwriteFileTips(fileName, sameOper) ?: run { false }
    }

    fun onShowTaskMaximumReachedTips(taskMaximum: Int) {
        filetransferCallback?.onShowTaskMaximumReachedTips(taskMaximum)
    }

    fun onShowFileMaximumSizeReachedTips(nSizeMaximum: Int, sameOper: BooleanArray) {
        filetransferCallback?.onShowFileMaximumSizeReachedTips(nSizeMaximum, sameOper)
    }

    fun onCompletedFolderTranfer(bUpload: Boolean, strFolder: String) {
        filetransferCallback?.onCompletedFolderTranfer(bUpload, strFolder)
    }

    fun onFileTransferProgress(json: String, dataLen: Int) {
        filetransferCallback?.onFileTransferProgress(json, dataLen)
    }

    fun onCloseRemoteDesktop() {
        filetransferCallback?.onCloseRemoteDesktop()
    }

    fun onOptionChanged() {
        filetransferCallback?.onOptionChanged()
    }

    fun onOperatFolderResponse(nType: Int, bFlag: Boolean, strFullPath: String) {
        filetransferCallback?.onOperatFolderResponse(nType, bFlag, strFullPath)
    }

    fun onQueryFileExsitResponse(clientData: Long, queryValue: Int) {
    }

    /**
     * Keyed by bare file name. fillBuffer looks tasks up by File(filePath).name, so the directory
     * part of the path is ignored.
     */
    val mFileManagerMap: MutableMap<String, AMFileTask> = mutableMapOf()
    var m_selectFileChannel: FileChannel? = null

    // 文件读取
    @Synchronized
    @Throws(FileNotFoundException::class)
    fun fillBuffer(filePath: String, offset: Long, fillBuffer: ByteBuffer, length: Int): Int {
        val file: File = File(filePath)
        val fileTask: AMFileTask? = mFileManagerMap[file.name]
        fileTask?.let {
            if (it.m_filePfd == null) {
                val pfd = it.m_fileContext
                    .contentResolver
                    .openFileDescriptor(it.m_fileUri, "r")
                if (pfd != null) {
                    it.m_filePfd = pfd
                } else {
                    return 0
                }
            }

            // A new stream and channel are built over the task's shared descriptor on every call,
            // and position(offset) sets where this read starts.
            val fd = FileInputStream(it.m_filePfd!!.getFileDescriptor())
            val fc = fd.getChannel()
            try {
                fc.position(offset)
                val limit = fillBuffer.limit()
                // A length that pushes the limit past capacity throws IllegalArgumentException,
                // which the catch turns into 0.
                fillBuffer.limit(fillBuffer.position() + length);
                val readed = fc.read(fillBuffer)
                fillBuffer.limit(limit)
                return readed
            } catch (ex: Exception) {
                AMLog("读取buffer报错：${ex.toString()}, ${m_selectFileChannel?.isOpen}, $offset - $length")
                return 0
            }
        }
        return 0
    }

    /**
     * A non-empty JSON is parsed into a connect request for the server delegate. Null or empty
     * data sends null with the other values. A parse failure is logged and the delegate is not
     * called.
     */
    private fun onClientConnectChange(
        data: String?,
        nickName: String,
        sessionId: Int,
        type: Int,
    ) {
        data?.let {
            if (it.isNotEmpty()) {
                try {
                    val gson = Gson()
                    val response: AMConnectRequest =
                        gson.fromJson(data, AMConnectRequest::class.java)

                    serverDelegate?.onRecvConnectClientChange(
                        response.data,
                        nickName, sessionId, type
                    )
                } catch (e: Exception) {
                    AMLog("序列化AMConnectRequest失败, ${e.message}")
                }
            } else {
                serverDelegate?.onRecvConnectClientChange(null, nickName, sessionId, type)
            }
        } ?: run {
            serverDelegate?.onRecvConnectClientChange(null, nickName, sessionId, type)
        }
    }

    /**
     * Set true whenever remote clipboard text arrives through onCutTextChange.
     */
    var isServerClipboardChange: Boolean = false

    private fun onCutTextChange(text: String) {
        instance.isServerClipboardChange = true

        AMTranscationMessage(
            AMTranscationMessageType.MSG_RECV_TEXT_CUT_EVENT,
            text
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Gesture state shared across onMouseTouchEvent calls: the last converted position, whether
     * the left button is held, press time, whether a drag began, and the pending long-press task.
     */
    private var mLastX = 0f
    private var mLastY = 0f
    private var mPressDown = false
    private var mClickDuration: Long = 0
    private var mIsMove = false
    private var mRunnable: Runnable? = null

    /**
     * Converts coordinates from the encoded screen size back to the real screen, then turns the
     * button bitmask into click, long-press, drag and wheel events. Bit 1 (left) is checked before
     * bits 8 and 16 (wheel), so left plus wheel counts as left. buttons == 0 is the release.
     */
    private fun onMouseTouchEvent(buttons: Int, x: Int, y: Int) {
        var xx = 0f
        var yy = 0f
        val lpw = mScreenWidth.toFloat()
        val lph = mScreeHeight.toFloat()
        // 横屏时宽高互换
        xx = x.toFloat() / (lpw / ScreenUtils.getScreenWidth())
        yy = y.toFloat() / (lph / ScreenUtils.getScreenHeight())

        if (ScreenUtils.isPortrait()) {
        } else {
            // In landscape the real width and height are swapped, so the encoded height scales x.
            // For example, on a 2400-wide screen x = 800 maps to 800 / (1600 / 2400) = 1200.
            xx = x.toFloat() / (lph / ScreenUtils.getScreenWidth())
            yy = y.toFloat() / (lpw / ScreenUtils.getScreenHeight())
        }

        if ((buttons and 1) == 1) {
            // 鼠标左键
            if (mPressDown) {
                // move状态
                if (mLastX == xx && mLastY == yy) {
                    // move 位置没有变化时，不处理
                    return
                }

                // The first actual movement cancels the pending long press. The swipe event
                // carries the new position followed by the previous one.
                if (mRunnable != null) {
                    // 说明是移动了，鼠标摁下去了，不能再执行抬起了
                    mHandler.removeCallbacks(mRunnable!!)
                }
                AMTranscationMessage(
                    AMTranscationMessageType.MSG_MOUSE_SWIPE_EVENT_START,
                    xx, yy, mLastX, mLastY
                ).let {
                    EventBus.getDefault().post(it)
                }

                mLastX = xx
                mLastY = yy
                mIsMove = true
            } else {
                mClickDuration = System.currentTimeMillis()
                mLastX = xx
                mLastY = yy
                mIsMove = false
                mPressDown = true

                // If the button is still held after LONG_PRESS_ACTION_THRESHOLD (300 ms) without
                // moving, this fires on the main thread. Zeroing mClickDuration makes the
                // release's elapsed-time check exceed 200 ms, so no click follows.
                mRunnable = Runnable() {
                    // 长按
                    AMTranscationMessage(
                        AMTranscationMessageType.MSG_MOUSE_LONG_PRESS_EVENT,
                        mLastX, mLastY
                    ).let {
                        EventBus.getDefault().post(it)
                    }

                    // 长按后清除，否者抬起时会响应一次点击
                    mClickDuration = 0
                }
                mHandler.postDelayed(mRunnable!!, LONG_PRESS_ACTION_THRESHOLD)

                AMTranscationMessage(
                    AMTranscationMessageType.MSG_MOUSE_WILL_MOVE,
                    xx, yy, mLastX, mLastY
                ).let {
                    EventBus.getDefault().post(it)
                }
            }
        } else if ((buttons and 8) == 8) {
            // 鼠标滑轮向上
            if (mClickDuration == 0L) {
                mClickDuration = System.currentTimeMillis()

                AMTranscationMessage(
                    AMTranscationMessageType.MSG_MOUSE_WUP_EVENT,
                    xx, yy
                ).let {
                    EventBus.getDefault().post(it)
                }
            }

            if (System.currentTimeMillis() - mClickDuration > 300) {
                mClickDuration = 0
            }
        } else if ((buttons and 16) == 16) {
            // 鼠标滑轮向下
            if (mClickDuration == 0L) {
                mClickDuration = System.currentTimeMillis()

                AMTranscationMessage(
                    AMTranscationMessageType.MSG_MOUSE_WDOWN_EVENT,
                    xx, yy
                ).let {
                    EventBus.getDefault().post(it)
                }
            }

            if (System.currentTimeMillis() - mClickDuration > 300) {
                mClickDuration = 0
            }
        } else if (buttons == 0) {
            // 鼠标左键被放开
            if (!mIsMove && mPressDown) {
                // click状态响应
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable!!)
                }
                // A release counts as a click only within CLICK_ACTION_THRESHOLD (200 ms) of the
                // press. For example, a press at t=1000 and release at t=1150 clicks, while a
                // release at t=1250 does not.
                if ((System.currentTimeMillis() - mClickDuration) < CLICK_ACTION_THRESHOLD) {

                    AMTranscationMessage(
                        AMTranscationMessageType.MSG_MOUSE_CLICK_EVENT,
                        xx, yy
                    ).let {
                        EventBus.getDefault().post(it)
                    }
                    mClickDuration = 0
                }
            } else if (mIsMove) {
                // move状态
                AMTranscationMessage(
                    AMTranscationMessageType.MSG_MOUSE_SWIPE_EVENT_END,
                    xx, yy, mLastX, mLastY
                ).let {
                    EventBus.getDefault().post(it)
                }
                mClickDuration = 0
            }

            // Every release resets the press and drag flags, so the next left report starts a new
            // gesture.
            mPressDown = false
            mIsMove = false
        }
    }

    private fun onImageQualityChange(imageQuality: Int, sessionID: Int) {
        // Passes the new quality and its session id straight through to subscribers.
        AMTranscationMessage(
            AMTranscationMessageType.MSG_CHANGE_IMAGE_QUALITY,
            imageQuality, sessionID
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    private fun onRecvImageSizeChange() {
        // 当前接受到的图片大小发生了变化
        AMTranscationMessage(
            AMTranscationMessageType.MSG_RECV_IMAGE_SIZE_CHANGE
        ).let {
            EventBus.getDefault().post(it)
        }
    }

    /**
     * Created by initAudioPlayer and cleared by releaseAudioPlayer. onRecvAudioData drops audio
     * while it is null.
     */
    private var audioTrack: AudioTrack? = null
    private val sampleRate = 44100
    private val channelConfig = AudioFormat.CHANNEL_OUT_STEREO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    /**
     * The minimum buffer for 44100 Hz stereo 16-bit PCM, computed once when the object is
     * constructed. The track uses ten times this size.
     */
    private val bufferSize =
        AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat)

    /**
     * The non-blocking write copies only what fits in the track's buffer and returns without
     * waiting. Data arriving before initAudioPlayer or after releaseAudioPlayer is discarded.
     */
    private fun onRecvAudioData(data: ByteArray) {
        if (audioTrack != null) {
            if (audioTrack != null) {
                audioTrack!!.write(data, 0, data.size, AudioTrack.WRITE_NON_BLOCKING)
            }
        }
    }

    /**
     * Builds the streaming track only when none exists, so repeated calls are no-ops until
     * releaseAudioPlayer. play() is started on a new thread.
     */
    fun initAudioPlayer() {
        if (audioTrack == null) {
            audioTrack =
                AudioTrack.Builder().setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
                    .setAudioFormat(
                        AudioFormat.Builder()
                            .setSampleRate(sampleRate)
                            .setEncoding(audioFormat)
                            .setChannelMask(channelConfig)
                            .build()
                    )
                    .setBufferSizeInBytes(bufferSize * 10)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build()

            Thread() {
                audioTrack?.play()
            }.start()
        }
    }

    /**
     * Stops and releases the native track, then nulls the field so a later initAudioPlayer builds
     * a new one.
     */
    fun releaseAudioPlayer() {
        audioTrack?.stop()
        audioTrack?.release()
        audioTrack = null
    }

    fun onClientComprehensiveInfoRequest(
        sessionId: Int,
        email: String,
        mobile: Long,
        teamName: String,
        nickName: String,
    ) {
        // Forwards the requesting client's details to the server delegate, if one is set.
        serverDelegate?.onClientComprehensiveInfoRequest(sessionId, email, mobile, teamName, nickName)
    }

    /**
     * Each delegate slot holds one listener, and assigning a new one replaces the previous. Null
     * slots make the matching callbacks silently skip.
     */
    var authDelegate: AMAuthenInterface? = null
    var connectDelegate: AMConnectInterface? = null
    var notifiDelegate: AMNotificationInterface? = null
    var serverDelegate: AMServerInterface? = null
    var filetransferCallback: AMFileTransferEventCallback? = null
    var message: AMTranscationMessage? = null

    var m_isInitConnect: Boolean = false
    private var transId: Long = 0
    private var mScreenWidth: Int = 0
    private var mScreeHeight: Int = 0
    /**
     * Bound to the main looper, so the long-press Runnable in onMouseTouchEvent always runs on the
     * UI thread.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var isReconRCServer: Boolean = false // 经历过与服务器的重连

    /**
     * Both thresholds are in milliseconds: 200 for a tap and 300 for a long press.
     */
    private val CLICK_ACTION_THRESHOLD: Int = 200
    private val LONG_PRESS_ACTION_THRESHOLD: Long = 300
    /**
     * Pending incoming connection requests, added in onAllMessageManager. requestMap holds the
     * latest opMode per destination device id.
     */
    var connectReqList: MutableList<AMConnectRequestInfo> = mutableListOf()
    var requestMap: MutableMap<Long, Int> = mutableMapOf()
    /**
     * Public slot for an input stream; nothing in this class reads or writes it.
     */
    var m_inputStream: InputStream? = null

    companion object {
        @JvmField
        val instance: AMTranscationBridge = SingletonHolder.holder
        fun getInstance(): AMTranscationBridge = instance
    }

    /**
     * JVM class initialization creates the holder's instance once, on first access, and is
     * thread-safe.
     */
    private object SingletonHolder {
        val holder: AMTranscationBridge = AMTranscationBridge()
    }

    /**
     * `external` functions are implemented in a native library through JNI. Calling one with no
     * native implementation registered throws UnsatisfiedLinkError. initConnectInfo calls
     * InitConnect with the arguments it prepares.
     */
    external fun InitConnect(
        tepIPRegionPath: String, logSavePath: String, setSavePath: String, machineKey: String,
        screeWidth: Int, screeHeight: Int, version: Double, osVersion: Int, udid: String,
        lip: String, netMask: String,
        viewOnly: Boolean, isInternal: Boolean,
        needUpload: Boolean, language: String,
    )

    /**
     * Receives the region text that recvPublicIPFromServer read from MMKV under the public-IP key.
     */
    external fun RegistDevice(region: String)
    external fun SetLocalIP(localIP: String)
    external fun CloseConnect(connectId: Int, close: Boolean)
    /**
     * Called with true by the registration check loop and after an unknown login error.
     */
    external fun ReConnectToSvrIfNeed(connectId: Boolean)

    external fun LOGDEBUG(format: String)
    external fun LOGINFO(format: String)
    external fun LOGFATAL(format: String)
    external fun LOGWARN(format: String)
    external fun LOGERROR(format: String)

    external fun GetSMTPServer(): String

    external fun GetSMTPAccount(): String

    external fun GetSMTPPassword(): String

    external fun SendEmail(account: String, subject: String, content: String): Boolean

    external fun ApplicationEnterForground()

    external fun ApplicationEnterBackground()

    external fun NetworkChanged(flag: Boolean)

    external fun SetCurrentRemoteCoreVNCOpMode(opMode: Int)
    /**
     * Pairs with SetCurrentRemoteCoreVNCOpMode and returns the mode as an Int.
     */
    external fun GetCurrentRemoteCoreVNCOpMode(): Int

    external fun GetCurrentVNCOption(): Int;

    external fun SendClientsPastBoardChange(text: String)
    external fun GetControlledNickName(): String
    external fun GetControlledAppVersion(): Int

    external fun GetControlledDeviceInfo()
    external fun GetControlledDeviceDefaultSessionOption(sessionID: Int): Long
    external fun SendSimpleEvent(msg: Int)

    external fun SetViewOnly(viewOnly: Boolean)
    external fun SendEchoRequest()
    external fun SendKeepSessionLive(keepLive: Boolean)

    /**
     * Returns a Boolean result for the connection attempt to device devId with the given method
     * and option.
     */
    external fun ConnectControlled(
        devId: Long,
        method: Int,
        optionValue: Int
    ): Boolean

    external fun SendPastBoradChange(sessionId: Int, text: String): Boolean
    external fun sendAuthenticationRequest(devId: Long, pwd: String)
    /**
     * Answers a queued connect request; response and rejectMode carry the user's decision.
     */
    external fun SendConnectResponse(
        srcDeviceId: Long, dstDeviceId: Long,
        nickName: String, rejectMode: Int,
        opMode: Int,
        method: Int, response: Boolean,
    )

    external fun SendKeyboardEvent(down: Boolean, key: Int)
    external fun SendActiveCodeRequest(
        activeCode: Long,
        state: Int,
        expirationTime: Long,
        timeIntervalCount: Long,
    )

    external fun SendPointerEvent(type: Int, x: Int, y: Int)
    external fun SendClientSettings(
        sessionId: Int,
        shareScreenState: Int,
        hideWallpaper: Int,
        imageQuality: Int,
    ): Boolean

    external fun SendRequestGenerationTransID(type: Int, mobile: Int, destac: String)
    external fun NotifySessionSendData(sessionID: Int, sendOrReceive: Boolean)
    external fun SendRCRelayCmd(
        deviceId: Long,
        deviceId2: Long,
        cmd: Int,
        para1: Int,
        para2: Int,
    ): Boolean

    external fun RegisterRequest(
        nickName: String, account: String, mobile: Long, pwd: String,
        randomIndex: Int, internal: Boolean,
    )

    external fun FindPassword(email: String, mobile: Long, pwd: String, verify: Int)
    external fun RemoveDevice(idType: Long, category: Int)
    external fun UpdateDeviceBindFlag(devId: Long, bindFlag: Boolean)
    external fun ChangeDeviceRemarkRequest(devId: Long, remark: String, category: Int)

    external fun SendUpdateEmailRequest(
        type: Int,
        email: String,
        mobile: Long,
        verify: Int
    )

    external fun SendVNCCommonRequest(type: Int): Boolean
    external fun SendVNCCommonRequestEx(
        sessionId: Int,
        type: Int,
        data: Long
    ): Boolean

    external fun CloseVNCSession(connectId: Int)
    external fun UpdateUserNickName(deviceId: String, nickName: String)
    external fun UpdateUserPassword(
        deviceId: String,
        oldPwd: String,
        newPwd: String
    )

    external fun SendVerifyCodeRequest(
        mobile: Long, email: String,
        emailType: Int, tokenType: Int,
    )

    external fun VerifyEmailOrMobileCodeRequest(
        email: String,
        mobile: Long, verifyCode: Int, internal: Boolean,
    )

    external fun VerifyChangeBindEmailCodeRequest(code: Int)

    external fun RefreshUserProfile(): Boolean
    external fun RefreshFrameBuffer()

    external fun GetInitDisableMouseKeyboardStatus(): Boolean

    // 下面是文件传输
    external fun RegisterFileTransferCallback(index: Int)
    external fun UnRegisterFileTransferCallback()
    external fun QueryDeviceAttributeRequest(deviceID: Long, type: Int, enterpriseID: Int)
    external fun TransferFile(
        fileName: String, localPath: String,
        remotePath: String, fileSize: Long,
        isSending: Boolean, launchMode: Int,
        useVirtualStream: Boolean,
    )

    external fun GetDeviceIDEncodeString(deviceId: String): String

    external fun GetPasswordSecurity(pwd: String): Int

    external fun SendChangingResolutionRequest(
        sessionId: Int,
        width: Int,
        height: Int,
        bitsPerPixel: Int,
        displayFrequency: Int,
        nIndex: Int,
    ): Boolean

    external fun SwitchScreenWithIndex(sessionId: Int, selectIndex: Int): Boolean

    external fun SendChangeIconIndexRequest(index: Int): Boolean
    external fun UpdateBindDevicePassword(
        deviceId: Long,
        pwd: String,
        type: Int,
    ): Boolean

    /**
     * autoLogin fills these from the stored credentials, and the result comes back through
     * onLoginRequestCallback.
     */
    external fun LoginRequest(
        account: String,
        mobile: Long,
        pwd: String,
        needUpdateLoginTime: Boolean,
        verifyDevice: Boolean,
    )

    external fun LogoutRequest(): Boolean

    external fun SendAutoUnLockRequest(password: String)
    /**
     * Called once on first launch from initConnectInfo, guarded by the DefaulCtrlKey flag in MMKV.
     */
    external fun SetDefaultEnableContrl(enableContrl: Boolean)
    external fun UpdateAVCoderImageSize(width: Int, height: Int): Boolean
    external fun SetClearSession(clear: Boolean)
    /**
     * Used throughout the profile and memo handling to decode nicknames, remarks and team memos
     * before they are stored.
     */
    external fun ConvertUnescapeString(string: String): String

    external fun SendOpModeSettingsRequest(
        accountID: Int,
        opMode: Int,
        initPassword: Boolean
    ): Boolean

    external fun SendMobileSignRequest(mobile: Long, verify: Int, internal: Boolean)
    external fun SendMobileScanLoginRequest(
        tokenCode: String,
        option: Int,
        autoLogin: Boolean
    )

    external fun SendSecondCertificationRequest(transId: Long, code: Int)

    external fun BindThirdAccountRequest(
        mobile: Long,
        email: String,
        verify: Int,
        type: Int,
        accountID: Long
    )

    external fun UpdateClient(
        tmpPwd: String,
        fixPwd: String,
        enableCtrl: Boolean,
        enableTmpPwd: Boolean,
        enableFixPwd: Boolean,
        needUpdate: Boolean,
    )

    external fun CancelConnectRequest(srcDeviceId: Long, destDeviceId: Long)
    /**
     * initConnectInfo calls this first in its IO coroutine, ahead of InitConnect.
     */
    external fun SetClsRef()

    external fun GetDefaultUploadDir(): String
    external fun DeleteFileTransferTask(taskID: Long, transferState: Int)
    external fun StartAllFileTransferTask(isSending: Boolean)
    external fun StartFileTransferTask(taskID: Long)
    external fun PauseAllFileTransferTask(isSending: Boolean)
    external fun PauseFileTransferTask(taskID: Long, transferState: Int)
    external fun RetryAllFileTransferTask(isSending: Boolean)
    external fun RetryFileTransferTask(taskID: Long)
    external fun RemoveAllTask()

    // 清空已完成的传输任务
    external fun ClearAllCompleteTransferTask(isSending: Boolean)
    external fun DeleteAllFileTransferTask(isSending: Boolean)

    // 释放连接对象
    external fun ReleaseConnectObject()
    external fun SendQueryFolder(path: String)
    /**
     * The native side receives a Kotlin function object taking a Long and an Int.
     */
    external fun SendQueryFileExistRequest(filePath: String, callback: (Long, Int) -> Unit)
    external fun GetCurrentVNCStatus(connID: Long): Int
    external fun GetCloseSessionUploadOption(connID: Int): String
    external fun SendRemoveAccountRequest(connID: Long, account: Int)
    external fun SendCloseScreanRequest(connID: Int, flag: Boolean): Int
    external fun GetUnicodeCharFromKeyString(key: String): Int
    external fun SendChangeDeviceFolder(
        enterpriseID: Int,
        deviceID: Long,
        folderID: Int
    ): Boolean

    external fun SendChangeEnterpriseDeviceMemo(enterpriseId: Int, deviceId: Long, memo: String)

    external fun SendRequestGenerationTransIDEx(type: Int, mobile: Int, destac: String)
    external fun SendCloseAllSession()

    /**
     * Takes a YUV frame buffer together with its size in bytes.
     */
    external fun SendScreenCaptureBuffer(yuvData: ByteArray, size: Int)

    external fun TransferFolder(
        sFolder: String,
        dFolder: String,
        remoteFolder: String,
        transferState: Boolean,
        isResume: Int,
    )

    external fun AddDeviceToList(
        deviceID: Int,
        account: Long,
        type: Int,
        name: String,
        remark: String,
        bindFlag: Boolean,
        devType: Int
    )

    external fun BindThirdAccountRequestEx(
        mobile: Long,
        email: String,
        verify: Long,
        type: String,
        accountID: Int
    )

    /**
     * Takes the token string to verify.
     */
    external fun VerifyTransferToken(token:String)

    external fun SendUnbindThirdLoginRequest(type: Long)
}
