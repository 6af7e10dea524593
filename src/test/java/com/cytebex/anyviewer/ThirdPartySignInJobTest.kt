package com.cytebex.anyviewer

import android.app.Activity
import android.view.View
import com.cytebex.anyviewer.login.AMRegisterActivity
import com.cytebex.anyviewer.login.sub.AMBindEmailSetPasswordActivity
import com.cytebex.anyviewer.login.sub.AMBindEmailVerifyCodeActivity
import com.cytebex.anyviewer.login.sub.AMBindMobileActivity
import com.cytebex.anyviewer.login.sub.AMMobileSignActivity
import com.cytebex.anyviewer.login.sub.AMThirdSignSuccessActivity
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.ShadowWXAPIFactory
import com.cytebex.anyviewer.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** WeChat sign-in (the WeChat app is a stand-in) and linking it to an account. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartySignInJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val weChat get() = ShadowWXAPIFactory.user

    /** Taps WeChat on [screen] (terms ticked); the stand-in WeChat app answers. */
    private fun weChatFrom(screen: Activity, button: View) {
        button.performClick()
        Host.follow(screen, WXEntryActivity::class.java, covers = false)
    }

    private fun firstWeChatSignInFromRegister(): AMThirdSignSuccessActivity {
        val login = Host.openLogin()
        login.bd.loginRegister.performClick()
        val register = Host.follow(login, AMRegisterActivity::class.java)
        Host.tapSpan(register.bd.registerProtocol, 0)
        weChatFrom(register, register.bd.registerWechatBtn)
        return Host.follow(register, AMThirdSignSuccessActivity::class.java)
    }

    /** "Link an account": the code mailed to [address] goes into the code screen. */
    private fun linkAddress(first: AMThirdSignSuccessActivity, address: String): AMBindEmailVerifyCodeActivity {
        first.bd.bindBtn.performClick()
        val bind = Host.follow(first, AMBindMobileActivity::class.java)
        Host.type(bind.bd.emailEdit, address)
        bind.bd.sendBtn.performClick()
        val verify = Host.follow(bind, AMBindEmailVerifyCodeActivity::class.java)
        Host.type(verify.bd.verifyCodeEdit, CoreStandIn.get().lastCode(address)!!)
        return verify
    }

    @Test
    fun aLinkedAccountSignsInWithWeChatFromTheLoginScreen() {
        val gina = CoreStandIn.get().addAccount("gina@example.com", 0, "Secret-123", "Gina")
        gina.thirdAuths[CoreStandIn.TPAT_WEBCHAT] = weChat
        val login = Host.openLogin()
        Host.tapSpan(login.bd.loginProtocol, 0)
        weChatFrom(login, login.bd.loginWechatBtn)
        Host.follow(login, AMRootActivity::class.java)
        assertEquals(gina, CoreStandIn.get().signedInAccount())
    }

    @Test
    fun aFirstWeChatSignInFromRegisterSignsInDirectlyWithANewAccount() {
        val first = firstWeChatSignInFromRegister()
        first.bd.loginBtn.performClick()
        Host.follow(first, AMRootActivity::class.java)
        val account = CoreStandIn.get().signedInAccount()
        assertEquals(weChat.uuid, account.thirdAuths[CoreStandIn.TPAT_WEBCHAT]!!.uuid)
        assertEquals("WeChat user", account.nickName)
    }

    @Test
    fun aFirstWeChatSignInFromTheSmsScreenLinksAnExistingAccountByItsMailedCode() {
        val hank = CoreStandIn.get().addAccount("hank@example.com", 0, "Secret-123", "Hank")
        val login = Host.openLogin()
        login.bd.loginMobileSign.performClick()
        val sms = Host.follow(login, AMMobileSignActivity::class.java)
        Host.tapSpan(sms.bd.loginProtocol, 0)
        weChatFrom(sms, sms.bd.loginWechatBtn)
        val verify = linkAddress(Host.follow(sms, AMThirdSignSuccessActivity::class.java), "hank@example.com")
        Host.follow(verify, AMRootActivity::class.java)
        assertEquals(hank, CoreStandIn.get().signedInAccount())
        assertEquals(weChat.uuid, hank.thirdAuths[CoreStandIn.TPAT_WEBCHAT]!!.uuid)
    }

    @Test
    fun linkingAnAddressWithNoAccountCreatesOneWithAPassword() {
        val verify = linkAddress(firstWeChatSignInFromRegister(), "ivy@example.com")

        val register = Host.await(what = "the register-and-sign-in choice") {
            verify.window.decorView.findViewById<View>(R.id.alert_btn_1)?.takeIf { it.isShown }
        }
        register.performClick()
        val password = Host.follow(verify, AMBindEmailSetPasswordActivity::class.java)
        Host.type(password.bd.pwdEdit, "Ivy-pass-123")
        password.bd.pwdDoneBtn.performClick()
        Host.follow(password, AMRootActivity::class.java)
        val ivy = CoreStandIn.get().account("ivy@example.com")
        assertEquals("Ivy-pass-123", ivy.password)
        assertEquals(ivy, CoreStandIn.get().signedInAccount())
        assertTrue(ivy.thirdAuths.containsKey(CoreStandIn.TPAT_WEBCHAT))
    }

    @Test
    fun withoutWeChatInstalledTheLoginScreenSaysSo() {
        ShadowWXAPIFactory.installed = false
        val login = Host.openLogin()
        Host.tapSpan(login.bd.loginProtocol, 0)
        login.bd.loginWechatBtn.performClick()
        assertEquals(login.getString(R.string.AV_NotInstallWechat), Host.alert(login))
    }
}
