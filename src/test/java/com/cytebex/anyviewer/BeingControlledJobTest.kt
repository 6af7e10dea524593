package com.cytebex.anyviewer

import android.app.Activity
import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.graphics.RectF
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.projection.MediaProjectionManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.cytebex.anyviewer.model.AMUserManager
import com.blankj.utilcode.util.ScreenUtils
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.screenCapture.AMAccessibilityService
import com.cytebex.anyviewer.root.sub.screenCapture.AMRecorderService
import com.cytebex.anyviewer.stubs.MediaProjectionStandIn
import com.cytebex.anyviewer.root.sub.scancode.AMScanQrcodeActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.formatDeviceId
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Ann's phone being controlled: the Receive tab, requests from other devices, their sessions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h900dp")
class BeingControlledJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()

    /** Ann signed in on this phone; Bob's PC, with Bob signed in on it. */
    private fun ann(): AMRootActivity {
        core.addAccount("ann@example.com", 0, "Secret-123", "Ann")
        return Host.mainScreen("ann@example.com")
    }

    private fun bobsPc(): Pair<CoreStandIn.Device, CoreStandIn.Account> =
        core.addDevice("Bob's PC", 1).apply { online = true } to core.addAccount("bob@example.com", 0, "Secret-123", "Bob")

    private fun receiveTab(root: AMRootActivity): View {
        root.bd.tabbarReceive.performClick()
        return Host.await(what = "the Receive tab") { root.findViewById<View>(R.id.receive_device_id)?.takeIf { it.isShown } }
    }

    private fun shown(a: Activity, id: Int): View = Host.await(what = "view $id") { a.window.decorView.findViewById<View>(id)?.takeIf { it.isShown } }

    private fun text(a: Activity, id: Int) = (shown(a, id) as TextView).text.toString()

    private fun answered(c: CoreStandIn.Controller): String = Host.await(what = "the answer") { c.answer }

    /** Ann's tablet asks to control this phone, and Ann allows it. */
    private fun tabletControls(root: AMRootActivity): CoreStandIn.Controller {
        val tablet = core.addDevice("Ann's tablet", 3).apply { online = true }
        val control = core.requestConnect(tablet, core.account("ann@example.com"), 8)!!
        shown(root, R.id.connect_alert_allow).performClick()
        assertEquals("accepted", answered(control))
        return control
    }

    @Test
    fun theReceiveTabShowsThisPhoneAndWhoMayConnect() {
        val root = ann()
        val id = receiveTab(root) as android.view.ViewGroup
        assertEquals(formatDeviceId(core.registeredDeviceId().toString()), (id.getChildAt(id.childCount - 1) as TextView).text.toString())
        assertEquals(root.getString(R.string.AV_AllowRemoteContrl), text(root, R.id.receive_set_mode))
        assertEquals(3, root.findViewById<Banner<*, *>>(R.id.receive_banner).realCount)

        // nobody: the core is told and turns requests away
        root.findViewById<View>(R.id.receive_set_mode_container).performClick()
        shown(root, R.id.select_disable_mode).performClick()
        assertEquals(root.getString(R.string.AV_DisableRemoteContrl), text(root, R.id.receive_set_mode))
        assertEquals(0, AMUserManager.getUserPreference().opMode)
        core.awaitCall("SetDefaultEnableContrl(false)", 5_000)
        assertNull(core.requestConnect(bobsPc().first, null, 8))

        root.findViewById<View>(R.id.receive_set_mode_container).performClick()
        shown(root, R.id.select_watch_mode).performClick()
        assertEquals(root.getString(R.string.AV_AllowWatchScreenOnly), text(root, R.id.receive_set_mode))
        assertEquals(1, AMUserManager.getUserPreference().opMode)
        core.awaitCall("SetDefaultEnableContrl(true)", 5_000)

        root.findViewById<View>(R.id.receive_share_btn).performClick()
        val share = shadowOf(root).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(formatDeviceId(core.registeredDeviceId().toString())))

        root.findViewById<View>(R.id.receive_scan).performClick()
        assertEquals(AMScanQrcodeActivity::class.java.name, shadowOf(root).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAcceptedRequestFromAnotherAccountIsListedPausedAndClosed() {
        val root = ann()
        receiveTab(root)
        val (pc, bob) = bobsPc()
        val request = core.requestConnect(pc, bob, 8)!!
        assertEquals(root.getString(R.string.AV_RemoteContrlRequest), text(root, R.id.connect_alert_title))
        assertEquals("Bob's PC", text(root, R.id.connect_alert_name))
        assertEquals("bob@example.com", text(root, R.id.connect_alert_account))
        root.findViewById<View>(R.id.connect_alert_allow).performClick()
        // Bob is not Ann: the safety tips ask again
        shown(root, R.id.safe_alert_done_btn).performClick()
        assertEquals("accepted", answered(request))
        assertTrue(core.calls().last { it.startsWith("SendConnectResponse") }.endsWith(", 0, 8, 1, true)"))
        val consent = Host.await(what = "the screen-capture consent") { shadowOf(root).nextStartedActivity }
        assertTrue(consent.filterEquals(root.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent()))

        assertEquals("Bob's PC", text(root, R.id.request_item_memo))
        assertEquals("bob@example.com", Host.await(what = "Bob's account") { text(root, R.id.request_item_account).takeIf { it.contains("@") } })
        assertEquals(root.getString(R.string.AV_RemoteControl), text(root, R.id.request_item_message))
        root.findViewById<View>(R.id.request_item_pause_action).performClick()
        Host.await(what = "the picture paused") { request.receiving.takeIf { !it } }
        assertTrue(root.findViewById<View>(R.id.request_item_pause).isSelected)

        root.findViewById<View>(R.id.request_item_finish_action).performClick()
        Host.confirmAlert(root)
        Host.await(what = "the row gone") { root.findViewById<View>(R.id.receive_banner_content_view).takeIf { it.isShown } }
        assertFalse(request.connected)
        assertEquals("CloseVNCSession(${request.sessionId})", core.calls().last { it.startsWith("CloseVNCSession") })
    }

    @Test
    fun aRequestIsRejectedTimesOutOrIsCancelled() {
        val root = ann()
        val (pc, bob) = bobsPc()
        val phone = core.addDevice("Ann's tablet", 3).apply { online = true }

        // from a tablet nobody is signed in on, to watch: its empty account reads "not signed in"; rejected
        val watch = core.requestConnect(phone, null, 1)!!
        assertEquals(root.getString(R.string.AV_WatchScreenRequest), text(root, R.id.connect_alert_title))
        assertEquals(root.getString(R.string.AV_UnLoginOfUser), text(root, R.id.connect_alert_account))
        root.findViewById<View>(R.id.connect_alert_refuse).performClick()
        assertEquals("rejected 1", answered(watch))

        // Bob's request seen late: its last seconds run out
        val late = core.requestConnect(pc, bob, 8)!!
        while (AMTranscationBridge.instance.connectReqList.isEmpty()) Thread.sleep(20) // arrived, not yet shown
        ShadowSystemClock.advanceBy(Duration.ofSeconds(27))
        shown(root, R.id.connect_alert_allow)
        assertEquals("rejected 2", Host.await(timeoutMs = 8_000, what = "the time-out") { late.answer })
        Host.await(what = "the dialog gone") { root.findViewById<View>(R.id.connect_alert_allow)?.takeIf { !it.isShown } ?: root }

        // Bob gives up before Ann answers
        val gaveUp = core.requestConnect(pc, bob, 8)!!
        shown(root, R.id.connect_alert_allow)
        core.cancelRequest(gaveUp)
        Host.await(what = "the dialog gone") { root.findViewById<View>(R.id.connect_alert_allow)?.takeIf { !it.isShown } ?: root }
        assertNull(gaveUp.answer)
    }

    @Test
    fun aRequestWhileAwayIsToldThenAskedOnReturnUnlessOverHalfAMinuteOld() {
        val root = ann()
        val (pc, bob) = bobsPc()
        Host.background(root, true)
        val first = core.requestConnect(pc, bob, 8)!!
        assertEquals(root.getString(R.string.AV_RecveConnectWhenBackgroundTips, "Bob's PC"), Host.await(what = "the toast") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() })
        Host.background(root, false)
        shown(root, R.id.connect_alert_refuse).performClick()
        assertEquals("rejected 1", answered(first))

        Host.background(root, true)
        val stale = core.requestConnect(pc, bob, 8)!!
        while (AMTranscationBridge.instance.connectReqList.isEmpty()) Thread.sleep(20)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        Host.background(root, false)
        Host.await(what = "the stale request dropped") { AMTranscationBridge.instance.connectReqList.takeIf { it.isEmpty() } }
        assertNull(root.findViewById<View>(R.id.connect_alert_allow))
        assertNull(stale.answer)
    }

    @Test
    fun aFileOnlyRequestIsLetInWithoutADialogAndDeclinedCaptureEndsAllSessions() {
        val root = ann()
        val (pc, bob) = bobsPc()
        val files = core.requestConnect(pc, bob, 2)!!
        assertEquals("accepted", answered(files))
        assertTrue(core.calls().last { it.startsWith("SendConnectResponse") }.endsWith(", 0, 2, 0, true)"))
        assertNull(root.findViewById<View>(R.id.connect_alert_allow))

        // a control request let in, then the capture consent declined: every session ends
        val control = tabletControls(root)
        val consent = Host.await(what = "the screen-capture consent") { shadowOf(root).nextStartedActivityForResult }
        shadowOf(root).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        core.awaitCall("SendCloseAllSession", 5_000)
        Host.await(what = "the sessions ended") { (!files.connected && !control.connected).takeIf { it } }
    }

    @Test
    fun aControllersPointerAndButtonsActOnThisPhone() {
        val root = ann()
        val control = tabletControls(root)
        // the user has turned the app's accessibility service on: the system runs it
        val service = Robolectric.setupService(AMAccessibilityService::class.java)
        val gestures = shadowOf(service).gesturesDispatched
        // the picture is 720 pixels wide; the screen has its own pixels
        val scale = ScreenUtils.getScreenWidth() / 720f
        fun stroke(n: Int): Pair<RectF, Long> = Host.await(what = "gesture $n") { gestures.getOrNull(n) }.description().getStroke(0)
            .let { s -> RectF().also { s.path.computeBounds(it, true) } to s.duration }

        core.pointer(control, 1, 100, 200)
        core.pointer(control, 0, 100, 200)
        core.awaitIdle(5_000) // both arrived with no time passing on the app's clock: a tap
        val (tap, tapTime) = stroke(0)
        assertEquals(100 * scale, tap.left, 1f)
        assertEquals(50L, tapTime)

        core.pointer(control, 1, 300, 400)
        Host.await(what = "a long press") { gestures.getOrNull(1) }
        core.pointer(control, 0, 300, 400)
        assertEquals(1200L, stroke(1).second)

        core.pointer(control, 1, 100, 600)
        core.pointer(control, 1, 100, 500)
        core.pointer(control, 1, 100, 300)
        core.pointer(control, 0, 100, 300)
        val (swipe, swipeTime) = stroke(2)
        assertEquals(300 * scale, swipe.top, 1f)
        assertEquals(600 * scale, swipe.bottom, 1f)
        assertTrue(swipeTime >= 300)

        core.pointer(control, 16, 100, 300)
        assertTrue(stroke(3).first.height() > 0)

        core.globalAction(control, 1043)
        core.globalAction(control, 1042)
        Host.await(what = "Back and Home") { shadowOf(service).globalActionsPerformed.takeIf { it.size == 2 } }
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME), shadowOf(service).globalActionsPerformed)
    }

    @Test
    fun theSharedScreenReachesTheControllerFollowsQualityAndTurnsAndStopsWhenItLeaves() {
        val root = ann()
        val control = tabletControls(root)
        val recorder = Host.allowCapture(root)
        // control needs the accessibility service, which the prompt leads to
        shown(root, R.id.auxiliary_alert_right_btn).performClick()
        Host.await(what = "the accessibility settings") { shadowOf(root).nextStartedActivity?.takeIf { it.action == Settings.ACTION_ACCESSIBILITY_SETTINGS } }
        Host.await(what = "key frames") { control.keyFrames.takeIf { it >= 1 && control.pieces > 10 } }
        assertEquals(0, control.unusable)

        core.imageQuality(control, 5)
        val before = control.keyFrames
        Host.await(what = "the new encoder's key frame") { control.keyFrames.takeIf { it > before } }
        assertEquals(0, control.unusable)

        RuntimeEnvironment.setQualifiers("+land")
        val size = Host.await(what = "the new size") { core.captureSize() }
        assertTrue(size[0] > size[1])

        core.leave(control)
        Host.await(what = "the recorder to stop") { shadowOf(recorder.get()).isStoppedBySelf.takeIf { it } }
        recorder.destroy()
        assertFalse(MediaProjectionStandIn.last()!!.running())
        core.awaitCall("SendCloseAllSession", 5_000)
    }

    @Test
    fun aRecorderTheSystemRestartsWithoutItsGrantTakesAQualityChangeAndStops() {
        val root = ann()
        // the system brings the killed recorder back with no intent, so with no screen-capture grant
        val recorder = Robolectric.buildService(AMRecorderService::class.java, null).create().startCommand(0, 1)
        core.imageQuality(tabletControls(root), 5)
        Thread.sleep(1_000) // the recorder takes the change on an EventBus thread
        recorder.destroy()
        core.awaitCall("SendCloseAllSession", 5_000)
    }

    @Test
    fun aCameraRequestSharesTheBackCameraWithoutADialogUntilTheControllerLeaves() {
        val root = ann()
        // the phone's back camera, which the user let the app use
        shadowOf(root.getSystemService(CameraManager::class.java)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
            shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (pc, bob) = bobsPc()
        val camera = core.requestConnect(pc, bob, 32)!!
        assertEquals("accepted", answered(camera))
        assertTrue(core.calls().last { it.startsWith("SendConnectResponse") }.endsWith(", 0, 32, 0, true)"))
        Host.await(what = "key frames") { camera.keyFrames.takeIf { it >= 1 && camera.pieces > 10 } }
        assertEquals(0, camera.unusable)

        core.leave(camera)
        Host.await(what = "the camera stopped") { core.captured().takeIf { Thread.sleep(300); it == core.captured() } }
    }
}
