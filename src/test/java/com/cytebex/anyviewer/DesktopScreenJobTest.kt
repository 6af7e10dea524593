package com.cytebex.anyviewer

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivitySettingGestureBinding
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlGestrueGuidLandActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlGestureGuidActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMCustomSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The picture of a connected desktop (quality, resolution, displays, wallpaper, privacy) and the gesture guides. */
@RunWith(RobolectricTestRunner::class)
class DesktopScreenJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()

    @Test
    fun qualityAndResolutionChange() {
        val control = controlScreen()
        Host.tapText(control, "Screen", R.id.title_text)
        segment(control, "Speed image")
        Host.await(what = "the speed setting") { core.device(pc).desktop.imageQuality.takeIf { it == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY.value } }
        Host.tapText(control, "Screen resolution")
        Host.tapText(control, "1024 x 768")
        Host.tapText(control, "OK", R.id.resolution_sure_btn)
        Host.await(what = "a 1024 wide frame") { Host.frame(control).takeIf { it.width == 1024 } }
        assertEquals("Change resolution.", tip(control))
    }

    @Test
    fun qualityPriorityNeedsAPaidAccount() {
        val control = controlScreen()
        Host.tapText(control, "Screen", R.id.title_text)
        segment(control, "Quality image")
        assertEquals("Need purchase high version.", Host.alert(control))
        assertFalse(core.calls().any { it.startsWith("SendClientSettings") && it.endsWith(", 3)") })
    }

    @Test
    fun aModeTheDisplayNoLongerOffersFails() {
        val control = controlScreen()
        Host.tapText(control, "Screen", R.id.title_text)
        Host.tapText(control, "Screen resolution")
        core.device(pc).desktop.displays[0] = arrayOf(intArrayOf(1280, 800, 32, 60), intArrayOf(1280, 800, 32, 60))
        Host.tapText(control, "800 x 600")
        Host.tapText(control, "OK", R.id.resolution_sure_btn)
        Host.await(what = "the failure tip") { tip(control).takeIf { it == "Change resolution failed" } }
        assertEquals(1280, Host.frame(control).width)
    }

    @Test
    fun theScreenOfASecondDisplayShows() {
        val control = controlScreen(secondDisplay = true)
        Host.tapText(control, "Screen", R.id.title_text)
        segment(control, "Screen2")
        Host.await(what = "the second display") { Host.frame(control).takeIf { it.width == 1920 } }
        assertEquals(1, AMConnectData.deviceInfo!!.getSelectedDisplayDeviceIndex())
        segment(control, "All screens")
        Host.await(what = "both displays") { Host.frame(control).takeIf { it.width == 3200 } }
    }

    @Test
    fun wallpaperHidesAndTheMonitorGoesDark() {
        val control = controlScreen()
        Host.tapText(control, "Screen", R.id.title_text)
        row(control, "Hide wallpaper").findViewById<View>(R.id.normal_sw).performClick()
        Host.await(what = "a grey wallpaper") { Host.frame(control).takeIf { it.getPixel(0, it.height - 1) == 0xFF505050.toInt() } }
        privacySwitch(control).performClick()
        Host.await(what = "the monitor off") { core.device(pc).desktop.screenOff.takeIf { it } }
        control.bd.bottomMenuContianer.performClick()
        Host.tapText(control, "Screen", R.id.title_text)
        assertTrue(privacySwitch(control).isOn)
        privacySwitch(control).performClick()
        Host.await(what = "the monitor on") { (!core.device(pc).desktop.screenOff).takeIf { it } }
    }

    @Test
    fun theNoviceGuideShowsUntilTurnedOff() {
        val control = controlScreen()
        Host.await(what = "the novice guide") { control.window.decorView.findViewById<View>(R.id.guide_recycler_view)?.takeIf { it.isShown } }
        Host.tapText(control, "Skip")
        assertFalse(AMUserManager.shouldShowNoviceGuide)
    }

    @Test
    fun theGestureGuideShowsAndReturns() = gestureGuide(controlScreen(), AMDeviceControlGestureGuidActivity::class.java)

    @Test
    @Config(qualifiers = "+land")
    fun inLandscapeTheLandGuideShows() = gestureGuide(controlScreen(), AMDeviceControlGestrueGuidLandActivity::class.java)

    private var pc = 0L

    /** Signs in, connects to the account's own PC (with a second display if asked) and brings up its control screen. */
    private fun controlScreen(secondDisplay: Boolean = false): AMDeviceControlActivity {
        val device = Host.ownMachine()
        if (secondDisplay) device.desktop.addDisplay(1920, 1080)
        pc = device.deviceId
        val control = Host.connect(Host.mainScreen("ann@example.com"), device)
        Host.await(what = "the displays") { AMConnectData.deviceInfo }
        return control
    }

    private fun tip(control: AMDeviceControlActivity) = control.bd.controlTopTips.topTipsTitle.text.toString()

    private fun segment(control: AMDeviceControlActivity, text: String) = Host.await(what = "segment $text") {
        Host.views(control.window.decorView, RadioButton::class.java).firstOrNull { it.text == text && it.isShown }
    }.performClick()

    private fun row(control: AMDeviceControlActivity, title: String): View = Host.await(what = "row $title") {
        Host.views(control.window.decorView, TextView::class.java).firstOrNull { it.id == R.id.normal_title && it.text == title && it.isShown }
    }.parent as View

    private fun privacySwitch(control: AMDeviceControlActivity) = Host.await(what = "the privacy switch") {
        Host.views(control.window.decorView, AMCustomSwitch::class.java).firstOrNull { it.id == R.id.privacy_sw && it.isShown }
    }

    /** The operations page's gesture guide: [cls] shows the eight gestures, and its back button returns to [control]. */
    private fun <A : BaseActivity<ActivitySettingGestureBinding>> gestureGuide(control: AMDeviceControlActivity, cls: Class<A>) {
        Host.tapText(control, "Short cuts task manager", R.id.title_text)
        Host.tapText(control, "Gesture guide")
        val guide = Host.follow(control, cls)
        assertEquals(8, guide.bd.gestureList.adapter!!.itemCount)
        guide.bd.gestureNavi.navi_back.performClick()
        Host.back(guide, control)
        assertTrue(AMTranscationBridge.getInstance().connectDelegate === control)
    }
}
