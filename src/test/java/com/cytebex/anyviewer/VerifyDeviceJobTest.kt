package com.cytebex.anyviewer

import com.cytebex.anyviewer.login.AMVerifyDeviceActivity
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.ShadowWXAPIFactory
import com.cytebex.anyviewer.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An account that checks new devices: a code by mail or SMS before the sign-in completes. */
@RunWith(RobolectricTestRunner::class)
class VerifyDeviceJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    @Test
    fun passwordSignInOnANewDeviceNeedsTheMailedCodeAWrongOneIsRefused() {
        val alice = CoreStandIn.get().addAccount("alice@example.com", 13800138000, "Secret-123", "Alice")
        alice.verifyNewDevice = true
        val login = Host.openLogin()
        Host.signIn(login, "alice@example.com", "Secret-123")

        val verify = Host.follow(login, AMVerifyDeviceActivity::class.java)
        assertEquals(verify.getString(R.string.AV_SendEmailSuccess), Host.alert(verify))
        Host.confirmAlert(verify)
        val code = CoreStandIn.get().lastCode("alice@example.com")!!
        Host.type(verify.bd.verifyCodeEdit, if (code == "123456") "654321" else "123456")
        assertEquals(verify.getString(R.string.AV_VerifyCodeIsNotTrueTips), Host.alert(verify))
        Host.confirmAlert(verify)
        assertNull(CoreStandIn.get().signedInAccount())

        Host.type(verify.bd.verifyCodeEdit, code)
        Host.back(verify, login)
        Host.follow(login, AMRootActivity::class.java)
        assertEquals(alice, CoreStandIn.get().signedInAccount())
    }

    @Test
    fun weChatSignInOfALinkedAccountOnANewDeviceContinuesWithItsTransaction() {
        val bob = CoreStandIn.get().addAccount("bob@example.com", 0, "Secret-123", "Bob")
        bob.verifyNewDevice = true
        bob.thirdAuths[CoreStandIn.TPAT_WEBCHAT] = ShadowWXAPIFactory.user
        val login = Host.openLogin()
        Host.tapSpan(login.bd.loginProtocol, 0)
        login.bd.loginWechatBtn.performClick()
        Host.follow(login, WXEntryActivity::class.java, covers = false)

        val verify = Host.follow(login, AMVerifyDeviceActivity::class.java)
        Host.type(verify.bd.verifyCodeEdit, CoreStandIn.get().lastCode("bob@example.com")!!)
        Host.follow(verify, AMRootActivity::class.java)
        assertEquals(bob, CoreStandIn.get().signedInAccount())
    }
}
