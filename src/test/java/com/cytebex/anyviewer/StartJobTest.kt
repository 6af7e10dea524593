package com.cytebex.anyviewer

import android.app.Activity
import android.view.View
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
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    @Test
    fun firstLaunchIntroducesAsksConsentAndRegistersThenLaterLaunchOpensLogin() {
        val main = Host.launch(AMMainActivity::class.java)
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
        val again = Host.launch(AMMainActivity::class.java)
        Host.follow(again, AMLoginActivity::class.java)
        Host.await(what = "the first-run upload") { LocalWebStandIn.requestsTo("/api/v2/soft/collect").firstOrNull() }
    }
}
