package com.cytebex.anyviewer

import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.widget.RadioButton
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.until.AMCustomSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Mouse and touch on the remote picture of a desktop's control screen. */
@RunWith(RobolectricTestRunner::class)
class DesktopMouseJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()
    private lateinit var device: CoreStandIn.Device
    private val pc get() = device.desktop

    @Test
    fun touchesAndTheVirtualMiceDriveTheRemotePointer() {
        val control = controlScreen()
        Host.frame(control)
        val bd = control.bd
        val img = bd.controlImageView
        val r = img.attacher.displayRect!!
        /** The remote point under the view point (x, y). */
        fun remote(x: Float, y: Float) = "${((x - r.left) * 1280 / r.width()).toInt()},${((y - r.top) * 800 / r.height()).toInt()}"
        val y = r.top + 50

        // touch mode: a tap, a quick two-finger tap, a long press and move, two fingers moving down (the
        // touch listener times taps and long presses by the wall clock, hence the sleeps)
        touch(img, ACTION_DOWN, 100f, y); touch(img, ACTION_UP, 100f, y)
        touch(img, ACTION_DOWN, 100f, y); touch(img, ACTION_POINTER_DOWN, 100f, y, 140f, y)
        touch(img, ACTION_POINTER_UP, 100f, y, 140f, y); touch(img, ACTION_UP, 140f, y)
        assertEquals(control.getString(R.string.CON_MouseRight), bd.controlTopTips.topTipsTitle.text.toString())
        touch(img, ACTION_DOWN, 100f, y); idle(350); Thread.sleep(350)
        touch(img, ACTION_MOVE, 140f, y + 40); touch(img, ACTION_UP, 140f, y + 40)
        touch(img, ACTION_DOWN, 100f, y); touch(img, ACTION_POINTER_DOWN, 100f, y, 140f, y); Thread.sleep(250)
        touch(img, ACTION_MOVE, 100f, y + 40, 140f, y + 40)
        touch(img, ACTION_POINTER_UP, 100f, y + 40, 140f, y + 40); touch(img, ACTION_UP, 100f, y + 40)
        assertEquals(listOf("click 1 at ${remote(100f, y)}", "click 4 at ${remote(120f, y)}",
            "drag 1 from ${remote(100f, y)} to ${remote(140f, y + 40)}", "wheel up at ${remote(120f, y + 40)}"), pc.events)

        // pointer mode, chosen in the mouse menu: a finger moves the pointer by 4 remote pixels a view pixel;
        // the pointer left the text window (I-beam) for an arrow (10 px wide, hot spot at its tip), shown at it
        mouseMenu(control)
        segment(control, R.string.CON_PointMode)
        cursorWidth(control, 7)
        touch(img, ACTION_DOWN, 100f, y); touch(img, ACTION_MOVE, 140f, y + 20); touch(img, ACTION_UP, 140f, y + 20)
        assertEquals(Point(720, 440), Point(pc.pointerX, pc.pointerY))
        bd.virtualMouseLeft.performClick()
        assertEquals("click 1 at 720,440", pc.events.last())
        cursorWidth(control, 10)
        assertEquals(r.left + 720 * r.width() / 1280, bd.controlPointer.x, 0.5f)
        assertEquals(r.top + 440 * r.height() / 800, bd.controlPointer.y, 0.5f)

        // back to touch mode with the virtual mouse switched on: its pad moves it, its button clicks under its pointer
        segment(control, R.string.CON_TouchMode)
        Host.views(control.findViewById(R.id.mouse_menu_recycler_view), AMCustomSwitch::class.java).first { it.isShown }.performClick()
        idle()
        assertEquals(View.VISIBLE, bd.touchVirtualMouse.visibility)
        val at = IntArray(2).also { bd.touchVirtualMousePointer.getLocationOnScreen(it) }
        val picture = IntArray(2).also { img.getLocationOnScreen(it) }
        touch(bd.touchVirtualMouseMove, ACTION_DOWN, 0f, 0f); touch(bd.touchVirtualMouseMove, ACTION_MOVE, 40f, 160f)
        bd.touchVirtualMouseLeft.performClick()
        assertEquals("click 1 at ${remote(at[0] - picture[0] + 40f, at[1] - picture[1] + 160f)}", pc.events.last())

        // a pinch zooms the picture here and sends nothing
        val events = pc.events.size
        touch(img, ACTION_DOWN, 110f, y); touch(img, ACTION_POINTER_DOWN, 110f, y, 210f, y); Thread.sleep(250)
        touch(img, ACTION_MOVE, 55f, y, 265f, y); touch(img, ACTION_MOVE, 10f, y, 310f, y)
        touch(img, ACTION_POINTER_UP, 10f, y, 310f, y); touch(img, ACTION_UP, 10f, y)
        assertTrue(img.scale > 1.2f)
        assertEquals(events, pc.events.size)
    }

    @Test
    fun aTapOffThePictureOnlyClosesTheMenu() {
        val control = controlScreen()
        val img = control.bd.controlImageView
        Host.frame(control)
        mouseMenu(control)
        val y = img.attacher.displayRect!!.top - 20
        touch(img, ACTION_DOWN, 100f, y); touch(img, ACTION_UP, 100f, y)
        assertEquals(View.GONE, control.bd.bottomMenuContianer.visibility)
        assertEquals(emptyList<String>(), pc.events)
    }

    @Test
    fun whileTheSessionReconnectsTouchesSendNothing() {
        val control = controlScreen()
        val img = control.bd.controlImageView
        Host.frame(control)
        device.online = false
        touch(img, ACTION_DOWN, 160f, 235f); touch(img, ACTION_UP, 160f, 235f)
        assertEquals(control.getString(R.string.AV_NetworkChangeReconnect), control.bd.controlTopTips.topTipsTitle.text.toString())
        assertEquals(emptyList<String>(), pc.events)
    }

    private fun mouseMenu(control: AMDeviceControlActivity) {
        control.bd.controlBottomBar.scrollToPosition(3)
        Host.tapText(control, control.getString(R.string.CON_VirtualMouse), R.id.title_text)
    }

    private fun cursorWidth(control: AMDeviceControlActivity, width: Int) = Host.await(what = "a cursor $width px wide") {
        (control.bd.controlInnerPointer.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == width }
    }

    /** Taps the segment [title] of the mouse menu's mode switch. */
    private fun segment(control: AMDeviceControlActivity, title: Int) {
        Host.views(control.bd.bottomMenuViewPager, RadioButton::class.java).first { it.text == control.getString(title) }.performClick()
        idle()
    }

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** One touch event on [v], a finger at each (x, y) pair of [xy]. */
    private fun touch(v: View, action: Int, vararg xy: Float) {
        val n = xy.size / 2
        val props = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        val index = if (action == ACTION_POINTER_DOWN || action == ACTION_POINTER_UP) (n - 1) shl MotionEvent.ACTION_POINTER_INDEX_SHIFT else 0
        val t = SystemClock.uptimeMillis()
        val e = MotionEvent.obtain(t, t, action or index, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        v.dispatchTouchEvent(e)
        e.recycle()
        idle()
    }

    /** Signs in, connects to the account's own PC and brings up its control screen. */
    private fun controlScreen(): AMDeviceControlActivity {
        device = Host.ownMachine()
        return Host.connect(Host.mainScreen("ann@example.com"), device)
    }
}
