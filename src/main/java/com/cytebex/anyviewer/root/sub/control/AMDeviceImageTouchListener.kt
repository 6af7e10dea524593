/*
 * Turns raw touches on the remote-screen PhotoView into taps, long presses, two-finger drags,
 * two-finger taps and pinch hand-offs, forwarding each to AMDeviceControlActivity. onTouch first
 * drops events while AMConnectData.isWatchScreen or context.isVNCReConnecting is set. In touch
 * mode with one finger, it also drops events outside the image's display rect. Down records the
 * time and start point and posts LongPressRunnable. Move cancels that runnable once past touchSlop
 * and routes drags or pinches. Up uses the press duration to choose a long press, two-finger tap,
 * pinch end, drag end or single tap. The private fields carry state across one gesture and are
 * reset on each single-finger down.
 */
package com.cytebex.anyviewer.root.sub.control

import android.graphics.Point
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.view.AMFingerWaveView
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.third.photoview.PhotoView

import kotlin.math.sqrt

// 设备触摸控制监听器
class AMDeviceImageTouchListener(val context: AMDeviceControlActivity, val view: PhotoView, private val viewGroup: ViewGroup, private val touchSlop: Int) : View.OnTouchListener {
    /**
     * Milliseconds: a press shorter than this can count as a tap.
     */
    private val CLICK_ACTION_THRESHOLD = 200
    /**
     * Milliseconds before LongPressRunnable fires, and the minimum duration for a long press on
     * up.
     */
    private val LONG_PRESS_ACTION_THRESHOLD = 300
    /**
     * Pixels of change in finger spacing at which a two-finger move becomes a pinch.
     */
    private val MAX_POINT_DISTANCE = 100

    /**
     * Bound to the main looper, so LongPressRunnable runs on the UI thread alongside onTouch.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Created lazily on single-finger down and set to null once a move passes touchSlop.
     */
    private var longPressRunnable: LongPressRunnable? = null

    /**
     * Raw screen coordinates of the last single-finger down, compared with later events to detect
     * dragging.
     */
    private var startX:Float = 0.0f
    private var startY:Float = 0.0f

    /**
     * Set only by LongPressRunnable and cleared on single-finger down.
     */
    private var longPressed = false
    /**
     * Set on every down, including the second finger's, so a two-finger tap is timed from when the
     * second finger lands.
     */
    private var lastClickTime:Long = 0
    /**
     * True from the second finger's down until the next single-finger down; while true, the
     * out-of-image check is skipped.
     */
    private var doublePressed = false
    /**
     * View-local point of the single-finger down, or the two-finger center; used by the long-press
     * animation and touch-mode double tap.
     */
    private var point: Point = Point(0,0)

    private var scaleing:Boolean = false

    /**
     * Distance between the two fingers when the second one landed.
     */
    private var lastDistance:Float = 0.0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            if (v == null) {
                return true
            }
            if (AMConnectData.isWatchScreen) {
                return true
            }
            // VNC 重连中时不处理触摸
            if (context.isVNCReConnecting) {
                return true
            }
            if (!doublePressed) {
                // 触控模式下，判断响应触摸范围
                if (AMUserManager.getUserPreference().isTouchMode){
                    val rect = view.attacher.displayRect
                    if (rect ==null) {
                        // 图片处理没有加载出来之前，禁止触摸控制
                        return true
                    }else{
                        // displayRect is in content coordinates, so the scroll offset is added to
                        // the view-local touch point before testing.
                        if(!rect.contains(event.x + view.scrollX, event.y + view.scrollY)) {
                            // 触摸图片范围外隐藏底部操作栏，并不作处理
                            context.hideBottomMenu()
                            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                                // The pending long press is cancelled here too, since this early
                                // return skips the normal up handling.
                                longPressRunnable?.let { handler.removeCallbacks(it) }
                            }
                            return true
                        }
                    }
                }

            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    // 手指在按下的瞬间记录当前时间和起止坐标
                    lastClickTime = System.currentTimeMillis()

                    // 1 指时
                    if (event.pointerCount == 1) {
                        startX = event.rawX
                        startY = event.rawY

                        // 一指触摸，有可能是双指先离开的一边一指长按
                        doublePressed = false
                        // 这里是长按，非双击
                        longPressed = false

                        point = Point(event.x.toInt(), event.y.toInt())
                        if (longPressRunnable == null){
                            longPressRunnable = LongPressRunnable()
                        }
                        // The long press fires only if no move past touchSlop and no up cancels it
                        // within 300 ms.
                        handler.postDelayed(longPressRunnable!!,LONG_PRESS_ACTION_THRESHOLD.toLong())
                        context.longPressAction(event)

                        context.singleFingerTouchDown(event)
                    } else {
                        // 2 指时
                        if (event.pointerCount == 2) {
                            doublePressed = true
                            //捏合缩放标志
                            scaleing = false

                            // 重置两指中心点，和 1 指中心点
                            point = context.getDoubleDragCenterPoint(event)
                            // 通知 2 指画鼠标中轮
                            context.doubleFingerTouchDown(event)

                            // Baseline for the pinch test in ACTION_MOVE.
                            lastDistance = getTouchPointDistance(event)
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // 注意这里三种处理，是因为单双指长按控制时机
                    // 三种情况一：触控模式，单指模式手指一样可能会有偏移，这边要控制偏移
                    val panningDeltaX = Math.abs(event.rawX - startX)
                    // With touchSlop 8, a move of 5 px across and 10 px down exceeds it on Y, so
                    // the long press is cancelled and a drag begins.
                    val panningDeltaY = Math.abs(event.rawY - startY)
                    if (panningDeltaX > touchSlop || panningDeltaY > touchSlop) {
                        // 超出一点距离，移动后，移除判断长按的监听
                        if (longPressRunnable !=null){
                            handler.removeCallbacks(longPressRunnable!!)
                            longPressRunnable = null
                        }
                        // 只有双指按下时才执行滑动图片处理，否则 PhotoView 在双击 恢复原比例情况下，有可能会异常判断处理拖动
                        if(doublePressed){
                            if (event.pointerCount == 2){
                                // Returning false leaves the event unconsumed, so PhotoView's own
                                // handling can process the pinch.
                                if (scaleing) return false
                                val distance = getTouchPointDistance(event)
                                // Fingers 500 px apart at down and 620 px now differ by 120, which
                                // is not under 100, so this becomes a pinch; at 560 px it stays a
                                // two-finger drag.
                                if (!(Math.abs(lastDistance - distance) < MAX_POINT_DISTANCE)){
                                    scaleing = true
                                    context.scaleingImage(event)
                                    return false
                                }else{
                                    scaleing = false
                                    doubleFingerMove(event)
                                }
                            }
                        }else{
                            // 长按操作时禁止其他操作
                            if (!longPressed && event.pointerCount == 1){
                                singleFingerMove(event)
                            }
                        }
                    }
                    // Once the long press has fired, every move is forwarded as part of it.
                    if (longPressed) {
                        // 触控模式单指快速长按，由于在按下时长按时机判断无效，这里会偶尔有手指模糊，看情况控制下
                        context.longPressAction(event)
                    }

                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    context.stopProgressTips()
                    longPressRunnable?.let { handler.removeCallbacks(it) }

                    val duration = System.currentTimeMillis() - lastClickTime

                    // Only a press held past 300 ms whose runnable actually fired counts as a long
                    // press.
                    if (longPressed && duration > LONG_PRESS_ACTION_THRESHOLD) {
                        // 长按事件
                        // 双指和任何情况，包括单指模糊长按
                        context.longPressAction(event)
                        return true
                    }

                    val panningDeltaX = Math.abs(event.rawX - startX)
                    val panningDeltaY = Math.abs(event.rawY - startY)

                    // A second finger down and up within 200 ms counts as a two-finger tap,
                    // checked before the pinch and drag cases.
                    if (doublePressed && ( duration < CLICK_ACTION_THRESHOLD)){
                        // 双指的双击处理
                        doubleTap(event)
                    }else if (scaleing){
                        // 双指的缩放结束时机
                        scaleing = false
                        context.scaleingImage(event)
                        return false
                    }else if (doublePressed){
                        // 触摸模式的双指拖动功能，在单指触摸时触发了双指，那主动掉moved
                        doubleFingerMove(event)
                    }
                    else if (panningDeltaX > touchSlop || panningDeltaY > touchSlop ) {
                        // 防止快速拖动，而无足够快的 move 操作监测
                    }
                    else if ( duration < CLICK_ACTION_THRESHOLD) {
                        // 短暂一指触摸为单击事件
                        singleTap(event.x, event.y)
                    }


                }
                else -> {}
            }
        }
        return true
    }

    /**
     * 获取双指触摸距离
     */
    private fun getTouchPointDistance(event: MotionEvent): Float {
        // Uses pointers 0 and 1, so callers invoke it only when pointerCount is 2; fingers at
        // (0,0) and (300,400) give 500.
        val x  = event.getX(0)
        val y  = event.getY(0)
        val x1 = event.getX(1)
        val y1 = event.getY(1)

        val distance = sqrt(((x - x1) * (x - x1) + (y - y1) * (y - y1)).toDouble()).toFloat()
        return distance
    }

    private fun singleTap(x: Float, y: Float) {
        // Hides the bottom menu before dispatching on the touch-mode preference.
        context?.hideBottomMenu()
        if (AMUserManager.getUserPreference().isTouchMode){
            touchModeSingleTap(x, y)
        }else{
            pointerModeSingleTap(x,y)
        }

    }

    private fun touchModeSingleTap(x: Float, y: Float){
            val rect = view.attacher.displayRect
            if (rect !=null){
                // Dragging the image is allowed only when it is zoomed in beyond its minimum
                // scale.
                view.attacher.isDragEnable = !this.isMinZoom()
                // 触摸图片范围外不作处理
                if(!rect.contains(x + view.scrollX, y + view.scrollY)) {
                    return
                }
                // 计算恢复真实的横纵点
                val touchX = x - rect.left + view.scrollX
                // Converts the tap from view coordinates to coordinates relative to the image's
                // top-left before mapping to the remote screen.
                val touchY = y - rect.top + view.scrollY
                val point = context.convertTouchPoint(rect, touchX, touchY)
                val view_lp = view.layoutParams
                val lp =
                    if (view_lp is MarginLayoutParams) view_lp
                    else null
                // Margins shift the wave from the view's coordinates into viewGroup's, defaulting
                // to 0 when the params carry no margins.
                val left = lp?.leftMargin ?: 0

                val lp_y = view.layoutParams
                val lp2 =
                    if (lp_y is MarginLayoutParams) lp_y
                    else null
                val top = lp2?.topMargin ?: 0

                AMFingerWaveView.showWave(context, viewGroup, x + left, y + top)
                context.sendSingleMouseEvent(1, point.x, point.y)
            }
    }

    private fun isMinZoom() : Boolean {
        // Tolerance of 0.01: a scale of 1.005 against a minimum of 1.0 counts as minimum zoom.
        return Math.abs(view.scale - view.minimumScale) < 0.01
    }

    private fun pointerModeSingleTap(x: Float, y: Float){
        context.pointerSingleEvent()
    }

    /**
     * special： 双击事件，有些时候双击等同于鼠标右键事件（相关应用除外）
     */
    private fun doubleTap(event: MotionEvent) {
        if(AMUserManager.getUserPreference().isTouchMode){
            touchModeDoubleTap(event)
        }else{
            pointerModeDoubleTap(event)
        }
    }

    private fun touchModeDoubleTap(event: MotionEvent){
        val rect = view.attacher.displayRect
        if (rect !=null){
            val view_lp = view.layoutParams
            val lp =
                if (view_lp is MarginLayoutParams) view_lp
                else null
            val left = lp?.leftMargin ?: 0

            val lp_y = view.layoutParams
            val lp2 =
                if (lp_y is MarginLayoutParams) lp_y
                else null
            val top = lp2?.topMargin ?: 0

            // The in-image check uses the up event, but the position sent below is the two-finger
            // center stored in point at the second finger's down.
            if(!rect.contains(event.x + view.scrollX, event.y + view.scrollY)) {
                return
            }
            val touchX = point.x - rect.left + view.scrollX
            val touchY = point.y - rect.top + view.scrollY
            val point = context.convertTouchPoint(rect, touchX, touchY)
            // this.point is the stored field; the local point shadows it and holds the converted
            // remote coordinates.
            AMFingerWaveView.showWave(context, viewGroup, this.point.x + left, this.point.y + top)
            context.sendSingleMouseEvent(4, point.x, point.y)
            context.showTips(R.string.CON_MouseRight)
        }
    }

    private fun pointerModeDoubleTap(event: MotionEvent){
        context.stopProgressTips()

        // The mouse-right tip is shown for the pointer-mode double tap as well.
        context.pointerSingleEvent(4)
        context.showTips(R.string.CON_MouseRight)
    }

    /**
     * special： 长按一指事件，开始长按动画
     */
    private fun longTap(point: Point) {
        context.startLongPressAnimation(point)
    }

    /**
     * special： 双指拖动事件
     */
    private fun doubleFingerMove(event: MotionEvent) {
        context.doubleFingerMove(event)
    }

    /**
     * special：单击左键长按可能存在的移动事件
     */
    private fun singleFingerMove(event: MotionEvent){
        context.singleFingerMove(event)
    }

    // 长按触发后标记长按状态并开始长按动画
    inner class LongPressRunnable() : Runnable {
        /**
         * Runs on the main looper 300 ms after a single-finger down unless removed first; it marks
         * the long press and starts its animation at the stored down point.
         */
        override fun run() {
            longPressed = true
            longTap(point)
        }

    }
}
