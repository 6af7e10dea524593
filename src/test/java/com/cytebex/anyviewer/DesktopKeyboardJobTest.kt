package com.cytebex.anyviewer

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.root.sub.control.AMCustomKeyboardActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.sub.control.keyboard.AMExtensionKeybaordLandFragment
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.until.AMNavigationBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The keyboards of the desktop control screen: system keyboard, modifiers, extension, shortcut and custom keys. */
@RunWith(RobolectricTestRunner::class)
class DesktopKeyboardJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()
    private lateinit var desktop: CoreStandIn.Desktop

    @Test
    fun systemKeyboardTypesOnTheDesktop() {
        val control = keyboard(controlScreen())
        assertEquals(View.VISIBLE, control.bd.controlKeyboardContianer.visibility)
        control.bd.controlKeyboard.keyboard1.performClick()
        val edit = control.bd.controlEdit
        edit.append("Hi€")
        await("Hi€")
        edit.text.delete(edit.length() - 1, edit.length())
        await("Hi")
        edit.text.replace(0, 2, "Hello")
        await("Hello")
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        await("Hello\n")
    }

    @Test
    fun heldModifierWithExtensionKeyThenReleasedOnHide() {
        val control = keyboard(controlScreen())
        control.bd.controlKeyboard.keyboardCtrl.performClick()
        Host.tapText(control, "Tab")
        Host.await(what = "Ctrl+Tab") { desktop.events.contains("keys ffe3+ff09").takeIf { it } }
        control.bd.controlKeyboard.keyboardClose.performClick()
        Host.await(what = "Ctrl let go") { desktop.held.isEmpty().takeIf { it } }
    }

    @Test
    fun macShowsCommandAndOption() {
        val control = keyboard(controlScreen(4))
        assertEquals(View.GONE, control.bd.controlKeyboard.keyboardWin.visibility)
        control.bd.controlKeyboard.keyboardCmd.performClick()
        Host.await(what = "Cmd held") { desktop.held.contains(0xFFEC).takeIf { it } }
    }

    @Test
    fun shortcutsLockAndSimulateCtrlAltDel() {
        val control = keyboard(controlScreen())
        control.bd.controlKeyboard.keyboard3.performClick()
        Host.tapText(control, "Alt+F4")
        Host.await(what = "Alt+F4") { desktop.events.contains("keys ffea+ffc1").takeIf { it } }
        Host.tapText(control, "Ctrl+Alt+Del")
        Host.await(what = "Ctrl+Alt+Del") { desktop.events.contains("command 19").takeIf { it } }
        Host.tapText(control, "Win+L")
        Host.await(what = "the lock") { core.device(pcId).lockState.takeIf { it == 1 } }
    }

    @Test
    @Config(qualifiers = "w360dp-h900dp") // the editor's seven key grids need a phone's height
    fun customKeyEditedThenClicksFromKeyboardAndShortcutBar() {
        val control = controlScreen()
        // the first custom slot goes on the shortcut bar while still empty
        control.bd.controlShortcutBarEditBtn.performClick()
        item(control, R.id.quick_opt_custom_recylcer_view, 0).findViewById<View>(R.id.shortcut_background).performClick()
        control.window.decorView.findViewById<AMNavigationBar>(R.id.quick_opt_navi).navi_back.performClick()
        keyboard(control).bd.controlKeyboard.keyboard4.performClick()
        item(control, R.id.keyboard_custom_recyler_view, 15) // the list scrolls to its settings cell
        Host.tapText(control, control.getString(R.string.SET_Title))
        val editor = Host.follow(control, AMCustomKeyboardActivity::class.java)
        item(editor, R.id.custom_keyboard_recycler_view_5, 7).performClick() // left mouse button
        editor.bd.customKeyboardNavi.navi_right_item.performClick()
        Host.confirmAlert(editor)
        Host.back(editor, control)
        val left = control.getString(R.string.CON_MouseLeft)
        item(control, R.id.keyboard_custom_recyler_view, 0)
        Host.tapText(control, left, R.id.custom_title)
        Host.await(what = "a click") { desktop.events.firstOrNull { it.startsWith("click 1") } }
        Host.tapText(control, left, R.id.shortcut_bar_text_view)
        Host.await(what = "a second click") { desktop.events.count { it.startsWith("click 1") }.takeIf { it == 2 } }
    }

    @Test
    fun landscapeKeyboardUsesItsOwnPages() {
        val control = controlScreen()
        RuntimeEnvironment.setQualifiers("+land")
        control.resources.updateConfiguration(RuntimeEnvironment.getApplication().resources.configuration, null)
        control.onConfigurationChanged(control.resources.configuration)
        keyboard(control).bd.controlKeyboard.keyboard2.performClick()
        Host.tapText(control, "F5")
        assertTrue(control.supportFragmentManager.fragments.any { it is AMExtensionKeybaordLandFragment })
        Host.await(what = "F5") { core.calls().any { it.contains("SendKeyboardEvent") && it.contains("${0xFFC2}") }.takeIf { it } }
    }

    private var pcId = 0L

    /** Scrolls the bottom bar to its keyboard item and taps it. */
    private fun keyboard(control: AMDeviceControlActivity): AMDeviceControlActivity {
        item(control, R.id.control_bottom_bar, 1)
        Host.tapText(control, control.getString(R.string.AV_Keyboard))
        return control
    }

    /** The item at [position] of a list, scrolled to as a swipe would. */
    private fun item(activity: android.app.Activity, list: Int, position: Int): View = Host.await(what = "item $position") {
        activity.window.decorView.findViewById<RecyclerView>(list)?.also { it.scrollToPosition(position) }?.findViewHolderForAdapterPosition(position)?.itemView
    }

    private fun await(text: String) = Host.await(what = "desktop text \"$text\"") { desktop.text.toString().takeIf { it == text } }

    /** Signs in, connects to the account's own PC (or Mac) and brings up its control screen. */
    private fun controlScreen(devType: Int = 1): AMDeviceControlActivity {
        val pc = Host.ownMachine(devType)
        pcId = pc.deviceId
        desktop = pc.desktop
        return Host.connect(Host.mainScreen("ann@example.com"), pc)
    }
}
