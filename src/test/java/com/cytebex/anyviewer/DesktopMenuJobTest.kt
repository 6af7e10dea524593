package com.cytebex.anyviewer

import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlGestureGuidActivity
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboard
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardManager
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardType
import com.cytebex.anyviewer.root.sub.device.unlock.AMUnlockDeviceActivity
import com.cytebex.anyviewer.root.sub.filetransfer.AMFileTransferActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.stubs.CoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The desktop control screen's shortcut bar, its bottom bar and operations page, and the edit-desktop dialog. */
@RunWith(RobolectricTestRunner::class)
class DesktopMenuJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()
    private lateinit var pc: CoreStandIn.Device
    private val desktop get() = pc.desktop

    @Test
    fun theShortcutBarSendsItsKeysAndFolds() {
        val control = controlScreen()
        Host.tapText(control, "Ctrl+C", R.id.shortcut_bar_text_view)
        Host.await(what = "Ctrl+C on the desktop") { desktop.events.firstOrNull { it.startsWith("keys ") } }
        assertEquals("keys ffe4+63", desktop.events.last())
        control.bd.controlShortcutBarFoldBtn.performClick()
        assertEquals(View.GONE, control.bd.controlShortcutBarScrollview.visibility)
        assertTrue(control.bd.controlShortcutBarFoldBtn.isShown)
    }

    @Test
    fun theEditDialogPutsShortcutsAndCustomKeysOnTheBar() {
        val control = controlScreen {
            AMUserManager.getUserCustomKeyboard()[0].combines = listOf(AMKeyboardType.AMKeyBoardTypeAlt, AMKeyboardType.AMKeyBoardTypeTab)
                .map { AMKeyboard(AMKeyboardManager.getKeyboardConfig(it)!!) }
        }
        control.bd.controlShortcutBarEditBtn.performClick()
        val dialog = Host.await(what = "the edit dialog") { control.window.decorView.findViewById<View>(R.id.quick_opt_navi)?.takeIf { it.isShown }?.parent as? View }
        for (shortcut in listOf("Win+L", "Ctrl+Alt+Del", "Alt+Tab")) tapIn(dialog, shortcut)
        val showBar = dialog.findViewById<View>(R.id.quick_opt_bottom_sw)
        showBar.performClick()
        assertEquals(View.GONE, control.bd.controlShortcutBarScrollview.visibility)
        showBar.performClick()
        assertTrue(control.bd.quickDisconnectView.isShown)
        dialog.findViewById<View>(R.id.quick_opt_bottom_show_close_sw).performClick()
        dialog.findViewById<View>(R.id.navi_back).performClick()
        assertFalse(control.bd.quickDisconnectView.isShown)

        for ((shortcut, event) in listOf("Alt+Tab" to "keys ffea+ff09", "Ctrl+Alt+Del" to "command 19", "Win+L" to "command 9")) {
            Host.tapText(control, shortcut, R.id.shortcut_bar_text_view)
            Host.await(what = event) { desktop.events.lastOrNull()?.takeIf { it == event } }
        }
        assertEquals(1, pc.lockState)
    }

    @Test
    fun theOperationsPageLocksOpensWindowsAndShowsTheDesktop() {
        val control = controlScreen()
        for ((i, window) in listOf(R.string.AV_OpenComputer, R.string.AV_OpenTaskManager, R.string.AV_OpenCmd).withIndex()) {
            operation(control, R.string.AV_OpenWindow)
            Host.tapText(control, control.getString(window))
            Host.await(what = "one more window") { desktop.windows.takeIf { it.size == i + 1 } }
        }
        assertEquals(listOf("Computer", "Task Manager", "Command Prompt"), desktop.windows)
        operation(control, R.string.CON_ShowDesktop)
        Host.await(what = "the windows minimised") { desktop.windows.takeIf { it.isEmpty() } }
        operation(control, R.string.CON_PowerManage)
        Host.tapText(control, control.getString(R.string.AV_LockDesktop))
        Host.await(what = "the desktop locked") { pc.lockState.takeIf { it == 1 } }
        assertEquals(listOf("command 13", "command 14", "command 15", "command 42", "command 9"), desktop.events)
    }

    @Test
    fun restartAsksFirstAndEndsTheSession() {
        val control = controlScreen()
        operation(control, R.string.CON_PowerManage)
        Host.tapText(control, control.getString(R.string.AV_ReStart))
        assertEquals(control.getString(R.string.AV_ReStartAlertTips), Host.alert(control))
        Host.confirmAlert(control)
        Host.await(what = "the session's end") { Host.alert(control).takeIf { it == control.getString(R.string.AV_DisConnectByOpposite) } }
        assertEquals(1, pc.restarts)
    }

    @Test
    fun quickUnlockOpensTheUnlockScreenUntilAPasswordIsSaved() {
        val control = controlScreen()
        desktop.loginPassword = "winpass"
        pc.lockState = 1
        operation(control, R.string.AV_QuickUnLock)
        val unlock = Host.follow(control, AMUnlockDeviceActivity::class.java)
        Host.type(unlock.findViewById(R.id.unlock_edit), "winpass")
        unlock.findViewById<View>(R.id.unlock_save).performClick()
        Host.back(unlock.also { it.finish() }, control)
        operation(control, R.string.AV_QuickUnLock)
        Host.await(what = "the desktop unlocked") { pc.lockState.takeIf { it == 0 } }
    }

    @Test
    fun fileTransferPausesTheFramesUntilItsScreenClosesAndTheOtherItemsOpenTheirScreens() {
        val control = controlScreen()
        operation(control, R.string.AV_FileTransfer)
        Host.await(what = "the frames paused") { core.calls().firstOrNull { it == "SendVNCCommonRequest(25)" } }
        val transfer = Host.follow(control, AMFileTransferActivity::class.java)
        Host.await(what = "the pause overlay") { control.bd.controlTopMoreTips.root.takeIf { it.visibility == View.VISIBLE } }
        transfer.bd.fileTransNavi.navi_back.performClick()
        Host.back(transfer, control)
        Host.await(what = "the frames again") { control.bd.controlTopMoreTips.root.takeIf { it.visibility == View.GONE } }
        assertTrue(core.calls().contains("SendVNCCommonRequest(26)"))
        operation(control, R.string.AV_GestureGuide)
        assertEquals(AMDeviceControlGestureGuidActivity::class.java.name, shadowOf(control).nextStartedActivity.component!!.className)
        val diagnoseShown = control.bd.controlDiagnoseContainer.isShown
        operation(control, R.string.AV_ConnectDiagnose)
        assertEquals(!diagnoseShown, control.bd.controlDiagnoseContainer.isShown)
        operation(control, R.string.AV_ScreenRotation)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, control.requestedOrientation)
    }

    @Test
    fun whileReconnectingTheMenuSendsNothing() {
        val control = controlScreen()
        pc.online = false
        operation(control, R.string.CON_ShowDesktop)
        Host.await(what = "the reconnect tip") { control.bd.controlTopTips.topTipsTitle.takeIf { it.isShown }?.text?.toString() }
        assertEquals(control.getString(R.string.AV_NetworkChangeReconnect), control.bd.controlTopTips.topTipsTitle.text.toString())
        assertFalse(core.calls().any { it.startsWith("SendSimpleEvent") })
    }

    @Test
    fun theEditDesktopDialogChoosesTheOperationsPageItems() {
        val control = controlScreen()
        operation(control, R.string.AV_Keyboard)
        assertTrue(control.bd.controlKeyboardContianer.isShown)
        operation(control, R.string.CON_VirtualMouse)
        assertTrue(AMUserManager.getUserPreference().isOpenMouse)

        operation(control, R.string.CON_SetCustomKeyboard)
        for (item in listOf(R.string.AV_MenuVoice, R.string.CON_Close, R.string.AV_ImageQualityMode)) {
            Host.tapText(control, control.getString(item), R.id.edit_desktop_item_text)
        }
        val functions = control.window.decorView.findViewById<RecyclerView>(R.id.function_recycler_view)
        assertEquals(14, functions.adapter!!.itemCount)
        Host.tapText(control, control.getString(R.string.CON_SetCustomKeyboard))
        val keys = Host.await(what = "the custom keys page") { control.window.decorView.findViewById<RecyclerView>(R.id.shortcut_recycler_view) }
        assertEquals(16, keys.adapter!!.itemCount)
        control.window.decorView.findViewById<View>(R.id.edit_desktop_navi).findViewById<View>(R.id.navi_back).performClick()

        operation(control, R.string.AV_MenuVoice)
        Host.await(what = "the sound on") { AMConnectData.openVoice.takeIf { it } }
        operation(control, R.string.AV_MenuVoice)
        Host.await(what = "the sound off") { AMConnectData.openVoice.takeIf { !it } }
        operation(control, R.string.AV_ImageQualityMode)
        assertTrue(control.bd.bottomMenuContianer.isShown)
        assertEquals(0, control.bd.bottomMenuViewPager.currentItem)
        operation(control, R.string.CON_Close)
        assertEquals(control.getString(R.string.CON_MakeSureCloseConnect), Host.alert(control))
    }

    /** Opens the operations page from the bottom bar and taps its item [title]. */
    private fun operation(control: AMDeviceControlActivity, title: Int) {
        Host.tapText(control, control.getString(R.string.AV_ShortCutsTaskManage), R.id.title_text)
        val page = Host.await(what = "the operations page") { control.findViewById<RecyclerView>(R.id.opt_menu_recycler_view)?.takeIf { it.isShown } }
        val text = control.getString(title)
        repeat(2) { if (Host.views(page, TextView::class.java).none { it.text == text }) page.scrollBy(page.width, 0) }
        Host.tapText(control, text, R.id.control_menu_alert_item_text)
    }

    /** Taps the cell of [list] that shows [text]. */
    private fun tapIn(list: View, text: String) {
        val label = Host.views(list, TextView::class.java).first { it.text.toString() == text }
        generateSequence<View>(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs in, connects to the account's own PC and brings up its control screen, with the picture shown. */
    private fun controlScreen(signedIn: () -> Unit = {}): AMDeviceControlActivity {
        pc = Host.ownMachine()
        val root = Host.mainScreen("ann@example.com")
        signedIn()
        return Host.connect(root, pc)
    }
}
