package com.cytebex.anyviewer.root.sub.screenCapture

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.graphics.Path

/**
 * Builds touch gestures and dispatches them through the accessibility service, so remote pointer
 * input acts on this phone's screen.
 */
class DslAccessibilityGesture {
    private var service: AccessibilityService? = null

    fun setService(service: AccessibilityService) {
        this.service = service
    }

    /**
     * A tap at (x, y) that starts after delayTime ms and holds for pressTime ms; a long hold is a
     * long press.
     */
    fun click(x: Float, y: Float, delayTime: Long = 0, pressTime: Long = 50) {
        val path = Path()
        path.moveTo(x, y)
        dispatch(path, delayTime, pressTime)
    }

    /**
     * The wheel turned up: the page scrolls towards its top, as a finger swiping down the middle
     * of the screen does.
     */
    fun flingUp() {
        val width = screenWidth()
        val height = screenHeight()
        val path = Path()
        path.moveTo(width / 2f, height / 3f)
        path.lineTo(width / 2f, height * 2 / 3f)
        dispatch(path, 0, FLING_DURATION)
    }

    /**
     * The wheel turned down: the page scrolls towards its bottom, as a finger swiping up the middle
     * of the screen does.
     */
    fun flingDown() {
        val width = screenWidth()
        val height = screenHeight()
        val path = Path()
        path.moveTo(width / 2f, height * 2 / 3f)
        path.lineTo(width / 2f, height / 3f)
        dispatch(path, 0, FLING_DURATION)
    }

    private fun screenWidth(): Int = service?.resources?.displayMetrics?.widthPixels ?: 0

    private fun screenHeight(): Int = service?.resources?.displayMetrics?.heightPixels ?: 0

    private fun dispatch(path: Path, startTime: Long, duration: Long) {
        val builder = GestureDescription.Builder()
        builder.addStroke(GestureDescription.StrokeDescription(path, startTime, duration))
        service?.dispatchGesture(builder.build(), null, null)
    }

    companion object {
        private const val FLING_DURATION = 200L
    }
}
