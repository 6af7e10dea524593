package com.cytebex.anyviewer

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.LocalWebStandIn
import com.cytebex.anyviewer.until.AMSocketConnectService
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the app as the system would: each started activity or service is created in turn. */
object Host {
    fun <T : Any> await(timeoutMs: Long = 10_000, what: String = "condition", probe: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    /** Waits for [from] to start an activity, checks its class and brings it up. */
    fun <A : Activity> follow(from: Activity, expected: Class<A>): A {
        val intent = await(what = "an activity started by ${from.javaClass.simpleName}") {
            shadowOf(from).nextStartedActivity
        }
        assertEquals(expected.name, intent.component!!.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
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

    fun <V : View> views(root: View, type: Class<V>): List<V> {
        val found = mutableListOf<V>()
        if (type.isInstance(root)) found.add(type.cast(root)!!)
        if (root is ViewGroup) for (i in 0 until root.childCount) found.addAll(views(root.getChildAt(i), type))
        return found
    }
}

@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    @Before
    fun standIns() {
        CoreStandIn.reset()
        LocalWebStandIn.start()
        LocalWebStandIn.resetState()
    }

    @Test
    fun firstLaunchIntroducesAsksConsentAndRegistersThenLaterLaunchOpensLogin() {
        val main = Robolectric.buildActivity(AMMainActivity::class.java).setup().get()
        val intro = Host.follow(main, AMIntroductionActivity::class.java)

        // three pages; the enter button works on the last one
        val pager = Host.views(intro.bd.bannerGuideContent, ViewPager::class.java).single()
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        val enter = Host.await(what = "the enter button") {
            Host.views(pager, View::class.java).firstOrNull { it.id == R.id.intro_button && it.isShown }
        }
        enter.performClick()
        val login = Host.follow(intro, AMLoginActivity::class.java)

        // the privacy guide; agreeing starts the connection service
        val agree = Host.await(what = "the privacy guide") {
            login.window.decorView.findViewById<View>(R.id.privacy_guide_agree)
        }
        agree.performClick()
        assertTrue(MMKV.defaultMMKV().decodeBool("kIsAgreeUserPrivacy", false))
        Host.startService(AMSocketConnectService::class.java)

        val id = CoreStandIn.get().awaitRegistered(20_000)
        Host.await(what = "registration") { AMUserManager.isRegist.takeIf { it } }
        assertEquals(id, AMUserManager.deviceId)
        assertFalse(LocalWebStandIn.requestsTo("/iplookup.asp").isEmpty())

        // a later launch, nobody signed in: straight to login
        val again = Robolectric.buildActivity(AMMainActivity::class.java).setup().get()
        Host.follow(again, AMLoginActivity::class.java)
        Host.await(what = "the first-run upload") { LocalWebStandIn.requestsTo("/api/v2/soft/collect").firstOrNull() }
    }
}
