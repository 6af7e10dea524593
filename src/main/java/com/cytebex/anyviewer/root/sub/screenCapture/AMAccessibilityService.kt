package com.cytebex.anyviewer.root.sub.screenCapture

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.graphics.Path
import android.graphics.PixelFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.dipToPx
import com.blankj.utilcode.util.BarUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Replays remote input as global actions and gestures. Events arrive over EventBus.
 */
class AMAccessibilityService : AccessibilityService() {

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
    }

    override fun onInterrupt() {
        AMLog("onInterrupt")
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterEventBus()
    }

    public override fun onCreate() {
        super.onCreate()
        // Registered here and unregistered in onDestroy. The isRegistered check stops a second
        // call from registering twice.
        registerEventBus()
        // mGesture stays null until onCreate runs. Until then, click, long-press and fling events
        // are skipped by the ?. calls.
        mGesture = DslAccessibilityGesture().apply {
            setService(this@AMAccessibilityService)
        }
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        AMLog("onServiceConnected")
    }

    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    // Shows a touch marker at the given point and removes it again after 300 ms
    private fun showCustomView(x: Float, y: Float) {
        val floatingView = LayoutInflater.from(this).inflate(R.layout.layout_touch_point_image, null)
        val floatingIcon = floatingView.findViewById<View>(R.id.focus_point_image)
        floatingIcon.x = x - dipToPx(this, 18)
        floatingIcon.y = y - BarUtils.getStatusBarHeight() - dipToPx(this, 18)
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        windowManager.addView(floatingView, params)
        val timer = Timer()
        timer.schedule(object : TimerTask(){
            override fun run() {
                timer.cancel()
                windowManager.removeView(floatingView)
            }
        }, 300)
    }

    private var mArrPoints: MutableList<AMPoint> = mutableListOf()

    private var mGesture: DslAccessibilityGesture? = null
    private var mStartMoveTime: Long = 0

    /**
     * ASYNC means the handler runs on an EventBus background thread, not the main thread.
     * mArrPoints and mStartMoveTime are touched only from here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        when (msg.msgType) {
            AMTranscationMessageType.MSG_GLOBE_ACTION_RECENTS -> {
                performGlobalAction(GLOBAL_ACTION_RECENTS)
            }
            AMTranscationMessageType.MSG_GLOBE_ACTION_HOME -> {
                performGlobalAction(GLOBAL_ACTION_HOME)
            }
            AMTranscationMessageType.MSG_GLOBE_ACTION_BACK -> {
                performGlobalAction(GLOBAL_ACTION_BACK)
            }
            else -> {
                // Global actions need no args. Every pointer event needs at least x and y, so
                // shorter messages are dropped.
                if (msg.args.size < 2)
                {
                    return
                }
                when(msg.msgType){
                    AMTranscationMessageType.MSG_MOUSE_CLICK_EVENT ->{
                        var x = msg.args[0] as Float
                        var y = msg.args[1] as Float
                        mGesture?.apply {
                            click(x, y)
                        }
                    }
                    AMTranscationMessageType.MSG_MOUSE_SWIPE_EVENT_START ->{
                        var lastX = msg.args[0] as Float
                        var lastY = msg.args[1] as Float
                        var toX = msg.args[2] as Float
                        var toY = msg.args[3] as Float
                        // The swipe clock starts at the first collected point. A later point does
                        // not reset it.
                        if (mArrPoints.isEmpty())
                        {
                            mStartMoveTime = System.currentTimeMillis()
                        }
                        // Only each segment's destination is kept. The previous point is read but
                        // not stored.
                        mArrPoints.add(AMPoint(toX, toY))
                    }
                    AMTranscationMessageType.MSG_MOUSE_WILL_MOVE ->{
                        // A pending move discards a partly collected swipe, so it never reaches
                        // dispatch.
                        if (!mArrPoints.isEmpty())
                        {
                            mArrPoints.clear()
                        }
                    }
                    AMTranscationMessageType.MSG_MOUSE_SWIPE_EVENT_END ->{
                        var lastX = msg.args[0] as Float
                        var lastY = msg.args[1] as Float
                        var toX = msg.args[2] as Float
                        var toY = msg.args[3] as Float
                        // The last segment appends its destination and then lastX/lastY as the
                        // final point of the path.
                        mArrPoints.add(AMPoint(toX, toY))
                        mArrPoints.add(AMPoint(lastX, lastY))
                        var pointFirst = mArrPoints.first()
                        var path = Path()
                        path.moveTo(pointFirst.x, pointFirst.y)
                        for (index in mArrPoints.indices) {
                            if (index == 0)
                            {
                                continue
                            }
                            path.lineTo(mArrPoints[index].x,  mArrPoints[index].y)
                        }
                        // The stroke lasts as long as the swipe was collected, with a floor of 300
                        // ms. For example, 120 ms becomes 300 ms and 900 ms stays 900 ms.
                        var duration = System.currentTimeMillis() - mStartMoveTime
                        val gestureBuilder = GestureDescription.Builder()
                        gestureBuilder.addStroke(
                            GestureDescription.StrokeDescription(
                                path,
                                0,
                                max(duration, 300L),
                            )
                        )
                        dispatchGesture(gestureBuilder.build(), null, null)
                        // Clearing the list makes the next swipe start restart the clock.
                        mArrPoints.clear()
                    }
                    AMTranscationMessageType.MSG_MOUSE_LONG_PRESS_EVENT ->{
                        var x = msg.args[0] as Float
                        var y = msg.args[1] as Float
                        mGesture?.let {
                            // A long press is a click with no delay, held for 1200 ms.
                            it.click(x, y, delayTime = 0, pressTime = 1200)
                        }
                    }
                    AMTranscationMessageType.MSG_MOUSE_WDOWN_EVENT ->{
                        mGesture?.let {
                            it.flingDown()
                        }
                    }
                    AMTranscationMessageType.MSG_MOUSE_WUP_EVENT ->{
                        mGesture?.let {
                            it.flingUp()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
