package com.cytebex.anyviewer

import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceMirrorControlActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.until.AMOpeatorMode
import com.cytebex.anyviewer.until.AMProgressDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another device's screen mirrored or extended onto this phone: watched and zoomed, then closed. */
@RunWith(RobolectricTestRunner::class)
class MirrorViewJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()
    private lateinit var pc: CoreStandIn.Device
    private lateinit var root: AMRootActivity

    @Test
    fun theMirroredScreenShowsZoomsAndClosesByItsButton() {
        val mirror = mirrorScreen(AMOpeatorMode.OT_MIRROR.value)
        assertEquals(1280, Host.frame(mirror.bd.controlImageView).width)
        Host.await(what = "the progress dialog gone") { (!AMProgressDialog.isShowDiaolog(mirror)).takeIf { it } }
        val button = mirror.bd.controlCloseBtn
        assertTrue(button.isShown)
        val attacher = mirror.bd.controlImageView.attacher
        assertEquals(12f, attacher.maximumScale) // 3 x (1280 / 320 screen pixels)
        assertTrue(core.calls().contains("SendKeepSessionLive(true)"))

        val start = button.x
        Host.touch(button, 100f, 100f, toX = -400f, holdMs = 200) // dragged off the left edge
        Host.await(what = "the button back at the edge") { (button.x == 0f).takeIf { it } }
        assertTrue(start > 0f)
        Host.touch(button, 10f, 10f)
        assertEquals(mirror.getString(R.string.CON_MakeSureCloseConnect), Host.alert(mirror))
        Host.confirmAlert(mirror)
        Host.await(what = "the session closed") { core.calls().takeIf { it.any { c -> c.startsWith("CloseConnect(") } } }
        Host.back(mirror, root)
    }

    @Test
    fun anExtendedScreenWithoutFramesTimesOut() {
        pc = Host.ownMachine().apply { desktop.sharing = false }
        val mirror = mirrorScreen(AMOpeatorMode.OT_EXTENDED_DISPLAY.value, own = false)
        assertTrue(AMProgressDialog.isShowDiaolog(mirror))
        assertEquals(mirror.getString(R.string.CON_ConnectTimeOut), Host.alert(mirror, "the time-out", 20_000))
        assertFalse(AMProgressDialog.isShowDiaolog(mirror))
        Host.confirmAlert(mirror)
        Host.await(what = "the session closed") { core.calls().takeIf { it.any { c -> c.startsWith("CloseConnect(") } } }
        Host.back(mirror, root)
    }

    /** Signs in; on the connect tab, the account's own PC [opMode] its screen onto this phone. */
    private fun mirrorScreen(opMode: Int, own: Boolean = true): AMDeviceMirrorControlActivity {
        if (own) pc = Host.ownMachine()
        root = Host.mainScreen("ann@example.com")
        root.bd.tabbarConnect.performClick()
        core.mirrorFrom(pc.deviceId, opMode)
        return Host.follow(root, AMDeviceMirrorControlActivity::class.java)
    }
}
