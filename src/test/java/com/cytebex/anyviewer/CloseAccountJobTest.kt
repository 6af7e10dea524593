package com.cytebex.anyviewer

import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount.AMCloseAccountActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount.AMCloseAccountReasonActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount.AMCloseAccountVerifyActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount.AMMakeSureCloseAccountActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.LocalWebStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Closing the account: description, a code by email, reasons, confirm, signed out. */
@RunWith(RobolectricTestRunner::class)
class CloseAccountJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    /** Settings → account details → close account → agree → the code screen, the code sent. */
    private fun codeScreen(): Pair<AMCloseAccountVerifyActivity, String> {
        CoreStandIn.get().addAccount("ann@example.com", 0, "Secret-123", "Ann")
        val info = Host.accountDetails(Host.mainScreen("ann@example.com"))
        info.bd.userInfoCloseAccount.performClick()
        val intro = Host.follow(info, AMCloseAccountActivity::class.java)
        intro.bd.closeAccountAgree.performClick()
        intro.bd.closeAccountNext.performClick()
        val verify = Host.follow(intro, AMCloseAccountVerifyActivity::class.java)
        verify.bd.closeVerifySend.performClick()
        return verify to Host.await(what = "the code mailed") { CoreStandIn.get().lastCode("ann@example.com") }
    }

    @Test
    fun closingTheAccountSignsOutAndItCannotSignInAgain() {
        val (verify, code) = codeScreen()
        Host.type(verify.bd.closeVerifyEdit, code)
        verify.bd.closeVerifyNext.performClick()
        val reasons = Host.follow(verify, AMCloseAccountReasonActivity::class.java)
        Host.tapText(reasons, reasons.getString(R.string.AV_CloseAccountReason_3))
        reasons.bd.closeReasonNext.performClick()
        val sure = Host.follow(reasons, AMMakeSureCloseAccountActivity::class.java)
        sure.bd.sureCloseBtn.performClick()
        val login = Host.follow(sure, AMLoginActivity::class.java)
        Host.await(what = "the removal") { CoreStandIn.get().calls().lastOrNull { it.startsWith("SendRemoveAccountRequest") } }
            .let { assertEquals(code, it.substringAfter(", ").removeSuffix(")")) }
        assertNull(CoreStandIn.get().account("ann@example.com"))
        assertEquals("3", LocalWebStandIn.awaitRequest("/api/v1/uninstall-feedback", 5_000).params["category"])
        Host.await(what = "signed out") { CoreStandIn.get().calls().lastOrNull { it.startsWith("LogoutRequest") } }

        Host.signIn(login, "ann@example.com", "Secret-123")
        val wrong = login.getString(R.string.AV_AccountOrPasswordNotTrue)
        Host.await(what = "the error") { login.bd.loginTips.text.toString().takeIf { it == wrong } }
        assertNull(CoreStandIn.get().signedInAccount())
    }

    @Test
    fun aWrongCodeIsRefusedWithTheCodesMessage() {
        val (verify, code) = codeScreen()
        Host.type(verify.bd.closeVerifyEdit, if (code == "123456") "654321" else "123456")
        verify.bd.closeVerifyNext.performClick()
        assertEquals(verify.getString(R.string.AV_VerifyCodeIsNotTrueTips), Host.alert(verify))
        assertNotNull(CoreStandIn.get().account("ann@example.com"))
    }
}
