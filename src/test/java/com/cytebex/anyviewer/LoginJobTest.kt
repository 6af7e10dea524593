package com.cytebex.anyviewer

import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.until.AMSocketConnectService
import com.cytebex.anyviewer.until.AMWebViewActivity
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in with an email or mobile and a password, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private fun signedInAsAlice(): AMRootActivity {
        val alice = CoreStandIn.get().addAccount("alice@example.com", 0, "Secret-123", "Alice")
        val login = Host.openLogin()
        Host.signIn(login, "alice@example.com", "Secret-123")
        val root = Host.follow(login, AMRootActivity::class.java)
        assertEquals(alice, CoreStandIn.get().signedInAccount())
        return root
    }

    @Test
    fun signsInWithEmailBindsThisDeviceAndTheNextStartSignsInByItself() {
        signedInAsAlice()
        val alice = CoreStandIn.get().account("alice@example.com")
        val device = CoreStandIn.get().registeredDeviceId()
        Host.await(what = "this device bound") { alice.boundDevices.contains(device).takeIf { it } }
        Host.await(what = "the device in the user's list") { AMUserManager.getUser()?.searchDevice(device, true) }
        assertEquals("alice@example.com", MMKV.defaultMMKV().decodeString("LastLoginAccount"))
        assertTrue(AMUserManager.getUser()!!.isLogin)

        Host.newProcess(keepServers = true)
        val main = Host.launch(AMMainActivity::class.java)
        Host.startService(AMSocketConnectService::class.java)
        Host.follow(main, AMRootActivity::class.java)
        Host.await(what = "the automatic sign-in") { CoreStandIn.get().signedInAccount()?.takeIf { it == alice } }
    }

    @Test
    fun signOutEndsTheSessionAndTheNextStartOpensTheLoginScreen() {
        val root = signedInAsAlice()
        val info = Host.accountDetails(root)
        info.bd.userInfoLogoutBtn.performClick()
        assertEquals(info.getString(R.string.AV_MakeSureLogout), Host.alert(info))
        Host.confirmAlert(info)
        Host.follow(info, AMLoginActivity::class.java)
        assertNull(CoreStandIn.get().signedInAccount())
        assertNull(AMUserManager.getUser())

        Host.newProcess(keepServers = true)
        val main = Host.launch(AMMainActivity::class.java)
        Host.follow(main, AMLoginActivity::class.java)
    }

    @Test
    fun wrongPasswordOrUnknownAccountShowsTheCodesMessage() {
        CoreStandIn.get().addAccount("", 13800138000, "Secret-123", "Bob")
        val login = Host.openLogin()
        val wrong = login.getString(R.string.AV_AccountOrPasswordNotTrue)

        Host.signIn(login, "13800138000", "not-it-1")
        Host.await(what = "the error") { login.bd.loginTips.text.toString().takeIf { it == wrong } }
        Host.signIn(login, "nobody@example.com", "Secret-123")
        Host.await(what = "the error") { login.bd.loginTips.text.toString().takeIf { it == wrong } }
        assertNull(CoreStandIn.get().signedInAccount())
    }

    @Test
    fun theTermsLinksOpenTheirPages() {
        val login = Host.openLogin()
        val privacy = login.getString(R.string.AV_PrivacyOfUser)
        Host.tapSpan(login.bd.loginProtocol, login.bd.loginProtocol.text.indexOf(privacy))
        val page = Host.follow(login, AMWebViewActivity::class.java)
        assertEquals(privacy, page.bd.webViewNavi.navi_title.text.toString())
        assertEquals(login.getString(R.string.AV_PrivacyOfUserHtml), shadowOf(page.bd.webViewBrowser).lastLoadedUrl)
    }
}
