/*
 * Shows a live mirror of a remote device's screen in a zoomable image view and lets the user end
 * the session through a small draggable close button. In onStart the activity registers itself as
 * the connectDelegate of the AMTranscationBridge singleton, which then calls
 * onFrameBufferSizeChange and onFrameBufferUpdate with remote frames; session state such as
 * sessionId, disconnect reason and upload info lives in the shared AMConnectData object.
 * initContentView shows a progress dialog and starts the "kImageTimeout" timer. The first frame
 * runs doFirstImageShow, which stops that timer, sets zoom limits, places the close button and
 * starts keep-alive and quality settings. closeConnect sets the disconnect reason, releases the
 * session on an IO coroutine and finishes the activity.
 */
package com.cytebex.anyviewer.root.sub.control

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.provider.Settings
import android.util.Size
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.OrientationEventListener
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.cytebex.anyviewer.AMActivityManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityDeviceMirrorControlBinding
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectInterface
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMIdentifierTimer
import com.cytebex.anyviewer.until.AMProgressDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.dipToPx
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMDeviceMirrorControlActivity : BaseActivity<ActivityDeviceMirrorControlBinding>(), AMConnectInterface {
    /**
     * Exposes this activity through AMConnectInterface so the bridge side can reach it as a
     * BaseActivity.
     */
    override var context: BaseActivity<*>? = this

    /// event listener
    private var m_orientationLisenter: OrientationEventListener? = null

    //关闭按钮touch down timestamp
    private var m_touchDownDuration: Long = 0

    //是否显示首个图片
    private var m_isFirstShowImage = true

    /// 上次滑过的位置
    private var m_lastPoint: Point = Point(0, 0)

    /**
     * Registers again on every start, so frame callbacks reach this instance after returning from
     * another screen. The foreground notice is sent only when the inherited m_IsRunningForground
     * flag is false.
     */
    override fun onStart() {
        super.onStart()
        AMTranscationBridge.getInstance().connectDelegate = this
        AMTranscationBridge.getInstance().SetClearSession(false)
        if (!m_IsRunningForground) {
            //切回前台
            AMTranscationBridge.getInstance().ApplicationEnterForground()
        }
    }

    /**
     * When the flag is false the bridge is told the app went to the background and the delegate is
     * kept. Otherwise the delegate is cleared only if it is still this activity, so a registration
     * made by another instance is left alone.
     */
    override fun onStop() {
        super.onStop()
        if (!m_IsRunningForground) {
            //切入后台
            AMTranscationBridge.getInstance().ApplicationEnterBackground()
        } else {
            if (AMTranscationBridge.getInstance().connectDelegate == this) {
                AMTranscationBridge.getInstance().connectDelegate = null
            }
        }

        // Every stop makes the status bar visible again, because changeSystemBarStatus hides it in
        // landscape.
        BarUtils.setStatusBarVisibility(this, true)
        KeyboardUtils.unregisterSoftInputChangedListener(this.window)
    }

    /**
     * The timeout timer is stopped so its callback cannot open dialogs on a destroyed activity.
     * closeConnect sets the delegate to null, so after a user close this check fails and
     * SetClearSession(true) is not called here.
     */
    override fun onDestroy() {
        super.onDestroy()
        m_orientationLisenter?.disable()
        AMIdentifierTimer.stopTimer("kImageTimeout")
        if (AMTranscationBridge.getInstance().connectDelegate == this) {
            AMTranscationBridge.getInstance().SetClearSession(true)
            AMTranscationBridge.getInstance().connectDelegate = null
        }
    }

    /**
     * Only the first back event counts (repeatCount 0), and only one from the virtual keyboard
     * device opens the close confirmation. Every back press returns false without calling super,
     * so the default back handling in super.onKeyDown does not run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            if (event.deviceId == KeyCharacterMap.VIRTUAL_KEYBOARD) {
                CoroutineScope(Dispatchers.Main).launch {
                    closeConnect(isActive = true, needAlert = true)

                }

            }
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * When AMActivityManager.isForceFinish is set, the session is closed and all AMConnectData
     * cleared on an IO coroutine after the activity has been asked to finish.
     */
    override fun finish() {
        super.finish()
        if (AMActivityManager.isForceFinish) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().CloseConnect(AMConnectData.sessionId, false)
                AMConnectData.clearAll()
            }
        }
    }

    /**
     * Runs before the content view is set, which supportRequestWindowFeature requires.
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
     * Resets upload info and hides the system bars when the activity starts in landscape. getInt
     * returns 0 when the extras lack "sessionId", and the watch and lock flags are reset only when
     * extras exist.
     */
    override fun initContentView() {
        AMConnectData.clearUploadInfo()
        AMConnectData.m_isUploadDisconnect = true

        changeSystemBarStatus(resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)

        intent.extras?.let {
            AMConnectData.sessionId = it.getInt("sessionId")
            AMConnectData.isWatchScreen = true
            AMConnectData.defaultWatchScreen = true
            AMConnectData.isLock = false
        }

        // Reacts only when the system auto-rotate setting is not 0.
        m_orientationLisenter = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                val autoRotation =
                    Settings.System.getInt(this@AMDeviceMirrorControlActivity.contentResolver, Settings.System.ACCELEROMETER_ROTATION)
                if (autoRotation == 0) return;
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return
                }
                var orientation: Int = orientation
                // Snaps raw degrees to a quarter turn: 0–9 and 351–359 give 0, 80–100 gives 90,
                // 170–190 gives 180 and 260–280 gives 270. Anything else gives -1, a dead zone.
                // For example 95 becomes 90 and 45 becomes -1.
                val nCur: Int = if (orientation >= 10 && orientation <= 350) {
                    if (80 <= orientation && orientation < 101) {
                        orientation = 90
                        orientation
                    } else if (170 <= orientation && orientation < 191) {
                        orientation = 180
                        orientation
                    } else if (260 <= orientation && orientation < 281) {
                        orientation = 270
                        orientation
                    } else {
                        -1
                    }
                } else {
                    orientation = 0
                    orientation
                }

                // In portrait a snapped 0, 90 or 180 hands rotation back to the user setting. In
                // landscape a snapped 90, 180 or 270 does the same. The dead zone and the other
                // reading leave requestedOrientation unchanged.
                if (this@AMDeviceMirrorControlActivity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // 竖屏
                    if (nCur != -1 && nCur != 270) {
                        this@AMDeviceMirrorControlActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }


                } else {
                    // 横屏
                    if (nCur != -1 && nCur != 0) {
                        this@AMDeviceMirrorControlActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                }
            }
        }
        m_orientationLisenter!!.enable()

        //显示连接中dialog
        AMProgressDialog.showDialog(this, getString(R.string.CON_Connecting)) {
            closeConnect(isActive = true)
        }

        //开启15s定时器,超过15s没有帧刷新，弹出time out提示
        AMIdentifierTimer.startTimer("kImageTimeout", 15 * 1000L) {
            //隐藏连接界面
            AMProgressDialog.dismissDialog(this)
            AMAlertDialog.show(this, null, getString(R.string.CON_ConnectTimeOut)) {
                closeConnect(isActive = true)
            }

            AMUploadManager.uploadGAData(this, AMUploadManager.GA_CONNECT, AMUploadManager.GA_OP_FAILURE)

        }
    }

    override fun initActions() {
        // Consumes every touch on the button, so the view's own click handling never runs.
        BD.controlCloseBtn.setOnTouchListener { view, event ->
            handleCloseButtonTouch(view!!, event!!)
            true
        }
    }

    /**
     * A press released or cancelled within 150 ms of ACTION_DOWN closes the session with
     * confirmation. Otherwise the button follows the finger, and on release it is animated back
     * inside the screen.
     */
    private fun handleCloseButtonTouch(view: View, event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                m_touchDownDuration = System.currentTimeMillis()
                m_lastPoint = Point(event.rawX.toInt(), event.rawY.toInt())
            }

            MotionEvent.ACTION_MOVE -> {
                // A last point still at the origin (for example when no ACTION_DOWN was seen) is
                // only recorded, so the first move does not jump the button.
                if (m_lastPoint.equals(0, 0)) {
                    m_lastPoint = Point(event.rawX.toInt(), event.rawY.toInt())
                    return
                }
                // Moves by the raw-pointer delta since the previous event. If the last point was
                // (100,200) and the pointer is now at (110,195), the button shifts +10 in x and -5
                // in y.
                val offsetX = event.rawX - m_lastPoint.x
                val offsetY = event.rawY - m_lastPoint.y
                view.x = view.x + offsetX
                view.y = view.y + offsetY
                m_lastPoint = Point(event.rawX.toInt(), event.rawY.toInt())
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // m_touchDownDuration holds the ACTION_DOWN timestamp, so this difference is how
                // long the press lasted.
                if (System.currentTimeMillis() - m_touchDownDuration < 150) {
                    closeConnect(isActive = true, needAlert = true)
                    return
                }

                //贴边
                var newX: Float = view.x
                var newY: Float = view.y
                // Clamps x to [0, screenWidth - 32dp] and y to [0, screenHeight - 32dp]. With a
                // 1080 px width and 32dp = 96 px, a button at x 1000 is pulled back to 984.
                if (newX < 0) {
                    newX = 0f
                } else if (newX > (ScreenUtils.getScreenWidth() - dipToPx(this, 32))) {
                    newX = (ScreenUtils.getScreenWidth() - dipToPx(this, 32)).toFloat()
                }
                if (newY < 0) {
                    newY = 0f
                }
                if (newY > (ScreenUtils.getScreenHeight() - dipToPx(this, 32))) {
                    newY = (ScreenUtils.getScreenHeight() - dipToPx(this, 32)).toFloat()
                }

                // Both axes animate over 250 ms from the current to the clamped value. The early
                // return below skips only the y animation, because the x animation has already
                // started.
                if (view.x != newX) {
                    val animatorX = ValueAnimator.ofFloat(view.x, newX)
                    animatorX.duration = 250
                    animatorX.addUpdateListener { va -> view.x = va.animatedValue.toString().toFloat() }
                    animatorX.start()
                }

                if (view.y == newY) return
                val animatorY = ValueAnimator.ofFloat(view.y, newY)
                animatorY.duration = 250
                animatorY.addUpdateListener { va -> view.y = va.animatedValue.toString().toFloat() }
                animatorY.start()
            }
        }
    }

    /**
     * 关闭连接

     */
    private fun closeConnect(isActive: Boolean = false, needAlert: Boolean = false) {

        // An active close clears the delegate so no more frames arrive, records reason "1" and
        // sets showRateAlert. With needAlert this happens only in the dialog's second callback;
        // the first one does nothing. A passive close records reason "2" and leaves the delegate
        // and rate alert untouched. In both cases releaseObject runs on an IO coroutine while
        // finish() is called right away.
        if (isActive) {
            if (needAlert) {
                AMAlertDialog.show(this, null, getString(R.string.CON_MakeSureCloseConnect), {

                }) {
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.getInstance().connectDelegate = null
                        //主动关闭
                        AMConnectData.m_disConnectReason = "1"
                        releaseObject(isActive)
                    }
                    //显示弹框
                    AMTranscationBridge.getInstance().showRateAlert=true
                    finish()
                }

            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().connectDelegate = null
                    //主动关闭
                    AMConnectData.m_disConnectReason = "1"
                    releaseObject(isActive)
                }
                //显示弹框
                AMTranscationBridge.getInstance().showRateAlert=true
                finish()
            }

        } else {
            CoroutineScope(Dispatchers.IO).launch {
                //被动关闭
                AMConnectData.m_disConnectReason = "2"
                releaseObject(isActive)
            }

            finish()
        }
    }


    /**
     * Integer ratios pick the zoom steps. With a 2560 px frame on a 1080 px display,
     * higherMultiple is 2 and lowerMultiple 0, giving levels 1, 2 and 4. With a 720 px frame,
     * lowerMultiple is 1, giving 1, 1.5 and 2.5.
     */
    override fun onFrameBufferSizeChange(nWidth: Int, nHeight: Int) {
        super.onFrameBufferSizeChange(nWidth, nHeight)
        if (nWidth == 0 || nHeight == 0) return
        runOnUiThread {
            val dsiplaywidth = resources.displayMetrics.widthPixels
            val higherMultiple = nWidth / dsiplaywidth
            val lowerMultiple = dsiplaywidth / nWidth
            if (higherMultiple > lowerMultiple) {
                BD.controlImageView.attacher.setScaleLevels(1f, 1f + higherMultiple / 2f, 1f + higherMultiple + higherMultiple / 2f)
            } else {
                BD.controlImageView.attacher.setScaleLevels(1f, 1f + lowerMultiple / 2f, 1f + lowerMultiple + lowerMultiple / 2f)
            }
        }

    }

    /**
     * Each frame is applied on the UI thread, and the size from every frame reaches
     * doFirstImageShow, which uses only the first.
     */
    override fun onFrameBufferUpdate(bitmap: Bitmap) {
        runOnUiThread {
            BD.controlImageView.setImageBitmap(bitmap)
            doFirstImageShow(bitmap.width, bitmap.height)
        }
    }

    //第一次显示图片要做的操作
    private fun doFirstImageShow(imgWidth: Int, imgHeight: Int) {
        // The flag makes the setup below run once per activity instance.
        if (!m_isFirstShowImage) return
        m_isFirstShowImage = false

        // 停止定时器
        AMIdentifierTimer.stopTimer("kImageTimeout")
        // 隐藏连接界面
        AMProgressDialog.dismissDialog(this)
        AMAlertDialog.dismissDialog(this)

        // 初始化当前显示的图片宽高
        AMConnectData.currentImageSize = Size(imgWidth, imgHeight)

        // commonMultiple is always at least 1, the larger of image width ÷ screen width and its
        // inverse. A 1920 px image on a 1080 px screen gives about 1.78, so the maximum scale is
        // 5.33 and the medium scale about 3.09. A 720 px image gives 1.5, so the maximum of 4.5 is
        // raised to 5 and the medium scale is 2.9.
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        val imgW = imgWidth.toFloat()
        var commonMultiple: Float // 公约数，等比放大的图片宽/手机屏幕宽
        if (imgW > screenWidth) {
            // 说明手机屏幕的宽度比远程 桌面宽度小
            commonMultiple = imgW / screenWidth
        } else {
            // 说明手机屏幕的宽度比远程 桌面宽度大
            commonMultiple = screenWidth.toFloat() / imgW
        }

        var maximumScale = 3 * commonMultiple

        if (maximumScale < 5f) {
            maximumScale = 5f
        }

        val mediumScale = 0.58f * maximumScale

        BD.controlImageView.attacher.maximumScale = maximumScale
        BD.controlImageView.attacher.mediumScale = mediumScale
        BD.controlImageView.attacher.minimumScale = 1f

        BD.controlImageView.attacher.isDragEnable = true

        // Uses the same corner offsets as handleConfigChange: top right in portrait, top left in
        // landscape.
        BD.controlCloseBtn.visibility = View.VISIBLE
        if (ScreenUtils.isPortrait()) {
            BD.controlCloseBtn.x = screenWidth - dipToPx(this, 44)
            BD.controlCloseBtn.y = dipToPx(this, 12).toFloat()
        } else {
            BD.controlCloseBtn.x = dipToPx(this, 22).toFloat()
            BD.controlCloseBtn.y = dipToPx(this, 32).toFloat()
        }
        // 图片显示后，设置关闭会话的上报选项
        AMConnectData.m_closeInfo = AMTranscationBridge.getInstance().GetCloseSessionUploadOption(AMConnectData.sessionId)

        AMTranscationBridge.getInstance().GetControlledDeviceInfo()

        // Starts keep-alive traffic. Client settings go out only when the stored quality differs
        // from equilibrium mode, passing the session id, 0, the hidden-wallpaper flag as 1 or 0,
        // and the quality value.
        CoroutineScope(Dispatchers.IO).launch {
            // 显示成功，发送保持会话持续的包
            AMTranscationBridge.getInstance().SendKeepSessionLive(true)

            //调用C接口设置图像质量
            if (AMUserManager.getUserPreference().imageQuality != ImageQualityType.IQT_EQUILIBRIUM_MODE) {
                AMTranscationBridge.getInstance()
                    .SendClientSettings(
                        AMConnectData.sessionId,
                        0,
                        if (AMConnectData.isHiddenWallPaper) 1 else 0,
                        AMUserManager.getUserPreference().imageQuality.value
                    )
            }

        }
    }


    /**
     * true hides both system bars for full screen and false shows them. Either way the bars are
     * transparent with light icons, and the keyboard uses pan mode.
     */
    fun changeSystemBarStatus(isHidden: Boolean) {

        ImmersionBar.with(this)
            .hideBar(if (isHidden) BarHide.FLAG_HIDE_BAR else BarHide.FLAG_SHOW_BAR)
            .fullScreen(isHidden) //有导航栏的情况下,为true时代表隐藏导航栏,false 显示导航栏
            .fitsSystemWindows(false) //使用该属性,必须指定状态栏颜色
            .statusBarColor(R.color.black)
            .navigationBarColor(R.color.black)
            .statusBarDarkFont(false) //状态栏字体是深色，不写默认为亮色
            .navigationBarDarkIcon(false) //导航栏图标是深色，不写默认为亮色
            .transparentBar()
            .keyboardEnable(false)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            .init()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // 横竖屏切换
        handleConfigChange(newConfig.orientation)
    }

    /**
     * On each orientation change the close button returns to its default corner, so any dragged
     * position is lost. The system bars are shown in portrait and hidden otherwise.
     */
    private fun handleConfigChange(orientation: Int) {
        val screenWidth = resources.displayMetrics.widthPixels.toFloat()

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            BD.controlCloseBtn.x = screenWidth - dipToPx(this, 44)
            BD.controlCloseBtn.y = dipToPx(this, 12).toFloat()
            changeSystemBarStatus(false)
        } else {
            BD.controlCloseBtn.x = dipToPx(this, 22).toFloat()
            BD.controlCloseBtn.y = dipToPx(this, 32).toFloat()
            changeSystemBarStatus(true)
        }
    }

}
