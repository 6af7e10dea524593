/*
 * Builds analytics events and posts them as JSON to a collection endpoint, keeping unsent payloads
 * in memory for a later retry. Callers pick an event by passing one of the location codes and one
 * of the action codes to uploadGAData, which reads the signed-in user from AMUserManager, the
 * install time from MMKV and device details, then serializes an AMUploadParam. requestToServer
 * sends the payload on an IO coroutine; a failure queues the JSON in mUploadArray, and the next
 * success resends the whole queue. MMKV holds "kInstallTime", written by storeFistLanuchTime or
 * updateFirstLanuchTime, and "kUploadKey", written after a successful launch upload and read by
 * uploadFirstRunApp to send at most one launch event per day.
 */
package com.cytebex.anyviewer.until

import android.content.Context
import android.os.Build
import android.text.format.DateUtils

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AccountType
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LanguageUtils
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AMUploadManager {

    /**
     * Failed JSON payloads waiting to be resent, with no duplicates; it is only held in memory, so
     * anything left here is gone when the process ends.
     */
    private val mUploadArray = arrayListOf<String>()

    /**
     * Codes 1 to 8 are passed as the action argument; their values overlap the location codes
     * below (GA_CLICK and GA_LANUCH are both 2), so the argument position alone tells them apart.
     */
    val GA_OPEN = 1
    val GA_CLICK = 2
    val GA_OP_SUCCESS = 3
    val GA_OP_FAILURE = 4
    val GA_OP_CANCEL = 5
    val GA_OPEN_MARKETING = 6
    val GA_MARKETING_ACTION_1 = 7
    val GA_MARKETING_ACTION_2 = 8

    /**
     * Codes from here down are passed as the location argument.
     */
    val GA_LANUCH = 2
    val GA_UPGRADE = 3
    val GA_CONNECT = 5
    val GA_DISCONNECT = 6
    val GA_RATE_ALERT = 7
    val GA_LOGIN = 10
    val GA_REGISTER = 11
    val GA_FORGET_PASSWORD = 12

    val GA_MY_DEVICE = 15
    val GA_RECENT_CONNECT = 16
    val GA_DEVICE_SEARCH = 17
    val GA_DEVICE_SORT = 18

    val GA_DEV_INFO_LOCK = 30
    val GA_DEV_INFO_RESTART = 31
    val GA_DEV_INFO_SHUTDOWN = 32
    val GA_DEV_INFO_PROPERTY = 33
    val GA_DEV_INFO_UNLOCK = 34
    val GA_DEV_INFO_UNBIND = 35
    val GA_DEV_INFO_REMOVE = 36

    val GA_CTRL_SHOW_DESK = 50
    val GA_CTRL_SWITCH_SCREEN = 51
    val GA_CTRL_RESOLUTION = 52
    val GA_CTRL_ROTATION = 53
    val GA_CTRL_TOUCH_MODE = 54
    val GA_CTRL_POINTER_MODE = 55
    val GA_CTRL_EDIT_DESK = 56
    val GA_CTRL_ONE_CLICK_UNLOCK = 57
    val GA_SPEED_IMAGE_MODE = 58
    val GA_BALANCE_IMAGE_MODE = 59
    val GA_HIGH_IMAGE_MODE = 60
    val GA_ALL_WINDOWS = 61
    val GA_QUICK_OPERATION = 67
    val GA_SHOW_QUICK_EDIT = 68

    val GA_CTRL_LOCKED = 70
    val GA_CTRL_RESTART = 71
    val GA_CTRL_SHUTDOWN = 72
    val GA_CTRL_OPEN_COMPUTER = 73
    val GA_CTRL_TASK_MANAGER = 74
    val GA_CTRL_OPEN_CMD = 75
    val GA_CTRL_OPEN_PRIVATE_MODE = 76
    val GA_CTRL_CLOSE_PRIVATE_MODE = 77
    val GA_CTRL_OPEN_VIRTUAL_MOUSE = 78
    val GA_CTRL_CLOSE_VIRTUAL_MOUSE = 79
    val GA_CTRL_OPEN_HIDE_WALLPAPER = 80
    val GA_CTRL_CLOSE_HIDE_WALLPAPER = 81
    val GA_CTRL_GESTURE_GUIDE = 82
    val GA_CTRL_OPEN_DIAGNOSE = 83
    val GA_CTRL_CLOSE_DIAGNOSE = 84
    val GA_CTRL_OPEN_VOICE = 85
    val GA_CTRL_CLOSE_VOICE = 86

    val GA_CTRL_CUSTOM_FUNCTION = 90
    val GA_CTRL_CUSTOM_SHORTCUT = 91

    val GA_KEYBOARD_SYSTEM = 100
    val GA_KEYBOARD_EXTEND = 101
    val GA_KEYBOARD_SHORTCUT = 102
    val GA_KEYBOARD_CUSTOM = 103

    val GA_SET_GESTURE = 110
    val GA_SET_NEW_GUIDE = 111
    val GA_SET_FEEDBACK = 112
    val GA_SET_RATE = 113
    val GA_SET_INVITE = 114
    val GA_SET_ABOUT_US = 115

    val GA_RECVED_FILE = 116
    val GA_SEND_SCAN_PROJECTION = 120
    val GA_RECV_SCAN_PROJECTION = 130

    val GA_SHARE_DEVICE_ID = 131

    val GA_GOOGLE_SIGN = 140
    val GA_APPLE_SIGN = 141
    val GA_WECHAT_SIGN = 142
    val GA_MOBILE_CODE_SIGN = 143
    val GA_MOBILE_PWD_SIGN = 144

    val GA_ONLY_FILE_TRANSFER = 200
    val GA_CTRL_FILE_TRANSFER = 201
    val GA_SEND_PHASSET_FILE = 202
    val GA_SEND_SHARED_DIR_FILE = 203

    val GA_DOWNLOAD_FILE = 204

    /**
     * A signed-in user's launch event also carries control and receive counts plus the sizes of
     * the device sets; otherwise it goes out through the overload that sends no map.
     */
    fun uploadFirstRunApp(context: Context) {
        // 上传当天首次启动
        val kUploadKey = "kUploadKey"
        val timestamp = MMKV.defaultMMKV().decodeLong(kUploadKey, 0)
        // kUploadKey is only written after a launch upload succeeds, so a failed upload leaves the
        // gate open and the next call today tries again.
        if (timestamp != 0L && DateUtils.isToday(timestamp)) return
        if (AMUserManager.getUser() != null && AMUserManager.getUser()!!.isLogin) {
            val params = hashMapOf<String, Any>()
            params["account_id"] = AMUserManager.getUser()!!.accountId
            params["dev_id"] =
                AMTranscationBridge.getInstance().GetDeviceIDEncodeString(AMUserManager.deviceId
                    .toString())
            params["ctr_times"] = AMUserManager.getUser()!!.ctrlTimes
            params["ctr_devs"] = AMUserManager.getUser()!!.ctrlDevSet.size
            params["rec_times"] = AMUserManager.getUser()!!.acceptTimes
            params["rec_devs"] = AMUserManager.getUser()!!.acceptDevSet.size
            uploadGAData(context, params, AMUploadManager.GA_LANUCH, AMUploadManager.GA_OPEN)
        }else{
            uploadGAData(context, AMUploadManager.GA_LANUCH)
        }
    }

    /**
     * Keeps an existing install time and only writes when none is stored (read as 0).
     */
    fun storeFistLanuchTime(){
        if(MMKV.defaultMMKV().decodeLong("kInstallTime", 0) == 0L){
            // 安装时间=当前时间戳
            MMKV.defaultMMKV().encode("kInstallTime", System.currentTimeMillis())
        }
    }

    /**
     * Unlike storeFistLanuchTime, this overwrites any stored install time, so the day count
     * computed in uploadGAData restarts at 1.
     */
    fun updateFirstLanuchTime(){
        // 安装时间=当前时间戳
        MMKV.defaultMMKV().encode("kInstallTime", System.currentTimeMillis())
    }

    /**
     * The caller's map is sent as-is; the account fields are only attached if the user is still
     * present when uploadGAData runs.
     */
    fun uploadDisconnect(context: Context, hashMap:HashMap<String , Any>){
        uploadGAData(context, hashMap, AMUploadManager.GA_DISCONNECT, AMUploadManager.GA_OPEN)
    }

    /**
     * A user object that exists but is not logged in is handled like no user at all, so the event
     * goes out without a map.
     */
    fun uploadGAData(context: Context, location: Int, action: Int=AMUploadManager.GA_OPEN){
        if(AMUserManager.getUser() != null && AMUserManager.getUser()!!.isLogin) {
            val params = hashMapOf<String , Any>()
            params["account_id"] = AMUserManager.getUser()!!.accountId
            params["dev_id"] =
                AMTranscationBridge.getInstance().GetDeviceIDEncodeString(AMUserManager.deviceId.toString())
            uploadGAData(context, params, location, action)
        } else {
            uploadGAData(context, null, location, action)
        }
    }

    /**
     * v, s and p are only set when both a map and a user are present; otherwise they keep whatever
     * AMUploadParam starts with.
     */
    fun uploadGAData(context: Context, hashMap:HashMap<String , Any>?, location: Int, action: Int) {
        val mmkv: MMKV = MMKV.defaultMMKV()
        var installTime = mmkv.decodeLong("kInstallTime")
        // Whole days since install, rounded up and at least 1: 36 hours after install gives 1.5,
        // so 2; at the install instant 0 becomes 1.
        var daysDifference = Math.max(Math.ceil((System.currentTimeMillis() - installTime) * 1.0 / (1000 * 60 * 60 * 24)), 1.0)

        val xc_id = DeviceUtils.getUniqueDeviceId()
        // Returns an empty string when the device id is shorter than 32 characters.
        val u = AMUploadManager.formatStringToDevUUID(xc_id)
        var application_time = 2000

        val merchantId: String = "<APP_ID>"
        val jsonBody = AMUploadParam(merchantId)

        // These starting values survive for an anonymous upload and for a paid plan whose type or
        // subscription type matches none of the branches below.
        var v = 1
        var s = 4

        // A session's disconnect report can arrive after the account was signed out (a password
        // change or removal elsewhere); it then goes out as an anonymous upload.
        if(hashMap != null && AMUserManager.getUser() != null) {
            var plan = AccountType.AT_FREE_EDITION.value

            // creatingTime is in seconds, so 172800 seconds elapsed gives an application_time of
            // 2. It stays at 2000 when creatingTime is 0 or no map is given.
            if (AMUserManager.getUser()!!.creatingTime != 0L) {
                val creatingTime: Long = AMUserManager.getUser()!!.creatingTime
                application_time = ((System.currentTimeMillis() / 1000 - creatingTime) / 86400).toInt()
            }

            plan = AMUserManager.getUser()!!.accountType
            val autoSubscript = AMUserManager.getUser()!!.autoSubscript
            val subscriptType = AMUserManager.getUser()!!.subscriptType
            // A free plan gets v=1 and s=6 regardless of subscription; a paid plan maps to 2, 12,
            // 3 or 11 by edition.
            if (AccountType.AT_FREE_EDITION.value == plan) {
                v = 1
                s = 6
            } else {
                if (AccountType.AT_PROFESSION_EDITION.value == plan) {
                    v = 2
                } else if (AccountType.AT_ENTERPRISE_EDITION.value == plan) {
                    v = 12
                } else if (AccountType.AT_SOLO_EDITION.value == plan) {
                    v = 3
                } else if (AccountType.AT_TEAM_EDITION.value == plan) {
                    v = 11
                }

                // subscriptType 1 gives s=2 when auto-renewing and 4 when not, 2 gives 3 or 4, and
                // any other value leaves s at 4.
                if (subscriptType == 1L) {
                    s = if (autoSubscript) 2 else 4
                } else if (subscriptType == 2L) {
                    s = if (autoSubscript) 3 else 4
                }
            }

            jsonBody.v = v
            jsonBody.s = s
            jsonBody.p = hashMap
        }

        jsonBody.u = u
        // Seconds since the epoch, narrowed to Int.
        jsonBody.t = (System.currentTimeMillis() / 1000).toInt()
        jsonBody.w = 67
        jsonBody.l = location
        jsonBody.n = action
        // toInt drops the fraction, so a value of 3.7 is sent as 3.
        jsonBody.re = getAppVersionDoubleValue(context).toInt()
        jsonBody.la = AMUploadManager.getLanguageNumber()
        jsonBody.o = "${Build.BRAND} ${Build.MODEL}"
        jsonBody.i = installTime
        jsonBody.id = daysDifference.toInt()
        jsonBody.r = application_time

        val gson = Gson()
        val json = gson.toJson(jsonBody, AMUploadParam::class.java)

        requestToServer(json, location)
    }

    /**
     * Uses the app's applied language, falling back to the system language when none is set.
     */
    private fun getLanguageNumber(): Int {
        var currentLangeuage: Locale? = LanguageUtils.getAppliedLanguage()
        if(currentLangeuage == null){
            currentLangeuage = LanguageUtils.getSystemLanguage()
        }

        val language = currentLangeuage.toString().lowercase()
        // The first matching substring wins, so "zh_tw" returns 7 before the "zh" check could give
        // 8; a locale that matches nothing gets 1, the same as English.
        if(language.contains("tw")){
            return 7
        } else {
            if(language.contains("zh"))
                return 8
            else if(language.contains("ja"))
                return 6
            else if(language.contains("es"))
                return 5
            else if(language.contains("it"))
                return 4
            else if(language.contains("fr"))
                return 3
            else if(language.contains("de"))
                return 2
            else if(language.contains("en"))
                return 1
            else
                return 1
        }
    }

    // 转换后的格式为：dev_id_9465a4fd-ee46-2884-afaf-de0b85142d9c
    fun formatStringToDevUUID(input: String): String {
        // Exactly 32 characters are used: a 40-character id keeps its first 32 and a 31-character
        // id yields an empty string.
        var trimmedInput = input
        // 如果字符串长度超过32，截取前32位
        if (trimmedInput.length > 32) {
            trimmedInput = trimmedInput.substring(0, 32)
        } else if (trimmedInput.length < 32) {
            return ""
        }

        // 使用'-'分隔符将字符串分成段
        return try {
            // Splits the 32 characters into groups of 8, 4, 4, 4 and 12.
            val part1 = trimmedInput.substring(0, 8)
            val part2 = trimmedInput.substring(8, 12)
            val part3 = trimmedInput.substring(12, 16)
            val part4 = trimmedInput.substring(16, 20)
            val part5 = trimmedInput.substring(20)

            // 拼接成最终的UUID格式字符串
            val uuID = "$part1-$part2-$part3-$part4-$part5"
            return "dev_id_$uuID"
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    // 记录list数组中的JSON字符串
    private fun requestToServer(paramters: String, location: Int) {
        // Each call launches its own coroutine, so several sends, including queued resends, can
        // run at the same time.
        CoroutineScope(Dispatchers.IO).launch {
                val request =
                    OkGo.post<String>("https://collect.example/api/v2/soft/collect");
                request.upJson(paramters);
                request.execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // Marks today's launch as reported so uploadFirstRunApp skips later calls
                        // on the same day.
                        if (location == AMUploadManager.GA_LANUCH) {
                            MMKV.defaultMMKV().encode("kUploadKey", System.currentTimeMillis())
                        }
                        // Drops the payload if it was a queued retry, so it is not sent again.
                        if (mUploadArray.contains(paramters)) {
                            mUploadArray.remove(paramters)
                        }
                        // 继续发送数组中未传送的参数
                        if (mUploadArray.isNotEmpty()) {
                            // The queue is copied and cleared before resending, so a resend that
                            // fails again can re-add itself to the cleared list without disturbing
                            // this loop.
                            val temp: ArrayList<String> = arrayListOf()
                            temp.addAll(mUploadArray)
                            mUploadArray.clear()
                            // Every resend reuses the location of the request that just succeeded,
                            // not the location its payload was first sent with.
                            temp.map { requestToServer(it, location) }
                        }
                    }

                    override fun onError(response: Response<String>) {
                        super.onError(response)
                        // A payload that is already queued is not added twice, so repeated
                        // failures of the same JSON leave one entry.
                        if (!mUploadArray.contains(paramters)) {
                            mUploadArray.add(paramters)
                        }
                    }
                });
        }
    }
}
