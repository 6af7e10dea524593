package com.cytebex.anyviewer

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The control screen of a desktop computer, reached by connecting to it from the connect tab. */
@RunWith(RobolectricTestRunner::class)
class DesktopControlJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()

    @Test
    fun theRemoteDesktopShows() {
        val control = controlScreen()
        val frame = frame(control)
        assertEquals(1280, frame.width)
    }

    /** Signs in, connects to the account's own PC and brings up its control screen. */
    private fun controlScreen(): AMDeviceControlActivity {
        val a = core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val pc = core.addDevice("Bob's PC", 1).apply { online = true }
        a.boundDevices.add(pc.deviceId)
        val root = Host.mainScreen("ann@example.com")
        root.bd.tabbarConnect.performClick()
        Host.type(root.findViewById<EditText>(R.id.connect_edit), pc.deviceId.toString())
        root.findViewById<View>(R.id.connect_btn).performClick()
        return Host.follow(root, AMDeviceControlActivity::class.java)
    }

    private fun frame(control: AMDeviceControlActivity): Bitmap = Host.await(what = "a frame") {
        (control.bd.controlImageView.drawable as? BitmapDrawable)?.bitmap
    }
}
