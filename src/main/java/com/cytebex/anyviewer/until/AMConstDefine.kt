/*
 * Holds app-wide constants and top-level helpers shared across screens: unit conversion, version
 * parsing, date formatting, logging, device sorting, temporary password rotation, file zipping and
 * icon lookup. Most helpers are stateless; those that touch shared state go through AMUserManager
 * for the stored user preference and AMTranscationBridge for native calls such as sending email,
 * logging and updating the client. Asynchronous helpers start their own IO coroutine scope and
 * report back through callbacks, and startRequestTimer switches to the Activity's UI thread before
 * calling its action. Temporary password upkeep runs through checkTempPwdIsValid, which decides by
 * update frequency whether resetTempPwd must generate, store and push a new code.
 */
package com.cytebex.anyviewer.until

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.math.RoundingMode
import java.security.SecureRandom
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val kIsInternal = true
const val kUploadURL = "https://a.vendor.example/api/v2/soft/collect"
const val kFeedBackRequestURL = "http://sn.vendor.example/api/v1/usage-feedback"
const val kIsRelease = false
const val kVerifyCodeInvalidMin = 15                    //验证码过期时间15分钟
const val kEmailCodeInvalidMin = 120                    //邮件验证码过期时间120分钟
const val kEmailTimeInterval = 60                       //60秒间隔时间
const val kInstallTime = "kInstallTime"                 //安装时间
const val kRateNolonger = "kRateNolonger"               //不再评分
const val kRateNolongerDays = 90                        //超过90天
const val kCheckTime = 5                                 // 检测间隔(秒)
const val kEchoCheckTime = 2                             // echo报文间隔秒
const val kReconnetTime = 25
const val kInstallAndCtrlTimes = 3                       // 次数
const val kVerifyDevice = "kVerifyDevice"               // 验证设备
const val kBackgroundUploadMinSeconds = 1800            // 后台上传时间间隔(秒)
const val kBackgroundDate = "kBackgroundDate"           // 后台上次上传时间
const val kCurrentVersion = "kCurrentVersion"           // 当前版本
const val kIsClearFlag = "kIsClearFlag"                 // 是否需要清除信息
const val kLastLoginAccount = "LastLoginAccount"        // 最后一次登录的账号
const val kLastLoginPassword = "kLastLoginPassword"     // 最后一次登录的密码
const val kUserPerference = "kUserPerference"           // 本地偏好设置
const val kUserLocalHistory = "kUserLocalHistory"       //本地历史记录
const val kLastControlDevices = "kLastControlDevices"   // 最后一次远程的设备
const val kLastControlNum = "kLastControlNum"           // 控制次数
const val kCurrentUser = "kCurrentUser"                 // 当前登录用户
const val kLastGetEmailCodeTime = "kLastGetEmailCodeTime"   // 最后一次获取验证码时间
const val kLastGetVerifyDeviceEmailCodeTime = "kLastGetVerifyDeviceEmailCodeTime"   //最后一次获取添加设备邮箱
const val kLastGetFindPasswordEmailCodeTime = "kLastGetFindPasswordEmailCodeTime"   //最后一次获取找回密码邮箱
const val kIsAgreeUserPrivacy = "kIsAgreeUserPrivacy"      // 是否同意用户隐私协议
const val kIsShowUpdateTips = "kIsShowUpdateTips"       // 是否显示升级提示
const val kIsHideCameraAuthAlert = "kIsHideCameraAuthAlert"  // 是否隐藏相机权限弹框
const val kIsHideAuthAlert = "kIsHideAuthAlert"         // 是否隐藏其它权限弹框
const val kHasRequestCameraAuth = "kHasRequestCameraAuth"   // 是否请求获得相机权限
const val kMaxCodeLength = 6                            // 最大输入验证码长度
const val kMinRollRate = 10                             // 最小鼠标滚动
const val kMouseMaxRate = 10                            // 最大鼠标移动速度
const val kFixSecurityCode = "4"                        // 固定验证码
const val kTempSecurityCode = "3"                       // 临时验证码
const val kNetworkTimeOut = 15

const val CONNECT_TIMEOUT = 35                          // 连接超时时间(秒)
const val MAX_CONN_REQUEST_TIMEOUT_SEC = 30L            // 普通请求获取时间(秒)

const val kEmailCodeLength = 6
const val kNickNameMinLength = 3                        //昵称最短最小长度
const val kNickNameMaxLength = 32                       //昵称最大长度
const val kAccountMaxLength = 128                       //账号最大长度
const val kMaxAttachmentSize = 10                       //邮件附件大小10M
const val kPasswordMinLength = 6                        //密码最小长度
const val kPasswordMaxLength = 32                       //密码最大长度
const val kUploadKey = "kUploadKey"                     //上传登录数据加密2
const val kUploadLoginKey = "kUploadLoginKey"           //上传登录数据加密1
const val kForeignDownloadURL = "https://www.product.example/ss/download/AppSetup.apk"  //国外跳转app下载地址
const val kInternalDownloadURL = "https://download.vendor-cn.example/app/App.apk" //国内跳转app下载地址
const val kCheckVersionUpdateURL = "https://www2.vendor.example/download/rc/App-Version.json" //查询升级URL
const val kGoogleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com" //GoogleAPIClientID
const val kThirdSignURL = "https://auth.product.example/oauth/app_continue"               //第三方服务登录
const val kThirdSignInternalURL = "https://auth.product-cn.example/oauth/app_continue"        //国内第三方服务登录
const val kThirdSingCallBackURL = "https://user.product.example/rest/user/callback"          //回调地址
const val kEndController = "1"                          //终端控制
const val kEndReciptient = "2"                          //终端接收
const val kUnlockPasswordKey = "kUnlockPasswordKey"     // 锁屏密钥

const val kOneClickContrl = "1"                         //一键授权
const val kRequestContrl = "2"                          //二次授权
const val kMaxReConnectCount = 3                        //最大重连次数
const val kMaxEchoCheckCount = 5                        //最大echo检测次数

const val kRemoveAccountRequestURL = "http://sn.vendor.example/api/v1/uninstall-feedback" //问卷反馈

const val WTS_CONSOLE_CONNECT = 1
const val WTS_CONSOLE_DISCONNECT = 2
const val WTS_REMOTE_CONNECT = 3
const val WTS_REMOTE_DISCONNECT = 4
const val WTS_SESSION_LOGON = 5
const val WTS_SESSION_LOGOFF = 6
const val WTS_SESSION_LOCK = 7
const val WTS_SESSION_UNLOCK = 8
const val WTS_SESSION_REMOTE_CONTROL = 9
const val WTS_SESSION_CREATE = 10
const val WTS_SESSION_TERMINATE = 11

/**
 * Shuffles the ten digits and takes the first length of them, so a result never repeats a digit
 * and holds at most ten characters: length 6 can give 583019, and length 12 still gives only ten
 * digits. A negative length makes take throw IllegalArgumentException.
 */
fun getRandomCode(length: Int): String {
    val str = "1234567890"
    val list = str.toMutableList()
    val shuffledList = list.shuffled()
    return shuffledList.take(length).joinToString("")
}

/**
 * Returns at once and runs the native send on a new IO coroutine, then calls exactly one of the
 * two callbacks on that IO thread, so callers that update views must switch to the main thread
 * themselves. The scope is not tied to any lifecycle.
 */
fun sendEmailCode(
    account: String,
    sub: String,
    con: String,
    success: () -> Unit,
    failred: () -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        val isSuccess = AMTranscationBridge.getInstance().SendEmail(account, sub, con)
        if (isSuccess) {
            success.invoke()
        } else {
            failred.invoke()
        }
    }
}

/**
 * Multiplies by the display density and adds 0.5 before truncating, which rounds positive values
 * to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to 28 px.
 */
fun dipToPx(context: Context, dpValue: Int): Int {
    val scale = context.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * The JvmName keeps this receiver form apart on the JVM, where it would otherwise compile to the
 * same static signature taking Context and Int as the two-argument function.
 */
@JvmName("dipToPxOf")
fun Context.dipToPx(dpValue: Int): Int = dipToPx(this, dpValue)

/**
 * Inverse of dipToPx with the same round-half-up step: 28 px at density 2.75 gives 10.18 + 0.5,
 * truncated to 10 dp.
 */
fun pxToDip(context: Context, pxValue: Int): Int {
    val scale = context.resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * Renamed on the JVM for the same signature clash as dipToPxOf.
 */
@JvmName("pxToDipOf")
fun Context.pxToDip(pxValue: Int): Int = pxToDip(this, pxValue)

/**
 * Reads versionName from the app's own PackageInfo; the string template turns a null versionName
 * into the text null, and a failed lookup is printed and reported as an empty string.
 */
fun getAppVersion(context: Context): String {
    val packageManager = context.packageManager
    val packInfo: PackageInfo
    try {
        packInfo = packageManager.getPackageInfo(context.packageName, 0)
        return "${packInfo.versionName}"
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        return ""
    }
}

/**
 * An empty version gives 0.0 before any parsing; otherwise the weighted integer from
 * getIntAppVersion is widened, so 2.3.1 becomes 2310.0.
 */
fun getAppVersionDoubleValue(context: Context): Double {
    val version = getAppVersion(context)
    if (version.isEmpty()) return 0.0
    return getIntAppVersion(version).toDouble()
}

fun getIntAppVersion(versionName: String): Int {
    if (versionName.isEmpty()) return 0
    val parts = versionName.split(".")
    var sum = 0
    for ((index, part) in parts.withIndex()) {
        val number = part.toInt()
        when (index) {
            0 -> sum += 1000 * number
            1 -> sum += 100 * number
            else -> sum += 10 * number
        }
    }
    return sum
}

/**
 * Re-encodes the image at path as JPEG, stores it as the single entry of Attachment.zip in the
 * app's internal directory and returns that zip path. Any earlier zip is deleted first, so each
 * call replaces the previous attachment. Exceptions are only printed and the path is returned
 * either way, so the returned path may not point to a written file.
 */
suspend fun zipFile(path: String): String {
    val zipPath = PathUtils.getInternalAppSpPath() + "/Attachment.zip"
    if (File(zipPath).exists()) {
        File(zipPath).run {
            delete()
        }
    }
    val tempPngPath = PathUtils.getInternalAppSpPath() + "/attachment.png"
    // decodeFile returns null for a missing or undecodable file; the compress call then throws
    // inside the try and the exception is only printed.
    val bitmap = BitmapFactory.decodeFile(path)
    try {
        val originalImageFile = File(path)
        val compressImageFile = File(tempPngPath)
        // Sets JPEG quality from the source size in 500 KB steps: a 1,258,291-byte file gives 2 +
        // 1 = 3 steps, so quality 100 / 3 = 33, while anything under 500 KB keeps quality 100. At
        // 101 steps or more the integer division gives quality 0.
        val number = (originalImageFile.length() / (500 * 1024) + 1).toInt()
        val koef = 100 / number
        // Writing, zipping and removing the temporary image run on the IO dispatcher in that
        // order; the temporary file is deleted only after zip has copied it into the archive.
        withContext(Dispatchers.IO) {
            FileOutputStream(compressImageFile).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, koef, it)
            }
            zip(listOf(File(tempPngPath)), zipPath)
            File(tempPngPath).run {
                delete()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return zipPath
}

/**
 * Writes each existing file as a flat entry named by its file name alone, and ZipOutputStream
 * throws ZipException when two files share a name. An empty list returns before the target is
 * created, leaving any old file at that path untouched; files that do not exist are skipped
 * without notice.
 */
fun zip(files: List<File>, zipFilePath: String) {
    if (files.isEmpty()) return
    val zipFile = File(zipFilePath)
    var fis: FileInputStream? = null
    var out: ZipOutputStream? = null
    val buffer = ByteArray(1024)

    try {
        out = ZipOutputStream(FileOutputStream(zipFile))

        files.forEach { file ->
            if (file.exists()) {
                out.putNextEntry(ZipEntry(file.name))
                // Closes the previous file's stream before opening the next, so at most one input
                // stream is open at a time; the finally block closes the last one.
                fis?.close()
                fis = FileInputStream(file)

                var length: Int
                // Copies in 1 KB chunks until read returns -1 at end of file; the also block
                // stores each count in length before the comparison.
                while (fis!!.read(buffer).also { length = it } > 0) {
                    out.write(buffer, 0, length)
                }
                out.closeEntry()
            }
        }
    } finally {
        fis?.close()
        out?.close()
    }
}

/**
 * Expects seconds since the epoch, not milliseconds, and formats in the device's default time
 * zone; zero or a negative value gives an empty string. In UTC with separator / the value 86400
 * gives 1970/01/02 00:00:00.
 */
fun dateStringFromTimeInterval(interval: Long, separator: String = "-"): String {
    if (interval <= 0 || interval > Long.MAX_VALUE) return ""
    val date = Date(interval * 1000L) // 将秒转换为毫秒
    // 定义日期格式
    val formatter = SimpleDateFormat("yyyy${separator}MM${separator}dd HH:mm:ss")
    // 返回格式化后的字符串
    return formatter.format(date)
}

/**
 * Chooses a date pattern by language code, preferring the language applied in the app through
 * LanguageUtils over the system default: German uses dots, French and Portuguese use day-first
 * slashes, Spanish and Italian use two-digit years, and any other language falls back to
 * year-first. As in dateStringFromTimeInterval, input is in seconds and non-positive values give
 * an empty string.
 */
fun localizedDateStringFromTimeInterval(interval: Long): String {
    if (interval <= 0 || interval > Long.MAX_VALUE) return ""
    val date = Date(interval * 1000L) // 将秒转换为毫秒
    val languleg = Locale.getDefault().language.lowercase()
    var lang = languleg
    val language = LanguageUtils.getAppliedLanguage()
    if (language != null) {
        lang = language.language
    }
    // Locale.ENGLISH, GERMAN and ITALIAN print as bare codes, matching the literals beside them,
    // while Locale.FRANCE prints as fr_FR, so a bare French code is matched by the fr literal.
    val formatter = when (lang) {
        Locale.ENGLISH.toString(), "en" -> {
            "MM/dd/yyyy HH:mm:ss"
        }

        Locale.GERMAN.toString(), "de" -> {
            "dd.MM.yyyy HH:mm:ss"
        }

        Locale.FRANCE.toString(), "fr", "pt" -> {
            "dd/MM/yyyy HH:mm:ss"
        }

        Locale.ITALIAN.toString(), "es", "it" -> {
            "dd/MM/yy HH:mm:ss"
        }

        else -> {
            "yyyy-MM-dd HH:mm:ss"
        }
    }
    // SimpleDateFormat uses the default time zone and locale, so the same interval can print
    // differently from one device to another.
    val formatterTime = SimpleDateFormat(formatter).format(date)
    return formatterTime
}

/**
 * Starts an AMTimer keyed by the message type's numeric value and, when it fires, builds a message
 * carrying that type and the timeout status, then hands it to action on the Activity's UI thread.
 * The IO coroutine only schedules the timer.
 */
fun startRequestTimer(
    context: Activity,
    msgType: AMTranscationMessageType,
    timeout: Int = ExceptionStatus.ES_TIME_OUT.value,
    action: (AMTranscationMessage) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        AMTimer.startTimer(msgType.value.toInt()) {
            context.runOnUiThread {
                action.invoke(AMTranscationMessage(msgType, timeout))
            }
        }
    }
}

/**
 * Same as the overload above but passes delay in seconds, converted to milliseconds for AMTimer:
 * delay 10 becomes 10000 ms. Kotlin calls that omit delay resolve to the first overload.
 */
fun startRequestTimer(
    context: Activity,
    msgType: AMTranscationMessageType,
    timeout: Int = ExceptionStatus.ES_TIME_OUT.value,
    delay: Int,
    action: (AMTranscationMessage) -> Unit
) {
    CoroutineScope(Dispatchers.IO).launch {
        AMTimer.startTimer(msgType.value.toInt(), delay* 1000L) {
            context.runOnUiThread {
                action.invoke(AMTranscationMessage(msgType, timeout))
            }
        }
    }
}

/**
 * Receiver form of the two functions above; without a delay the timer's default of 15 s applies.
 */
@JvmName("startRequestTimerOn")
fun Activity.startRequestTimer(
    msgType: AMTranscationMessageType,
    timeout: Int = ExceptionStatus.ES_TIME_OUT.value,
    delay: Int = 15,
    action: (AMTranscationMessage) -> Unit
) = startRequestTimer(this, msgType, timeout, delay, action)

/**
 * Sends msg to logcat and to the native log through AMTranscationBridge, tagged with the current
 * time plus the calling class, method and line. Levels follow the android.util.Log priorities 2
 * (verbose) to 6 (error), defaulting to 6; any other value logs nothing, and an empty message
 * returns at once.
 */
fun AMLog(msg: String = "", type: Int = 6) {
    if (msg.isEmpty()) return
    val e = Exception()
    if (e.stackTrace.size > 1) {
        // Skips frames whose method name starts with AMLog, including the AMLog$default frame
        // Kotlin generates for default arguments, so the tag names the first frame outside the
        // logger; if every frame matches, the second frame is used.
        val frame = e.stackTrace.firstOrNull { !it.methodName.startsWith("AMLog") } ?: e.stackTrace[1]
        val className = frame.className
        val methodName = frame.methodName
        val lineNumber = frame.lineNumber
        when (type) {
            2 -> { //verbose
                Log.v(
                    "${dateStringFromTimeInterval(System.currentTimeMillis() / 1000)} $className[$methodName-$lineNumber]",
                    msg
                )
                // The bridge calls shown here cover info, debug, warn and error only, so verbose
                // messages go to the native info log.
                AMTranscationBridge.getInstance().LOGINFO(msg)
            }

            3 -> { //debug
                Log.d(
                    "${dateStringFromTimeInterval(System.currentTimeMillis() / 1000)} $className[$methodName-$lineNumber]",
                    msg
                )
                AMTranscationBridge.getInstance().LOGDEBUG(msg)
            }

            4 -> { //info
                Log.i(
                    "${dateStringFromTimeInterval(System.currentTimeMillis() / 1000)} $className[$methodName-$lineNumber]",
                    msg
                )
                AMTranscationBridge.getInstance().LOGINFO(msg)
            }

            5 -> { //warn
                Log.w(
                    "${dateStringFromTimeInterval(System.currentTimeMillis() / 1000)} $className[$methodName-$lineNumber]",
                    msg
                )
                AMTranscationBridge.getInstance().LOGWARN(msg)
            }

            6 -> { //err
                Log.e(
                    "${dateStringFromTimeInterval(System.currentTimeMillis() / 1000)} $className[$methodName-$lineNumber]",
                    msg
                )
                AMTranscationBridge.getInstance().LOGERROR(msg)
            }

        }
    }
}

/**
 * Comparator body that puts the device whose id equals AMUserManager.deviceId first, then online
 * devices before offline or null ones, and within the same online state orders by the chosen
 * field. Descending compares o2 against o1 so larger names or dates come first; Ascending compares
 * o1 against o2. A null field on either side makes the pair compare equal, because return 0 leaves
 * the function.
 */
fun sortDeviceByType(
    o1: AMDevice?,
    o2: AMDevice?,
    type: AMDeviceSortType,
    comparison: AMComparisonResult = AMComparisonResult.Descending
): Int {
    val sequence = if (comparison == AMComparisonResult.Descending) 1 else -1
    // The current-device check runs before the online check, so this device stays on top even when
    // offline.
    if (o1 != null && o1.deviceId == AMUserManager.deviceId) {
        return -1
    }
    if (o2 != null && o2.deviceId == AMUserManager.deviceId) {
        return 1
    }
    // True when both are online or both are offline or null; only then does the chosen field
    // decide the order.
    if (o1 != null && o1.onLine && o2 != null && o2.onLine ||
        (o1 == null || !o1.onLine) && (o2 == null || !o2.onLine)
    ) {
        return when (type) {
            AMDeviceSortType.ByName -> {
                return if (sequence == 1) {
                    val leftId = o1?.getSortName() ?: return 0
                    o2?.getSortName()?.compareTo(leftId) ?: return 0
                } else {
                    val leftId = o2?.getSortName() ?: return 0
                    o1?.getSortName()?.compareTo(leftId) ?: return 0
                }
            }

            AMDeviceSortType.ByLastConnectDate -> {
                return if (sequence == 1) {
                    val leftId = o1?.lastDate ?: return 0
                    o2?.lastDate?.compareTo(leftId) ?: return 0
                } else {
                    val leftId = o2?.lastDate ?: return 0
                    o1?.lastDate?.compareTo(leftId) ?: return 0
                }
            }

            AMDeviceSortType.ByLastLoginDate -> {
                return if (sequence == 1) {
                    val leftId = o1?.loginDate ?: return 0
                    o2?.loginDate?.compareTo(leftId) ?: return 0
                } else {
                    val leftId = o2?.loginDate ?: return 0
                    o1?.loginDate?.compareTo(leftId) ?: return 0
                }
            }
        }
    } else if (o1 != null && o1.onLine) {
        return -1
    } else {
        return 1
    }

}

/**
 * Builds a pattern with btye optional decimal places, so trailing zeros are dropped: with 2 places
 * 2.5 stays 2.5, 2.0 becomes 2 and 0.125 rounds half up to 0.13. DecimalFormat takes the default
 * locale's symbols, so the decimal mark can be a comma.
 */
fun formatDoubleDigits(number: Double, btye: Int = 2): String {
    var str = "0."
    for (index in 0 until btye) {
        str += "#"
    }
    val df = DecimalFormat(str)
    df.roundingMode = RoundingMode.HALF_UP // 设置四舍五入
    return df.format(number)
}

/**
 * Strips spaces, then inserts one after the third character and another after the sixth, grouping
 * as 3-3-rest: 123456789 becomes 123 456 789. Index 7 already counts the first inserted space. Ids
 * shorter than four characters come back only with spaces removed.
 */
fun formatDeviceId(deviceId: String): String {
    if (deviceId.isEmpty()) return ""
    val sb = StringBuffer(deviceId.replace(" ", ""))
    if (sb.length >= 4) sb.insert(3, " ")
    if (sb.length >= 8) sb.insert(7, " ")
    return sb.toString()
}

/**
 * Keeps the stored temporary password in line with the user's update frequency: manual mode never
 * changes it, every other mode creates one when none is stored, daily mode renews it once its
 * timestamp no longer falls on today's date, and hourly mode renews it after more than an hour.
 * needUpdate is passed unchanged to resetTempPwd and from there to the bridge.
 */
fun checkTempPwdIsValid(needUpdate: Boolean) {
    when (AMUserManager.getUserPreference().updateType) {
        AMUpdateFrequencyType.AMUpdateFrequencyManual -> {
            return
        }

        else -> {
            if (AMUserManager.getUserPreference().tempPwd.isEmpty()) {
                resetTempPwd(needUpdate)
                return
            }
        }
    }
    // Reached only for non-manual modes with a password already stored, so a single call renews
    // the password at most once.
    when (AMUserManager.getUserPreference().updateType) {
        AMUpdateFrequencyType.AMUpdateFrequencyEveryDay -> {
            val ret = isToday(AMUserManager.getUserPreference().tempPwdTimeInterval)
            if (!ret) {
                resetTempPwd(needUpdate)
            }
        }

        AMUpdateFrequencyType.AMUpdateFrequencyEveryHour -> {
            // tempPwdTimeInterval holds milliseconds as written by resetTempPwd, unlike the
            // second-based date helpers above.
            val interval = System.currentTimeMillis() - AMUserManager.getUserPreference().tempPwdTimeInterval //毫秒
            if (interval > 60 * 60 * 1000) {
                resetTempPwd(needUpdate)
            }
        }

        else -> {

        }
    }
}

/**
 * Generates a six-character code and stamps it with the current time in milliseconds, saving the
 * preference before pushing the code to the native client, so the stored value and the timestamp
 * that checkTempPwdIsValid reads stay in step.
 */
fun resetTempPwd(needUpdate: Boolean) {
    val str = generateRandomString()
    val userPreference = AMUserManager.getUserPreference()
    userPreference.tempPwd = str
    userPreference.tempPwdTimeInterval = System.currentTimeMillis()
    AMUserManager.updateUserPreference(userPreference)
    AMTranscationBridge.getInstance().UpdateClient(str, "", true, true,false, needUpdate)
}

/**
 * Compares year, month and day of month in the device's default time zone, so 23:59 yesterday and
 * 00:01 today differ although they are two minutes apart.
 */
fun isToday(timestamp: Long): Boolean {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp

    val today = Calendar.getInstance()
    return calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
            calendar.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
            calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)
}

/**
 * Draws each character independently from a 34-character alphabet that leaves out the letter O and
 * the digit 0; the bound 34 in nextInt equals the alphabet length, so every index is valid.
 * Characters may repeat, unlike getRandomCode.
 */
fun generateRandomString(numChars: Int = 6): String {
    val chars = "ABCDEFGHIJKLMNPQRSTUVWXYZ123456789"
    val builder = StringBuilder(numChars)

    for (i in 0 until numChars) {
        val randomIndex = (SecureRandom().nextInt(34))
        builder.append(chars[randomIndex])
    }

    return builder.toString()
}

/**
 * Each of these three checks is true when at least one character anywhere in input falls in its
 * ASCII range; letters outside A to Z, such as accented ones, do not count.
 */
fun containsUpperCase(input: String): Boolean {
    val upperCaseRegex = "[A-Z]".toRegex()
    return upperCaseRegex.containsMatchIn(input)
}

fun containsLowerCase(input: String): Boolean {
    val upperCaseRegex = "[a-z]".toRegex()
    return upperCaseRegex.containsMatchIn(input)
}

/**
 * Matches ASCII digits only; an empty input gives false for all three checks.
 */
fun containsNumber(input: String): Boolean {
    val upperCaseRegex = "[0-9]".toRegex()
    return upperCaseRegex.containsMatchIn(input)
}

/**
 * Scans the enabled accessibility services of every feedback type and reports true when one's id
 * contains both this app's package name and the service's simple class name. The id is built from
 * package and class, so the substring test also matches another class in the same package whose
 * name contains the given simple name.
 */
fun isAccessibilityServiceEnabled(
    context: Context,
    service: Class<out AccessibilityService>
): Boolean {
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    val enabledServices = accessibilityManager.getEnabledAccessibilityServiceList(
        AccessibilityServiceInfo.FEEDBACK_ALL_MASK
    )

    for (enabledService in enabledServices) {
        if (enabledService.id.contains(context.packageName) && enabledService.id.contains(service.simpleName)) {
            return true
        }
    }
    return false
}

/**
 * Loads a drawable resource through Glide with corners rounded by cornerRadius pixels; the load
 * runs asynchronously and the result is set on the view when ready.
 */
fun setMipmapImageRoundedCorners(imageView: ImageView, mipmapResourceId: Int, cornerRadius: Int) {
    val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(cornerRadius))
    Glide.with(imageView.context)
        .load(mipmapResourceId)
        .apply(requestOptions)
        .into(imageView)
}

/**
 * Uses the smallest screen width in dp, which does not change with rotation, and counts 600 dp or
 * more as a tablet, the same threshold as the sw600dp resource qualifier.
 */
fun isTablet(context: Context): Boolean {
    val configuration = context.resources.configuration
    val screenLayoutSize = configuration.smallestScreenWidthDp
    return screenLayoutSize >= 600
}

/**
 * Groups as 3-4-rest after removing spaces: 12345678901 becomes 123 4567 8901, since index 8 falls
 * after the first inserted space and four more digits. Unlike formatDeviceId there is no early
 * return, but an empty input still comes back empty.
 */
fun formatMoblieStyle(account: String): String {
    val sb = StringBuffer(account.replace(" ", ""))
    if (sb.length >= 4) sb.insert(3, " ")
    if (sb.length >= 9) sb.insert(8, " ")
    return sb.toString()
}

/**
 * Extensions are matched exactly, so callers must pass a lowercase extension without the dot, as
 * getFileIconImage does.
 */
fun isPicture(ext: String): Boolean {
    val imageExtensions = listOf("jpg", "jpeg", "png", "bmp", "tiff", "heic", "webp", "ico")
    return imageExtensions.contains(ext)
}

fun isGif(ext: String): Boolean {
    return ext == "gif"
}

fun isVideo(ext: String): Boolean {
    val imageExtensions =
        listOf("mp4", "mov", "avi", "mkv", "flv", "wmv", "m4v")
    return imageExtensions.contains(ext)
}

/**
 * Takes the text after the last dot of the name's final path segment, lowercased, and maps it to a
 * list icon; branches are tested top to bottom, so the first matching group wins and a name
 * without an extension gets the generic icon. Source-code extensions share the plain-text icon.
 */
fun getFileIconImage(fileName: String): Int {
    val ext = File(fileName).extension.lowercase()
    return when {
        isPicture(ext) || isGif(ext) -> R.mipmap.icon_list_img
        isVideo(ext) -> R.mipmap.icon_list_video
        listOf("mp3", "wav", "aac", "flac", "m4a", "ogg", "wma").contains(ext) -> R.mipmap.icon_list_music
        ext == "pdf" -> R.mipmap.icon_list_pdf
        listOf("doc", "docx").contains(ext) -> R.mipmap.icon_list_doc
        listOf("xls", "xlsx").contains(ext) -> R.mipmap.icon_list_xls
        listOf("ppt", "pptx").contains(ext) -> R.mipmap.icon_list_ppt
        listOf("txt", "rtf", "md", "json", "xml", "csv").contains(ext) -> R.mipmap.icon_list_text
        listOf("zip", "rar", "7z", "tar", "gz", "bz2").contains(ext) -> R.mipmap.icon_list_compressed
        listOf(
            "c", "cpp", "h", "hpp", "m", "mm", "java", "kt", "swift",
            "py", "js", "ts", "html", "css", "php"
        ).contains(ext) -> R.mipmap.icon_list_text

        else -> R.mipmap.icon_list_other
    }
}

/**
 * Picks the Windows or Mac variant by whether devType is the PC device type, and every other
 * device type gets the Mac icons. Type -1 and unknown types both give the plain folder icon;
 * pictures, music and videos only have Windows icons and the Mac-only folders only Mac icons,
 * whatever the device type.
 */
fun getSpecialFolderIcon(type: Int, devType: Int): Int {
    if (type == -1) {
        if (devType == DeviceType.RDT_PC.value) {
            return R.mipmap.icon_list_folder_windows
        } else {
            return R.mipmap.icon_list_folder_mac
        }
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_DESKTOPDIRECTORY.value) {
        if (devType == DeviceType.RDT_PC.value) {
            return R.mipmap.icon_list_folder_windows_desktop
        } else {
            return R.mipmap.icon_list_folder_mac_desktop
        }
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_MYPICTURES.value) {
        return R.mipmap.icon_list_folder_windows_pictures
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_MYMUSIC.value) {
        return R.mipmap.icon_list_folder_windows_music
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_MYVIDEO.value) {
        return R.mipmap.icon_list_folder_windows_videos
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_MYDOCUMENTS.value) {
        if (devType == DeviceType.RDT_PC.value) {
            return R.mipmap.icon_list_folder_windows_documents
        } else {
            return R.mipmap.icon_list_folder_mac_documents
        }
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_DOWNLOADS.value) {
        if (devType == DeviceType.RDT_PC.value) {
            return R.mipmap.icon_list_folder_windows_downloads
        } else {
            return R.mipmap.icon_list_folder_mac_downloads
        }
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_MAC_APPLICATIONS.value) {
        return R.mipmap.icon_list_folder_mac_apps
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_MAC_LIBRARY.value) {
        return R.mipmap.icon_list_folder_mac_library
    } else if (type == SPECIAL_FOLDER_TYPE.SFT_MAC_SYSTEM.value) {
        return R.mipmap.icon_list_folder_mac_settings
    } else {
        if (devType == DeviceType.RDT_PC.value) {
            return R.mipmap.icon_list_folder_windows
        } else {
            return R.mipmap.icon_list_folder_mac
        }
    }
}

/**
 * Uses binary units of 1024 with two decimals above the byte range: 1536 gives 1.50 KB and 1048576
 * gives 1.00 MB. String.format uses the default locale, so the decimal mark can be a comma.
 */
fun stringWithbytes(bytes: Long): String {
    return if (bytes < 1024) { // B
        "${bytes} B"
    } else if (bytes < 1048576) { // KB
        String.format("%.2f KB", bytes * 1.0 / 1024)
    } else if (bytes < 1073741824) { // MB
        String.format("%.2f MB", bytes * 1.0 / (1024 * 1024))
    } else { // GB
        String.format("%.2f GB", bytes * 1.0 / (1024 * 1024 * 1024))
    }
}
