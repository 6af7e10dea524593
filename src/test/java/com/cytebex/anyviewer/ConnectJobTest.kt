package com.cytebex.anyviewer

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.ui.AMConnectFragment
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Connect tab: a device by its 9-digit id and its security code. */
@RunWith(RobolectricTestRunner::class)
class ConnectJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()

    @Test
    fun theRightCodeOpensTheControlScreenAndIsUsedNextTime() {
        core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val pc = core.addDevice("Bob's PC", 1).apply { online = true; password = "k3y-9" }
        val root = Host.mainScreen("ann@example.com")
        connect(root, pc.deviceId)
        val codeView = root.findViewById<View>(R.id.connect_code_view)
        codePanel(codeView)
        Host.keyboard(root, 200)
        Host.type(codeView.findViewById(R.id.safe_code_edit), "k3y-9")
        codeView.findViewById<View>(R.id.safe_code_connect_btn).performClick()
        val control = Host.await(what = "the control screen") { shadowOf(root).nextStartedActivity }
        assertEquals(AMDeviceControlActivity::class.java.name, control.component!!.className)
        assertEquals(pc.deviceId, control.getLongExtra("deviceId", 0))
        assertEquals("${pc.deviceId}", MMKV.defaultMMKV().decodeString("kUserLocalHistory"))
        Host.await(what = "the code kept") { core.account("ann@example.com").managedDevices[pc.deviceId]?.takeIf { it == "k3y-9" } }
        Host.keyboard(root, 0)

        connect(root, pc.deviceId)
        val again = Host.await(what = "the control screen again") { shadowOf(root).nextStartedActivity }
        assertEquals(AMDeviceControlActivity::class.java.name, again.component!!.className)
        assertEquals(2, core.calls().count { it.startsWith("sendAuthenticationRequest(${pc.deviceId}") })
    }

    @Test
    fun aWrongIdOrCodeOrAnOfflineDeviceGetTheirMessages() {
        core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val pc = core.addDevice("Bob's PC", 1).apply { online = true; password = "k3y-9" }
        val mac = core.addDevice("Bob's Mac", 4)
        val root = Host.mainScreen("ann@example.com")
        val edit = root.findViewById<EditText>(R.id.connect_edit)
        Host.type(edit, "12345")
        root.findViewById<View>(R.id.connect_btn).performClick()
        assertEquals(root.getString(R.string.DEV_InputDeviceId), Host.alert(root))
        Host.confirmAlert(root)
        for (id in listOf(999_999_999L, mac.deviceId)) {
            connect(root, id)
            assertEquals(root.getString(R.string.CON_NotOnlineOrExist), Host.alert(root, "no device $id"))
            Host.confirmAlert(root)
        }
        connect(root, pc.deviceId)
        val codeView = root.findViewById<View>(R.id.connect_code_view)
        val title = codeView.findViewById<TextView>(R.id.safe_code_title)
        codePanel(codeView)
        Host.type(codeView.findViewById(R.id.safe_code_edit), "guess")
        codeView.findViewById<View>(R.id.safe_code_connect_btn).performClick()
        Host.await(what = "the wrong-code title") { title.text.toString().takeIf { it == root.getString(R.string.CON_SecurityCodeError) } }
        assertEquals(null, shadowOf(root).nextStartedActivity)
    }

    @Test
    fun cancellingAConnectTellsTheServer() {
        core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val pc = core.addDevice("Bob's PC", 1).apply { online = true; password = "k3y-9" }
        val root = Host.mainScreen("ann@example.com")
        connect(root, pc.deviceId, idle = false)
        Host.tapText(root, root.getString(R.string.AV_Cancel))
        Host.await(what = "the cancel") { core.calls().firstOrNull { it == "CancelConnectRequest(${core.registeredDeviceId()}, ${pc.deviceId})" } }
        core.awaitIdle(5_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(root.findViewById<View>(R.id.safe_code_connect_btn).hasOnClickListeners())
    }

    /** The security code panel, once the answer asking for it has set it up. */
    private fun codePanel(codeView: View) =
        Host.await(what = "the security code panel") { codeView.findViewById<View>(R.id.safe_code_connect_btn).takeIf { it.hasOnClickListeners() } }

    private fun connect(root: AMRootActivity, id: Long, idle: Boolean = true) {
        root.bd.tabbarConnect.performClick()
        val edit = root.findViewById<EditText>(R.id.connect_edit)
        Host.type(edit, "")
        Host.type(edit, id.toString())
        root.findViewById<View>(R.id.connect_btn).performClick()
        if (idle) core.awaitIdle(5_000)
    }
}
