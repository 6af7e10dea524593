package com.cytebex.anyviewer

import android.view.View
import com.cytebex.anyviewer.login.sub.AMBindEmailVerifyCodeActivity
import com.cytebex.anyviewer.login.sub.AMMobileSignActivity
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in with a code texted to the mobile, behind the terms check box. */
@RunWith(RobolectricTestRunner::class)
class SmsSignInJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private fun openSms(): AMMobileSignActivity {
        val login = Host.openLogin()
        login.bd.loginMobileSign.performClick()
        return Host.follow(login, AMMobileSignActivity::class.java)
    }

    private fun agreementButton(sms: AMMobileSignActivity, id: Int) = Host.await(what = "the terms dialog") {
        sms.window.decorView.findViewById<View>(id)?.takeIf { it.isShown }
    }

    @Test
    fun theTermsAreAskedFirstThenTheTextedCodeSignsIn() {
        val frank = CoreStandIn.get().addAccount("", 13700137000, "Secret-123", "Frank")
        val sms = openSms()
        Host.type(sms.bd.mobileEdit, "13700137000")
        assertEquals("137 0013 7000", sms.bd.mobileEdit.text.toString())

        sms.bd.mobileSendBtn.performClick()
        agreementButton(sms, R.id.cancel_btn).performClick()
        assertTrue(CoreStandIn.get().calls().none { it.startsWith("SendVerifyCodeRequest") })
        sms.bd.mobileSendBtn.performClick()
        agreementButton(sms, R.id.agree_btn).performClick()

        val verify = Host.follow(sms, AMBindEmailVerifyCodeActivity::class.java)
        Host.type(verify.bd.verifyCodeEdit, CoreStandIn.get().lastCode("13700137000")!!)
        Host.follow(verify, AMRootActivity::class.java)
        assertEquals(frank, CoreStandIn.get().signedInAccount())
    }

    @Test
    fun aNumberWithNoAccountGetsNoCode() {
        val sms = openSms()
        Host.tapSpan(sms.bd.loginProtocol, 0)
        Host.type(sms.bd.mobileEdit, "13600136000")
        sms.bd.mobileSendBtn.performClick()
        assertEquals(sms.getString(R.string.AV_SendVerifyCodeErrorTips), Host.alert(sms))
        Host.type(sms.bd.mobileEdit, "1360013")
        sms.bd.mobileSendBtn.performClick()
        assertEquals(sms.getString(R.string.AV_InputCorrectMobile), Host.alert(sms))
    }
}
