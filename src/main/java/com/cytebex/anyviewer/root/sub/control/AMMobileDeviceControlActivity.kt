/*
 * Runs a remote-control session for a phone. It draws frames streamed from the remote device and
 * turns single-finger touches and the navigation buttons into events sent through
 * AMTranscationBridge. It also offers a menu for image quality, a draggable connection-diagnosis
 * panel and closing the session. The activity makes itself the bridge's connect delegate in
 * onStart, and the bridge then calls back with echo replies, frame updates, size changes and
 * event-bus messages, most of which are moved onto the UI thread. Session state lives in the
 * shared AMConnectData object: handleIntentExtras fills it, frame and echo callbacks update its
 * counters, and updateDiagnoseData reads them once a second while the panel is on.
 */
package com.cytebex.anyviewer.root.sub.control

import android.accessibilityservice.AccessibilityService
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.util.Size
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.AMActivityManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityMobileControlBinding
import com.cytebex.anyviewer.databinding.LayoutConnectDiagnoseBinding
import com.cytebex.anyviewer.databinding.LayoutControlTopMoreTipsBinding
import com.cytebex.anyviewer.databinding.LayoutControlTopTipsBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMControlMenu
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.model.AMDataSourceManager
import com.cytebex.anyviewer.root.sub.control.view.AMFingerWaveView
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectInterface
import com.cytebex.anyviewer.root.sub.screenCapture.AMAccessibilityService
import com.cytebex.anyviewer.third.photoview.PhotoView
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AccountType
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMControlMenuItemType
import com.cytebex.anyviewer.until.AMIdentifierTimer
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMNetworkMode
import com.cytebex.anyviewer.until.AMProgressDialog
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.cytebex.anyviewer.until.NetWorkListenerUtils
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.isAccessibilityServiceEnabled
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 控制手机设备
 */
class AMMobileDeviceControlActivity: BaseActivity<ActivityMobileControlBinding>(), AMConnectInterface {
    /**
     * Exposed through AMConnectInterface; onDestroy sets it to null so the interface stops holding
     * this activity.
     */
    override var context:BaseActivity<*>? = this
    /**
     * These lateinit view references are all assigned in initContentView, so nothing may read them
     * before that method has run.
     */
    private lateinit var m_tips_binding : LayoutControlTopTipsBinding
    private lateinit var m_more_tips_binding : LayoutControlTopMoreTipsBinding
    private lateinit var m_diagnose_binding : LayoutConnectDiagnoseBinding
    private lateinit var mobile_content_view : ViewGroup
    private lateinit var mobile_image_view : PhotoView
    private lateinit var mobile_nav_bar : View
    private lateinit var mobile_recent_btn : ImageView
    private lateinit var mobile_home_btn : ImageView
    private lateinit var mobile_back_btn : ImageView
    private lateinit var mobile_menu_btn : ImageView
    private lateinit var mobile_frame_pause : View
    private lateinit var mobile_wait_open_record : View
    private lateinit var mobile_wait_cancel_btn : TextView
    private lateinit var control_mobile_diagnose_container : View

    /**
     * Single-shot timer that hides the top tip; it is replaced each time a tip is shown.
     */
    private var m_tipsTimer: Timer? = null
    private var m_isUploadConnectInfo : Boolean = false
    /**
     * Repeats every second while the diagnosis panel is enabled and is null when stopped.
     */
    private var m_diagonseTimer : Timer? = null
    /**
     * True only when the intent names an Android target and the session is not watch-only; initUI
     * then shows the local recent/home/back bar.
     */
    private var m_isAndroidContrl : Boolean = false
    /**
     * Drives EchoTimerTask every 2000 ms from initContentView until onDestroy stops it.
     */
    private var m_echoTimer : Timer? = null
    private var m_menuDialog : CustomDialog? = null
    /**
     * Enabled in initUI and disabled and dropped in onDestroy.
     */
    private var m_orientationLisenter: OrientationEventListener? = null
    /**
     * Created in initContentView to collect traffic speed and unbound in finish.
     */
    private var m_networkUtils : NetWorkListenerUtils? = null
    /**
     * Reset to 5 whenever an echo reply or a frame arrives.
     */
    private var m_sendEchoCount = 0
    /**
     * Last raw screen position of the finger while the diagnosis panel is dragged; each move is
     * measured from it.
     */
    private var m_lastPoint = Point()
    override fun onStart() {
        super.onStart()
        // The bridge's callbacks are claimed each time the activity becomes visible, so echo,
        // frame and message callbacks reach this instance.
        AMTranscationBridge.getInstance().connectDelegate = this
        AMTranscationBridge.getInstance().SetClearSession(false)
        // The bridge gets the foreground notice, and the clipboard text is sent again, only while
        // the inherited m_IsRunningForground flag is false.
        if (!m_IsRunningForground) {
            AMTranscationBridge.getInstance().ApplicationEnterForground()
            updateClipboardContent()

        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart. With the flag false, the bridge hears about the move to background.
        // Otherwise the delegate is released only if this activity still holds it, so a newer
        // screen that already took over keeps its callbacks.
        if (!m_IsRunningForground) {
            AMTranscationBridge.getInstance().ApplicationEnterBackground()
        } else if (AMTranscationBridge.getInstance().connectDelegate == this) {
            AMTranscationBridge.getInstance().connectDelegate = null
        }
        // Puts back the status bar that changeSystemBarStatus may have hidden and drops the
        // soft-keyboard listener.
        BarUtils.setStatusBarVisibility(this, true)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the current delegate clears the session, so a screen that has replaced this one as
        // delegate is not cut off.
        if (AMTranscationBridge.getInstance().connectDelegate == this) {
            // 断开链接
            AMTranscationBridge.getInstance().SetClearSession(true)
            AMTranscationBridge.getInstance().connectDelegate = null
        }
        // 停止发送Echo定时器
        stopEchoTimer()
        // Both repeating timers are cancelled so neither keeps posting work into a destroyed
        // activity.
        stopDiagnoseTimer()

        m_orientationLisenter?.let {
            it.disable()
            m_orientationLisenter = null
        }

        context = null
        // The stored custom-keyboard entries carry a context and lambdas. They are stripped and
        // written back so the saved list keeps no reference to this activity.
        val array = AMUserManager.getUserCustomKeyboard()
        array.forEach {
            it.context = null
            it.action = null
            it.checkAction = null
        }
        AMUserManager.updateUserCustomKeyboard(array)
        m_menuDialog = null
        m_menuDataSource.clear()
    }

    override fun finish() {
        // The keyboard is hidden, the speed listener is unbound and the menu data source is
        // cleared before super.finish starts closing the activity.
        AMHideKeyboard()
        if (m_networkUtils != null) {
            m_networkUtils!!.unbindShowNetSpeed()
            m_networkUtils = null
        }
        AMDataSourceManager.getManager().clearAllData()

        super.finish()
        // With AMActivityManager.isForceFinish set, finishSession runs in an IO coroutine after
        // finishing has begun.
        if (AMActivityManager.isForceFinish) {
            CoroutineScope(Dispatchers.IO).launch {
                finishSession()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the first back press (repeatCount 0) is handled. An open menu dialog is dismissed;
        // otherwise a confirmation to close the session is shown. super.onKeyDown is not called
        // for this key, so the default back handling does not start from this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            if (m_menuDialog != null && m_menuDialog!!.isShow) {
                m_menuDialog!!.dismiss()
                return false
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    closeConnect(isActive = true, needAlert = true)
                }
                return false
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    public override fun willInitContentView() {
        // A window feature has to be requested before the content view is set, so this runs in the
        // pre-content hook.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setSoftInputMode(32)
    }

    public override fun initContentView() {
        // The included layouts are bound and the views cached first, because every later step and
        // listener uses these lateinit fields.
        m_tips_binding = LayoutControlTopTipsBinding.bind(BD.mobileTopTips.root)
        m_more_tips_binding = LayoutControlTopMoreTipsBinding.bind(BD.mobileTopMoreTips.root)
        m_diagnose_binding = LayoutConnectDiagnoseBinding.bind(BD.controlMobileDiagnose.root)
        mobile_content_view = BD.mobileContentView
        mobile_image_view = BD.mobileImageView
        mobile_nav_bar = BD.mobileNavBar
        mobile_recent_btn = BD.mobileRecentBtn
        mobile_home_btn = BD.mobileHomeBtn
        mobile_back_btn = BD.mobileBackBtn
        mobile_menu_btn = BD.mobileMenuBtn
        mobile_frame_pause = BD.mobileFramePause
        mobile_wait_open_record = BD.mobileWaitOpenRecord
        mobile_wait_cancel_btn = BD.mobileWaitCancelBtn
        control_mobile_diagnose_container = BD.controlMobileDiagnoseContainer

        // Zoom and drag are turned off, so the frame keeps the scale chosen by
        // changeContentImageScale and a touch does not pan the image.
        mobile_image_view.attacher.setZoomable(false)
        val type = mobile_image_view.attacher.scaleType
        mobile_image_view.attacher.setDragEnable(false)

        // Must run before initUI, which reads the m_isAndroidContrl value set here.
        handleIntentExtras()
        // Reset before initUI, which reads m_isFirstShowImage to show the wait overlay.
        AMConnectData.clearUploadInfo()
        initUI()
        // The echo task first runs at once and then every 2000 ms.
        startEchoTimer()
        // updateDiagnoseData treats a zero m_startTime as not started, so setting it here starts
        // the duration clock shown in the panel.
        AMConnectData.m_startTime = System.currentTimeMillis()
        // Each speed sample becomes the current value, raises the peak when larger and is added to
        // the running total.
        m_networkUtils = NetWorkListenerUtils(this) { trafficSpeed ->
            if (trafficSpeed > AMConnectData.m_maxSpeed) {
                AMConnectData.m_maxSpeed = trafficSpeed
            }
            AMConnectData.m_currentSpeed = trafficSpeed
            AMConnectData.m_totalSpeed += trafficSpeed
        }

        // Sends the current local clipboard text once the session screen is set up.
        updateClipboardContent()
    }

    public override fun initActions() {
        // The touch listener returns true on every path, so the image view never handles the
        // gesture itself.
        mobile_image_view.setOnViewTouchListener { view: View?, event: MotionEvent ->
            fun sendMouseEvent(me: MotionEvent) {
                // Maps the touch from view space into remote image pixels using the drawn bitmap
                // rectangle: x = (touchX - rect.left) * imageWidth / rectWidth. Example: with rect
                // left 0, rect width 540 and a 1080-wide image, a touch at 270 sends x = 540.
                mobile_image_view.attacher.getDisplayRect()?.run {
                    val bitmapWidth = width()
                    val bitmapHeight = height()

                    // A zero-width or zero-height rectangle would break the division, so nothing
                    // is sent until a frame has been laid out.
                    if (bitmapWidth == 0.0f) {
                        return
                    }

                    if (bitmapHeight == 0.0f) {
                        return
                    }

                    val imageX = ((me.x - this.left) * (AMConnectData.currentImageSize.width / bitmapWidth)).toInt()
                    val imageY = ((me.y - top) * (AMConnectData.currentImageSize.height / bitmapHeight)).toInt()

                    // Touches in the letterbox outside the image are dropped. Both ends of each
                    // range are inclusive, so an edge touch equal to the image width still passes.
                    if (imageX in 0..AMConnectData.currentImageSize.width
                        && imageY in 0..AMConnectData.currentImageSize.height
                    ) {
                        // The first argument is 1 for down and move and 0 for up and cancel,
                        // always with the mapped coordinates.
                        when (me.actionMasked) {
                            MotionEvent.ACTION_DOWN -> {
                                AMTranscationBridge.getInstance().SendPointerEvent(1, imageX, imageY)
                            }

                            MotionEvent.ACTION_UP -> {
                                AMTranscationBridge.getInstance().SendPointerEvent(0, imageX, imageY)
                                // The wave is drawn inside mobile_content_view, so the image
                                // view's margins are added to turn the touch point into container
                                // coordinates.
                                val leftMargin = (mobile_image_view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                                val topMargin = (mobile_image_view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                                AMFingerWaveView.showWave(this@AMMobileDeviceControlActivity, mobile_content_view, me.x + leftMargin, me.y + topMargin)
                            }

                            MotionEvent.ACTION_MOVE -> {
                                AMTranscationBridge.getInstance().SendPointerEvent(1, imageX, imageY)
                            }

                            MotionEvent.ACTION_CANCEL -> {
                                AMTranscationBridge.getInstance().SendPointerEvent(0, imageX, imageY)
                            }
                        }
                    }
                }
            }

            // Touches are swallowed while reconnecting, and isVNCReConnecting also shows a tip.
            if (isVNCReConnecting()) {
                return@setOnViewTouchListener true
            }

            // Watch-only sessions and iOS targets get no pointer events, though the touch is still
            // consumed.
            if (AMConnectData.defaultWatchScreen || AMConnectData.devType == DeviceType.RDT_MOBILE_IOS.value)             {
                return@setOnViewTouchListener true
            }

            // Only single-finger gestures are forwarded; multi-touch is consumed and nothing is
            // sent.
            if (event.pointerCount == 1)         {
                sendMouseEvent(event)
            }
            true // 返回true消费事件
        }

        // 最近任务
        mobile_recent_btn.setOnClickListener {
            // Each of the three navigation buttons sends one simple event type with no
            // coordinates.
            AMTranscationBridge.getInstance().SendSimpleEvent(MessageType.MT_CLIENT_MOBILE_ACTION_RECENTS.value)
        }

        // 主页
        mobile_home_btn.setOnClickListener {
            AMTranscationBridge.getInstance().SendSimpleEvent(MessageType.MT_CLIENT_MOBILE_ACTION_HOME.value)
        }

        // 返回
        mobile_back_btn.setOnClickListener {
            AMTranscationBridge.getInstance().SendSimpleEvent(MessageType.MT_CLIENT_MOBILE_ACTION_BACK.value)
        }

        // 菜单
        mobile_menu_btn.setOnClickListener {
            // The list is rebuilt on every open, so the selection states follow the latest
            // preferences and connection data.
            reloadMenuItemData()
            val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            val menu = AMControlMenuBindView(R.layout.layout_control_watch_menu_alert, this, isPortrait)
            menu.customView.findViewById<RecyclerView>(R.id.control_watch_menu_recycler_view).run {
                // Portrait shows a horizontal strip and landscape a vertical list, matching the
                // bottom or right alignment used in showMenuDialog.
                layoutManager = LinearLayoutManager(context, if (isPortrait) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
                adapter = AMDeviceControlMenuItemAdapter(m_menuDataSource, this@AMMobileDeviceControlActivity, isPortrait)
            }
            showMenuDialog(menu, isPortrait)
        }

        // 取消会话（等待打开录屏权限页面）
        mobile_wait_cancel_btn.setOnClickListener {
            // Cancel on the wait overlay closes the session without a confirmation dialog.
            closeConnect(isActive = true, needAlert = false)
        }

        // The diagnosis panel consumes its own touches, so a drag on it goes to
        // handleDiagnoseTouchEvent and is not passed on.
        control_mobile_diagnose_container.setOnTouchListener { view: View, motionEvent: MotionEvent ->
            handleDiagnoseTouchEvent(view, motionEvent)
            return@setOnTouchListener true
        }
        // 连接诊断UI交互
        addDiagnoseAction()
    }

    override fun changeStatusBarColor(statusColor : Int, navigationBarColor : Int) {
        // Ignores the colours it is given and uses black for both the status bar and the
        // navigation bar.
        super.changeStatusBarColor(R.color.black, R.color.black)
    }



    /**
     * Refills m_menuDataSource from a fixed list of item types. Before looking items up, it asks
     * the bridge for fresh device info and reloads the data-source manager.
     */
    private fun reloadMenuItemData() {
        if (m_menuDataSource.isNotEmpty()) {
            m_menuDataSource.clear()
        }
        val itemArray: ArrayList<AMControlMenuItemType?> = arrayListOf(
            AMControlMenuItemType.AMControlMenuItemImageQuality,
            AMControlMenuItemType.AMControlMenuItemClose,
            AMControlMenuItemType.AMControlMenuItemConnectDiagnose,
        )
        AMTranscationBridge.getInstance().GetControlledDeviceInfo()
        AMDataSourceManager.getManager().loadAllData()

        for (it in itemArray) {
            if (AMConnectData.deviceInfo != null && AMConnectData.deviceInfo!!.displayDeviceCount <= 1 && it == AMControlMenuItemType.AMControlMenuItemSwitchScreen) {
                continue
            }
            val menuItem = AMDataSourceManager.getManager().findItemWithType(it!!)
            // Each item's action routes back to handleClickToolBarItem with the item itself.
            menuItem.action = {
                handleClickToolBarItem(it)
            }

            // Selection is restored from stored state; for example, the diagnosis item follows the
            // saved showDiagnose preference, and types with no stored state are unselected.
            when (it) {
                AMControlMenuItemType.AMControlMenuItemVirtualMouse -> {
                    menuItem.isSelected = AMUserManager.getUserPreference().isOpenMouse
                }
                AMControlMenuItemType.AMControlMenuItemConnectDiagnose -> {
                    menuItem.isSelected = AMUserManager.getUserPreference().showDiagnose
                }
                AMControlMenuItemType.AMControlMenuItemHideWallpaper -> {
                    menuItem.isSelected = AMConnectData.isHiddenWallPaper
                }
                AMControlMenuItemType.AMControlMenuItemBlackScreen -> {
                    menuItem.isSelected = AMConnectData.isPrivateScreenMode
                }
                else -> {
                    menuItem.isSelected = false
                }
            }
            m_menuDataSource.add(menuItem)
        }
    }

    /**
     * Backing list handed to the menu adapter. reloadMenuItemData clears and refills it, and
     * onDestroy empties it.
     */
    private var m_menuDataSource = arrayListOf<AMControlMenu>()
    private fun initUI() {
        // 隐藏系统状态栏、导航栏
        changeSystemBarStatus(resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)

        // The listener is kept in a field so onDestroy can disable it.
        AMMobileDeviceControlActivityOrientationListener(this).apply {
            m_orientationLisenter = this
            enable()
        }

        if (m_isAndroidContrl) {
            mobile_nav_bar.visibility = View.VISIBLE
        }

        // If m_isFirstShowImage is already false, the wait overlay is hidden here; otherwise
        // doFirstImageShow hides it when the first frame arrives.
        if (!AMConnectData.m_isFirstShowImage) {
            mobile_wait_open_record.visibility = View.GONE
        }
    }

    private fun handleIntentExtras() {
        // With no extras, AMConnectData keeps its earlier values. A missing key reads as 0 or
        // false, and contrlMethod falls back to "2".
        val data = intent.extras
        if (data != null) {
            val deviceId = data.getLong("deviceId")
            val sessionId = data.getInt("sessionId")
            val isWatchScreen = data.getBoolean("isWatchScreen")
            val isLock = data.getBoolean("isLock")
            val contrlMethod = data.getString("contrlMethod", "2")
            val devType = data.getInt("devType")

            m_isAndroidContrl = (devType == DeviceType.RDT_MOBILE_ANDRIOD.value && !isWatchScreen)

            AMConnectData.deviceId = deviceId
            AMConnectData.sessionId = sessionId
            AMConnectData.defaultWatchScreen = isWatchScreen //是否是强制为观看屏幕
            AMConnectData.isWatchScreen = isWatchScreen //是否仅观看屏幕
            AMConnectData.isLock = isLock
            AMConnectData.contrlMethod = contrlMethod
            AMConnectData.devType = devType
        }
    }

    private fun handleClickToolBarItem(item: AMControlMenu) {
        // Image quality is refused while reconnecting, diagnosis is toggled and reported, and
        // close asks for confirmation first.
        when (item.type) {
            AMControlMenuItemType.AMControlMenuItemImageQuality -> {
                if (isVNCReConnecting()) {
                    return
                }
                changeImageQuality()
            }

            AMControlMenuItemType.AMControlMenuItemConnectDiagnose -> {
                // handleConnectDiagnose flips isSelected first, so the analytics event reports the
                // state after the toggle.
                handleConnectDiagnose(item)
                // 上报埋点
                AMUploadManager.uploadGAData(
                    this,
                    if (item.isSelected) AMUploadManager.GA_CTRL_OPEN_DIAGNOSE
                    else
                        AMUploadManager.GA_CTRL_CLOSE_DIAGNOSE
                )
            }
            AMControlMenuItemType.AMControlMenuItemClose -> {
                closeConnect(isActive = true, needAlert = true)
            }
            else -> {}
        }
    }

    /**
     * 处理连接诊断选项
     */
    private fun handleConnectDiagnose(item: AMControlMenu) {
        // Flips the item, then refreshes the open menu's list so its check mark redraws.
        item.isSelected = !item.isSelected

        m_menuDialog?.customView?.findViewById<RecyclerView>(R.id.control_watch_menu_recycler_view)?.run {
            adapter?.notifyDataSetChanged()
        }

        if (item.isSelected) {
            control_mobile_diagnose_container.visibility = View.VISIBLE
        } else {
            control_mobile_diagnose_container.visibility = View.GONE
        }

        // Each toggle puts the panel back at the left edge, 20 dp from the top, in its expanded
        // form.
        control_mobile_diagnose_container.x = 0f
        control_mobile_diagnose_container.y = dipToPx(this, 20).toFloat()
        m_diagnose_binding.diagnoseUnfold.visibility = View.VISIBLE
        m_diagnose_binding.diagnoseFold.visibility = View.GONE
        
        // The refresh timer runs only while the panel is enabled.
        if (item.isSelected) {
            startDiagnoseTimer()
        } else {
            stopDiagnoseTimer()
        }

        // 诊断状态保存到本地
        AMUserManager.getUserPreference().apply {
            // Saving the new state lets doFirstImageShow reopen the panel in a later session.
            showDiagnose = item.isSelected
        }.also {
            AMUserManager.updateUserPreference(it)
        }
    }

    private fun startDiagnoseTimer() {
        // Any running timer is cancelled first, so calling this twice does not leave two refresh
        // loops.
        stopDiagnoseTimer()
        m_diagonseTimer = Timer()
        // Timer tasks run on a background thread, so the work is posted to the UI thread. The
        // first run is immediate and later runs come every 1000 ms.
        m_diagonseTimer?.schedule(object: TimerTask() {
            override fun run() {
                runOnUiThread(AMMobileDeviceDiagnoseRunnable(this@AMMobileDeviceControlActivity))
            }

        }, 0, 1000)
    }

    fun updateDiagnoseData() {
        // Returns without touching the panel until initContentView has set the start time.
        if (AMConnectData.m_startTime == 0.toLong()) {
            return
        }
        val now = System.currentTimeMillis()
        // Whole elapsed seconds are split into hours, minutes and seconds. Example: 3725 s shows
        // 01:02:05.
        val time = (now - AMConnectData.m_startTime) / 1000
        val hours = time / 3600
        val minutes = (time % 3600) / 60
        val seconds = (time % 3600) % 60

        m_diagnose_binding.diagnoseDuration.text  = String.format("%02d:%02d:%02d", hours, minutes, seconds)

        // m_closeInfo is split on "/" and its second field names the route. "Relay" is shown as a
        // localized label, any other value as it is, and a missing second field leaves the label
        // empty.
        var way = AMConnectData.m_closeInfo.split("/")
        val via = if (way.size > 1) {
            if (way[1] == "Relay") getString(R.string.AV_RelayServer) else way[1]
        } else  {
            ""
        }

        m_diagnose_binding.diagnoseWay.text  = via

        // Balanced is the default label; the two other quality types replace it.
        var tip = getString(R.string.AV_ImageQualityBalance)

        if (AMConnectData.imageQualityType == ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY) {
            tip = getString(R.string.AV_ImageQualityFirst)
        } else if (AMConnectData.imageQualityType == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY) {
            tip = getString(R.string.AV_ImageSpeedFirst)
        }

        m_diagnose_binding.diagnoseImageQuality.text = tip

        var speed = AMConnectData.m_currentSpeed // 流量
        var kb = 1024
        var M = (1024 * 1024)
        var G = (1024 * 1024 * 1024)
        var speedStr = "0"

        // Values under 1024 print as an integer with "KB/S". From 1024 up, each unit step divides
        // by 1024 once more. Example: 2048 shows "2.0 MB/S".
        if (speed < 1024) {
            speedStr = String.format("%d KB/S", speed.toInt())
        } else if (speed >= 1024 && speed < M) {
            speedStr = String.format("%.1f MB/S", speed / kb)
        } else if (speed >= M && speed < G) {
            speedStr = String.format("%.1f GB/S", speed / kb / kb)
        } else {
            speedStr = String.format("%.1f TB/S", speed / kb / kb / kb)
        }

        m_diagnose_binding.diagnoseSpeed.text = speedStr
        m_diagnose_binding.diagnoseUnfoldTitle.text = speedStr

        val delay = AMConnectData.m_currentDelayTime
        // The latest round-trip time measured in onEchoReponse.
        m_diagnose_binding.diagnoseDelay.text = delay.toString() + " ms"

        var fpsStr = "0 fps"
        // On every even elapsed second, the frames counted since the last reset are averaged over
        // two seconds and the counter is cleared. Odd seconds reuse the stored value. Example: 50
        // frames at second 4 gives "25 fps".
        if (time > 0 && time % 2  == 0.toLong())
        {
            var fps = (AMConnectData.m_currentFrame * 1.0  / 2).toInt()
            fpsStr = String.format("%d fps", fps)
            AMConnectData.m_currentFPS = fpsStr
            AMConnectData.m_currentFrame = 0
        } else if (time == 0.toLong()) {
            fpsStr = "0 fps"
        } else {
            fpsStr = AMConnectData.m_currentFPS
        }

        m_diagnose_binding.diagnoseFrame.text = fpsStr

        // Three delay tiers set colour, icon and folded title: below 2000 ms, 2000 to 14999 ms,
        // and 15000 ms or more. The network-loss handler forces 15000 so the last tier shows.
        if (AMConnectData.m_currentDelayTime < 2000) {
            m_diagnose_binding.diagnoseDelay.setTextColor(Color.parseColor("#15BD74"))
            m_diagnose_binding.diagnoseNetwork.setImageResource(R.mipmap.icon_network_good)
            m_diagnose_binding.diagnoseFoldTitle.text = getString(R.string.AV_ConnectStatusNormal)
        } else if (AMConnectData.m_currentDelayTime >= 2000 && AMConnectData.m_currentDelayTime < 15000) {
            m_diagnose_binding.diagnoseDelay.setTextColor(Color.parseColor("#FFA052"))
            m_diagnose_binding.diagnoseNetwork.setImageResource(R.mipmap.icon_network_difference)
            m_diagnose_binding.diagnoseFoldTitle.text = getString(R.string.AV_ConnectStatusNotGood)
        } else {
            m_diagnose_binding.diagnoseDelay.setTextColor(Color.parseColor("#FF4757"))
            m_diagnose_binding.diagnoseNetwork.setImageResource(R.mipmap.icon_network_disconnect)
            m_diagnose_binding.diagnoseFoldTitle.text = getString(R.string.AV_ConnectStatusOff)
        }
    }

    private fun addDiagnoseAction() {
        // The unfold and fold buttons swap which of the two layouts is visible.
        m_diagnose_binding.diagnoseUnfoldBtn.setOnClickListener { 
            m_diagnose_binding.diagnoseUnfold.visibility = View.GONE
            m_diagnose_binding.diagnoseFold.visibility = View.VISIBLE
        }

        m_diagnose_binding.diagnoseFoldBtn.setOnClickListener {
            m_diagnose_binding.diagnoseUnfold.visibility = View.VISIBLE
            m_diagnose_binding.diagnoseFold.visibility = View.GONE
        }

        m_diagnose_binding.diagnoseFoldClose.setOnClickListener {
            // Closing the folded panel toggles the data-source diagnosis item through
            // handleConnectDiagnose, so timer, visibility and saved preference change the same way
            // as from the menu.
            AMDataSourceManager.getManager().findItemWithType(AMControlMenuItemType.AMControlMenuItemConnectDiagnose)?.let {
                handleConnectDiagnose(it)
            }
        }
    }

    private fun handleDiagnoseTouchEvent(v: View, ev: MotionEvent) {
        var distanceX = 0
        var distanceY = 0
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                m_lastPoint = Point(ev.rawX.toInt(), ev.rawY.toInt())
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves the panel by the raw-screen delta since the last event, so it follows the
                // finger whatever its own position.
                distanceX = ev.rawX.toInt() - m_lastPoint.x
                distanceY = ev.rawY.toInt() - m_lastPoint.y
                // 移动FloatWindow
                control_mobile_diagnose_container.x += distanceX
                control_mobile_diagnose_container.y += distanceY
                m_lastPoint = Point(ev.rawX.toInt(), ev.rawY.toInt())
            }

            MotionEvent.ACTION_UP , MotionEvent.ACTION_CANCEL -> {
                var width = 0
                var height = 0
                // The snap width is the expanded layout's width, or the folded layout's width plus
                // 36 dp.
                if (m_diagnose_binding.diagnoseUnfold.visibility == View.VISIBLE) {
                    width =  m_diagnose_binding.diagnoseUnfold.width
                } else {
                    width = m_diagnose_binding.diagnoseFold.width + dipToPx(this, 36)
                }

                if (m_diagnose_binding.diagnoseUnfold.visibility == View.VISIBLE) {
                    height =  m_diagnose_binding.diagnoseUnfold.height
                } else {
                    height = m_diagnose_binding.diagnoseFold.height
                }

                // -1 means that axis needs no snap.
                var targetX = -1
                var targetY = -1
                // 判断是否超出屏幕边界， 如果超出则自动吸附到靠近的平面
                // 左右判断
                if (control_mobile_diagnose_container.x < 0) {
                    targetX = 0
                } else if (control_mobile_diagnose_container. x > ScreenUtils.getScreenWidth() - width) {
                    targetX = ScreenUtils.getScreenWidth() - width
                }

                if (targetX != -1) {
                    ValueAnimator.ofFloat(control_mobile_diagnose_container.x, targetX.toFloat())
                        .apply {
                            duration = 250
                            addUpdateListener { animator ->
                                control_mobile_diagnose_container.x = animator.animatedValue.toString().toFloat()
                            }
                            start()
                        }
                }

                // 上下判断
                if (control_mobile_diagnose_container.y < 0) {
                    targetY = dipToPx(this, 20)
                } else if (control_mobile_diagnose_container.y > ScreenUtils.getScreenHeight() - height - BarUtils.getNavBarHeight()) {
                    targetY = ScreenUtils.getScreenHeight() - height - BarUtils.getNavBarHeight()
                }

                if (targetY != -1){
                    ValueAnimator.ofFloat(control_mobile_diagnose_container.y, targetY.toFloat())
                        .apply {
                            duration = 250
                            addUpdateListener { animator ->
                                control_mobile_diagnose_container.y = animator.animatedValue.toString().toFloat()
                            }
                            start()
                        }
                }
            }
        }
    }

    private fun stopDiagnoseTimer() {
        // Does nothing when no timer is running.
        m_diagonseTimer?.let {
            it.cancel()
            m_diagonseTimer = null
        }
    }

    /**
     * 是否断线重连
     */
    fun isVNCReConnecting():Boolean {
        // Any bridge status other than 2 for this session counts as reconnecting. The tip is
        // posted with runOnUiThread so the check works from any thread.
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId.toLong()) != 2) {
            // 如果处于断线重连中则禁止操作
            runOnUiThread {
                showTips(R.string.AV_NetworkChangeReconnect)
            }
            return true
        }
        return false
    }

    /**
     *是否主动断开链接
     */
    private fun closeConnect(isActive: Boolean = false, needAlert: Boolean = false) {
        // A user close with needAlert waits for confirmation, then releases through
        // closeConnectAndRelease. A user close without the dialog drops the delegate, records
        // reason "1" and releases. Any other close records reason "2". The release runs in an IO
        // coroutine while finish runs on the calling thread.
        if (isActive) {
            if (needAlert) {
                var tip = getString(R.string.CON_MakeSureCloseConnect)

                AMAlertDialog.show(this, null, tip, null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        closeConnectAndRelease(this@AMMobileDeviceControlActivity, isActive)
                    }
                    finish()
                }
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().connectDelegate = null
                    AMConnectData.m_disConnectReason = "1"
                    releaseObject(isActive)
                }
                finish()
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                AMConnectData.m_disConnectReason = "2"
                releaseObject(isActive)
            }
            finish()
        }
    }

    private fun changeImageQuality() {
        // Nothing is offered when the network is unavailable; an alert is shown instead.
        if (!checkNetworkReachable()) {
            return
        }

        var item = AMModelAdapter(null, getString(R.string.AV_ImageQualityFirst)) {
            // Only the quality-first choice is gated: free-edition accounts get an upgrade prompt
            // and nothing is sent.
            if (AMUserManager.user!!.accountType == AccountType.AT_FREE_EDITION.value) {
                var tip = getString(R.string.AV_NeedPurchaseHighVersionTips)
                AMAlertDialog.show(this, null, tip, null)
                return@AMModelAdapter
            }
            // Each choice sends the new quality with the current wallpaper flag, then updates
            // AMConnectData, saves it as the preference and shows the matching tip.
            AMTranscationBridge.getInstance().SendClientSettings(
                AMConnectData.sessionId,
                0,
                if (AMConnectData.isHiddenWallPaper) 1 else 0,
                ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY.value
            )
            AMConnectData.imageQualityType = ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY
            AMUserManager.getUserPreference().apply { imageQuality = ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY }
                .also {
                    AMUserManager.updateUserPreference(it)
                }
            showTips(R.string.AV_ImageQualityFirst)
        }.apply {
            // The label carries the selected icon, and isSelected marks whichever option matches
            // the current quality type.
            this.spannableString = handleButtonString(
                R.mipmap.icon_bottommenu_selected,
                getString(R.string.AV_ImageQualityFirst)
            )
            isSelected = AMConnectData.imageQualityType == ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY
        }


        var item2 = AMModelAdapter(null, getString(R.string.AV_ImageQualityBalance)) {
            AMTranscationBridge.getInstance().SendClientSettings(AMConnectData.sessionId, 0, if (AMConnectData.isHiddenWallPaper) 1 else 0, ImageQualityType.IQT_EQUILIBRIUM_MODE.value)
            AMConnectData.imageQualityType = ImageQualityType.IQT_EQUILIBRIUM_MODE
            AMUserManager.getUserPreference().apply { imageQuality = ImageQualityType.IQT_EQUILIBRIUM_MODE }
                .also {
                    AMUserManager.updateUserPreference(it)
                }
            showTips(R.string.AV_ImageQualityBalance)
        }.apply {
            this.spannableString = handleButtonString(
                R.mipmap.icon_bottommenu_selected,
                getString(R.string.AV_ImageQualityBalance)
            )
            isSelected = AMConnectData.imageQualityType == ImageQualityType.IQT_EQUILIBRIUM_MODE
        }


        var item3 = AMModelAdapter(null, getString(R.string.AV_ImageSpeedFirst)) {
            AMTranscationBridge.getInstance().SendClientSettings(AMConnectData.sessionId, 0, if (AMConnectData.isHiddenWallPaper) 1 else 0, ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY.value)
            AMConnectData.imageQualityType = ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY
            AMUserManager.getUserPreference().apply { imageQuality = ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY }
                .also {
                    AMUserManager.updateUserPreference(it)
                }

            showTips(R.string.AV_ImageSpeedFirst)
        }.apply {
            this.spannableString = handleButtonString(
                R.mipmap.icon_bottommenu_selected,
                getString(R.string.AV_ImageSpeedFirst)
            )
            isSelected = AMConnectData.imageQualityType == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY
        }

        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // The sheet follows the current orientation like the menu does.
        AMSheetDialog.showDialog(this, arrayListOf(item, item2, item3), isPortrait)
    }

    private fun checkNetworkReachable(): Boolean {
        if (!AMNetworkManager.isAvailable()) {
            var tip = getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this, null, tip, null)
            return false
        }
        return true
    }

    private fun handleButtonString(icon: Int, title: String): SpannableString {
        // Builds "[]icon", two spaces, then the title.
        var str = "[]icon"
        str += "  "
        str += title

        val ss = SpannableString(str)
        val drawable = getDrawable(icon)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The first six characters, "[]icon", are drawn as the icon. The colour span starts at
        // index 7, so the second space and the title are coloured. Example: with title "Balance"
        // the string is 15 characters long and the colour covers indices 7 to 15.
        ss.setSpan(CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#3078F8")), 7, str.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return ss
    }

    /**
     * Public so isVNCReConnecting and other callers can show a localized tip; the String overload
     * below works the same way for literal text.
     */
    fun showTips(title: Int) {
        val binding = m_tips_binding
        binding.topTipsTitle.setText(title)
        handleTips(binding.topTipsTitle)
    }

    private fun showTips(title: String) {
        val binding = m_tips_binding
        binding.topTipsTitle.text = title
        handleTips(binding.topTipsTitle)
    }

    private fun handleTips(textView: TextView) {
        // Width is the text's measured width plus 32 dp, with a floor of 160 dp. Example: text
        // measuring 100 dp gives 132 dp, so 160 dp is used.
        val textWidth = Layout.getDesiredWidth(textView.text.toString(), textView.paint) + dipToPx(this, 32)

        m_tips_binding.root.visibility = View.VISIBLE
        m_tips_binding.topTipsTitle.visibility = View.VISIBLE
        m_more_tips_binding.topMoreTipsTitle.visibility = View.INVISIBLE
        if (textWidth < dipToPx(this, 160)) {
            m_tips_binding.root.layoutParams.width = dipToPx(this, 160)
        } else {
            m_tips_binding.root.layoutParams.width = textWidth.toInt()
        }
        // The progress bar inside the tip is reset to zero width each time a new tip is shown.
        val progress = m_tips_binding.root.findViewById<View>(R.id.top_tips_progress)
        if (progress.layoutParams.width != 0) {
            progress.layoutParams.width = 0
        }

        // The tip hides after the default 2000 ms. The callback runs on the timer thread, so the
        // visibility change is posted to the UI thread.
        startTipsTimer{
            runOnUiThread {
                m_tips_binding.root.visibility = View.INVISIBLE
            }
            m_tipsTimer = null
        }
    }

    private fun startTipsTimer(time: Long = 2000, callBack: () -> Unit) {
        // A pending hide is cancelled, so a newer tip stays up for its full time.
        if(m_tipsTimer != null) {
            stopTipsTimer()
        }

        m_tipsTimer = Timer()
        m_tipsTimer!!.schedule(AMMobileDeviceTipsTimerTask(callBack), time)
    }

    private fun stopTipsTimer() {
        m_tipsTimer?.let {
            it.cancel()
            m_tipsTimer = null
        }
    }

    private fun showMenuDialog(menu: AMControlMenuBindView, isPortrait: Boolean) {
        // A new dialog is built on every open and kept in m_menuDialog, so the back key and the
        // diagnosis toggle can reach it.
        m_menuDialog = CustomDialog.build()

        val v: OnBindView<CustomDialog> = menu

        m_menuDialog?.run {
            // The mask is fully transparent and the dialog is not cancelable, so closing on back
            // is left to onKeyDown.
            setMaskColor(Color.parseColor("#00000000"))
                .setCustomView(v)
                .setAlign(if (isPortrait) CustomDialog.ALIGN.BOTTOM else CustomDialog.ALIGN.RIGHT)
                .setCancelable(false)
                .setAutoUnsafePlacePadding(false)
                .show()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A rotation hides the bars in landscape, shows them in portrait and refits the current
        // frame to the new screen.
        changeSystemBarStatus(resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
        changeContentImageScale(AMConnectData.currentImageSize.width, AMConnectData.currentImageSize.height)
    }

     fun changeSystemBarStatus(isHidden: Boolean) {
        // When hidden, both bars are removed and the window goes full screen; when shown, both
        // stay black with light icons.
        ImmersionBar.with(this)
            .hideBar(
                if (isHidden)
                    BarHide.FLAG_HIDE_BAR
                else
                    BarHide.FLAG_SHOW_BAR)
            .fullScreen(isHidden)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.black)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .transparentBar()
            .keyboardEnable(false)
            .keyboardMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            ).init()
    }

    /**
     * 更新剪切板
     */
     fun updateClipboardContent() {
        // Runs only when AMAccessibilityService is enabled. Text from the first clip item is sent
        // in an IO coroutine; an empty or missing clip sends nothing.
        if (isAccessibilityServiceEnabled(this, AMAccessibilityService::class.java as Class<AccessibilityService>)) {
            (this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).run {
                primaryClip?.let { clip ->
                    if (clip.itemCount > 0) {
                        val text = clip.getItemAt(0).text?.toString() ?: ""
                        if (text.isNotEmpty()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                sendClipboardContent(text)
                            }
                        }
                    }
                }
            }
        }
    }

    private var m_echoCount = 0L
    private var m_count = 0
    private fun startEchoTimer() {
        // The echo task runs at once and then every 2000 ms until stopEchoTimer cancels it.
        m_echoTimer = Timer()
        m_echoTimer?.schedule(EchoTimerTask(), 0, 2000)
    }

    private fun stopEchoTimer() {
        if(m_echoTimer != null) {
            m_echoTimer!!.cancel()
            m_echoTimer = null
        }
    }

    /**
     * Echo 包回应
     */
    override fun onEchoReponse(flag: Boolean) {
        super.onEchoReponse(flag)
        // Only a successful echo counts. It resets the counters and measures delay from
        // m_echoPerTime: sent at time t with the reply at t + 120, the current delay is 120 ms,
        // added to the total and kept as the peak when larger.
        if(flag) {
            m_echoCount = 0
            m_count = 0
            m_sendEchoCount = 5
            val timeDiff = System.currentTimeMillis() - AMConnectData.m_echoPerTime
            if (timeDiff > AMConnectData.m_maxDelayTime) {
                AMConnectData.m_maxDelayTime = timeDiff
            }
            AMConnectData.m_currentDelayTime = timeDiff
            AMConnectData.m_totalDelayTime += timeDiff
        }
    }

    /**
     * 停止发送画面数据回调
     */
    override fun onStopSendFrameData(nStatus: Long) {
        // A status of 0 hides the pause overlay; any other value shows it.
        runOnUiThread {
            if (nStatus == 0.toLong()) {
                mobile_frame_pause.visibility = View.GONE
            } else {
                mobile_frame_pause.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 图像尺寸发生变化回调
     */
    override fun onFrameBufferSizeChange(nWidth: Int, nHeight: Int) {
        super.onFrameBufferSizeChange(nWidth, nHeight)
        // Size changes come from the bridge's thread, so the rescale is posted to the UI thread.
        runOnUiThread {
            changeContentImageScale(nWidth, nHeight)
        }
    }

    /**
     * 画面数据刷新回调
     */
    override fun onFrameBufferUpdate(bitmap: Bitmap) {
        runOnUiThread {
            // Besides drawing, each frame bumps the total and per-period frame counters read by
            // updateDiagnoseData and resets the same counters as a successful echo.
            mobile_image_view.setImageBitmap(bitmap)
            AMConnectData.m_totalFrame++
            AMConnectData.m_currentFrame++
            doFirstImageShow(bitmap)

            m_count = 0
            m_sendEchoCount = 5
        }
    }

    private fun doFirstImageShow(bitmap: Bitmap) {
        // The first frame of the session is handled only once. It hides the wait overlay, stops
        // the "kImageTimeout" timer and dismisses any progress or alert dialog.
        if(AMConnectData.m_isFirstShowImage) {
            AMConnectData.m_isFirstShowImage = false
            mobile_wait_open_record.setVisibility(View.GONE)
            AMIdentifierTimer.stopTimer("kImageTimeout")
            AMProgressDialog.dismissDialog(this)
            AMAlertDialog.dismissDialog(this)

            // isSelected is forced false first, so the toggle in handleConnectDiagnose turns the
            // panel on and restores the saved choice.
            if (AMUserManager.getUserPreference().showDiagnose) {
                AMDataSourceManager.getManager().findItemWithType(AMControlMenuItemType.AMControlMenuItemConnectDiagnose)?.let {
                    it.isSelected = false
                    handleConnectDiagnose(it)
                }
            }

            // This size drives the touch mapping in initActions and the rescale on rotation.
            AMConnectData.currentImageSize = Size(bitmap.width, bitmap.height)
            AMConnectData.m_closeInfo =
                AMTranscationBridge.getInstance().GetCloseSessionUploadOption(AMConnectData.sessionId)

            AMTranscationBridge.getInstance().GetControlledDeviceInfo()

            val screenWidth = ScreenUtils.getAppScreenWidth()
            val screenHeight = ScreenUtils.getAppScreenHeight()
            // Example: on a 1080 x 2340 app screen with a 720 x 1600 frame, hScale is 1.4625 and
            // 720 x 1.4625 = 1053 fits the width, so the levels become 0.1, 1.5 and 4.5.
            // changeContentImageScale then sets them again from the usable area.
            val wScale = screenWidth.toFloat() / bitmap.width
            val hScale = screenHeight.toFloat() / bitmap.height

            if (bitmap.width * hScale <= screenWidth) {
                mobile_image_view.attacher.setScaleLevels(0.1f, wScale, 3 * wScale)
            } else {
                mobile_image_view.attacher.setScaleLevels(0.1f, hScale, 3 * hScale)
            }

            changeContentImageScale(bitmap.width, bitmap.height)

            // The first-frame settings are sent in an IO coroutine so the UI thread does not wait
            // on the bridge.
            CoroutineScope(Dispatchers.IO).launch {
                sendFirstImageSettings()
            }
        }
    }

    private fun changeContentImageScale(imgWidth: Int, imgHeight: Int) {
        // Sizes of zero, as before any frame, leave the current scale alone.
        if(imgWidth == 0 || imgHeight == 0) {
            return
        }
        var width = ScreenUtils.getScreenWidth()
        var height = ScreenUtils.getScreenHeight()
        // Portrait removes the safe margins and a 48 dp strip from the height; landscape removes
        // 48 dp from the width. Example: 1080 x 2400 with margins of 80 and 40 px and 48 dp = 144
        // px leaves 1080 x 2136. A 1080 x 2400 image then gets min(1.0, 0.89) = 0.89.
        if (ScreenUtils.isPortrait()) {
            height -= (m_topSafeMargin + m_bottomSafeMargin + dipToPx(this, 48))
        } else {
            width -= dipToPx(this, 48)
        }
        val wScale = width.toFloat() / imgWidth
        val hScale = height.toFloat() / imgHeight

        val scale = Math.min(wScale, hScale)

        AMLog("changeContentImageScale: $width - $height - ${ScreenUtils.getScreenWidth()} - ${ScreenUtils.getScreenHeight()}, " +
                "$imgWidth - $imgHeight - $wScale - $hScale ${mobile_image_view.attacher.getDisplayRect()}")

        // The fitted scale becomes the middle level, with 0.1 and three times the scale as the
        // bounds. It is applied centred on the usable area and then set directly.
        mobile_image_view.attacher.setScaleLevels(0.1f, scale, 3 * scale)
        mobile_image_view.attacher.setScale(scale, width / 2f, height / 2f, true)
        mobile_image_view.attacher.setScale(scale)
    }

    private fun getConnectMethod(): String {
        // Like the diagnosis label, this reads the second "/" field of m_closeInfo. It maps
        // "Relay" and "P2P" to fixed strings and returns "空" when the field is missing.
        var way = AMConnectData.m_closeInfo.split("/")
        return if (way.size > 1) {
            if (way[1] == "Relay") "connect relay" else if (way[1] == "P2P") "connect p2p" else way[1]
        } else  {
            "空"
        }
    }

    override fun recvEventBusMessage(message: AMTranscationMessage)
    {
        // Every branch runs on the UI thread because it shows dialogs and touches views.
        runOnUiThread {
            // 密码修改
            if (message.msgType == AMTranscationMessageType.MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION) {
                // After a password change, the account is logged out, the session is released in
                // an IO coroutine, and confirming the alert opens the login screen.
                AMTranscationBridge.getInstance().LogoutRequest()
                AMUserManager.logout()
                CoroutineScope(Dispatchers.IO).launch {
                    disconnectAndReleaseFirst(this@AMMobileDeviceControlActivity)
                }
                var tip = getString(R.string.AV_AccountPasswordChangeTips)

                AMAlertDialog.show(this, null, tip) {
                    pushActivity(AMLoginActivity::class.java)
                }
            }
            //解绑设备
            if (message.msgType == AMTranscationMessageType.MSG_UNBIND_DEVICE_NOTIFICATION) {
                // The first argument is a device id and the last a flag. Logout happens only when
                // the flag is set and the id is this device's own.
                var deviceId = message.args.first() as Long
                val flag = message.args.last() as Boolean
                if (flag && AMUserManager.deviceId == deviceId) {
                    AMTranscationBridge.getInstance().LogoutRequest()
                    AMUserManager.logout()
                    CoroutineScope(Dispatchers.IO).launch {
                        disconnectAndReleaseSecond(this@AMMobileDeviceControlActivity)
                    }
                    var tip = getString(R.string.AV_LocalDeviceRemoved)
                    AMAlertDialog.show(this, null, tip) {
                        pushActivity(AMLoginActivity::class.java)
                    }
                }
            }
            // 账号移除
            else if (message.msgType == AMTranscationMessageType.MSG_ACCOUNT_REMOVE_NOTIFICATION ||
                message.msgType == AMTranscationMessageType.MSG_FORCE_LOGOUT_NOTIFICATION) {
                // Removal and forced logout share one path. It also drops the stored login keys
                // before releasing the session and returning to login.
                AMTranscationBridge.getInstance().LogoutRequest()
                AMUserManager.logout()
                // 清空帐号密码
                MMKV.defaultMMKV().remove("LastLoginAccount")
                MMKV.defaultMMKV().remove("kLastLoginPassword")

                CoroutineScope(Dispatchers.IO).launch {
                    disconnectAndReleaseThird(this@AMMobileDeviceControlActivity)
                }
                var tip = getString(R.string.AV_AccountRemovedTips)
                AMAlertDialog.show(this, null, tip) {
                    pushActivity(AMLoginActivity::class.java)
                }
            }
            // 网络变化
            else if(message.msgType == AMTranscationMessageType.MSG_NETWORK_CHANGE_NOTIFICATION) {
                // Every network change is forwarded in an IO coroutine before the local reaction.
                val mode = message.networkMode
                AMLog("网络改变：$mode")


                CoroutineScope(Dispatchers.IO).launch {
                    notifyNetworkChanged(mode)
                }


                // Cellular gets a warning alert. Losing the network sets the delay to 15000 ms so
                // the diagnosis panel shows the disconnected tier, and a restored network resets
                // the echo counters.
                if (AMNetworkMode.Cellular == mode) {

                    var tip = getString(R.string.AV_WlanNetworkTips)
                    AMAlertDialog.show(this, null, tip, null)
                } else if (AMNetworkMode.None == mode) {
                    m_count = 0
                    AMConnectData.m_currentDelayTime = 15000
                }

                if (AMNetworkMode.Available == mode) {
                    m_echoCount = 0
                    m_count = 0
                }
            }
            else if (message.msgType == AMTranscationMessageType.MSG_RECV_TEXT_CUT_EVENT)
            {
                // Text cut on the remote device is copied into the local clipboard unless the
                // session is watch-only.
                var data = message.args.first() as String
                if (!AMConnectData.isWatchScreen) {
                    val clipboard = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                    // 创建要复制的文本数据
                    val clip = ClipData.newPlainText("Label", data)

                    clipboard.setPrimaryClip(clip)
                }
            }
            else if (message.msgType == AMTranscationMessageType.MSG_CONNECT_REQUEST)
            {
                // An incoming connect request during the session is shown as an alert.
                showConnectRequestAlert()
            }
        }
    }
 }
