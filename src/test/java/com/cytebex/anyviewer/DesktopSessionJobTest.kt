package com.cytebex.anyviewer

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Size
import android.view.KeyEvent
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.sub.control.FileTransferPauseTask
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMNetworkMode
import com.cytebex.anyviewer.until.AMProgressDialog
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A session with a desktop computer: its picture, clipboard, and how it ends. */
@RunWith(RobolectricTestRunner::class)
class DesktopSessionJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()
    private lateinit var pc: CoreStandIn.Device
    private lateinit var root: AMRootActivity

    @Test
    fun theDesktopShowsFollowsItsSizePausesAndShowsItsLink() {
        val control = controlScreen {
            AMUserManager.updateUserPreference(AMUserManager.getUserPreference().apply {
                imageQuality = ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY
                showDiagnose = true
            })
        }
        assertEquals(1280, Host.frame(control).width)
        assertFalse(AMProgressDialog.isShowDiaolog(control))
        Host.await(what = "the first frame's work") {
            (pc.desktop.imageQuality == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY.value && AMConnectData.deviceInfo != null).takeIf { it }
        }
        assertTrue(core.calls().contains("SendKeepSessionLive(true)"))
        val panel = control.bd.controlDiagnose
        Host.await(what = "an echo's delay") { panel.diagnoseDelay.text.toString().takeIf { it.endsWith(" ms") && it != "0 ms" } }
        assertEquals(control.getString(R.string.AV_RelayServer), panel.diagnoseWay.text.toString())
        assertEquals(control.getString(R.string.AV_ImageSpeedFirst), panel.diagnoseImageQuality.text.toString())

        pc.desktop.displays[0][0] = pc.desktop.displays[0][2].clone()
        Host.await(what = "a frame of the new size") { Host.frame(control).takeIf { it.width == 1024 } }
        assertEquals(Size(1024, 768), AMConnectData.currentImageSize)

        FileTransferPauseTask().run() // as the operations menu's file transfer item does
        Host.await(what = "the pause overlay") { control.bd.controlTopMoreTips.root.takeIf { it.isShown } }
        assertEquals(control.getString(R.string.AV_FileTransfer), control.bd.controlTopMoreTips.topMoreTipsTitle.text.toString())
    }

    @Test
    fun theClipboardGoesBothWaysAndAgainOnReturnFromTheBackground() {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("", "from the phone"))
        val control = controlScreen()
        Host.await(what = "the phone's clipboard on the desktop") { (pc.desktop.clipboard == "from the phone").takeIf { it } }
        core.copyOnDesktop(pc.deviceId, "from the desktop")
        Host.await(what = "the desktop's copy here") { clipboard.primaryClip?.getItemAt(0)?.text?.takeIf { it == "from the desktop" } }

        Host.background(control, true)
        clipboard.setPrimaryClip(ClipData.newPlainText("", "copied meanwhile"))
        Host.background(control, false)
        Host.await(what = "the new copy on the desktop") { (pc.desktop.clipboard == "copied meanwhile").takeIf { it } }
        assertTrue(core.calls().containsAll(listOf("ApplicationEnterBackground()", "ApplicationEnterForground()")))
    }

    @Test
    fun backAsksThenClosesTheSession() {
        val control = controlScreen()
        Host.frame(control)
        control.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(control.getString(R.string.CON_MakeSureCloseConnect), Host.alert(control))
        Host.confirmAlert(control)
        Host.await(what = "the session closed") { core.calls().takeIf { "RemoveAllTask()" in it && it.any { c -> c.startsWith("CloseConnect(") } } }
        Host.back(control, root)
    }

    @Test
    fun theDesktopEndingTheSessionClosesTheScreen() {
        val control = controlScreen()
        Host.frame(control)
        core.closeOnDesktop()
        assertEquals(control.getString(R.string.AV_DisConnectByOpposite), Host.alert(control))
        assertTrue(core.calls().contains("ReleaseConnectObject()"))
        Host.confirmAlert(control)
        Host.back(control, root)
    }

    @Test
    fun networkAndAccountEventsReachTheSession() {
        val control = controlScreen()
        Host.frame(control)
        for (mode in listOf(AMNetworkMode.None, AMNetworkMode.WIFI)) {
            EventBus.getDefault().post(AMTranscationMessage(AMTranscationMessageType.MSG_NETWORK_CHANGE_NOTIFICATION).apply { networkMode = mode })
            Host.await(what = "NetworkChanged") { core.calls().lastOrNull { it.startsWith("NetworkChanged") }?.takeIf { it == "NetworkChanged(${mode != AMNetworkMode.None})" } }
        }
        Host.accountEventsEndTheSession(control) { root = it; connect() }
    }

    /** Signs in (after [prepare], if given, runs signed in), connects to the account's own PC and brings up its control screen. */
    private fun controlScreen(prepare: () -> Unit = {}): AMDeviceControlActivity {
        pc = Host.ownMachine()
        root = Host.mainScreen("ann@example.com")
        prepare()
        return connect()
    }

    private fun connect(): AMDeviceControlActivity = Host.connect(root, pc)
}
