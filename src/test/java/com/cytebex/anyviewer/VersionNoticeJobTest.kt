package com.cytebex.anyviewer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.setting.notice.AMNoticeListActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.LocalWebStandIn
import com.cytebex.anyviewer.until.AMSocketConnectService
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The version file fetched on start: update prompts, notices, the red dot and the notice list. */
@RunWith(RobolectricTestRunner::class)
class VersionNoticeJobTest {

    private val versionFile = "/download/rc/AnyViewer-Version.json"

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private fun signedIn(): AMRootActivity {
        CoreStandIn.get().addAccount("uma@example.com", 0, "Secret-123", "Uma")
        val login = Host.openLogin()
        Host.signIn(login, "uma@example.com", "Secret-123")
        // The stand-in answers the version file under its class lock: held here, the answer comes
        // after the screen and its tabs are up, as over a network slower than the first frame.
        return synchronized(LocalWebStandIn::class.java) { Host.follow(login, AMRootActivity::class.java) }
    }

    /** A new start of the app, which signs in by itself and checks the version once more. */
    private fun restarted(): AMRootActivity {
        val fetched = LocalWebStandIn.requestsTo(versionFile).size
        Host.newProcess(keepServers = true)
        val main = Host.launch(AMMainActivity::class.java)
        Host.startService(AMSocketConnectService::class.java)
        val root = Host.follow(main, AMRootActivity::class.java)
        Host.await(what = "the version file") { (LocalWebStandIn.requestsTo(versionFile).count { it.status != 0 } > fetched).takeIf { it } }
        repeat(6) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } // its answer reaches the screen
        return root
    }

    private fun shown(activity: Activity, id: Int): TextView = Host.await(what = "a dialog view") {
        activity.window.decorView.findViewById<TextView>(id)?.takeIf { it.isShown }
    }

    private fun gone(activity: Activity, id: Int) =
        Host.await(what = "no dialog view") { (activity.window.decorView.findViewById<View>(id)?.isShown != true).takeIf { it } }

    @Test
    fun anOptionalUpdateIsPromptedUntilPostponedAndAForcedOneStaysUp() {
        LocalWebStandIn.publishRelease("1.1.0", mapOf("CN" to listOf("Faster transfers")), false)
        var root = signedIn()
        assertEquals("1.1.0", shown(root, R.id.force_update_version).text)
        assertEquals("Faster transfers\n", shown(root, R.id.force_update_content).text)
        shown(root, R.id.force_update_next_btn).performClick()
        assertEquals(1100, MMKV.defaultMMKV().decodeInt("kIsShowUpdateTips", 0))
        gone(root, R.id.force_update_ok_btn)

        root = restarted()
        gone(root, R.id.force_update_ok_btn)

        LocalWebStandIn.publishRelease("1.2.0", null, true)
        root = restarted()
        assertEquals("1.2.0", shown(root, R.id.force_update_version).text)
        assertFalse(root.window.decorView.findViewById<View>(R.id.force_update_next_btn).isShown)
        shown(root, R.id.force_update_ok_btn).performClick()
        val store = shadowOf(root).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${root.packageName}", store.dataString)
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) root.window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(root.window.decorView.findViewById<View>(R.id.force_update_ok_btn).isShown)
    }

    @Test
    fun noticesPopUpMarkTheSettingsTabAndAreReadInTheirList() {
        LocalWebStandIn.publishRelease("1.0.0", null, false) // the installed version: no prompt
        LocalWebStandIn.addNotice("CN", "n1", "Maintenance", "Tonight 2-4 am", 1_700_000_000, true)
        LocalWebStandIn.addNotice("CN", "n2", "New viewer", "Try it", 1_700_100_000, false)
        val root = signedIn()
        assertEquals("Maintenance", shown(root, R.id.notice_alert_title).text)
        assertNull(root.window.decorView.findViewById<View>(R.id.force_update_ok_btn))
        shown(root, R.id.notice_alert_ok_btn).performClick()
        gone(root, R.id.notice_alert_ok_btn)
        assertEquals(mapOf("n1" to true, "n2" to false), AMUserManager.getUser()!!.noticeMap)

        root.bd.tabbarSetting.performClick()
        val dot = Host.await(what = "the red dot") { root.findViewById<View>(R.id.setting_notice_red_point)?.takeIf { it.isShown } }
        root.findViewById<View>(R.id.setting_notice).performClick()
        assertFalse(dot.isShown)
        val list = Host.follow(root, AMNoticeListActivity::class.java)
        val rows = Host.views(list.bd.noticeRecyclerView, TextView::class.java).filter { it.id == R.id.notice_list_title }
        assertEquals(listOf("New viewer", "Maintenance"), rows.map { it.text.toString() })
        val points = Host.views(list.bd.noticeRecyclerView, View::class.java).filter { it.id == R.id.notice_list_point }
        assertEquals(listOf(true, false), points.map { it.isShown })
        list.bd.noticeNavi.navi_back.performClick()
        Host.back(list, root)
        assertTrue(AMUserManager.getUser()!!.noticeMap.values.all { it })
    }
}
