package com.cytebex.anyviewer.base

import android.app.ActivityManager
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.doOnEnd
import androidx.core.app.ActivityOptionsCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

import com.cytebex.anyviewer.AMActivityManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.databinding.AlertRateBinding
import com.cytebex.anyviewer.databinding.LayoutSafeTipsAlertBinding
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.root.sub.screenCapture.AMAccessibilityService
import com.cytebex.anyviewer.root.sub.screenCapture.AMCameraCaptureManager
import com.cytebex.anyviewer.root.sub.screenCapture.AMRecorderService
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AuthMethod
import com.cytebex.anyviewer.transcation.RejectMode
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMAuxiliaryServiceDialog
import com.cytebex.anyviewer.until.AMConnectRequestDialog
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMOpeatorMode
import com.cytebex.anyviewer.until.AMOption
import com.cytebex.anyviewer.until.AMProgressHUD
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.AMWebViewActivity
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.isAccessibilityServiceEnabled
import com.cytebex.anyviewer.until.startRequestTimer
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {

    companion object {
        init {
            System.loadLibrary("native-lib")
        }
    }

    lateinit var BD: T
        protected set
    val bd: T
        get() = BD

    private var m_launcher: ActivityResultLauncher<Intent>? = null
    private var m_resumeActivity: Class<out AppCompatActivity>? = null
    private var m_resumeActivityAnimation: Boolean = false
    private var m_isPushResumeActivity: Boolean = false
    private lateinit var mediaProjectionManager: MediaProjectionManager
    private var m_recordLauncher: ActivityResultLauncher<Intent>? = null

    private var m_cameraCapture: AMCameraCaptureManager? = null

    private lateinit var mRateStars: Array<ImageView>

    /**
     * Starts true so the first onStart after creation does not count as a return from background.
     */
    var m_IsRunningForground = true

    private var m_openTreeLauncher: ActivityResultLauncher<Intent>? = null

    private var m_showAccessAlert = false
    private val m_lock = Any()

    private var m_statBarColor = 0
    private var m_naviBarColor = 0

    private var m_statuBarView: View? = null
    private var m_naviBarView: View? = null

    var m_topSafeMargin: Int = 0
    var m_bottomSafeMargin: Int = 0
    var m_leftSafeMargin: Int = 0
    var m_rightSafeMargin: Int = 0

    var m_AddNetworkLisenter = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AMActivityManager.saveActivity(this)
        willInitContentView()
        // Dark status and navigation icons are used only when night mode is off.
        val isDark = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        ImmersionBar.with(this)
            .statusBarColor(R.color.av_backgroundColorLevel1)
            .navigationBarColor(R.color.av_naviBarBackground)
            .statusBarDarkFont(!isDark)
            .navigationBarDarkIcon(!isDark)
            .fitsSystemWindows(false)
            .transparentBar()
            .init()

        // These hold colour resource IDs, not colour values. changeStatusBarColor resolves them
        // with getColor, so callers must pass resource IDs too.
        m_statBarColor = R.color.av_backgroundColorLevel1
        m_naviBarColor = R.color.av_naviBarBackground

        // The binding class is read from the type argument of the immediate superclass, so this
        // only works for classes declaring BaseActivity<SomeBinding> directly. If the superclass
        // is not parameterized, BD is never assigned and any read of it throws
        // UninitializedPropertyAccessException. A type variable in that position fails the Class
        // cast, which the catch blocks below do not cover.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val vbClass = type.actualTypeArguments[0] as Class<*>
            try {
                val inflateMethod = vbClass.getMethod("inflate", LayoutInflater::class.java)
                // Generated ViewBinding classes expose a static inflate(LayoutInflater), so the
                // method is invoked with a null receiver.
                BD = inflateMethod.invoke(null, layoutInflater) as T

                // BD.root is added first so the two bar views added later are drawn above the
                // content. Their height stays 0 until the first insets arrive.
                val rootLayout = FrameLayout(this).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }

                rootLayout.addView(BD.root)

                val statuBar = View(this).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        Gravity.TOP
                    )
                }

                val bottomBar = View(this).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        0,
                        Gravity.BOTTOM
                    )
                }

                rootLayout.addView(statuBar)
                rootLayout.addView(bottomBar)

                m_statuBarView = statuBar
                m_naviBarView = bottomBar

                // Runs after the bar views exist so the initial colours are applied to them.
                changeStatusBarColor(m_statBarColor, m_naviBarColor)
                setContentView(rootLayout)

                applyEdgeToEdge(BD.root)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }

        // The subclass hooks run after BD is bound and the content view is set.
        // willInitContentView runs before both.
        initContentView()
        initDataSource()
        initActions()

        registerLauncherForScreenCapture()
    }

    private fun applyEdgeToEdge(rootView: View) {
        // Sets padding on the content equal to the system bars and sizes the two bar views to
        // match. The stored margins are in pixels and stay 0 until the first dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            m_topSafeMargin = systemBars.top
            m_bottomSafeMargin = systemBars.bottom
            m_leftSafeMargin = systemBars.left
            m_rightSafeMargin = systemBars.right

            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, systemBars.bottom)

            m_statuBarView?.layoutParams?.height = m_topSafeMargin
            m_statuBarView?.requestLayout()

            m_naviBarView?.layoutParams?.height = m_bottomSafeMargin
            m_naviBarView?.requestLayout()

            // Returning CONSUMED stops these insets from reaching the content's children.
            WindowInsetsCompat.CONSUMED
        }
    }

    open fun changeNaviBarHidden(hidden: Boolean) {
        m_statuBarView?.visibility = if (hidden) View.GONE else View.VISIBLE
        m_naviBarView?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    open fun changeStatusBarColor(statusColor: Int, naviColor: Int) {
        m_statBarColor = statusColor
        m_naviBarColor = naviColor

        m_statuBarView?.apply {
            setBackgroundColor(getColor(statusColor))
        }

        m_naviBarView?.apply {
            setBackgroundColor(getColor(naviColor))
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    open fun willInitContentView() {

    }

    abstract fun initContentView()

    open fun initDataSource() {

    }

    open fun initActions() {

    }

    /**
     * Pins fontScale to 1.0 so the system font-size setting does not scale this app's text.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration(newBase.resources.configuration)
        configuration.fontScale = 1.0f
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    /**
     * Registers only on the first call, and must run before the activity is STARTED. Later
     * callbacks are ignored. A cancelled result or missing data hides the loading HUD instead of
     * calling back.
     */
    open fun registerResult(callback: (Intent) -> Unit) {
        if (m_launcher == null) {
            m_launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK && result.data != null) {
                    callback.invoke(result.data!!)
                } else {
                    hideLoading()
                    AMLog("回调返回失败：${result.resultCode}")
                }
            }
        }
    }

    /**
     * Does nothing unless registerResult was called earlier.
     */
    open fun launchActivity(intent: Intent) {
        m_launcher?.launch(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_in, R.anim.push_out))
    }

    fun pushActivity(cls: Class<out AppCompatActivity>, animation: Boolean = true) {
        if (isRunningForeground()) {
            val intent = Intent(this, cls)
            if (animation) {
                startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_in, R.anim.push_out).toBundle())
            } else {
                startActivity(intent)
            }
        } else {
            // Only the first deferred navigation is kept. Later push or pop requests made while in
            // the background are dropped until onStart consumes this one.
            if (m_resumeActivity == null) {
                m_resumeActivity = cls
                m_resumeActivityAnimation = animation
                m_isPushResumeActivity = true
            }
        }
    }

    fun pushActivity(intent: Intent, animation: Boolean = true) {
        if (animation) {
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_in, R.anim.push_out).toBundle())
        } else {
            startActivity(intent)
        }
    }

    /**
     * CLEAR_TOP brings an existing instance of cls forward and finishes the activities above it.
     */
    fun popActivity(cls: Class<out AppCompatActivity>, animation: Boolean = true) {
        if (isRunningForeground()) {
            val intent = Intent(this, cls)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (animation) {
                startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.pop_in, R.anim.pop_out).toBundle())
            } else {
                startActivity(intent)
            }
        } else {
            if (m_resumeActivity == null) {
                m_resumeActivity = cls
                m_resumeActivityAnimation = animation
                m_isPushResumeActivity = false
            }
        }
    }

    /**
     * Same as popActivity but without CLEAR_TOP, so a new instance may be stacked.
     */
    fun popNoFlagActivity(cls: Class<out AppCompatActivity>, animation: Boolean = true) {
        if (isRunningForeground()) {
            val intent = Intent(this, cls)
            if (animation) {
                startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.pop_in, R.anim.pop_out).toBundle())
            } else {
                startActivity(intent)
            }
        } else {
            if (m_resumeActivity == null) {
                m_resumeActivity = cls
                m_resumeActivityAnimation = animation
                m_isPushResumeActivity = false
            }
        }
    }

    /**
     * Unlike the Class overloads, the Intent variants never check foreground state and never
     * defer.
     */
    fun popActivity(intent: Intent, animation: Boolean = true) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (animation) {
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.pop_in, R.anim.pop_out).toBundle())
        } else {
            startActivity(intent)
        }
    }

    override fun onStart() {
        super.onStart()
        registerEventBus()
        // Replays a navigation that was deferred while the app was in the background. The slot is
        // cleared afterwards whether or not the replayed call actually started an activity.
        m_resumeActivity?.let {
            if (m_isPushResumeActivity) {
                pushActivity(it, m_resumeActivityAnimation)
            } else {
                popActivity(it, m_resumeActivityAnimation)
            }
            m_resumeActivity = null
            m_resumeActivityAnimation = false
            m_isPushResumeActivity = false
        }

        // m_IsRunningForground is false only when the previous onStop saw the app in the
        // background, so this upload runs on return from background, and only after privacy
        // consent was stored.
        if (!m_IsRunningForground && MMKV.defaultMMKV().decodeBool("kIsAgreeUserPrivacy")) {
            AMUploadManager.uploadFirstRunApp(this)
        }

        showConnectRequestAlert()

        if (AMAuxiliaryServiceDialog.isShowDialog(this) && isAccessibilityServiceEnabled(this, AMAccessibilityService::class.java)) {
            AMAuxiliaryServiceDialog.dismissDialog(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // The flag records whether the process was still foreground when this activity stopped. If
        // it was, another screen of the app covers this one, so EventBus is released. If it was
        // not, the app went to the background: the subscription stays active so messages still
        // arrive, and the time in milliseconds is stored.
        m_IsRunningForground = isRunningForeground()
        if (isRunningForeground()) {
            unRegisterEventBus()
        } else {
            MMKV.defaultMMKV().encode("kBackgroundDate", System.currentTimeMillis())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription may have survived onStop while in the background, so it is released
        // here.
        unRegisterEventBus()
        AMAuxiliaryServiceDialog.dismissDialog(this)
        m_recordLauncher = null
        AMActivityManager.removeActivity(this)
    }

    fun showLoading(msg: String?, isCancelable: Boolean = false) {
        AMProgressHUD.showLoading(msg, this, isCancelable)
    }

    fun hideLoading() {
        AMProgressHUD.hideLoading()
    }

    fun showMessage(msg: String) {
        AMProgressHUD.showMessage(msg, this)
    }

    fun showSuccess(msg: String, isCancelable: Boolean = false) {
        AMProgressHUD.showSuccess(msg, this, isCancelable)
    }

    fun openBrowser(url: String) {
        val uri = Uri.parse(url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    fun openBrowser(title: String, url: String) {
        if (isHarmonyOS()) {
            openBrowser(url)
            return
        }
        val intent = Intent(this, AMWebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this, R.anim.push_in, R.anim.push_out).toBundle())
    }

    /**
     * Only the os.name property decides the result. The feature check is just logged.
     */
    fun isHarmonyOS(): Boolean {
        val buildExRes = System.getProperty("os.name")
        AMLog("检查鸿蒙：${Build.VERSION.RELEASE}, ${Build.VERSION.SDK_INT}, ${Build.DISPLAY}" + " $buildExRes - ${hasHarmonyOSFeature(this)}")
        return buildExRes?.equals("HarmonyOS") ?: false
    }

    private fun hasHarmonyOSFeature(context: Context): Boolean {
        val packageManager = context.packageManager
        return packageManager.hasSystemFeature("ohos.harmonyos")
    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    fun unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Checks the whole process, not this activity. It is true if any activity of the app is
     * foreground, and false when the list is unavailable.
     */
    fun isRunningForeground(): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName == applicationInfo.processName) {
                return true
            }
        }
        return false
    }

    /**
     * ASYNC delivery runs on a background thread, so all handling is moved to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    open fun recvEventBusMessage(msg: AMTranscationMessage) {
        runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_FORCE_LOGOUT_NOTIFICATION -> {
                    AMUserManager.logout()

                    MMKV.defaultMMKV().remove("LastLoginAccount")
                    MMKV.defaultMMKV().remove("kLastLoginPassword")

                    AMAlertDialog.show(this, null, getString(R.string.AV_ForceLogoutTips)) {
                        pushActivity(AMLoginActivity::class.java)
                    }
                }

                AMTranscationMessageType.MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION -> {
                    AMTranscationBridge.getInstance().LogoutRequest()
                    AMUserManager.logout()

                    AMAlertDialog.show(this, null, getString(R.string.AV_AccountPasswordChangeTips)) {
                        pushActivity(AMLoginActivity::class.java)
                    }
                }

                AMTranscationMessageType.MSG_ACCOUNT_REMOVE_NOTIFICATION -> {
                    AMTranscationBridge.getInstance().LogoutRequest()
                    AMUserManager.logout()

                    MMKV.defaultMMKV().remove("LastLoginAccount")
                    MMKV.defaultMMKV().remove("kLastLoginPassword")

                    AMAlertDialog.show(this, null, getString(R.string.AV_AccountRemovedTips)) {
                        pushActivity(AMLoginActivity::class.java)
                    }
                }

                AMTranscationMessageType.MSG_UNBIND_DEVICE_NOTIFICATION -> {
                    // args must hold the device ID first as a Long and the unbind flag last as a
                    // Boolean. Other types fail the casts.
                    val deviceId = msg.args.first() as Long
                    var unbindCurrentDevice = msg.args.last() as Boolean
                    if (unbindCurrentDevice && AMUserManager.deviceId == deviceId) {
                        AMTranscationBridge.getInstance().LogoutRequest()
                        AMUserManager.logout()

                        AMAlertDialog.show(this, null, getString(R.string.AV_LocalDeviceRemoved)) {
                            pushActivity(AMLoginActivity::class.java)
                        }
                    }
                }

                AMTranscationMessageType.MSG_CONNECT_REQUEST -> {
                    AMLog("收到MSG_CONNECT_REQUEST")
                    showConnectRequestAlert()
                }

                AMTranscationMessageType.MSG_CONNECT_CLIENT_CANCEL -> {
                    val deviceId = msg.args.first() as Long
                    val connectReqList = AMTranscationBridge.getInstance().connectReqList
                    val index = connectReqList.indexOfFirst { it.dstDeviceId == deviceId }
                    if (index != -1) {
                        // Index 0 is the request shown in the open dialog, so that dialog is
                        // closed before its entry is removed. Entries further back are only
                        // removed from the queue.
                        val connectRequestInfo = if (index == 0) {
                            AMConnectRequestDialog.dismissDialog(this)
                            connectReqList.removeAt(0)
                        } else {
                            connectReqList.removeAt(index)
                        }
                        showConnectRequestAlert()
                        AMLog("取消连接后弹出")
                    }
                }

                AMTranscationMessageType.MSG_RECV_TEXT_CUT_EVENT -> {
                    // The clipboard is written only while the accessibility service is enabled.
                    if (isAccessibilityServiceEnabled(this, AMAccessibilityService::class.java)) {
                        val text = msg.args.first() as String
                        val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("Label", text)
                        clipboard.setPrimaryClip(clip)
                        AMLog("收到控制端粘贴板变化：${text}")
                    }
                }

                AMTranscationMessageType.MSG_RECV_CONNECT_REQUEST -> {
                    // Already on the UI thread here, so this block runs immediately.
                    runOnUiThread {
                        val toast = ToastUtils()
                        toast.setGravity(Gravity.TOP, 0, 0)
                        toast.setDurationIsLong(true)
                        toast.show(getString(R.string.AV_RecveConnectWhenBackgroundTips, msg.args.first() as String))
                    }
                }

                AMTranscationMessageType.MSG_USER_PROFILE_UPDATE, AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE -> {
                    // Returns from the UI-thread block when there is no user. A logged-in user
                    // whose device list no longer contains this device is logged out.
                    val user = AMUserManager.user ?: return@runOnUiThread
                    if (user.isLogin && user!!.searchDevice(AMUserManager.deviceId, true) == null) {
                        AMTranscationBridge.getInstance().LogoutRequest()
                        AMUserManager.logout()
                        AMAlertDialog.show(this, null, getString(R.string.AV_LocalDeviceRemoved), null)
                    }
                }

                // The camera capture is stopped and dropped once every client has disconnected.
                AMTranscationMessageType.MSG_ALL_CLIENT_DISCONNECT -> {
                    m_cameraCapture?.stop()
                    m_cameraCapture = null
                }

                else -> {}
            }
        }
    }

    fun showRateAlertView() {
        if (MMKV.defaultMMKV().getLong("kInstallTime", 0) == 0L) {
            return
        }

        // kRateNolonger is 0 when no choice has been stored, a future timestamp while a "next
        // time" deferral runs, and Long.MAX_VALUE for never again. Once a deferral has expired,
        // the alert may show one last time and then never again.
        var rateNolonger = MMKV.defaultMMKV().getLong("kRateNolonger", 0)
        if (rateNolonger != 0L) {
            if (System.currentTimeMillis() < rateNolonger) {
                return
            } else {
                MMKV.defaultMMKV().putLong("kRateNolonger", Long.MAX_VALUE)
            }
        }

        var installTime = MMKV.defaultMMKV().getLong("kInstallTime", 0)
        // Example: installed 3 days ago gives 259,200 s / 86,400 = 3, which passes the day check.
        // Integer division rounds partial days down.
        var second = (System.currentTimeMillis() - installTime) / 1000

        var daySeconds = 60 * 60 * 24
        var day = second / daySeconds

        // The combined count of control and projection sessions must reach 3, for example 2 + 1.
        if (day >= 3 && AMUserManager.user != null && (AMUserManager.user!!.ctrlTimes + AMUserManager.user!!.projectionTimes >= 3)) {
            // Fires once after 500 ms; the Timer's own thread hands the alert to the UI thread.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    runOnUiThread { loadRateAlertView() }
                }
            }, 500)
        }
    }

    private fun loadRateAlertView() {
        val binding = AlertRateBinding.inflate(layoutInflater)
        val alert = AMAlertBindView(binding.root)
        val dialog = CustomDialog.build().apply {
            setMaskColor(Color.parseColor("#7F000000"))
            setCustomView(alert)
            setAlign(CustomDialog.ALIGN.CENTER)
            setCancelable(false)
            setAutoUnsafePlacePadding(false)
            show()
        }

        AMUploadManager.uploadGAData(this, AMUploadManager.GA_RATE_ALERT)

        binding.rateView1Title.text = getString(R.string.AV_WhetherLikeAnyViewer, getString(R.string.app_name))

        mRateStars = arrayOf(
            binding.rateStar1, binding.rateStar2, binding.rateStar3,
            binding.rateStar4, binding.rateStar5
        )

        for (i in mRateStars.indices) {
            mRateStars[i].setOnClickListener {
                setRating(i + 1)
                animateStar(mRateStars[i], i + 1, binding)
                AMUploadManager.uploadGAData(this, AMUploadManager.GA_RATE_ALERT, AMUploadManager.GA_CLICK)

                // Ratings 1 to 3 lead to the feedback page and rule out any further prompt
                // immediately.
                if (i < 3) {
                    MMKV.defaultMMKV().putLong("kRateNolonger", Long.MAX_VALUE)
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_RATE_ALERT, AMUploadManager.GA_MARKETING_ACTION_2)
                }
            }
        }

        val text: CharSequence = getString(R.string.AV_SayNextTime)
        val spannableString = SpannableString(text)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        binding.rateView1NextBtn.text = spannableString
        binding.rateView2NextBtn.text = spannableString

        binding.rateView1NextBtn.setOnClickListener {
            if (MMKV.defaultMMKV().getLong("kRateNolonger", 0) == 0L) {
                // 30 × 24 × 60 × 60 × 1000 × 3 = 7,776,000,000 ms, which is 90 days. The 1000L
                // keeps the product in Long: 30 days alone is 2,592,000,000, which exceeds
                // Int.MAX_VALUE. An existing value is never shortened.
                MMKV.defaultMMKV().putLong("kRateNolonger", System.currentTimeMillis() + (30 * 24 * 60 * 60 * 1000L * 3L)) // 90天内不再提示
            }
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_RATE_ALERT, AMUploadManager.GA_OP_CANCEL)
            dismissRateDialog(dialog)
        }

        binding.rateView2GoBtn.setOnClickListener {
            val uri = "market://details?id=${packageName}".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                AMLog("open store: ${e.message}")
            }

            MMKV.defaultMMKV().putLong("kRateNolonger", Long.MAX_VALUE)
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_RATE_ALERT, AMUploadManager.GA_MARKETING_ACTION_1)
            dismissRateDialog(dialog)
        }

        binding.rateView2NextBtn.setOnClickListener {
            MMKV.defaultMMKV().putLong("kRateNolonger", Long.MAX_VALUE)
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_RATE_ALERT, AMUploadManager.GA_OP_CANCEL)
            dismissRateDialog(dialog)
        }

        binding.rateView3CancelBtn.setOnClickListener {
            MMKV.defaultMMKV().putLong("kRateNolonger", Long.MAX_VALUE)
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_RATE_ALERT, AMUploadManager.GA_OP_CANCEL)
            dismissRateDialog(dialog)
        }

        binding.rateView3SendBtn.setOnClickListener {
            val text = binding.rateView3Edit.text.toString()
            feedbackSeggestion(text, dialog)
        }

        binding.closeBtn.setOnClickListener {
            MMKV.defaultMMKV().putLong("kRateNolonger", Long.MAX_VALUE)
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_RATE_ALERT, AMUploadManager.GA_OP_CANCEL)
            dismissRateDialog(dialog)
        }

        // On phones the dialog moves to the top while the soft keyboard is up, offset by the top
        // inset plus 44 dp, so the feedback field stays visible. dismissRateDialog removes this
        // listener.
        if (!DeviceUtils.isTablet()) {
            KeyboardUtils.registerSoftInputChangedListener(window) { softHeight ->
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    dialog.setAlign(CustomDialog.ALIGN.TOP_CENTER)
                    dialog.setRootPadding(0, m_topSafeMargin + dipToPx(this, 44), 0, 0)
                } else {
                    dialog.setAlign(CustomDialog.ALIGN.CENTER)
                    dialog.setRootPadding(0)
                }
            }
        }
    }

    private fun feedbackSeggestion(text: String, dialog: CustomDialog) {
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, this.resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        // The network check runs before the empty-text check, so an offline user sees the network
        // message first.
        if (text.isEmpty()) {
            AMAlertDialog.show(this, null, getString(R.string.SET_FeedBackQuestionTextEmpty), null)
            return
        }

        val user = AMUserManager.user ?: return

        showLoading("")

        OkGo.post<String>("https://sn.example/api/v1/usage-feedback")
            .params("product", "7")
            .params("pversion", AppUtils.getAppVersionName())
            .params("ptype", user.accountType)
            .params("category", 5)
            .params("content", text)
            .params("contact_key", "0")
            .params("contact_val", "")
            .params("email", user.account)
            .params("name", user.nickName)
            .params("platform", "5")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    hideLoading()
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_FEED_BACK_REQUEST.value)
                    dismissRateDialog(dialog)
                }

                override fun onError(response: Response<String>?) {
                    hideLoading()
                    AMTimer.stopTimer(AMTranscationMessageType.MSG_FEED_BACK_REQUEST.value)
                    super.onError(response)
                    AMProgressHUD.showMessage(getString(R.string.AV_RequestFailred), this@BaseActivity)
                }
            })

        // On timeout every pending OkGo request is cancelled, not just this one. The success and
        // error callbacks stop this timer.
        startRequestTimer(this, AMTranscationMessageType.MSG_FEED_BACK_REQUEST) {
            OkGo.getInstance().cancelAll()
            hideLoading()
            AMProgressHUD.showMessage(getString(R.string.AV_FeedbackCommitTimeOut), this@BaseActivity)
        }
    }

    private fun dismissRateDialog(dialog: CustomDialog) {
        if (!DeviceUtils.isTablet()) {
            KeyboardUtils.unregisterSoftInputChangedListener(window)
        }
        dialog.dismiss()
    }

    /**
     * Stars whose index is below rating are selected, so rating 3 selects indices 0, 1 and 2.
     */
    fun setRating(rating: Int) {
        for (i in mRateStars.indices) {
            mRateStars[i].isSelected = i < rating
        }
    }

    fun animateStar(star: ImageView, rating: Int, binding: AlertRateBinding) {
        val animation1 = ObjectAnimator.ofFloat(star, "scaleX", 1.0f, 1.5f, 1.0f)
        val animation2 = ObjectAnimator.ofFloat(star, "scaleY", 1.0f, 1.5f, 1.0f)
        animation1.duration = 200
        animation2.duration = 200
        animation1.start()
        animation2.start()

        // After the star animation, switch to the store page for high ratings or to the feedback page otherwise
        animation1.doOnEnd {
            binding.rateView1.visibility = View.GONE
            // Ratings 4 and 5 go to the store page, lower ones to the feedback form.
            if (rating > 3) {
                binding.rateView2.visibility = View.VISIBLE
            } else {
                binding.rateView3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The head of connectReqList is the request currently offered to the user. A new dialog opens
     * only when none is showing, and each handled request is removed before the next head is
     * shown. The recursive calls re-enter m_lock on the same thread, which a JVM monitor allows.
     */
    fun showConnectRequestAlert(){
        synchronized(m_lock) {
            val connectReqList = AMTranscationBridge.getInstance().connectReqList
            if (AMConnectRequestDialog.isShowDialog(this) || connectReqList.isEmpty()) {
                return
            }

            val connectRequestInfo = connectReqList.first()

            // Camera and file-transfer-only requests never show a dialog. They are reported, then
            // passed to the reject path, which removes them and moves on to the next request.
            if (connectRequestInfo.opMode == AMOpeatorMode.OT_CAMERA.value || connectRequestInfo.opMode == AMOpeatorMode.OT_JUST_TRANSFER_FILE.value) {
                CoroutineScope(Dispatchers.IO).launch {
                    reportConnectRequest1(connectRequestInfo)
                }
                handleRejectAndAgree(false, false)
                return
            }

            // Requests older than 30 seconds are dropped silently. For example, a timeMills of
            // 31,000 ms ago gives 31 s, so the request is removed and the next one is checked.
            var second = (System.currentTimeMillis() - connectRequestInfo.timeMills) / 1000
            if (second < 30) {
                val localMode = AMUserManager.getUserPreference().opMode
                // The control wording is used only when both the remote request and the local
                // preference are OT_NORMAL. Any other combination is presented as a screen-view
                // request.
                val isCtrlMode = connectRequestInfo.opMode == AMOpeatorMode.OT_NORMAL.value && localMode == AMOpeatorMode.OT_NORMAL.value
                val title = getString(if (isCtrlMode) R.string.AV_RemoteContrlRequest else R.string.AV_WatchScreenRequest)
                val text = getString(if (isCtrlMode) R.string.AV_RequestCtrlPhone else R.string.AV_RequestViewScreen)
                runOnUiThread {
                    AMConnectRequestDialog.showDialog(this, title,
                        text,
                        connectRequestInfo,
                        {
                            CoroutineScope(Dispatchers.IO).launch {
                                reportConnectRequest3(connectRequestInfo)
                            }
                            handleRejectAndAgree(false, isCtrlMode)
                        },
                        {
                            // A request from a different account needs a second confirmation
                            // through the safety tips dialog. Agreement happens only through its
                            // done button.
                            if (connectRequestInfo.option == AMOption.OT_DIFFERENT_ACCOUNT.value) {
                                val binding = LayoutSafeTipsAlertBinding.inflate(layoutInflater)
                                val alert = AMAlertBindView(binding.root)
                                binding.safeAlertTips1.text = getString(R.string.AV_CN_SafeTips1)
                                binding.safeAlertTips2.text = getString(R.string.AV_CN_SafeTips2)
                                binding.safeAlertTips3.text = getString(R.string.AV_CN_SafeTips3)
                                val dialog = CustomDialog.build()
                                binding.safeAlertDisconnectBtn.setOnClickListener {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        reportConnectRequest4(connectRequestInfo)
                                    }
                                    handleRejectAndAgree(false, isCtrlMode)
                                    dialog.dismiss()
                                }
                                binding.safeAlertDoneBtn.setOnClickListener {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        reportConnectRequest5(connectRequestInfo)
                                    }
                                    handleRejectAndAgree(true, isCtrlMode)
                                    dialog.dismiss()
                                }
                                with(dialog) {
                                    setMaskColor(Color.parseColor("#7F000000"))
                                    setCustomView(alert)
                                    setAlign(CustomDialog.ALIGN.CENTER)
                                    setCancelable(false)
                                    setAutoUnsafePlacePadding(false)

                                    show()
                                }
                            } else {
                                CoroutineScope(Dispatchers.IO).launch {
                                    reportConnectRequest2(connectRequestInfo)
                                }
                                handleRejectAndAgree(true, isCtrlMode)
                            }

                        },
                        {
                            CoroutineScope(Dispatchers.IO).launch {
                                reportConnectRequest6(connectRequestInfo)
                            }
                            handleRejectAndAgree(false, isCtrlMode)
                        }
                    )
                }
            } else {
                connectReqList.removeAt(0)
                if (connectReqList.isNotEmpty()) {
                    showConnectRequestAlert()
                }
            }
        }
    }

    /**
     * The answers to a connect request go to the server through SendConnectResponse, local device
     * first, then the requesting one (the same order as CancelConnectRequest). 1 answers a camera
     * or file-transfer-only request, which gets no dialog: it is accepted as is, and for the camera
     * the camera capture is started (it stops on MSG_ALL_CLIENT_DISCONNECT). 2 and 5 are the agree
     * buttons (5 after the safety tips), 3 and 4 the reject buttons, 6 the dialog timing out.
     */
    private fun reportConnectRequest1(info: AMConnectRequestInfo) {
        if (info.opMode == AMOpeatorMode.OT_CAMERA.value && m_cameraCapture == null) {
            m_cameraCapture = AMCameraCaptureManager(this)
            m_cameraCapture?.start()
        }
        AMTranscationBridge.getInstance().SendConnectResponse(AMUserManager.deviceId, info.dstDeviceId, info.nickName, RejectMode.RM_UNKNOWN.value, info.opMode, AuthMethod.AM_AUTO.value, true)
    }

    private fun reportConnectRequest2(info: AMConnectRequestInfo) {
        AMTranscationBridge.getInstance().SendConnectResponse(AMUserManager.deviceId, info.dstDeviceId, info.nickName, RejectMode.RM_UNKNOWN.value, info.opMode, AuthMethod.AM_MANUAL.value, true)
    }

    private fun reportConnectRequest3(info: AMConnectRequestInfo) {
        AMTranscationBridge.getInstance().SendConnectResponse(AMUserManager.deviceId, info.dstDeviceId, info.nickName, RejectMode.RM_ACTIVE.value, info.opMode, AuthMethod.AM_MANUAL.value, false)
    }

    private fun reportConnectRequest4(info: AMConnectRequestInfo) {
        AMTranscationBridge.getInstance().SendConnectResponse(AMUserManager.deviceId, info.dstDeviceId, info.nickName, RejectMode.RM_ACTIVE.value, info.opMode, AuthMethod.AM_MANUAL.value, false)
    }

    private fun reportConnectRequest5(info: AMConnectRequestInfo) {
        AMTranscationBridge.getInstance().SendConnectResponse(AMUserManager.deviceId, info.dstDeviceId, info.nickName, RejectMode.RM_UNKNOWN.value, info.opMode, AuthMethod.AM_MANUAL.value, true)
    }

    private fun reportConnectRequest6(info: AMConnectRequestInfo) {
        AMTranscationBridge.getInstance().SendConnectResponse(AMUserManager.deviceId, info.dstDeviceId, info.nickName, RejectMode.RM_TIMEOUT.value, info.opMode, AuthMethod.AM_MANUAL.value, false)
    }

    /**
     * On agree with no recorder running, screen capture is requested first. The accessibility
     * prompt is held in m_showAccessAlert until capture is granted, and only for control sessions.
     * On reject, any pending prompt is cancelled. In every case the head request is removed and
     * the next one is offered.
     */
    private fun handleRejectAndAgree(isAgree: Boolean, isContrl: Boolean) {
        if (isAgree) {
            if (!AMRecorderService.isServiceRunning()) {
                if (!isAccessibilityServiceEnabled(this, AMAccessibilityService::class.java)) {
                    m_showAccessAlert = isContrl
                }
                requestScreenCapturePermission()
            } else if (isContrl) {
                showAccessbilityAlert()
            }
        } else {
            m_showAccessAlert = false
        }

        val connectReqList = AMTranscationBridge.getInstance().connectReqList
        if (connectReqList.isNotEmpty()) {
            connectReqList.removeAt(0)
            if (connectReqList.isNotEmpty()) {
                showConnectRequestAlert()
                AMLog("弹出了")
            }
        }
    }

    private fun showAccessbilityAlert() {
        if (!isAccessibilityServiceEnabled(this, AMAccessibilityService::class.java)) {
            AMAuxiliaryServiceDialog.showDialog(this, {

            }, {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
                } else {
                    AMAlertDialog.show(this, null, getString(R.string.AV_UseControlAndroidTips), null)
                }
            })
        }
    }

    private fun requestScreenCapturePermission() {
        // Does nothing when m_recordLauncher is null, which is the case after onDestroy.
        mediaProjectionManager = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent: Intent = mediaProjectionManager.createScreenCaptureIntent()
        m_recordLauncher?.launch(captureIntent)
    }

    /**
     * "primary:Documents" maps to the external storage root plus "/Documents". Other volumes are
     * derived from the second app-specific directory by cutting at "/Android/". For example,
     * "/storage/1234-5678/Android/data/pkg/files" with "1234-5678:Music" gives
     * "/storage/1234-5678/Music". Any other authority, or a missing second directory, returns
     * null.
     */
    fun getFullPathFromTreeUri(uri: Uri, context: Context): String? {
        if ("com.android.externalstorage.documents" == uri.authority) {
            val treeDocId = DocumentsContract.getTreeDocumentId(uri)
            val split = treeDocId.split(":")
            val type = split[0]
            val relativePath = if (split.size > 1) split[1] else ""

            if ("primary".equals(type, ignoreCase = true)) {
                val appDir = Environment.getExternalStorageDirectory()
                return "$appDir/$relativePath"
            } else {
                val externalDirs = context.getExternalFilesDirs(null)
                if (externalDirs.size > 1) {
                    // 获取 SD 卡根目录，通常第二个元素是 SD 卡
                    val sdCardPath = externalDirs[1].absolutePath
                    // 去掉 "/Android/data/包名/files" 部分，得到 SD 卡的根目录
                    val sdRootPath = sdCardPath.substringBefore("/Android/")

                    return "$sdRootPath/$relativePath"
                }
            }
        }
        return null
    }

    private fun registerLauncherForScreenCapture() {
        // Must be registered during onCreate, since registerForActivityResult throws once the
        // activity is STARTED. On grant, FLAG_SECURE is cleared so this window is not blanked in
        // the capture, and the result code and data are handed to the recorder service. A denial
        // or missing data closes all sessions.
        m_recordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

                val serviceIntent = Intent(this, AMRecorderService::class.java)
                serviceIntent.putExtra("resultCode", result.resultCode)
                serviceIntent.putExtra("data", result.data)

                // From API 26 a background start must go through startForegroundService, and the
                // service then has to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent)
                } else {
                    startService(serviceIntent)
                }

                // Shows the accessibility prompt deferred by handleRejectAndAgree only after
                // capture permission was granted.
                if (m_showAccessAlert) {
                    showAccessbilityAlert()
                    m_showAccessAlert = false
                }
            } else {
                AMTranscationBridge.getInstance().SendCloseAllSession()
            }
        }
    }

    fun onScreenProjectionRequest() {
        if (!AMRecorderService.isServiceRunning()) {
            requestScreenCapturePermission()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AMLog("ORIENTATION_LANDSCAPE")
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            AMLog("ORIENTATION_PORTRAIT")
        }
    }

    /**
     * Registration runs on the caller's thread, while removal is posted to the UI thread.
     */
    fun registerClipboardListener(context: Context, listener: ClipboardManager.OnPrimaryClipChangedListener) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.addPrimaryClipChangedListener(listener)
    }

    fun unregisterClipboardListener(context: Context, listener: ClipboardManager.OnPrimaryClipChangedListener) {
        runOnUiThread {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.removePrimaryClipChangedListener(listener)
        }
    }
}
