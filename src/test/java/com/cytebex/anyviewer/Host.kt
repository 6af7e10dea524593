package com.cytebex.anyviewer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.projection.MediaProjectionManager
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.control.AMDeviceControlActivity
import com.cytebex.anyviewer.root.sub.screenCapture.AMRecorderService
import com.cytebex.anyviewer.root.sub.setting.userInfo.AMUserInfoActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.LocalWebStandIn
import com.cytebex.anyviewer.stubs.MediaProjectionStandIn
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMSocketConnectService
import com.cytebex.anyviewer.until.getAppVersionDoubleValue
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDisplay
import java.time.Duration

/** Runs the app as the system would: each started activity or service is created in turn. */
object Host {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * A new process: the app's process-wide state (the bridge's connection, the cached user) is
     * as after a cold start; the stand-ins start empty unless [keepServers]. The key-value store
     * is the test's own and stays.
     */
    fun newProcess(keepServers: Boolean = false) {
        closeAll()
        if (keepServers) {
            CoreStandIn.get().processRestarted()
        } else {
            CoreStandIn.reset()
            LocalWebStandIn.resetState()
        }
        LocalWebStandIn.start()
        // utilcode's own start-up (its content provider, at each process start) for this test's app
        Utils.init(RuntimeEnvironment.getApplication())
        AMTranscationBridge.instance.m_isInitConnect = false
        AMTranscationBridge.instance.m_uploadDataSource = emptyList()
        AMTranscationBridge.instance.m_downloadDataSource = emptyList()
        // the picture selector's last tap, on the clock that each test starts again
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        AMUserManager.user = null
        AMUserManager.isRegist = false
        AMUserManager.deviceId = 0
        // the last session's state (displays, wallpaper, privacy, quality) as in a new process
        com.cytebex.anyviewer.root.sub.interfaces.AMConnectData.clearAll()
        // the user's settings, keys and unlock passwords the app keeps in memory, as in a new process
        for (name in listOf("preference", "customKeyboard", "customMacKeyboard", "shortcutKeyboard", "shortcutMacKeyboard", "unlockPasswordConfig")) {
            AMUserManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** Ends the test's activities and the screen recorder, as the system does when the process goes. */
    fun closeAll() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        recorder?.let { if (AMRecorderService.isServiceRunning()) runCatching { it.destroy() } }
        recorder = null
    }

    private var recorder: ServiceController<AMRecorderService>? = null

    /** The screen-capture consent [from] asked for, allowed by the user: the recorder service the app then starts, as the system runs it. */
    fun allowCapture(from: Activity): ServiceController<AMRecorderService> {
        val consent = await(what = "the screen-capture consent") { shadowOf(from).nextStartedActivityForResult }
        assertTrue(consent.intent.filterEquals(from.getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent()))
        shadowOf(from).receiveResult(consent.intent, Activity.RESULT_OK, MediaProjectionStandIn.grant())
        val start = await(what = "the recorder started") {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.takeIf { it.component!!.className == AMRecorderService::class.java.name }
        }
        return Robolectric.buildService(AMRecorderService::class.java, start).create().startCommand(0, 1).also { recorder = it }
    }

    fun <T : Any> await(timeoutMs: Long = 10_000, what: String = "condition", probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; core: ${CoreStandIn.get().calls().takeLast(8)}" }
            Thread.sleep(50)
        }
    }

    fun <A : Activity> launch(cls: Class<A>, intent: Intent? = null): A {
        val controller = Robolectric.buildActivity(cls, intent)
        controllers.add(controller)
        return controller.setup().get()
    }

    /**
     * Waits for [from] to start an activity, checks its class and brings it up in front of
     * [from], which then stops as under the system (once the replies in flight have arrived).
     */
    fun <A : Activity> follow(from: Activity, expected: Class<A>, covers: Boolean = true): A {
        val intent = await(what = "an activity started by ${from.javaClass.simpleName}") {
            shadowOf(from).nextStartedActivity
        }
        assertEquals(expected.name, intent.component!!.className)
        val next = launch(expected, intent)
        CoreStandIn.get().awaitIdle(5_000)
        repeat(3) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idle() }
        if (covers) controllers.firstOrNull { it.get() === from }?.let { if (!from.isFinishing) it.pause().stop() }
        return next
    }

    /** Once [from] has finished, [to] comes back to the front with the result [from] set. */
    fun back(from: Activity, to: Activity) {
        await(what = "${from.javaClass.simpleName} to finish") { from.isFinishing.takeIf { it } }
        val controller = controllers.first { it.get() === to }
        controller.restart()
        shadowOf(to).receiveResult(from.intent, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        controller.resume()
        controllers.first { it.get() === from }.let { it.pause().stop().destroy(); controllers.remove(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [from] goes back to [to] below it (CLEAR_TOP on a single-top screen): the screens above end, [to] gets the intent and comes to the front. */
    fun popTo(from: Activity, to: Activity) {
        val intent = await(what = "a return to ${to.javaClass.simpleName}") { shadowOf(from).nextStartedActivity }
        assertEquals(to.javaClass.name, intent.component!!.className)
        val below = controllers.indexOfFirst { it.get() === to }
        controllers.drop(below + 1).reversed().forEach { it.pause().stop().destroy(); controllers.remove(it) }
        controllers[below].restart().newIntent(intent).resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Starts the service the app asked for, as the system would. */
    fun startService(expected: Class<AMSocketConnectService>): Intent {
        val intent = await(what = "a started service") {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        }
        assertEquals(expected.name, intent.component!!.className)
        Robolectric.buildService(expected, intent).create().startCommand(0, 1)
        return intent
    }

    /** A returning user who agreed to the privacy terms: the launcher starts the service and routes. */
    fun returningUser() {
        MMKV.defaultMMKV().encode("kIsAgreeUserPrivacy", true)
        MMKV.defaultMMKV().encode("kCurrentVersion", getAppVersionDoubleValue(RuntimeEnvironment.getApplication()))
    }

    /** From the launcher to the login screen, this device registered with the core stand-in. */
    fun openLogin(): AMLoginActivity {
        returningUser()
        val main = launch(AMMainActivity::class.java)
        startService(AMSocketConnectService::class.java)
        CoreStandIn.get().awaitRegistered(20_000)
        return follow(main, AMLoginActivity::class.java)
    }

    /** Types the account and password, ticks the terms and taps the login button. */
    fun signIn(login: AMLoginActivity, account: String, password: String) {
        type(login.bd.loginAccount, account)
        type(login.bd.loginPassword, password)
        if (!login.bd.loginProtocol.isSelected) tapSpan(login.bd.loginProtocol, 0)
        login.bd.loginBtn.performClick()
    }

    fun <V : View> views(root: View, type: Class<V>): List<V> {
        val found = mutableListOf<V>()
        if (type.isInstance(root)) found.add(type.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(views(root.getChildAt(i), type))
        return found
    }

    fun type(field: EditText, text: String) {
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger on [view] at ([x], [y]), moved to ([toX], [toY]) if they differ, lifted after [holdMs]. */
    fun touch(view: View, x: Float, y: Float, toX: Float = x, toY: Float = y, holdMs: Long = 0) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        if (toX != x || toY != y) view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, toY, 0))
        Thread.sleep(holdMs)
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 + holdMs, MotionEvent.ACTION_UP, toX, toY, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the link or check box of a text at [index] (a ClickableSpan there). */
    fun tapSpan(view: TextView, index: Int) {
        val spans = (view.text as Spanned).getSpans(index, index + 1, ClickableSpan::class.java)
        spans.first().onClick(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The message of the alert (AMAlertDialog) shown over [activity]. */
    fun alert(activity: Activity, what: String = "an alert", timeoutMs: Long = 10_000): String = await(timeoutMs, what) {
        activity.window.decorView.findViewById<TextView>(R.id.alert_message)?.takeIf { it.isShown }?.text?.toString()
    }

    /** Taps the alert's confirm button. */
    fun confirmAlert(activity: Activity) {
        val button = await(what = "the alert's button") {
            activity.window.decorView.findViewById<View>(R.id.alert_sure_btn)?.takeIf { it.isShown }
        }
        button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs [account] in from the launcher; the main screen in front. */
    fun mainScreen(account: String, password: String = "Secret-123"): AMRootActivity {
        val login = openLogin()
        signIn(login, account, password)
        return follow(login, AMRootActivity::class.java)
    }

    /** From the main screen: the Settings tab, its header, account details. */
    fun accountDetails(root: AMRootActivity): AMUserInfoActivity {
        root.bd.tabbarSetting.performClick()
        await(what = "the settings header") { root.findViewById<View>(R.id.set_header)?.takeIf { it.isShown } }.performClick()
        return follow(root, AMUserInfoActivity::class.java)
    }

    /** Taps the shown text [text] (in a view [id], if given) in [activity]'s window or its dialogs: the clickable view holding it. */
    fun tapText(activity: Activity, text: String, id: Int = 0) {
        val target = await(what = "\"$text\" on screen") {
            views(activity.window.decorView, TextView::class.java)
                .filter { it.text.toString() == text && it.isShown && (id == 0 || it.id == id) }
                .firstNotNullOfOrNull { v -> generateSequence<View>(v) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } }
        }
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The soft keyboard opens ([height] > 0) or closes over [activity] (Robolectric has no input
     * method): the window's visible frame, which Robolectric takes from the display, loses
     * [height] pixels at the bottom while the window keeps its size.
     */
    fun keyboard(activity: Activity, height: Int) {
        val decor = activity.window.decorView
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(decor.bottom - height)
        decor.viewTreeObserver.dispatchOnGlobalLayout()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user leaves the app from [activity] ([away]) or comes back to it: the process's importance and the activity's lifecycle. */
    fun background(activity: Activity, away: Boolean) {
        shadowOf(activity.getSystemService(Activity.ACTIVITY_SERVICE) as android.app.ActivityManager).setProcesses(listOf(
            android.app.ActivityManager.RunningAppProcessInfo().apply {
                processName = activity.applicationInfo.processName
                importance = if (away) android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED else android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }))
        val controller = controllers.first { it.get() === activity }
        if (away) controller.pause().stop() else controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Ann's password changed, this device removed and her account signed out elsewhere, in turn,
     * while [control] shows a session: each ends it with its alert and the login screen; signed in
     * again, [reopen] brings a session back from the main screen it is given.
     */
    fun accountEventsEndTheSession(control: Activity, reopen: (AMRootActivity) -> Activity) {
        val core = CoreStandIn.get()
        var password = "Secret-123"
        var session = control
        val events = listOf<Pair<Int, () -> Unit>>(
            R.string.AV_AccountPasswordChangeTips to {
                password = "Changed-456"
                core.changePasswordElsewhere("ann@example.com", password)
            },
            R.string.AV_LocalDeviceRemoved to { core.unbindDeviceElsewhere("ann@example.com", core.registeredDeviceId()) },
            R.string.AV_AccountRemovedTips to { core.forceSignOut("ann@example.com") },
        )
        for ((message, event) in events) {
            val closes = core.calls().count { it.startsWith("CloseConnect(") }
            event()
            assertEquals(session.getString(message), alert(session))
            await(what = "the session closed") { (core.calls().count { it.startsWith("CloseConnect(") } > closes).takeIf { it } }
            confirmAlert(session)
            val login = follow(session, AMLoginActivity::class.java)
            assertNull(AMUserManager.getUser())
            if (message == R.string.AV_AccountRemovedTips) break
            signIn(login, "ann@example.com", password)
            session = reopen(follow(login, AMRootActivity::class.java))
        }
    }

    /** Ann's own machine (1 PC, 4 Mac), online and bound to her account. */
    fun ownMachine(devType: Int = 1): CoreStandIn.Device {
        val pc = CoreStandIn.get().addDevice("Bob's PC", devType).apply { online = true }
        CoreStandIn.get().addAccount("ann@example.com", 0, "Secret-123", "Ann").boundDevices.add(pc.deviceId)
        return pc
    }

    /** From the connect tab of [root], a connect to [device]: its control screen, once its first picture shows. */
    fun connect(root: AMRootActivity, device: CoreStandIn.Device): AMDeviceControlActivity =
        connect(root, device, AMDeviceControlActivity::class.java).also { frame(it) }

    /** From the connect tab of [root], a connect to [device]: the [screen] it opens. */
    fun <A : Activity> connect(root: AMRootActivity, device: CoreStandIn.Device, screen: Class<A>): A {
        root.bd.tabbarConnect.performClick()
        type(root.findViewById(R.id.connect_edit), device.deviceId.toString())
        root.findViewById<View>(R.id.connect_btn).performClick()
        return follow(root, screen)
    }

    /** The remote picture [control] shows. */
    fun frame(control: AMDeviceControlActivity): Bitmap = frame(control.bd.controlImageView)

    /** The remote picture [view] shows. */
    fun frame(view: ImageView): Bitmap = await(what = "a frame") { (view.drawable as? BitmapDrawable)?.bitmap }
}
