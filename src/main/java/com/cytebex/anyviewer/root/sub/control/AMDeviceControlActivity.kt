/*
 * Runs one remote-control session: intent extras fill AMConnectData, the activity becomes
 * AMTranscationBridge's connect delegate, frames and events arrive through the AMConnectInterface
 * callbacks, and mouse, keyboard, clipboard and menu commands go back through the bridge. Gestures
 * from AMDeviceImageTouchListener are mapped to remote pixels through controlImageView's display
 * rect, and m_pointerX and m_pointerY hold the one remote pointer that every mouse path shares.
 * The first frame stops the kImageTimeout timer and sets up the pointer, diagnose panel and guide.
 * Typed keys run on a single-thread dispatcher; other bridge calls run on Dispatchers.IO and come
 * back to the UI with runOnUiThread.
 */
package com.cytebex.anyviewer.root.sub.control

import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.text.Editable
import android.text.TextWatcher
import android.util.Size
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.cytebex.anyviewer.AMActivityManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityDeviceControlBinding
import com.cytebex.anyviewer.databinding.LayoutControlGuideAlertBinding
import com.cytebex.anyviewer.databinding.LayoutEditDesktopAlertBinding
import com.cytebex.anyviewer.databinding.LayoutQuickOptEditBinding
import com.cytebex.anyviewer.databinding.LayoutResolutionAlertBinding
import com.cytebex.anyviewer.databinding.LayoutShortcutBarItemBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootFlagmentPagerAdapter
import com.cytebex.anyviewer.root.sub.control.keyboard.AMCustomKeybaordFragment
import com.cytebex.anyviewer.root.sub.control.keyboard.AMCustomKeybaordLandFragment
import com.cytebex.anyviewer.root.sub.control.keyboard.AMExtensionKeybaordFragment
import com.cytebex.anyviewer.root.sub.control.keyboard.AMExtensionKeybaordLandFragment
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardCombine
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardManager
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardType
import com.cytebex.anyviewer.root.sub.control.keyboard.AMShortCutKeyboardFragment
import com.cytebex.anyviewer.root.sub.control.keyboard.AMShortCutKeyboardLandFragment
import com.cytebex.anyviewer.root.sub.control.keyboard.MOUSE_LDOWN
import com.cytebex.anyviewer.root.sub.control.keyboard.MOUSE_MDOWN
import com.cytebex.anyviewer.root.sub.control.keyboard.MOUSE_RDOWN
import com.cytebex.anyviewer.root.sub.control.keyboard.MOUSE_WDOWN
import com.cytebex.anyviewer.root.sub.control.keyboard.MOUSE_WUP
import com.cytebex.anyviewer.root.sub.control.model.AMDataSourceManager
import com.cytebex.anyviewer.root.sub.control.model.AMDisplayDeviceMode
import com.cytebex.anyviewer.root.sub.control.view.AMCustomFunctionFragment
import com.cytebex.anyviewer.root.sub.control.view.AMCustomShortcutFragment
import com.cytebex.anyviewer.root.sub.control.view.AMImageMenuFragments
import com.cytebex.anyviewer.root.sub.control.view.AMImageMenuFragmentsCallback
import com.cytebex.anyviewer.root.sub.control.view.AMMouseMenuFragments
import com.cytebex.anyviewer.root.sub.control.view.AMMouseMenuFragmentsCallback
import com.cytebex.anyviewer.root.sub.control.view.AMOptMenuFragments
import com.cytebex.anyviewer.root.sub.device.unlock.AMUnlockDeviceActivity
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileTransferActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectInterface
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AMVirtualMouseLevel
import com.cytebex.anyviewer.transcation.AccountType
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.transcation.KeyboardType
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMControlMenuItemType
import com.cytebex.anyviewer.until.AMIdentifierTimer
import com.cytebex.anyviewer.until.AMNetworkMode
import com.cytebex.anyviewer.until.AMProgressDialog
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.NetWorkListenerUtils
import com.cytebex.anyviewer.until.dipToPx
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * Key of the first-frame timeout in AMIdentifierTimer. It is started in initContentView and
 * stopped by the first frame, by either failure callback and by finish.
 */
const val kImageTimeout = "kImageTimeout"

/**
 * Remote control of a desktop (Windows PC or Mac). The remote screen is shown zoomable in
 * controlImageView; AMDeviceImageTouchListener turns touches into mouse input through the
 * gesture methods below.
 *
 * Touch mode: a tap clicks where it lands, a long press holds the left button for dragging, two
 * fingers tap for a right click, move up and down for the wheel and left and right to move the
 * zoomed picture, a pinch zooms. Pointer mode: one finger moves a cursor like a touchpad, and taps
 * click at the cursor.
 *
 * Extras: "sessionId" (Int), "deviceId" (Long), "isWatchScreen", "isLock" (Boolean),
 * "contrlMethod" (String), "devType" (Int: 1 PC, 4 Mac).
 */
class AMDeviceControlActivity : BaseActivity<ActivityDeviceControlBinding>(), AMConnectInterface,
    AMImageMenuFragmentsCallback, AMMouseMenuFragmentsCallback {
    override var context: BaseActivity<*>? = this

    /** The shortcut-bar edit dialog; QuickOptCustomAdapter closes it before opening the editor. */
    var m_editDialog: CustomDialog? = null

    /**
     * Runs EchoTimerTask every 2 s from initContentView until onDestroy.
     */
    private var m_echoTimer: Timer? = null
    /**
     * Runs every second, and only while the diagnose panel is open; see startDiagnoseTimer.
     */
    private var m_diagnoseTimer: Timer? = null
    /**
     * Hides the top tip 2 s after the latest showTips; each showTips cancels the timer before it.
     */
    private var m_tipsTimer: Timer? = null
    /**
     * Widens the drag tip's progress bar during a long press; it is cancelled by stopProgressTips
     * or by the next long press.
     */
    private var m_progressAnimator: ValueAnimator? = null
    /**
     * Created and enabled in initContentView, disabled in onDestroy.
     */
    private var m_orientationListener: InitUIOrientationListener? = null
    /**
     * Feeds traffic samples into AMConnectData until finish unbinds it.
     */
    private var m_networkUtils: NetWorkListenerUtils? = null

    /**
     * The five bottom-bar actions, built once in initBottomMenu.
     */
    private val m_bottomBarDataSource = mutableListOf<AMModelAdapter>()
    /**
     * These list objects are handed to the menu fragments in initBottomMenu. reloadMenuData
     * refills them in place with clear and add rather than replacing them.
     */
    private val m_imageMenuDataSource = mutableListOf<AMModelAdapter>()
    private val m_mouseMenuDataSource = mutableListOf<AMModelAdapter>()
    private val m_optMenuDataSource = mutableListOf<AMModelAdapter>()
    /**
     * Created in initBottomMenu; reloadMenuData checks m_optMenuFragment's initialisation before
     * it touches any of the three fragments.
     */
    private lateinit var m_imageMenuFragment: AMImageMenuFragments
    private lateinit var m_mouseMenuFragment: AMMouseMenuFragments
    private lateinit var m_optMenuFragment: AMOptMenuFragments
    /**
     * The shortcut-bar items, rebuilt by reloadShortcutData. sendCombine relies on each item
     * having a non-empty combines list.
     */
    private val m_shortcutDataSource = mutableListOf<AMKeyboardCombine>()

    /** The remote pointer position, in remote screen pixels. */
    private var m_pointerX = 0
    private var m_pointerY = 0
    /**
     * Hot spot of the current cursor image in cursor-bitmap pixels, set by onCursorShapeChanged.
     * keepPointerRelativePosition subtracts it, scaled, so the hot spot rather than the image's
     * corner sits on the remote pointer.
     */
    private var m_cursorHotX = 0
    private var m_cursorHotY = 0
    /** Last single-finger position, in view pixels. */
    private var m_lastTouch = PointF()
    /** Last two-finger centre, in view pixels. */
    private var m_lastDoubleCenter = Point()
    /** The left button is held down by a long press. */
    private var m_isLongPressDown = false
    /** Modifier keysyms held down from the keyboard's modifier row. */
    private val m_modifierKeys = mutableSetOf<Int>()
    /**
     * Last raw screen position of the finger on the virtual mouse's move or scroll handle.
     */
    private var m_virtualMouseLast = PointF()
    /** Typed keys go out one after another, in the order they were typed. */
    private val m_keyDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Takes the bridge's connect delegate again on every start and sets SetClearSession(false).
     * onDestroy sets it to true only if this activity still owns the delegate.
     */
    override fun onStart() {
        super.onStart()
        AMTranscationBridge.getInstance().connectDelegate = this
        AMTranscationBridge.getInstance().SetClearSession(false)
        // While m_IsRunningForground is false, the bridge is told the app entered the foreground
        // and the local clipboard is sent again.
        if (!m_IsRunningForground) {
            AMTranscationBridge.getInstance().ApplicationEnterForground()
            updateClipboardContent()
        }
        // The custom keyboard lists may have been edited in AMCustomKeyboardActivity.
        if (AMConnectData.freshCustomKeybaordFlag) {
            reloadShortcutData()
        }
    }

    override fun onStop() {
        super.onStop()
        // While m_IsRunningForground is false, the bridge hears that the app went to the
        // background and the delegate is kept. Otherwise the delegate is given up only if it is
        // still this activity, so a screen that has taken it meanwhile keeps it.
        if (!m_IsRunningForground) {
            AMTranscationBridge.getInstance().ApplicationEnterBackground()
        } else if (AMTranscationBridge.getInstance().connectDelegate == this) {
            AMTranscationBridge.getInstance().connectDelegate = null
        }
        BarUtils.setStatusBarVisibility(this, true)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Session clearing and the delegate release happen only while this activity is still the
        // delegate, so another screen that took the delegate over is left alone.
        if (AMTranscationBridge.getInstance().connectDelegate == this) {
            AMTranscationBridge.getInstance().SetClearSession(true)
            AMTranscationBridge.getInstance().connectDelegate = null
        }
        // All three timers stop here, and the executor behind the key dispatcher is shut down.
        stopEchoTimer()
        stopDiagnoseTimer()
        stopTipsTimer()
        m_keyDispatcher.close()
        m_orientationListener?.let {
            it.disable()
            m_orientationListener = null
        }
        context = null
        // The stored keyboard items must not keep this activity alive.
        for (array in listOf(AMUserManager.getUserCustomKeyboard(), AMUserManager.getUserCustomMacKeyboard(),
            AMUserManager.getUserShortcutKeyboard(), AMUserManager.getUserShortcutMacKeyboard())) {
            array.forEach {
                it.context = null
                it.action = null
                it.checkAction = null
            }
        }
        m_editDialog = null
    }

    override fun finish() {
        AMIdentifierTimer.stopTimer(kImageTimeout)
        AMHideKeyboard()
        m_networkUtils?.let {
            it.unbindShowNetSpeed()
            m_networkUtils = null
        }
        AMDataSourceManager.getManager().clearAllData()
        super.finish()
        // finishTask starts only for a forced finish, and only after super.finish has been called.
        if (AMActivityManager.isForceFinish) {
            CoroutineScope(Dispatchers.IO).launch {
                finishTask()
            }
        }
    }

    /**
     * Only the first down of back is handled, so holding the key does not repeat the action.
     * super.onKeyDown is skipped for back, so the platform's own back handling does not finish the
     * activity; closing goes through closeConnect's confirmation instead.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            // Back closes an open panel first and asks to close the session only after that.
            if (BD.controlKeyboardContianer.visibility == View.VISIBLE) {
                hideKeyboard()
            } else if (BD.bottomMenuContianer.visibility == View.VISIBLE) {
                hideBottomMenu()
            } else {
                closeConnect(isActive = true, needAlert = true)
            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Asks for no title bar and pan mode for the soft keyboard. supportRequestWindowFeature only
     * works before the content view is set.
     */
    override fun willInitContentView() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Ignores the requested colours and always uses black for both bars.
     */
    override fun changeStatusBarColor(statusColor: Int, naviColor: Int) {
        super.changeStatusBarColor(R.color.black, R.color.black)
    }

    /**
     * handleIntentExtras must run first, because the keyboard, shortcut bar and menus built next
     * read devType, sessionId and the other AMConnectData fields that it fills.
     */
    override fun initContentView() {
        handleIntentExtras()
        AMConnectData.clearUploadInfo()
        AMConnectData.m_startTime = System.currentTimeMillis()
        // The system bars are hidden in every orientation other than portrait.
        changeSystemBarStatus(resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)

        // The touch listener sees every touch before the picture's own zoom; it lets pinches
        // through by returning false.
        BD.controlImageView.setOnViewTouchListener(
            AMDeviceImageTouchListener(this, BD.controlImageView, BD.controlContentView, ViewConfiguration.get(this).scaledTouchSlop)
        )

        m_orientationListener = InitUIOrientationListener(this).apply { enable() }

        initBottomMenu()
        initKeyboard()
        reloadShortcutData()
        updateMouseMode()

        // The data source loaded here is cleared again in finish.
        AMDataSourceManager.getManager().loadAllData()
        CoroutineScope(Dispatchers.IO).launch {
            initContentViewTask(AMAuthenData.device)
        }

        startEchoTimer()
        // Each sample raises the recorded maximum when it is larger, becomes the current speed and
        // adds to a running total. updateDiagnoseData shows the current value as KB/s.
        m_networkUtils = NetWorkListenerUtils(this) { trafficSpeed ->
            if (trafficSpeed > AMConnectData.m_maxSpeed) {
                AMConnectData.m_maxSpeed = trafficSpeed
            }
            AMConnectData.m_currentSpeed = trafficSpeed
            AMConnectData.m_totalSpeed += trafficSpeed
        }

        // Cancelling the connecting dialog ends the session actively, with no confirmation.
        AMProgressDialog.showDialog(this, getString(R.string.CON_Connecting)) {
            closeConnect(isActive = true)
        }
        // Without a frame within 15 s the connection counts as failed.
        AMIdentifierTimer.startTimer(kImageTimeout, 15 * 1000L) {
            // The dialog work is posted with runOnUiThread, while the failure report is sent from
            // the timer callback itself.
            runOnUiThread {
                AMProgressDialog.dismissDialog(this)
                AMAlertDialog.show(this, null, getString(R.string.CON_ConnectTimeOut)) {
                    closeConnect(isActive = true)
                }
            }
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_CONNECT, AMUploadManager.GA_OP_FAILURE)
        }
        // The local clipboard is pushed once here; onStart also pushes it whenever
        // m_IsRunningForground is false.
        updateClipboardContent()
    }

    /**
     * Missing extras fall back to the Bundle defaults: 0 for the ids and devType, false for the
     * flags and "2" for contrlMethod. With no extras at all, AMConnectData keeps its earlier
     * values. defaultWatchScreen and isWatchScreen start out equal.
     */
    private fun handleIntentExtras() {
        intent.extras?.let { data ->
            AMConnectData.deviceId = data.getLong("deviceId")
            AMConnectData.sessionId = data.getInt("sessionId")
            val isWatchScreen = data.getBoolean("isWatchScreen")
            AMConnectData.defaultWatchScreen = isWatchScreen
            AMConnectData.isWatchScreen = isWatchScreen
            AMConnectData.isLock = data.getBoolean("isLock")
            AMConnectData.contrlMethod = data.getString("contrlMethod", "2")
            AMConnectData.devType = data.getInt("devType")
        }
    }

    override fun initActions() {
        BD.quickDisconnectBtn.setOnClickListener {
            closeConnect(isActive = true, needAlert = true)
        }
        // Folding flips and saves foldShortBar. reloadShortcutBarUI then hides or shows the bar's
        // scroll view and edit button to match.
        BD.controlShortcutBarFoldBtn.setOnClickListener {
            val preference = AMUserManager.getUserPreference()
            preference.foldShortBar = !preference.foldShortBar
            AMUserManager.updateUserPreference(preference)
            reloadShortcutBarUI()
        }
        BD.controlShortcutBarEditBtn.setOnClickListener {
            showQuickOptEditDialog()
        }
        // The unfold and fold views of the diagnose panel swap visibility. The close button hides
        // the whole panel and stops its timer through handleConnectDiagnose.
        BD.controlDiagnose.diagnoseUnfoldBtn.setOnClickListener {
            BD.controlDiagnose.diagnoseUnfold.visibility = View.GONE
            BD.controlDiagnose.diagnoseFold.visibility = View.VISIBLE
        }
        BD.controlDiagnose.diagnoseFoldBtn.setOnClickListener {
            BD.controlDiagnose.diagnoseUnfold.visibility = View.VISIBLE
            BD.controlDiagnose.diagnoseFold.visibility = View.GONE
        }
        BD.controlDiagnose.diagnoseFoldClose.setOnClickListener {
            handleConnectDiagnose(false)
        }
        // Pointer-mode mouse buttons click at the cursor.
        BD.virtualMouseLeft.setOnClickListener { pointerSingleEvent(MOUSE_LDOWN) }
        BD.virtualMouseRight.setOnClickListener { pointerSingleEvent(MOUSE_RDOWN) }
        BD.pointerModeMiddle.setOnClickListener { pointerSingleEvent(MOUSE_MDOWN) }
        // Touch-mode virtual mouse: its buttons act at the point under its pointer.
        BD.touchVirtualMouseLeft.setOnClickListener { virtualMouseClick(MOUSE_LDOWN) }
        BD.touchVirtualMouseRight.setOnClickListener { virtualMouseClick(MOUSE_RDOWN) }
        BD.touchVirtualMouseMiddle.setOnClickListener { virtualMouseClick(MOUSE_MDOWN) }
        // Returning true keeps every event of a gesture on the handle, from down to up.
        BD.touchVirtualMouseMove.setOnTouchListener { _, event ->
            moveVirtualMouse(event)
            true
        }
        BD.touchVirtualMouseScroll.setOnTouchListener { _, event ->
            scrollVirtualMouse(event)
            true
        }
    }

    /**
     * 是否断线重连: any VNC status other than 2 (connected) blocks input and shows a tip.
     */
    val isVNCReConnecting: Boolean
        get() {
            // Reading this property has a side effect: whenever the status is not 2 it also shows
            // the reconnect tip. Callers therefore use it as a guard that both blocks an action
            // and tells the user why.
            if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId.toLong()) != 2) {
                runOnUiThread {
                    showTips(R.string.AV_NetworkChangeReconnect)
                }
                return true
            }
            return false
        }

    /*
     * Gestures, called by AMDeviceImageTouchListener.
     */

    fun singleFingerTouchDown(event: MotionEvent) {
        // Starts a one-finger gesture. singleFingerMove and the pointer-mode drag in
        // longPressAction measure their deltas from this point.
        m_lastTouch = PointF(event.x, event.y)
    }

    /**
     * One finger moving without a long press: in touch mode it moves the zoomed picture, in
     * pointer mode it moves the cursor.
     */
    fun singleFingerMove(event: MotionEvent) {
        // Deltas are taken from the previous event, not from the down point. A finger at (100,100)
        // and then (112,95) gives dx 12 and dy -5, and (112,95) becomes the new base.
        val dx = event.x - m_lastTouch.x
        val dy = event.y - m_lastTouch.y
        m_lastTouch = PointF(event.x, event.y)
        if (AMUserManager.getUserPreference().isTouchMode) {
            // Touch mode pans the zoomed picture by the same view pixels. Pointer mode scales the
            // delta into remote pixels in movePointerBy.
            BD.controlImageView.attacher.postTranslate(dx, dy)
        } else {
            movePointerBy(dx, dy, 0)
        }
    }

    /**
     * Called on the down of a single finger, on moves once the long press has fired and on its up.
     * The press itself starts in startLongPressAnimation; moves drag with the left button held and
     * the up releases it.
     */
    fun longPressAction(event: MotionEvent) {
        // Down and pointer-down clear the flag, so a drag starts only once startLongPressAnimation
        // sets it again.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                m_isLongPressDown = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (!m_isLongPressDown) {
                    return
                }
                // Touch mode drags to the remote point under the finger and skips the event while
                // no frame is shown. Pointer mode drags the cursor by the finger's movement, as a
                // touchpad does.
                if (AMUserManager.getUserPreference().isTouchMode) {
                    val point = remotePointOf(event.x, event.y) ?: return
                    m_pointerX = point.x
                    m_pointerY = point.y
                    sendTouchDragEvent(MOUSE_LDOWN, m_pointerX, m_pointerY)
                } else {
                    val dx = event.x - m_lastTouch.x
                    val dy = event.y - m_lastTouch.y
                    m_lastTouch = PointF(event.x, event.y)
                    movePointerBy(dx, dy, MOUSE_LDOWN)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The left button is released with mask 0 at the last dragged position. An up
                // without a fired long press sends nothing.
                if (m_isLongPressDown) {
                    m_isLongPressDown = false
                    sendTouchDragEvent(0, m_pointerX, m_pointerY)
                }
            }
        }
    }

    /**
     * The long press fired at point (view pixels): the left button goes down there (touch mode) or
     * at the cursor (pointer mode), and the drag tip runs its progress bar.
     */
    fun startLongPressAnimation(point: Point) {
        // In pointer mode the press starts at the cursor, so m_pointerX and m_pointerY stay as
        // they are. In touch mode the whole press is dropped while no frame is shown.
        if (AMUserManager.getUserPreference().isTouchMode) {
            val remote = remotePointOf(point.x.toFloat(), point.y.toFloat()) ?: return
            m_pointerX = remote.x
            m_pointerY = remote.y
        }
        m_isLongPressDown = true
        BD.controlImageView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        sendTouchDragEvent(MOUSE_LDOWN, m_pointerX, m_pointerY)

        showTips(R.string.CON_MouseDragTips)
        val progress = BD.controlTopTips.topTipsProgress
        m_progressAnimator?.cancel()
        // The bar grows from 0 to the tip's width over 1 s. The target is at least 160 dp, which
        // is also the target while the tip's width is still 0.
        m_progressAnimator = ValueAnimator.ofInt(0, BD.controlTopTips.root.width.coerceAtLeast(dipToPx(this, 160))).apply {
            duration = 1000
            addUpdateListener {
                progress.layoutParams.width = it.animatedValue as Int
                progress.requestLayout()
            }
            start()
        }
    }

    /**
     * Cancels the bar and resets its width. The tip itself stays while the left button is held,
     * and longPressAction's up clears that flag.
     */
    fun stopProgressTips() {
        m_progressAnimator?.cancel()
        m_progressAnimator = null
        val progress = BD.controlTopTips.topTipsProgress
        if (progress.layoutParams.width != 0) {
            progress.layoutParams.width = 0
            progress.requestLayout()
        }
        if (m_isLongPressDown) {
            return
        }
        BD.controlTopTips.root.visibility = View.INVISIBLE
    }

    /**
     * Returns the midpoint of the first two pointers, truncated to whole pixels: fingers at
     * (100,200) and (301,400) give (200,300). With one pointer, its own position is returned.
     */
    fun getDoubleDragCenterPoint(event: MotionEvent): Point {
        if (event.pointerCount < 2) {
            return Point(event.x.toInt(), event.y.toInt())
        }
        return Point(((event.getX(0) + event.getX(1)) / 2).toInt(), ((event.getY(0) + event.getY(1)) / 2).toInt())
    }

    /**
     * Records the first centre for doubleFingerMove and centres the arrow view on it.
     */
    fun doubleFingerTouchDown(event: MotionEvent) {
        m_lastDoubleCenter = getDoubleDragCenterPoint(event)
        BD.controlDoubleTouchArrow.x = m_lastDoubleCenter.x - BD.controlDoubleTouchArrow.width / 2f
        BD.controlDoubleTouchArrow.y = m_lastDoubleCenter.y - BD.controlDoubleTouchArrow.height / 2f
        BD.controlDoubleTouchArrow.visibility = View.VISIBLE
    }

    /**
     * Two fingers moving: up and down turn the wheel one notch per step, left and right move the
     * zoomed picture. The up of the gesture ends it.
     */
    fun doubleFingerMove(event: MotionEvent) {
        // The arrow hides when the gesture ends or a finger lifts, and such events move nothing.
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || event.pointerCount < 2) {
            BD.controlDoubleTouchArrow.visibility = View.GONE
            return
        }
        val center = getDoubleDragCenterPoint(event)
        val dx = center.x - m_lastDoubleCenter.x
        val dy = center.y - m_lastDoubleCenter.y
        // The step is 10 dp. While vertical movement stays under it, the method returns without
        // moving m_lastDoubleCenter, so small moves add up. With a 30 px step, moves of 12 px send
        // nothing, nothing, then one notch. One event sends at most one notch, however far the
        // fingers jumped.
        val step = dipToPx(this, 10)
        if (abs(dy) >= abs(dx)) {
            if (abs(dy) < step) {
                return
            }
            // Touch mode scrolls at the remote point under the fingers and falls back to the last
            // pointer while no frame is shown. Pointer mode scrolls at the cursor.
            val position = if (AMUserManager.getUserPreference().isTouchMode) {
                remotePointOf(center.x.toFloat(), center.y.toFloat()) ?: Point(m_pointerX, m_pointerY)
            } else {
                Point(m_pointerX, m_pointerY)
            }
            // Fingers moving down pull the page down, as the wheel turned up does.
            sendMiddleMouseEvent(if (dy > 0) MOUSE_WUP else MOUSE_WDOWN, position.x, position.y)
            if (AMUserManager.getUserPreference().openWheelVibrator) {
                BD.controlImageView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
        } else {
            // Horizontal movement pans the picture with no threshold, and the cursor view is moved
            // to stay over its remote position.
            BD.controlImageView.attacher.postTranslate(dx.toFloat(), 0f)
            keepPointerRelativePosition()
        }
        // The base moves only after a notch or a pan, because the early return above skips this
        // line.
        m_lastDoubleCenter = center
        BD.controlDoubleTouchArrow.x = center.x - BD.controlDoubleTouchArrow.width / 2f
        BD.controlDoubleTouchArrow.y = center.y - BD.controlDoubleTouchArrow.height / 2f
    }

    /**
     * A pinch starts (move) or ends (up); the picture zooms itself. After the end the cursor is
     * placed again over its remote position.
     */
    fun scaleingImage(event: MotionEvent) {
        // Any pinch event hides the two-finger arrow.
        BD.controlDoubleTouchArrow.visibility = View.GONE
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
            // The cursor is placed again 300 ms after the pinch ends, not on every move.
            BD.controlImageView.postDelayed(KeepPointerPositionRunnable(this), 300)
        }
    }

    /**
     * Pointer mode: a click with mask (1 left, 4 right, 2 middle) at the cursor.
     */
    fun pointerSingleEvent(mask: Int = MOUSE_LDOWN) {
        sendSingleMouseEvent(mask, m_pointerX, m_pointerY)
    }

    /**
     * Places the cursor view over the remote pointer position, after the picture moved or zoomed.
     */
    fun keepPointerRelativePosition() {
        // Touch mode shows no cursor view, so nothing is placed.
        if (AMUserManager.getUserPreference().isTouchMode) {
            return
        }
        val rect = BD.controlImageView.attacher.getDisplayRect() ?: return
        val imageWidth = AMConnectData.currentImageSize.width
        if (imageWidth == 0) {
            return
        }
        // The scale is display pixels per remote pixel. A 1920-wide frame shown 960 px wide gives
        // 0.5, so remote x 1000 with hot spot 4 lands at rect.left + 500 - 2, minus the view's
        // horizontal scroll. A zero width returns before the division.
        val scale = rect.width() / imageWidth
        BD.controlPointer.x = rect.left + m_pointerX * scale - m_cursorHotX * scale - BD.controlImageView.scrollX
        BD.controlPointer.y = rect.top + m_pointerY * scale - m_cursorHotY * scale - BD.controlImageView.scrollY
    }

    fun hideBottomMenu() {
        BD.bottomMenuContianer.visibility = View.GONE
    }

    /**
     * Opens the bottom menu on page index: 0 picture, 1 mouse, 2 operations.
     */
    fun showBottomBarMenu(index: Int) {
        // The keyboard panel closes first, and the menu lists are refreshed before the menu shows.
        hideKeyboard()
        reloadMenuData()
        BD.bottomMenuContianer.visibility = View.VISIBLE
        BD.bottomMenuViewPager.setCurrentItem(index, false)
    }

    /**
     * Shows a one-line tip and hides any second-line tip. A later call restarts the 2 s countdown,
     * and when the countdown ends the tip stays up if a long press still holds the left button.
     */
    fun showTips(title: Int) {
        val binding = BD.controlTopTips
        binding.topTipsTitle.setText(title)
        binding.root.visibility = View.VISIBLE
        binding.topTipsTitle.visibility = View.VISIBLE
        BD.controlTopMoreTips.root.visibility = View.INVISIBLE
        stopTipsTimer()
        m_tipsTimer = Timer()
        m_tipsTimer!!.schedule(AMMobileDeviceTipsTimerTask {
            runOnUiThread {
                if (!m_isLongPressDown) {
                    binding.root.visibility = View.INVISIBLE
                }
            }
        }, 2000)
    }

    private fun stopTipsTimer() {
        m_tipsTimer?.let {
            it.cancel()
            m_tipsTimer = null
        }
    }

    /**
     * The novice guide shows the gestures once, until the user chooses not to see it again.
     */
    fun shouldShowNoviceGuide() {
        // Nothing shows once the user has chosen no-longer-show, or while the activity is
        // finishing.
        if (!AMUserManager.shouldShowNoviceGuide || isFinishing) {
            return
        }
        // The three lists are read in parallel by index, so they must keep the same length and
        // order; each row pairs an icon with a title and a subtitle.
        val icons = listOf(R.mipmap.guide_ong_click_it_once, R.mipmap.guide_one_double_click, R.mipmap.guide_one_press_short, R.mipmap.guide_one_press_long, R.mipmap.guide_two_click_it_once, R.mipmap.guide_two_moving_up_and_down, R.mipmap.guide_two_move_left_and_right, R.mipmap.guide_two_zoom)
        val titles = listOf(R.string.GES_ShortPress, R.string.GES_DoubleShortPress, R.string.GES_SelectOrMove, R.string.GES_ClickMouseRight, R.string.GES_ClickMouseRight, R.string.GES_ClickMouseWheel, R.string.GES_ImageHorizonMove, R.string.GES_ScaleWindow)
        val subTitles = listOf(R.string.GES_SingleTapOrSelect, R.string.GES_DoubleClickMouseLeft, R.string.GES_QickLongPress, R.string.GES_LongPress, R.string.GES_TwoFingerShortPress, R.string.GES_TwoFingerUpAndDownPan, R.string.GES_TwoFingerLeftAndRightMove, R.string.GES_TwoFingerScale)
        val items = mutableListOf<AMModelAdapter>()
        for (i in icons.indices) {
            items.add(AMModelAdapter(icons[i], getString(titles[i]), null).apply {
                subTitle = getString(subTitles[i])
            })
        }
        val binding = LayoutControlGuideAlertBinding.inflate(layoutInflater)
        binding.guideRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.guideRecyclerView.adapter = GestureListAdapter(this, items)
        // The guide is built as not cancelable, so it closes only through its close, done and
        // no-longer-show buttons. Only the last of these saves the choice.
        val dialog = CustomDialog.build()
            .setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(object : OnBindView<CustomDialog>(binding.root) {
                override fun onBind(dialog: CustomDialog?, v: View?) {
                }
            })
            .setCancelable(false)
            .setAutoUnsafePlacePadding(false)
        binding.guideClose.setOnClickListener { dialog.dismiss() }
        binding.guideDone.setOnClickListener { dialog.dismiss() }
        binding.guideNolongerShow.setOnClickListener {
            AMUserManager.shouldShowNoviceGuide = false
            dialog.dismiss()
        }
        dialog.show()
    }

    /*
     * Mouse helpers.
     */

    /**
     * The remote point under a view point, or null while no frame is shown.
     */
    private fun remotePointOf(x: Float, y: Float): Point? {
        // Subtracts the picture's displayed top-left and adds the view's scroll, so
        // convertTouchPoint receives coordinates relative to the picture's corner at its current
        // zoom.
        val view = BD.controlImageView
        val rect: RectF = view.attacher.getDisplayRect() ?: return null
        return convertTouchPoint(rect, x - rect.left + view.scrollX, y - rect.top + view.scrollY)
    }

    /**
     * Pointer mode: moves the remote pointer by a finger movement of (dx, dy) view pixels, with
     * mask held (0 for a plain move), and the cursor view with it.
     */
    private fun movePointerBy(dx: Float, dy: Float, mask: Int) {
        // Sends nothing until a frame has given currentImageSize a non-zero size and the picture
        // has a display rect.
        val rect = BD.controlImageView.attacher.getDisplayRect() ?: return
        val size = AMConnectData.currentImageSize
        if (size.width == 0 || size.height == 0 || rect.width() == 0f) {
            return
        }
        // The scale is remote pixels per view pixel: a 1920-wide frame shown 960 px wide gives 2,
        // so a 10 px finger move shifts the pointer 20 px. The result is truncated and clamped
        // into 0..width-1 and 0..height-1, so the pointer stops at the edges.
        val scale = size.width / rect.width()
        m_pointerX = (m_pointerX + dx * scale).toInt().coerceIn(0, size.width - 1)
        m_pointerY = (m_pointerY + dy * scale).toInt().coerceIn(0, size.height - 1)
        // The move is sent first and the cursor view follows; mask carries the held button during
        // drags.
        sendTouchDragEvent(mask, m_pointerX, m_pointerY)
        keepPointerRelativePosition()
    }

    /**
     * The cursor view shows only in pointer mode. Each mode's virtual mouse shows only in that
     * mode and only when isOpenMouse is set. The touch-mode mouse is scaled 0.8 for Small, 1.2 for
     * Big and 1 otherwise.
     */
    private fun updateMouseMode() {
        val preference = AMUserManager.getUserPreference()
        val isTouchMode = preference.isTouchMode
        BD.controlPointer.visibility = if (isTouchMode) View.GONE else View.VISIBLE
        BD.pointerModeMouse.visibility = if (!isTouchMode && preference.isOpenMouse) View.VISIBLE else View.GONE
        BD.touchVirtualMouse.visibility = if (isTouchMode && preference.isOpenMouse) View.VISIBLE else View.GONE
        val scale = when (preference.virtualMouseLevel) {
            AMVirtualMouseLevel.Small -> 0.8f
            AMVirtualMouseLevel.Big -> 1.2f
            else -> 1f
        }
        BD.touchVirtualMouseContent.scaleX = scale
        BD.touchVirtualMouseContent.scaleY = scale
        keepPointerRelativePosition()
    }

    /**
     * The point of the remote screen under the touch-mode virtual mouse's pointer.
     */
    private fun virtualMousePoint(): Point? {
        // The screen locations of the pointer view and the picture view give the pointer view's
        // top-left corner in the picture view's coordinates, which remotePointOf then maps.
        val location = IntArray(2)
        BD.touchVirtualMousePointer.getLocationOnScreen(location)
        val imageLocation = IntArray(2)
        BD.controlImageView.getLocationOnScreen(imageLocation)
        return remotePointOf((location[0] - imageLocation[0]).toFloat(), (location[1] - imageLocation[1]).toFloat())
    }

    /**
     * The click also moves the shared pointer there, so later pointer-based actions such as custom
     * mouse keys act at the same place.
     */
    private fun virtualMouseClick(mask: Int) {
        val point = virtualMousePoint() ?: return
        m_pointerX = point.x
        m_pointerY = point.y
        sendSingleMouseEvent(mask, point.x, point.y)
    }

    private fun moveVirtualMouse(event: MotionEvent) {
        when (event.actionMasked) {
            // Raw screen coordinates are used because the handle itself moves; event.x would be
            // relative to the view being dragged.
            MotionEvent.ACTION_DOWN -> m_virtualMouseLast = PointF(event.rawX, event.rawY)
            MotionEvent.ACTION_MOVE -> {
                BD.touchVirtualMouse.x += event.rawX - m_virtualMouseLast.x
                BD.touchVirtualMouse.y += event.rawY - m_virtualMouseLast.y
                m_virtualMouseLast = PointF(event.rawX, event.rawY)
                // The remote pointer follows the virtual mouse.
                virtualMousePoint()?.let {
                    m_pointerX = it.x
                    m_pointerY = it.y
                    sendTouchDragEvent(0, it.x, it.y)
                }
            }
        }
    }

    private fun scrollVirtualMouse(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> m_virtualMouseLast = PointF(event.rawX, event.rawY)
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - m_virtualMouseLast.y
                // As with the two-finger scroll, one notch is sent per event once 10 dp of
                // vertical movement has built up. The base resets only after a notch, and a
                // downward move sends MOUSE_WUP.
                if (abs(dy) >= dipToPx(this, 10)) {
                    val point = virtualMousePoint() ?: return
                    sendMiddleMouseEvent(if (dy > 0) MOUSE_WUP else MOUSE_WDOWN, point.x, point.y)
                    m_virtualMouseLast = PointF(event.rawX, event.rawY)
                }
            }
        }
    }

    /*
     * Bottom bar and bottom menu pages.
     */

    private fun initBottomMenu() {
        // Bar order is close, keyboard, then the three menu pages, whose indexes match the pager
        // order set below.
        m_bottomBarDataSource.addAll(listOf(
            AMModelAdapter(R.mipmap.icon_control_tab_bar_disconnect, getString(R.string.CON_Close)) {
                closeConnect(isActive = true, needAlert = true)
            },
            AMModelAdapter(R.mipmap.icon_control_tab_bar_keyboard, getString(R.string.AV_Keyboard)) {
                showKeyboard()
            },
            AMModelAdapter(R.mipmap.icon_control_tab_bar_screen, getString(R.string.AV_Screen)) {
                showBottomBarMenu(0)
            },
            AMModelAdapter(R.mipmap.icon_control_tab_bar_mouse, getString(R.string.CON_VirtualMouse)) {
                showBottomBarMenu(1)
            },
            AMModelAdapter(R.mipmap.icon_control_tab_bar_operation, getString(R.string.AV_ShortCutsTaskManage)) {
                showBottomBarMenu(2)
            }
        ))
        BD.controlBottomBar.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        BD.controlBottomBar.adapter = AMBottomBarAdapter(m_bottomBarDataSource)

        // This call runs before the fragments exist, so it only fills the lists; its fragment
        // refresh is skipped by the isInitialized check.
        reloadMenuData()
        // The screen index is -1 while no device info is known.
        m_imageMenuFragment = AMImageMenuFragments(m_imageMenuDataSource, AMConnectData.deviceInfo?.getSelectedDisplayDeviceIndex() ?: -1, this)
        m_mouseMenuFragment = AMMouseMenuFragments(m_mouseMenuDataSource, this)
        m_optMenuFragment = AMOptMenuFragments(m_optMenuDataSource, 2, 4)
        BD.bottomMenuViewPager.adapter = AMRootFlagmentPagerAdapter(supportFragmentManager, lifecycle,
            listOf<Fragment>(m_imageMenuFragment, m_mouseMenuFragment, m_optMenuFragment))
        // Pages change only through showBottomBarMenu, and all three pages stay alive off screen.
        BD.bottomMenuViewPager.isUserInputEnabled = false
        BD.bottomMenuViewPager.offscreenPageLimit = 3
        // A tap that reaches the container itself closes the menu.
        BD.bottomMenuContianer.setOnClickListener {
            hideBottomMenu()
        }
    }

    /**
     * Fills the three bottom menu pages from the current session state.
     */
    private fun reloadMenuData() {
        val preference = AMUserManager.getUserPreference()
        m_imageMenuDataSource.clear()
        m_imageMenuDataSource.add(AMModelAdapter(R.mipmap.icon_control_picturequality_normal, getString(R.string.AV_ImageQualityMode), null).apply {
            isImageQuality = true
        })
        val deviceInfo = AMConnectData.deviceInfo
        m_imageMenuDataSource.add(AMModelAdapter(R.mipmap.icon_control_resolution_normal, getString(R.string.AV_ScreenResolution)) {
            showResolutionDialog()
        }.apply {
            isResolution = true
            // Multiple screens apply only with more than one display and multi-screen enabled. The
            // subtitle shows the selected display's original size, such as "1920 x 1080", or stays
            // empty.
            isMutipleScreen = deviceInfo != null && deviceInfo.displayDeviceCount > 1 && deviceInfo.enableMultiScreen
            subTitle = deviceInfo?.getDisplayDeviceSelected()?.let { "${it.originWidth} x ${it.originHeight}" } ?: ""
        })
        m_imageMenuDataSource.add(AMModelAdapter(R.mipmap.icon_control_features_hide_wallpaper, getString(R.string.CON_HideWallPaper)) {
            handleMenuItem(AMControlMenuItemType.AMControlMenuItemHideWallpaper)
        }.apply {
            isSelected = AMConnectData.isHiddenWallPaper
        })
        m_imageMenuDataSource.add(AMModelAdapter(R.mipmap.icon_control_features_privacy, getString(R.string.AV_BlackScreenMode)) {
            handleMenuItem(AMControlMenuItemType.AMControlMenuItemBlackScreen)
        }.apply {
            isPrivacy = true
            isSelected = AMConnectData.isPrivateScreenMode
        })

        m_mouseMenuDataSource.clear()
        m_mouseMenuDataSource.add(AMModelAdapter(R.mipmap.icon_control_features_virtual_mouse, getString(R.string.CON_VirtualMouse), null).apply {
            isVirtualMouse = true
            isSelected = preference.isOpenMouse
        })
        m_mouseMenuDataSource.add(AMModelAdapter(R.mipmap.icon_control_features_scroll_vibration, getString(R.string.AV_WheelVibration), null).apply {
            hasSwitch = true
            isSelected = preference.openWheelVibrator
        })

        m_optMenuDataSource.clear()
        val optTypes = listOf(
            AMControlMenuItemType.AMControlMenuItemPowerManager,
            AMControlMenuItemType.AMControlMenuItemShowDesktop,
            AMControlMenuItemType.AMControlMenuItemOpenWindow,
            AMControlMenuItemType.AMControlMenuItemQuickUnlock,
            AMControlMenuItemType.AMControlMenuItemFileTransfer,
            AMControlMenuItemType.AMControlMenuItemRotation,
            AMControlMenuItemType.AMControlMenuItemConnectDiagnose,
            AMControlMenuItemType.AMControlMenuItemGestureGuide
        )
        // Then the items chosen in the edit-desktop dialog, and the cell that opens it.
        val chosenTypes = AMDataSourceManager.getManager().getLocalCustomItemTypes().map { AMControlMenuItemType.fromInt(it.toInt()) }
        // Fixed items come first, and distinct drops repeats while keeping the first place. If
        // ShowDesktop and Voice were chosen, ShowDesktop stays once in its fixed slot and Voice is
        // appended. Each type's icon and title come from AMDataSourceManager.
        for (type in (optTypes + chosenTypes).distinct()) {
            val menu = AMDataSourceManager.getManager().findItemWithType(type)
            m_optMenuDataSource.add(AMModelAdapter(menu.icon, getString(menu.title)) {
                handleMenuItem(type)
            })
        }
        // The edit cell is always last.
        m_optMenuDataSource.add(AMModelAdapter(R.mipmap.icon_control_features_edit, getString(R.string.CON_SetCustomKeyboard)) {
            showEditDesktopDialog()
        })
        // m_optMenuFragment is assigned last in initBottomMenu, so once it is initialised all
        // three fragments exist and can be refreshed.
        if (this::m_optMenuFragment.isInitialized) {
            m_imageMenuFragment.screenIndex = AMConnectData.deviceInfo?.getSelectedDisplayDeviceIndex() ?: -1
            m_imageMenuFragment.reloadImageMenuView()
            m_mouseMenuFragment.reloadData()
            m_optMenuFragment.reloadOptMenuView()
        }
    }

    /**
     * The actions of the menu items.
     */
    private fun handleMenuItem(type: AMControlMenuItemType) {
        // Every item except the gesture guide is blocked while reconnecting, and reading
        // isVNCReConnecting shows the reconnect tip.
        if (type != AMControlMenuItemType.AMControlMenuItemGestureGuide && isVNCReConnecting) {
            return
        }
        // The session id is read once here, so the background coroutines below use the value from
        // the moment the item was tapped.
        val sessionId = AMConnectData.sessionId
        when (type) {
            // Lock acts at once, while restart and shut down each ask for confirmation first. The
            // sheet is laid out for the current orientation.
            AMControlMenuItemType.AMControlMenuItemPowerManager -> {
                hideBottomMenu()
                val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                AMSheetDialog.showDialog(this, arrayListOf(
                    AMModelAdapter(null, getString(R.string.AV_LockDesktop)) {
                        sendPowerEvent(MessageType.MT_CLIENT_LOCK_DESKTOP, AMUploadManager.GA_CTRL_LOCKED)
                    },
                    AMModelAdapter(null, getString(R.string.AV_ReStart)) {
                        AMAlertDialog.show(this, null, getString(R.string.AV_ReStartAlertTips), null) {
                            sendPowerEvent(MessageType.MT_CLIENT_RESTART, AMUploadManager.GA_CTRL_RESTART)
                        }
                    },
                    AMModelAdapter(null, getString(R.string.AV_ShutDown)) {
                        AMAlertDialog.show(this, null, getString(R.string.AV_ShutDownAlertTips), null) {
                            sendPowerEvent(MessageType.MT_CLIENT_SHUTDOWN, AMUploadManager.GA_CTRL_SHUTDOWN)
                        }
                    }
                ), isPortrait)
            }

            AMControlMenuItemType.AMControlMenuItemShowDesktop -> {
                AMTranscationBridge.getInstance().SendSimpleEvent(MessageType.MT_SHOW_DESKTIOP_VIEW.value)
                AMUploadManager.uploadGAData(this, AMUploadManager.GA_CTRL_SHOW_DESK)
                hideBottomMenu()
            }

            AMControlMenuItemType.AMControlMenuItemOpenWindow -> {
                hideBottomMenu()
                val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                AMSheetDialog.showDialog(this, arrayListOf(
                    AMModelAdapter(null, getString(R.string.AV_OpenComputer)) {
                        sendPowerEvent(MessageType.MT_CLIENT_OPEN_COMPUTER, AMUploadManager.GA_CTRL_OPEN_COMPUTER)
                    },
                    AMModelAdapter(null, getString(R.string.AV_OpenTaskManager)) {
                        sendPowerEvent(MessageType.MT_CLIENT_OPEN_TASKMANAGER, AMUploadManager.GA_CTRL_TASK_MANAGER)
                    },
                    AMModelAdapter(null, getString(R.string.AV_OpenCmd)) {
                        sendPowerEvent(MessageType.MT_CLIENT_OPEN_CMD, AMUploadManager.GA_CTRL_OPEN_CMD)
                    }
                ), isPortrait)
            }

            AMControlMenuItemType.AMControlMenuItemQuickUnlock -> {
                hideBottomMenu()
                // Saved unlock passwords are keyed first by account, with an empty key when no
                // user is set, and then by device id.
                val password = AMUserManager.getUserUnlockPasswordConfig()?.dataMap?.get(AMUserManager.getUser()?.account ?: "")?.get(AMConnectData.deviceId)
                if (password.isNullOrEmpty()) {
                    // The password is set up first, on the device's unlock screen.
                    pushActivity(Intent(this, AMUnlockDeviceActivity::class.java).putExtra("deviceId", AMConnectData.deviceId))
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.getInstance().SendAutoUnLockRequest(password)
                    }
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_CTRL_ONE_CLICK_UNLOCK)
                }
            }

            AMControlMenuItemType.AMControlMenuItemFileTransfer -> {
                hideBottomMenu()
                AMUploadManager.uploadGAData(this, AMUploadManager.GA_CTRL_FILE_TRANSFER)
                // The frames pause while the transfer screen covers this one.
                FileTransferPauseTask().run()
                pushActivity(Intent(this, AMFileTransferActivity::class.java).putExtra("sessionId", sessionId))
            }

            AMControlMenuItemType.AMControlMenuItemRotation -> {
                hideBottomMenu()
                // Flips between sensor landscape and sensor portrait based on the current
                // orientation. onConfigurationChanged then rebuilds the parts that depend on
                // orientation.
                requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                }
                AMUploadManager.uploadGAData(this, AMUploadManager.GA_CTRL_ROTATION)
            }

            AMControlMenuItemType.AMControlMenuItemConnectDiagnose -> {
                hideBottomMenu()
                // Toggles the panel based on its current visibility.
                handleConnectDiagnose(BD.controlDiagnoseContainer.visibility != View.VISIBLE)
            }

            AMControlMenuItemType.AMControlMenuItemGestureGuide -> {
                hideBottomMenu()
                AMUploadManager.uploadGAData(this, AMUploadManager.GA_CTRL_GESTURE_GUIDE)
                // The guide screen is chosen by the current orientation.
                pushActivity(
                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) AMDeviceControlGestureGuidActivity::class.java
                    else AMDeviceControlGestrueGuidLandActivity::class.java
                )
            }

            AMControlMenuItemType.AMControlMenuItemHideWallpaper -> {
                // Toggles first, then sends the new wallpaper flag as 1 or 0 together with the
                // current image quality in one settings message. onImageQualityChanged sends the
                // wallpaper flag along in the same way.
                AMConnectData.isHiddenWallPaper = !AMConnectData.isHiddenWallPaper
                val hidden = AMConnectData.isHiddenWallPaper
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().SendClientSettings(sessionId, 0, if (hidden) 1 else 0, AMConnectData.imageQualityType.value)
                }
                AMUploadManager.uploadGAData(this, if (hidden) AMUploadManager.GA_CTRL_OPEN_HIDE_WALLPAPER else AMUploadManager.GA_CTRL_CLOSE_HIDE_WALLPAPER)
                showTips(if (hidden) R.string.CON_HideWallPaper else R.string.CON_ShowWallPaper)
            }

            AMControlMenuItemType.AMControlMenuItemBlackScreen -> {
                AMConnectData.isPrivateScreenMode = !AMConnectData.isPrivateScreenMode
                val privateMode = AMConnectData.isPrivateScreenMode
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().SendCloseScreanRequest(sessionId, privateMode)
                }
                AMUploadManager.uploadGAData(this, if (privateMode) AMUploadManager.GA_CTRL_OPEN_PRIVATE_MODE else AMUploadManager.GA_CTRL_CLOSE_PRIVATE_MODE)
            }

            AMControlMenuItemType.AMControlMenuItemClose -> {
                hideBottomMenu()
                closeConnect(isActive = true, needAlert = true)
            }

            // Items that live on the picture page just open that page.
            AMControlMenuItemType.AMControlMenuItemImageQuality,
            AMControlMenuItemType.AMControlMenuItemResolution,
            AMControlMenuItemType.AMControlMenuItemSwitchScreen -> showBottomBarMenu(0)

            AMControlMenuItemType.AMControlMenuItemVoice -> {
                // The local audio player opens or closes right away. AMConnectData.openVoice
                // itself changes only when MSG_VOICE_STATUS_CHANGED arrives in
                // recvEventBusMessage.
                val open = !AMConnectData.openVoice
                if (open) AMTranscationBridge.getInstance().initAudioPlayer() else AMTranscationBridge.getInstance().releaseAudioPlayer()
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().SendVNCCommonRequestEx(sessionId, MessageType.MT_PLAY_VOICE_REQUEST.value, if (open) 1 else 0)
                }
                AMUploadManager.uploadGAData(this, if (open) AMUploadManager.GA_CTRL_OPEN_VOICE else AMUploadManager.GA_CTRL_CLOSE_VOICE)
            }

            AMControlMenuItemType.AMControlMenuItemVirtualMouse -> {
                hideBottomMenu()
                // Flips and saves the isOpenMouse preference. onVirtrualMouseChanged then reports
                // it, shows a tip and redraws through updateMouseMode.
                val isOn = !AMUserManager.getUserPreference().isOpenMouse
                AMUserManager.getUserPreference().apply { isOpenMouse = isOn }.also { AMUserManager.updateUserPreference(it) }
                onVirtrualMouseChanged(isOn)
            }

            AMControlMenuItemType.AMControlMenuItemKeyboard -> showKeyboard()

            else -> {}
        }
    }

    /**
     * The event goes out on Dispatchers.IO, while the report is sent from the calling thread.
     */
    private fun sendPowerEvent(type: MessageType, gaLocation: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().SendSimpleEvent(type.value)
        }
        AMUploadManager.uploadGAData(this, gaLocation)
    }

    /**
     * The resolutions of the selected monitor; the chosen one is asked of the remote side.
     */
    private fun showResolutionDialog() {
        val deviceInfo = AMConnectData.deviceInfo ?: return
        // A negative selected index falls back to display 0.
        val index = deviceInfo.getSelectedDisplayDeviceIndex().coerceAtLeast(0)
        val display = deviceInfo.getSelectedDiplayDevice(index) ?: return
        val modes = display.arrDevModes.toMutableList()
        // The starting selection is the mode stored for this display after an earlier successful
        // change. Without one, the row matching the original size is only marked, and selected
        // stays null until a row is tapped, so Sure sends nothing in that case.
        var selected: AMDisplayDeviceMode? = AMConnectData.resolutionMap[index]
        for (mode in modes) {
            mode.isSelected = selected?.let { it.width == mode.width && it.height == mode.height }
                ?: (mode.width == display.originWidth && mode.height == display.originHeight)
        }
        val binding = LayoutResolutionAlertBinding.inflate(layoutInflater)
        val adapter = ChangeResolutionAdapter(display, modes)
        for (mode in modes) {
            // Each row's callback keeps exactly one row selected and records it for the Sure
            // button.
            mode.callback = { chosen ->
                selected = chosen
                for (m in modes) {
                    m.isSelected = m == chosen
                }
                adapter.notifyDataSetChanged()
            }
        }
        binding.resolutionWheelView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.resolutionWheelView.adapter = adapter
        val dialog = bottomDialog(binding.root)
        binding.resolutionCancelBtn.setOnClickListener { dialog.dismiss() }
        binding.resolutionSureBtn.setOnClickListener {
            dialog.dismiss()
            val mode = selected ?: return@setOnClickListener
            hideBottomMenu()
            CoroutineScope(Dispatchers.IO).launch {
                // The mode is stored for this display only when the bridge reports success, so a
                // failed change keeps the earlier selection for next time.
                val ok = AMTranscationBridge.getInstance().SendChangingResolutionRequest(
                    AMConnectData.sessionId, mode.width, mode.height, mode.bitsPerpel, mode.displayFrequency, index)
                runOnUiThread {
                    if (ok) {
                        AMConnectData.resolutionMap[index] = mode
                        showTips(R.string.AV_ChangeResolutionTips)
                    } else {
                        showTips(R.string.AV_ChangeResolutionFailred)
                    }
                }
            }
            AMUploadManager.uploadGAData(this, AMUploadManager.GA_CTRL_RESOLUTION)
        }
        dialog.show()
    }

    /**
     * A free account asking for quality priority gets the purchase alert and a reload of the
     * picture page, and the quality is not changed.
     */
    override fun onImageQualityChanged(qualityType: ImageQualityType) {
        // Quality priority is for paid editions only.
        if (qualityType == ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY
            && AMUserManager.user!!.accountType == AccountType.AT_FREE_EDITION.value) {
            AMAlertDialog.show(this, null, getString(R.string.AV_NeedPurchaseHighVersionTips), null)
            m_imageMenuFragment.reloadImageMenuView()
            return
        }
        if (isVNCReConnecting) {
            return
        }
        // The session id and wallpaper flag are captured on the UI thread before the settings go
        // out. The new quality is then stored both in AMConnectData and in the saved preference.
        val sessionId = AMConnectData.sessionId
        val hidden = AMConnectData.isHiddenWallPaper
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().SendClientSettings(sessionId, 0, if (hidden) 1 else 0, qualityType.value)
        }
        AMConnectData.imageQualityType = qualityType
        AMUserManager.getUserPreference().apply { imageQuality = qualityType }.also {
            AMUserManager.updateUserPreference(it)
        }
        showTips(when (qualityType) {
            ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY -> R.string.AV_ImageQualityFirst
            ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY -> R.string.AV_ImageSpeedFirst
            else -> R.string.AV_ImageQualityBalance
        })
    }

    override fun onSwitchScreen(index: Int) {
        if (isVNCReConnecting) {
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            // The selected display changes only after the bridge confirms the switch; the report
            // is sent either way.
            val ok = AMTranscationBridge.getInstance().SwitchScreenWithIndex(AMConnectData.sessionId, index)
            runOnUiThread {
                if (ok) {
                    AMConnectData.deviceInfo?.selecteDisplayDevice(index)
                } else {
                    showTips(R.string.AV_SwitchScreenFairedTips)
                }
            }
        }
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_CTRL_SWITCH_SCREEN)
    }

    /**
     * Saves the size level and rescales the touch-mode mouse through updateMouseMode.
     */
    override fun onChangeTouchVirtualMouseLevel(level: AMVirtualMouseLevel) {
        AMUserManager.getUserPreference().apply { virtualMouseLevel = level }.also {
            AMUserManager.updateUserPreference(it)
        }
        updateMouseMode()
    }

    /**
     * Only the preference changes; doubleFingerMove reads openWheelVibrator on each notch.
     */
    override fun onSwitchChanged(isOn: Boolean) {
        AMUserManager.getUserPreference().apply { openWheelVibrator = isOn }.also {
            AMUserManager.updateUserPreference(it)
        }
    }

    /**
     * Saving the mode is enough for the gestures, since each one reads isTouchMode from the
     * preference when it runs.
     */
    override fun onOperationModeChanged(isTouchMode: Boolean) {
        AMUserManager.getUserPreference().apply { this.isTouchMode = isTouchMode }.also {
            AMUserManager.updateUserPreference(it)
        }
        AMUploadManager.uploadGAData(this, if (isTouchMode) AMUploadManager.GA_CTRL_TOUCH_MODE else AMUploadManager.GA_CTRL_POINTER_MODE)
        showTips(if (isTouchMode) R.string.CON_TouchMode else R.string.CON_PointMode)
        updateMouseMode()
    }

    override fun onVirtrualMouseChanged(isOn: Boolean) {
        AMUploadManager.uploadGAData(this, if (isOn) AMUploadManager.GA_CTRL_OPEN_VIRTUAL_MOUSE else AMUploadManager.GA_CTRL_CLOSE_VIRTUAL_MOUSE)
        showTips(if (isOn) R.string.CON_OpenVirtualMouse else R.string.CON_CloseVirtualMouse)
        updateMouseMode()
    }

    /*
     * Keyboard.
     */

    private fun initKeyboard() {
        // The pages load before the pager is configured. Swiping is off, so pages change only
        // through the tabs, and a limit of 3 keeps all three pages.
        val keyboard = BD.controlKeyboard
        loadKeyboardPages()
        keyboard.keyboardViewpager.isUserInputEnabled = false
        keyboard.keyboardViewpager.offscreenPageLimit = 3

        keyboard.keyboard1.setOnClickListener { showSystemKeyboard() }
        keyboard.keyboard2.setOnClickListener { showKeyboardPage(0) }
        keyboard.keyboard3.setOnClickListener { showKeyboardPage(1) }
        keyboard.keyboard4.setOnClickListener { showKeyboardPage(2) }
        keyboard.keyboardClose.setOnClickListener { hideKeyboard() }

        // Mac sessions show Command and Option instead of Windows and Alt.
        val isMac = AMConnectData.devType == DeviceType.RDT_MAC.value
        keyboard.keyboardWin.visibility = if (isMac) View.GONE else View.VISIBLE
        keyboard.keyboardAlt.visibility = if (isMac) View.GONE else View.VISIBLE
        keyboard.keyboardCmd.visibility = if (isMac) View.VISIBLE else View.GONE
        keyboard.keyboardOpt.visibility = if (isMac) View.VISIBLE else View.GONE
        // Each modifier view is paired with its keysym. Command and Option take the values
        // configured in AMKeyboardManager and fall back to Super_L and Alt_L when no config is
        // found.
        val modifiers = listOf(
            keyboard.keyboardCtrl to KeyboardType.XK_Control_L.value,
            keyboard.keyboardShift to KeyboardType.XK_Shift_L.value,
            keyboard.keyboardWin to KeyboardType.XK_Super_L.value,
            keyboard.keyboardAlt to KeyboardType.XK_Alt_L.value,
            keyboard.keyboardCmd to (AMKeyboardManager.getKeyboardConfig(AMKeyboardType.AMKeyBoardTypeCommand)?.keyValue ?: KeyboardType.XK_Super_L.value),
            keyboard.keyboardOpt to (AMKeyboardManager.getKeyboardConfig(AMKeyboardType.AMKeyBoardTypeOption)?.keyValue ?: KeyboardType.XK_Alt_L.value)
        )
        for ((view, keysym) in modifiers) {
            view.setOnClickListener {
                view.isSelected = !view.isSelected
                // A selected modifier stays held on the remote side until it is tapped again.
                toggleModifier(keysym, view.isSelected)
            }
        }

        // The hidden edit field receives the system keyboard's text.
        BD.controlEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The field's changes are replayed remotely: each removed character becomes one
            // BackSpace, and the inserted span is sent as text. A keyboard that replaces "helo"
            // with "hello" (start 0, before 4, count 5) sends four BackSpaces and then "hello".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s == null) {
                    return
                }
                for (i in 0 until before) {
                    sendKey(KeyboardType.XK_BackSpace.value)
                }
                if (count > 0) {
                    sendText(s.subSequence(start, start + count).toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Done, Send and a plain IME action all send Return and consume the action.
        BD.controlEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL) {
                sendKey(KeyboardType.XK_Return.value)
                true
            } else {
                false
            }
        }
        // Only key-downs are handled. Enter sends Return and is consumed, and Delete is consumed
        // only when the field is empty.
        BD.controlEdit.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener false
            }
            when (keyCode) {
                // With an empty field the text watcher sees no deletion.
                KeyEvent.KEYCODE_DEL -> {
                    if (BD.controlEdit.text.isNullOrEmpty()) {
                        sendKey(KeyboardType.XK_BackSpace.value)
                        true
                    } else {
                        false
                    }
                }

                KeyEvent.KEYCODE_ENTER -> {
                    sendKey(KeyboardType.XK_Return.value)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Blocked while reconnecting. Opening the keyboard closes the bottom menu and starts on the
     * first page.
     */
    private fun showKeyboard() {
        if (isVNCReConnecting) {
            return
        }
        hideBottomMenu()
        BD.controlKeyboardContianer.visibility = View.VISIBLE
        showKeyboardPage(0)
    }

    /**
     * Hides the system keyboard so the chosen page replaces it, and selects only that page's tab.
     */
    private fun showKeyboardPage(index: Int) {
        AMHideKeyboard()
        BD.controlKeyboard.keyboardViewpager.visibility = View.VISIBLE
        BD.controlKeyboard.keyboardViewpager.setCurrentItem(index, false)
        BD.controlKeyboard.keyboard2.isSelected = index == 0
        BD.controlKeyboard.keyboard3.isSelected = index == 1
        BD.controlKeyboard.keyboard4.isSelected = index == 2
        BD.controlKeyboard.keyboard1.isSelected = false
    }

    /**
     * The page area is hidden so the system keyboard shows in its place; its text arrives through
     * controlEdit's watcher.
     */
    private fun showSystemKeyboard() {
        BD.controlKeyboard.keyboardViewpager.visibility = View.GONE
        BD.controlKeyboard.keyboard1.isSelected = true
        BD.controlKeyboard.keyboard2.isSelected = false
        BD.controlKeyboard.keyboard3.isSelected = false
        BD.controlKeyboard.keyboard4.isSelected = false
        BD.controlEdit.requestFocus()
        KeyboardUtils.showSoftInput(BD.controlEdit)
    }

    private fun hideKeyboard() {
        AMHideKeyboard()
        BD.controlKeyboardContianer.visibility = View.GONE
        // Held modifiers are let go with the keyboard.
        val keyboard = BD.controlKeyboard
        for (view in listOf(keyboard.keyboardCtrl, keyboard.keyboardShift, keyboard.keyboardWin, keyboard.keyboardAlt, keyboard.keyboardCmd, keyboard.keyboardOpt)) {
            view.isSelected = false
        }
        // Iterates over a copy because toggleModifier removes each keysym from m_modifierKeys.
        // Every held key gets a release.
        for (keysym in m_modifierKeys.toList()) {
            toggleModifier(keysym, false)
        }
    }

    /**
     * The set records what is held so hideKeyboard can release it. The event runs on
     * m_keyDispatcher, so it stays in order with typed keys sent before and after it.
     */
    private fun toggleModifier(keysym: Int, down: Boolean) {
        if (down) m_modifierKeys.add(keysym) else m_modifierKeys.remove(keysym)
        CoroutineScope(m_keyDispatcher).launch {
            AMTranscationBridge.getInstance().SendKeyboardEvent(down, keysym)
        }
    }

    /**
     * Sends typed text key by key; characters without a keysym in the character map are looked up
     * through the core.
     */
    private fun sendText(text: String) {
        // The character map is read on the calling thread, and the whole text goes out as one task
        // on the key dispatcher, so a later text or key cannot interleave with it. A newline sends
        // Return. A character with no keysym in the map is looked up through the bridge, and a
        // result of 0 is skipped.
        val characterMap = AMDataSourceManager.getManager().getCharacterMap()
        CoroutineScope(m_keyDispatcher).launch {
            for (ch in text) {
                if (ch == '\n') {
                    sendKeyNow(KeyboardType.XK_Return.value)
                    continue
                }
                val keysym = characterMap[ch.toString()]
                    ?: AMTranscationBridge.getInstance().GetUnicodeCharFromKeyString(ch.toString())
                if (keysym != 0) {
                    sendKeyNow(keysym)
                }
            }
        }
    }

    /**
     * Queues one press and release behind any keys sent earlier.
     */
    private fun sendKey(keysym: Int) {
        CoroutineScope(m_keyDispatcher).launch {
            sendKeyNow(keysym)
        }
    }

    /**
     * Sends a press and then a release of one keysym on the current thread; the callers run it on
     * m_keyDispatcher.
     */
    private fun sendKeyNow(keysym: Int) {
        AMTranscationBridge.getInstance().SendKeyboardEvent(true, keysym)
        AMTranscationBridge.getInstance().SendKeyboardEvent(false, keysym)
    }

    /** The three keyboard pages, in their landscape variants in landscape; the page shown is kept. */
    private fun loadKeyboardPages() {
        // A custom key made of mouse buttons clicks at the pointer.
        val callback = { combine: AMKeyboardCombine ->
            var mask = 0
            for (key in combine.combines) {
                // Only mouse-event keys count, and their values are ORed: left 1 with right 4
                // gives mask 5.
                if (key.config.isMouseEvent) {
                    mask = mask or key.config.keyValue
                }
            }
            if (AMUserManager.getUserPreference().isTouchMode) {
                // Both modes click at the stored remote pointer.
                sendSingleMouseEvent(mask, m_pointerX, m_pointerY)
            } else {
                pointerSingleEvent(mask)
            }
        }
        // Landscape uses the landscape variants, and only the custom page receives the mouse
        // callback.
        val pages = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            listOf<Fragment>(AMExtensionKeybaordLandFragment(), AMShortCutKeyboardLandFragment(), AMCustomKeybaordLandFragment().also { it.callback = callback })
        } else {
            listOf<Fragment>(AMExtensionKeybaordFragment(), AMShortCutKeyboardFragment(), AMCustomKeybaordFragment().also { it.callback = callback })
        }
        // The current page is read before the adapter is replaced and restored afterwards, so a
        // rotation keeps the open page.
        val page = BD.controlKeyboard.keyboardViewpager.currentItem
        BD.controlKeyboard.keyboardViewpager.adapter = AMRootFlagmentPagerAdapter(supportFragmentManager, lifecycle, pages)
        BD.controlKeyboard.keyboardViewpager.setCurrentItem(page, false)
    }

    /*
     * Shortcut bar.
     */

    /**
     * Shows or folds the shortcut bar, as the preference and the chosen shortcuts say.
     */
    fun reloadShortcutBarUI() {
        // An empty bar hides entirely, whatever the preferences say. Otherwise folding hides the
        // scroll view and edit button but leaves the fold button, and the quick disconnect button
        // follows shortBarShowClose.
        val preference = AMUserManager.getUserPreference()
        if (m_shortcutDataSource.isEmpty()) {
            BD.controlShortcutBar.visibility = View.GONE
            return
        }
        BD.controlShortcutBar.visibility = View.VISIBLE
        BD.controlShortcutBarScrollview.visibility = if (preference.foldShortBar) View.GONE else View.VISIBLE
        BD.controlShortcutBarEditBtn.visibility = if (preference.foldShortBar) View.GONE else View.VISIBLE
        BD.controlShortcutBarFoldBtn.isSelected = preference.foldShortBar
        BD.quickDisconnectView.visibility = if (preference.shortBarShowClose) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the shortcut bar from the shortcuts and custom keys marked for it.
     */
    fun reloadShortcutData() {
        // Built from the Mac or non-Mac lists according to devType: preset shortcuts first, then
        // custom keys. Only items marked for the bar that have keys are kept, and custom setting
        // items are dropped.
        val isMac = AMConnectData.devType == DeviceType.RDT_MAC.value
        val shortcuts = if (isMac) AMUserManager.getUserShortcutMacKeyboard() else AMUserManager.getUserShortcutKeyboard()
        val customs = if (isMac) AMUserManager.getUserCustomMacKeyboard() else AMUserManager.getUserCustomKeyboard()
        m_shortcutDataSource.clear()
        m_shortcutDataSource.addAll(shortcuts.filter { it.isShortCutSelected && it.combines.isNotEmpty() })
        m_shortcutDataSource.addAll(customs.filter { it.isShortCutSelected && !it.isSetting && it.combines.isNotEmpty() })

        BD.controlShortcutBarView.removeAllViews()
        for (combine in m_shortcutDataSource) {
            // Each item gets this activity as its context, which onDestroy clears again.
            combine.context = this
            val item = LayoutShortcutBarItemBinding.inflate(layoutInflater, BD.controlShortcutBarView, false)
            item.shortcutBarTextView.text = combine.combinesText
            item.root.setOnClickListener {
                sendCombine(combine)
            }
            BD.controlShortcutBarView.addView(item.root)
        }
        reloadShortcutBarUI()
    }

    /**
     * A shortcut: Ctrl+Alt+Del and Win+L go as their own commands; mouse buttons click at the
     * pointer; other keys are all pressed, then all released in reverse order.
     */
    private fun sendCombine(combine: AMKeyboardCombine) {
        if (isVNCReConnecting) {
            return
        }
        // A combine with a message type goes out as that single event, and none of its keys are
        // sent.
        if (combine.combineType != MessageType.MT_UNKNOWN) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().SendSimpleEvent(combine.combineType.value)
            }
            return
        }
        // Bar items always have keys, since reloadShortcutData drops empty ones. If the first key
        // is a mouse button, the mouse keys' values are ORed and clicked at the pointer, and any
        // keyboard keys in the combine are not sent.
        if (combine.combines.first().config.isMouseEvent) {
            var mask = 0
            combine.combines.forEach { if (it.config.isMouseEvent) mask = mask or it.config.keyValue }
            sendSingleMouseEvent(mask, m_pointerX, m_pointerY)
            return
        }
        val keys = combine.combines.map { it.config.keyValue }
        // Presses go in order and releases in reverse, in one coroutine: Ctrl, Shift, Esc gives
        // down Ctrl, Shift, Esc, then up Esc, Shift, Ctrl.
        CoroutineScope(Dispatchers.IO).launch {
            for (key in keys) {
                AMTranscationBridge.getInstance().SendKeyboardEvent(true, key)
            }
            for (key in keys.reversed()) {
                AMTranscationBridge.getInstance().SendKeyboardEvent(false, key)
            }
        }
    }

    private fun showQuickOptEditDialog() {
        val binding = LayoutQuickOptEditBinding.inflate(layoutInflater)
        val isMac = AMConnectData.devType == DeviceType.RDT_MAC.value
        val shortcuts = if (isMac) AMUserManager.getUserShortcutMacKeyboard() else AMUserManager.getUserShortcutKeyboard()
        val customs = if (isMac) AMUserManager.getUserCustomMacKeyboard() else AMUserManager.getUserCustomKeyboard()
        // The items get this activity as context for the adapters; onDestroy clears it again.
        shortcuts.forEach { it.context = this }
        customs.forEach { it.context = this }
        binding.quickOptDefaultRecyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 3)
        binding.quickOptDefaultRecyclerView.adapter = QuickOptAdapter(shortcuts, this)
        binding.quickOptCustomRecylcerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 3)
        binding.quickOptCustomRecylcerView.adapter = QuickOptCustomAdapter(customs, this)
        val preference = AMUserManager.getUserPreference()
        // The bar switch is the inverse of foldShortBar, so on means unfolded. Both switches save
        // at once and redraw the bar.
        binding.quickOptBottomSw.setOn(!preference.foldShortBar, false)
        binding.quickOptBottomSw.setOnSwitchChangedListener { isOn ->
            AMUserManager.getUserPreference().apply { foldShortBar = !isOn }.also { AMUserManager.updateUserPreference(it) }
            reloadShortcutBarUI()
        }
        binding.quickOptBottomShowCloseSw.setOn(preference.shortBarShowClose, false)
        binding.quickOptBottomShowCloseSw.setOnSwitchChangedListener { isOn ->
            AMUserManager.getUserPreference().apply { shortBarShowClose = isOn }.also { AMUserManager.updateUserPreference(it) }
            reloadShortcutBarUI()
        }
        m_editDialog = bottomDialog(binding.root)
        // Leaving through back rebuilds the bar from the edited selections.
        binding.quickOptNavi.navi_back.setOnClickListener {
            m_editDialog?.dismiss()
            reloadShortcutData()
        }
        m_editDialog?.show()
    }

    /** A dialog at the screen's foot over a dimmed screen, showing [view]. */
    private fun bottomDialog(view: View): CustomDialog = CustomDialog.build()
        .setMaskColor(Color.parseColor("#7F000000"))
        .setCustomView(object : OnBindView<CustomDialog>(view) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
            }
        })
        .setAlign(CustomDialog.ALIGN.BOTTOM)
        .setAutoUnsafePlacePadding(false)

    /**
     * The edit-desktop dialog: the operations page's own items (AMCustomFunctionFragment) and the
     * custom keys (AMCustomShortcutFragment).
     */
    private fun showEditDesktopDialog() {
        hideBottomMenu()
        val binding = LayoutEditDesktopAlertBinding.inflate(layoutInflater)
        binding.editDesktopViewPager.adapter = AMRootFlagmentPagerAdapter(supportFragmentManager, lifecycle, listOf<Fragment>(
            AMCustomFunctionFragment(),
            AMCustomShortcutFragment()))
        // Swiping is off; the segment's listener is handed the pager.
        binding.editDesktopViewPager.isUserInputEnabled = false
        binding.editDesktopSegment.setTabData(arrayOf(getString(R.string.AV_ShortCutsTaskManage), getString(R.string.CON_SetCustomKeyboard)))
        binding.editDesktopSegment.setOnTabSelectListener(HandleMenuEditDesktopActionListener(binding.editDesktopViewPager, this))
        val dialog = bottomDialog(binding.root)
        binding.editDesktopNavi.navi_back.setOnClickListener { dialog.dismiss() }
        dialog.show()
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_CTRL_EDIT_DESK)
    }

    /*
     * Connection diagnose panel.
     */

    private fun handleConnectDiagnose(show: Boolean) {
        // Each open or close starts from the unfolded view and saves showDiagnose, which
        // doFirstImageShow reads to reopen the panel in the next session.
        BD.controlDiagnoseContainer.visibility = if (show) View.VISIBLE else View.GONE
        BD.controlDiagnose.diagnoseUnfold.visibility = View.VISIBLE
        BD.controlDiagnose.diagnoseFold.visibility = View.GONE
        if (show) {
            startDiagnoseTimer()
        } else {
            stopDiagnoseTimer()
        }
        AMUserManager.getUserPreference().apply { showDiagnose = show }.also {
            AMUserManager.updateUserPreference(it)
        }
        AMUploadManager.uploadGAData(this, if (show) AMUploadManager.GA_CTRL_OPEN_DIAGNOSE else AMUploadManager.GA_CTRL_CLOSE_DIAGNOSE)
    }

    /**
     * Stops any earlier timer so only one runs. The first refresh is immediate and then one
     * follows every second, each posted to the UI thread.
     */
    private fun startDiagnoseTimer() {
        stopDiagnoseTimer()
        m_diagnoseTimer = Timer()
        m_diagnoseTimer?.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread(DiagnoseTimerRunnable(this@AMDeviceControlActivity))
            }
        }, 0, 1000)
    }

    private fun stopDiagnoseTimer() {
        m_diagnoseTimer?.let {
            it.cancel()
            m_diagnoseTimer = null
        }
    }

    /**
     * Refreshes the diagnose panel: duration, route, picture quality, traffic, delay and frame
     * rate.
     */
    fun updateDiagnoseData() {
        // Nothing is drawn before initContentView has set the start time.
        if (AMConnectData.m_startTime == 0L) {
            return
        }
        val binding = BD.controlDiagnose
        val time = (System.currentTimeMillis() - AMConnectData.m_startTime) / 1000
        // Shows the duration as hours, minutes and seconds: 3725 s shows 01:02:05.
        binding.diagnoseDuration.text = String.format("%02d:%02d:%02d", time / 3600, (time % 3600) / 60, time % 60)

        // Only the second "/"-separated field of m_closeInfo is shown, with "Relay" replaced by
        // its localized name. Fewer than two fields show nothing.
        val way = AMConnectData.m_closeInfo.split("/")
        binding.diagnoseWay.text = if (way.size > 1) {
            if (way[1] == "Relay") getString(R.string.AV_RelayServer) else way[1]
        } else {
            ""
        }

        binding.diagnoseImageQuality.text = when (AMConnectData.imageQualityType) {
            ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY -> getString(R.string.AV_ImageQualityFirst)
            ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY -> getString(R.string.AV_ImageSpeedFirst)
            else -> getString(R.string.AV_ImageQualityBalance)
        }

        // The traffic sample is in KB/s.
        val speed = AMConnectData.m_currentSpeed
        // Values below 1024 are shown whole in KB/S; larger values are shown in MB/S or GB/S with
        // one decimal, so 1536 shows 1.5 MB/S.
        val speedStr = if (speed < 1024) {
            String.format("%d KB/S", speed.toInt())
        } else if (speed < 1024 * 1024) {
            String.format("%.1f MB/S", speed / 1024)
        } else {
            String.format("%.1f GB/S", speed / 1024 / 1024)
        }
        binding.diagnoseSpeed.text = speedStr
        binding.diagnoseUnfoldTitle.text = speedStr
        binding.diagnoseDelay.text = AMConnectData.m_currentDelayTime.toString() + " ms"

        // Frames are counted over two seconds, so the rate is refreshed on even seconds.
        val fpsStr = if (time > 0 && time % 2 == 0L) {
            // On even seconds, the frames counted since the last reset are halved and the count is
            // reset, so 50 frames give 25 fps. Odd seconds repeat the last value.
            val fps = String.format("%d fps", (AMConnectData.m_currentFrame / 2).toInt())
            AMConnectData.m_currentFPS = fps
            AMConnectData.m_currentFrame = 0
            fps
        } else if (time == 0L) {
            "0 fps"
        } else {
            AMConnectData.m_currentFPS
        }
        binding.diagnoseFrame.text = fpsStr

        // Three delay bands pick the colour, icon and status: under 2000 ms, under 15000 ms, and
        // 15000 ms or more. A network change to AMNetworkMode.None sets the delay to 15000 ms.
        if (AMConnectData.m_currentDelayTime < 2000) {
            binding.diagnoseDelay.setTextColor(Color.parseColor("#15BD74"))
            binding.diagnoseNetwork.setImageResource(R.mipmap.icon_network_good)
            binding.diagnoseFoldTitle.text = getString(R.string.AV_ConnectStatusNormal)
        } else if (AMConnectData.m_currentDelayTime < 15000) {
            binding.diagnoseDelay.setTextColor(Color.parseColor("#FFA052"))
            binding.diagnoseNetwork.setImageResource(R.mipmap.icon_network_difference)
            binding.diagnoseFoldTitle.text = getString(R.string.AV_ConnectStatusNotGood)
        } else {
            binding.diagnoseDelay.setTextColor(Color.parseColor("#FF4757"))
            binding.diagnoseNetwork.setImageResource(R.mipmap.icon_network_disconnect)
            binding.diagnoseFoldTitle.text = getString(R.string.AV_ConnectStatusOff)
        }
    }

    /*
     * Session.
     */

    private fun startEchoTimer() {
        // EchoTimerTask runs at once and then every 2 s; onEchoReponse turns the answers into
        // delay figures.
        m_echoTimer = Timer()
        m_echoTimer?.schedule(EchoTimerTask(), 0, 2000)
    }

    private fun stopEchoTimer() {
        m_echoTimer?.let {
            it.cancel()
            m_echoTimer = null
        }
    }

    /**
     * There are three paths. An active close with needAlert asks first, and only on confirmation
     * closes and finishes. An active close without it closes at once. A passive close after a
     * failure records disconnect reason "2" and calls releaseObject(false). Every path that closes
     * sets showRateAlert and finishes.
     */
    private fun closeConnect(isActive: Boolean = false, needAlert: Boolean = false) {
        if (isActive && needAlert) {
            AMAlertDialog.show(this, null, getString(R.string.CON_MakeSureCloseConnect), null) {
                CoroutineScope(Dispatchers.IO).launch {
                    closeConnectTask(true)
                }
                AMTranscationBridge.getInstance().showRateAlert = true
                finish()
            }
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            if (isActive) {
                closeConnectTask(true)
            } else {
                AMConnectData.m_disConnectReason = "2"
                releaseObject(false)
            }
        }
        AMTranscationBridge.getInstance().showRateAlert = true
        finish()
    }

    fun changeSystemBarStatus(isHidden: Boolean) {
        // When isHidden is true, hides the status and navigation bars in full screen; otherwise it
        // shows them. Both bars stay black with light icons, and the window pans for the soft
        // keyboard.
        ImmersionBar.with(this)
            .hideBar(if (isHidden) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
            .fullScreen(isHidden)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.black)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(false)
            .transparentBar()
            .keyboardEnable(false)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The keyboard pages are rebuilt for the new orientation and the cursor is placed again
        // 300 ms later. An open bottom menu is handled after layout through
        // HandleConfigChangeRunnable.
        super.onConfigurationChanged(newConfig)
        changeSystemBarStatus(newConfig.orientation != Configuration.ORIENTATION_PORTRAIT)
        loadKeyboardPages()
        BD.controlImageView.postDelayed(KeepPointerPositionRunnable(this), 300)
        if (BD.bottomMenuContianer.visibility == View.VISIBLE) {
            BD.bottomMenuContianer.post(HandleConfigChangeRunnable(this))
        }
    }

    /**
     * The local clipboard goes to the remote side when the screen starts or comes back.
     */
    private fun updateClipboardContent() {
        // Watch-only sessions send no clipboard. Only the first clip item's text is sent, and only
        // when it is non-empty.
        if (AMConnectData.isWatchScreen) {
            return
        }
        val clip = (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).primaryClip ?: return
        if (clip.itemCount > 0) {
            val text = clip.getItemAt(0).text?.toString() ?: return
            if (text.isNotEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    sendClipboardContent(text)
                }
            }
        }
    }

    /*
     * Core callbacks (AMConnectInterface), on the core's thread.
     */

    override fun onFrameBufferUpdate(bitmap: Bitmap) {
        // The counts rise on the UI thread: m_totalFrame for the whole session, and m_currentFrame
        // for the fps figure that updateDiagnoseData resets.
        runOnUiThread {
            BD.controlImageView.setImageBitmap(bitmap)
            AMConnectData.m_totalFrame++
            AMConnectData.m_currentFrame++
            doFirstImageShow(bitmap)
        }
    }

    private fun doFirstImageShow(bitmap: Bitmap) {
        // Runs once per session, guarded by m_isFirstShowImage.
        if (!AMConnectData.m_isFirstShowImage) {
            return
        }
        AMConnectData.m_isFirstShowImage = false
        AMIdentifierTimer.stopTimer(kImageTimeout)
        AMProgressDialog.dismissDialog(this)
        AMAlertDialog.dismissDialog(this)
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_CONNECT, AMUploadManager.GA_OP_SUCCESS)

        // The first frame's size becomes the remote size that every coordinate conversion uses; a
        // 1920 x 1080 frame puts the pointer at (960, 540).
        AMConnectData.currentImageSize = Size(bitmap.width, bitmap.height)
        // The pointer starts in the middle of the remote screen.
        m_pointerX = bitmap.width / 2
        m_pointerY = bitmap.height / 2
        AMConnectData.m_closeInfo = AMTranscationBridge.getInstance().GetCloseSessionUploadOption(AMConnectData.sessionId)
        AMTranscationBridge.getInstance().GetControlledDeviceInfo()

        // The diagnose panel reopens if it was left open last time.
        if (AMUserManager.getUserPreference().showDiagnose) {
            handleConnectDiagnose(true)
        }
        BD.controlImageView.post(KeepPointerPositionRunnable(this))
        // The guide shows 500 ms after the first frame.
        BD.controlImageView.postDelayed(NoviceGuideRunnable(this), 500)
        CoroutineScope(Dispatchers.IO).launch {
            doFirstImageShowTask()
        }
    }

    override fun onFrameBufferSizeChange(nWidth: Int, nHeight: Int) {
        super.onFrameBufferSizeChange(nWidth, nHeight)
        runOnUiThread {
            // Clamps the pointer into the new size: from (1500, 900), a change to 1280 x 720 gives
            // (1279, 719). A size of 0 gives 0.
            m_pointerX = m_pointerX.coerceAtMost((nWidth - 1).coerceAtLeast(0))
            m_pointerY = m_pointerY.coerceAtMost((nHeight - 1).coerceAtLeast(0))
            BD.controlImageView.post(KeepPointerPositionRunnable(this))
        }
    }

    override fun onCursorShapeChanged(bitmap: Bitmap, hotX: Int, hotY: Int) {
        // The bitmap is reused by the core, so the view gets its own copy.
        val cursor = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        // The hot spot and the image change together on the UI thread, and then the cursor view is
        // placed using the new hot spot.
        runOnUiThread {
            m_cursorHotX = hotX
            m_cursorHotY = hotY
            BD.controlInnerPointer.setImageBitmap(cursor)
            keepPointerRelativePosition()
        }
    }

    override fun onEchoReponse(flag: Boolean) {
        // Only successful answers count. The delay is the time since m_echoPerTime, and it updates
        // the maximum, the current value shown in the panel and a running total.
        if (flag) {
            val timeDiff = System.currentTimeMillis() - AMConnectData.m_echoPerTime
            if (timeDiff > AMConnectData.m_maxDelayTime) {
                AMConnectData.m_maxDelayTime = timeDiff
            }
            AMConnectData.m_currentDelayTime = timeDiff
            AMConnectData.m_totalDelayTime += timeDiff
        }
    }

    override fun onVNCConnectFailred() {
        // Both failures stop the first-frame timeout and show an alert whose button closes the
        // session passively.
        runOnUiThread {
            AMIdentifierTimer.stopTimer(kImageTimeout)
            AMProgressDialog.dismissDialog(this)
            AMAlertDialog.show(this, null, getString(R.string.CON_ConnectFailOrSlowly)) {
                closeConnect(isActive = false)
            }
        }
    }

    override fun onConnectTimeOut() {
        runOnUiThread {
            AMIdentifierTimer.stopTimer(kImageTimeout)
            AMProgressDialog.dismissDialog(this)
            AMAlertDialog.show(this, null, getString(R.string.CON_ConnectTimeOut)) {
                closeConnect(isActive = false)
            }
        }
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        // Every message is handled on the UI thread.
        runOnUiThread {
            when (msg.msgType) {
                // A password change logs out, disconnects in the background and, once the alert is
                // tapped, opens the login screen.
                AMTranscationMessageType.MSG_ACCOUNT_PASSWORD_CHANGE_NOTIFICATION -> {
                    AMTranscationBridge.getInstance().LogoutRequest()
                    AMUserManager.logout()
                    CoroutineScope(Dispatchers.IO).launch {
                        recvEventBusMessageDisconnect1()
                    }
                    AMAlertDialog.show(this, null, getString(R.string.AV_AccountPasswordChangeTips)) {
                        pushActivity(AMLoginActivity::class.java)
                    }
                }

                AMTranscationMessageType.MSG_UNBIND_DEVICE_NOTIFICATION -> {
                    val deviceId = msg.args.first() as Long
                    val flag = msg.args.last() as Boolean
                    // Only an unbind with a true flag that names this device leads to a logout.
                    if (flag && AMUserManager.deviceId == deviceId) {
                        AMTranscationBridge.getInstance().LogoutRequest()
                        AMUserManager.logout()
                        CoroutineScope(Dispatchers.IO).launch {
                            recvEventBusMessageDisconnect3()
                        }
                        AMAlertDialog.show(this, null, getString(R.string.AV_LocalDeviceRemoved)) {
                            pushActivity(AMLoginActivity::class.java)
                        }
                    }
                }

                AMTranscationMessageType.MSG_ACCOUNT_REMOVE_NOTIFICATION,
                AMTranscationMessageType.MSG_FORCE_LOGOUT_NOTIFICATION -> {
                    AMTranscationBridge.getInstance().LogoutRequest()
                    AMUserManager.logout()
                    // Account removal and forced logout also delete the saved login entries from
                    // MMKV.
                    MMKV.defaultMMKV().remove("LastLoginAccount")
                    MMKV.defaultMMKV().remove("kLastLoginPassword")
                    CoroutineScope(Dispatchers.IO).launch {
                        recvEventBusMessageDisconnect5(this@AMDeviceControlActivity)
                    }
                    AMAlertDialog.show(this, null, getString(R.string.AV_AccountRemovedTips)) {
                        pushActivity(AMLoginActivity::class.java)
                    }
                }

                AMTranscationMessageType.MSG_NETWORK_CHANGE_NOTIFICATION -> {
                    val mode = msg.networkMode
                    CoroutineScope(Dispatchers.IO).launch {
                        recvEventBusMessageNetwork7(mode)
                    }
                    // Cellular shows a warning. No network forces the delay to 15000 ms, which the
                    // diagnose panel shows in its worst band.
                    if (AMNetworkMode.Cellular == mode) {
                        AMAlertDialog.show(this, null, getString(R.string.AV_WlanNetworkTips), null)
                    } else if (AMNetworkMode.None == mode) {
                        AMConnectData.m_currentDelayTime = 15000
                    }
                }

                AMTranscationMessageType.MSG_RECV_TEXT_CUT_EVENT -> {
                    // Remote clipboard text replaces the local clipboard, except in watch-only
                    // sessions.
                    val text = msg.args.first() as String
                    if (!AMConnectData.isWatchScreen) {
                        (getSystemService(CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Label", text))
                    }
                }

                AMTranscationMessageType.MSG_CONNECT_REQUEST -> {
                    showConnectRequestAlert()
                }

                AMTranscationMessageType.MSG_CONTROL_TOOL_RELOAD_NOTIFICATION -> {
                    reloadMenuData()
                }

                AMTranscationMessageType.MSG_VOICE_STATUS_CHANGED -> {
                    AMConnectData.openVoice = msg.args.first() as Boolean
                }

                AMTranscationMessageType.MSG_CURSOR_POSITION_CHAGED -> {
                    // The remote pointer moved by itself.
                    m_pointerX = msg.args[0] as Int
                    // args[0] is x and args[1] is y, in remote pixels.
                    m_pointerY = msg.args[1] as Int
                    keepPointerRelativePosition()
                }

                else -> super.recvEventBusMessage(msg)
            }
        }
    }

    /** The frames pause (any status but 0) while the file transfer screen is up, and come again at 0. */
    override fun onStopSendFrameData(nStatus: Long) {
        runOnUiThread {
            BD.controlTopMoreTips.topMoreTipsTitle.setText(R.string.AV_FileTransfer)
            BD.controlTopMoreTips.root.visibility = if (nStatus == 0L) View.GONE else View.VISIBLE
        }
    }
}
