package com.cytebex.anyviewer

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.view.KeyEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.AMMobileDeviceControlActivity
import com.cytebex.anyviewer.root.sub.screenCapture.AMAccessibilityService
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMNetworkMode
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A session with a phone: its screen, touch, its navigation buttons, the menu, and how it ends. */
@RunWith(RobolectricTestRunner::class)
class PhoneControlJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()
    private lateinit var phone: CoreStandIn.Device
    private lateinit var root: AMRootActivity

    @Test
    fun tapsSwipesAndTheNavigationButtonsReachThePhone() {
        val control = phoneScreen(devType = 3, grantsInput = true)
        val image = control.bd.mobileImageView
        assertEquals(720, Host.frame(image).width)
        assertFalse(control.bd.mobileWaitOpenRecord.isShown)
        assertTrue(control.bd.mobileNavBar.isShown)
        val rect = image.attacher.getDisplayRect()!!
        Host.touch(image, rect.centerX() + 0.1f, rect.centerY() + 0.1f)
        Host.await(what = "the tap on the phone") { phone.desktop.events.lastOrNull()?.takeIf { it == "click 1 at 360,720" } }
        Host.touch(image, rect.centerX() + 0.1f, rect.centerY() + 0.1f, toY = rect.top + rect.height() / 4 + 0.1f)
        Host.await(what = "the swipe on the phone") { phone.desktop.events.lastOrNull()?.takeIf { it == "drag 1 from 360,720 to 360,360" } }
        val events = phone.desktop.events.size
        Host.touch(image, rect.left / 2, rect.centerY()) // beside the picture
        EventBus.getDefault().post(AMTranscationMessage(AMTranscationMessageType.MSG_NETWORK_CHANGE_NOTIFICATION).apply { networkMode = AMNetworkMode.None })
        Host.await(what = "the network down") { core.calls().lastOrNull { it.startsWith("NetworkChanged") }?.takeIf { it == "NetworkChanged(false)" } }
        Host.touch(image, rect.centerX(), rect.centerY()) // while the session reconnects
        assertEquals(control.getString(R.string.AV_NetworkChangeReconnect), tip(control))
        assertEquals(events, phone.desktop.events.size)
        EventBus.getDefault().post(AMTranscationMessage(AMTranscationMessageType.MSG_NETWORK_CHANGE_NOTIFICATION).apply { networkMode = AMNetworkMode.WIFI })
        Host.await(what = "the network back") { core.calls().lastOrNull { it.startsWith("NetworkChanged") }?.takeIf { it == "NetworkChanged(true)" } }

        control.bd.mobileRecentBtn.performClick()
        Host.await(what = "the recent apps") { phone.desktop.windows.takeIf { it == listOf("Recents") } }
        control.bd.mobileBackBtn.performClick()
        Host.await(what = "back") { phone.desktop.windows.takeIf { it.isEmpty() } }
        control.bd.mobileRecentBtn.performClick()
        control.bd.mobileRecentBtn.performClick()
        control.bd.mobileHomeBtn.performClick()
        Host.await(what = "home") { phone.desktop.events.takeLast(3).takeIf { it == listOf("command 51", "command 51", "command 50") } }
        assertTrue(phone.desktop.windows.isEmpty())
    }

    @Test
    fun anIPhoneAndAnAndroidPhoneWithoutInputAreOnlyWatched() {
        var control = phoneScreen(devType = 2)
        for (next in listOf(true, false)) {
            assertFalse(control.bd.mobileNavBar.isShown)
            val rect = control.bd.mobileImageView.attacher.getDisplayRect()!!
            Host.touch(control.bd.mobileImageView, rect.centerX(), rect.centerY())
            Thread.sleep(300)
            assertFalse(core.calls().any { it.startsWith("SendPointerEvent") })
            if (!next) break
            control.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            Host.confirmAlert(control)
            Host.back(control, root)
            phone = core.addDevice("Ann's Android", 3).apply { online = true }
            core.account("ann@example.com").boundDevices.add(phone.deviceId)
            control = open()
        }
    }

    @Test
    fun theMenuChangesQualityShowsTheDiagnosisAndCloses() {
        val control = phoneScreen(devType = 3, grantsInput = true)
        control.bd.mobileMenuBtn.performClick()
        item(control, R.string.AV_ImageQualityMode)
        Host.tapText(control, control.getString(R.string.AV_ImageSpeedFirst))
        Host.await(what = "the speed setting") { phone.desktop.imageQuality.takeIf { it == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY.value } }
        assertEquals(control.getString(R.string.AV_ImageSpeedFirst), tip(control))
        item(control, R.string.AV_ImageQualityMode)
        Host.tapText(control, control.getString(R.string.AV_ImageQualityFirst))
        assertEquals(control.getString(R.string.AV_NeedPurchaseHighVersionTips), Host.alert(control))
        Host.confirmAlert(control)
        assertFalse(core.calls().any { it.startsWith("SendClientSettings") && it.endsWith(", 3)") })

        item(control, R.string.AV_ConnectDiagnose)
        val panel = control.bd.controlMobileDiagnose
        Host.await(what = "an echo's delay") { panel.diagnoseDelay.text.toString().takeIf { it.endsWith(" ms") && it != "0 ms" && control.bd.controlMobileDiagnoseContainer.isShown } }
        assertEquals(control.getString(R.string.AV_RelayServer), panel.diagnoseWay.text.toString())
        assertEquals(control.getString(R.string.AV_ImageSpeedFirst), panel.diagnoseImageQuality.text.toString())
        item(control, R.string.AV_ConnectDiagnose)
        assertFalse(control.bd.controlMobileDiagnoseContainer.isShown)

        control.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Host.await(what = "the menu closed") { (control.window.decorView.findViewById<View>(R.id.control_watch_menu_recycler_view)?.isShown != true).takeIf { it } }
        control.bd.mobileMenuBtn.performClick()
        item(control, R.string.CON_Close)
        assertEquals(control.getString(R.string.CON_MakeSureCloseConnect), Host.alert(control))
        Host.confirmAlert(control)
        Host.await(what = "the session closed") { core.calls().takeIf { it.any { c -> c.startsWith("CloseConnect(") } } }
        Host.back(control, root)
    }

    @Test
    fun theClipboardGoesBothWaysAndTheSessionPausesInTheBackground() {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("", "from this phone"))
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AccessibilityManager::class.java))
            .setEnabledAccessibilityServiceList(listOf(AccessibilityServiceInfo().apply {
                setComponentName(ComponentName(RuntimeEnvironment.getApplication(), AMAccessibilityService::class.java))
            }))
        val control = phoneScreen(devType = 3, grantsInput = true)
        Host.await(what = "this phone's clipboard there") { (phone.desktop.clipboard == "from this phone").takeIf { it } }
        core.copyOnDesktop(phone.deviceId, "from the other phone")
        Host.await(what = "the other phone's copy here") { clipboard.primaryClip?.getItemAt(0)?.text?.takeIf { it == "from the other phone" } }

        Host.background(control, true)
        assertTrue(core.calls().contains("ApplicationEnterBackground()"))
        phone.desktop.windows.add("Camera") // drawn as a grey bar along the top
        Thread.sleep(1200)
        assertNotEquals(0xFFC0C0C0.toInt(), Host.frame(control.bd.mobileImageView).getPixel(100, 5))
        Host.background(control, false)
        Host.await(what = "a frame with the app") { Host.frame(control.bd.mobileImageView).getPixel(100, 5).takeIf { it == 0xFFC0C0C0.toInt() } }
        assertTrue(core.calls().contains("ApplicationEnterForground()"))
    }

    @Test
    fun theWaitForTheRecordingCanBeCancelled() {
        phone = Host.ownMachine(3).apply { desktop.sharing = false }
        root = Host.mainScreen("ann@example.com")
        val control = Host.connect(root, phone, AMMobileDeviceControlActivity::class.java)
        assertTrue(control.bd.mobileWaitOpenRecord.isShown)
        control.bd.mobileWaitCancelBtn.performClick()
        Host.await(what = "the session closed") { core.calls().takeIf { it.any { c -> c.startsWith("CloseConnect(") } } }
        Host.back(control, root)
    }

    @Test
    fun networkAndAccountEventsReachTheSession() {
        val control = phoneScreen(devType = 3, grantsInput = true)
        EventBus.getDefault().post(AMTranscationMessage(AMTranscationMessageType.MSG_NETWORK_CHANGE_NOTIFICATION).apply { networkMode = AMNetworkMode.Cellular })
        assertEquals(control.getString(R.string.AV_WlanNetworkTips), Host.alert(control))
        Host.confirmAlert(control)
        Host.await(what = "NetworkChanged") { core.calls().lastOrNull { it.startsWith("NetworkChanged") } }
        Host.accountEventsEndTheSession(control) { root = it; open() }
    }

    /** The menu's item [title] (the menu open). */
    private fun item(control: AMMobileDeviceControlActivity, title: Int) =
        Host.tapText(control, control.getString(title), R.id.control_menu_alert_item_text)

    /** The tip banner's text, once it shows. */
    private fun tip(control: AMMobileDeviceControlActivity): String =
        Host.await(what = "a tip") { control.bd.mobileTopTips.topTipsTitle.takeIf { it.isShown }?.text?.toString() }

    /** Signs in and connects to the account's own phone (3 Android, 2 iOS); its control screen once a frame shows. */
    private fun phoneScreen(devType: Int, grantsInput: Boolean = false): AMMobileDeviceControlActivity {
        phone = Host.ownMachine(devType).apply { if (grantsInput) defaultSessionOption = 3 }
        root = Host.mainScreen("ann@example.com")
        return open()
    }

    private fun open(): AMMobileDeviceControlActivity =
        Host.connect(root, phone, AMMobileDeviceControlActivity::class.java).also { Host.frame(it.bd.mobileImageView) }
}
