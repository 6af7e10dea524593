package com.cytebex.anyviewer

import com.cytebex.anyviewer.login.AMFindPasswordActivity
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A forgotten password: a new one with a mailed code, then signed in with it; a refused send can be tried again. */
@RunWith(RobolectricTestRunner::class)
class FindPasswordJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    @Test
    fun resetsThePasswordWithTheMailedCodeAWrongCodeIsRefusedThenSignsIn() {
        val erin = CoreStandIn.get().addAccount("erin@example.com", 0, "Old-pass-1", "Erin")
        val login = Host.openLogin()
        login.bd.loginFindPassword.performClick()
        val find = Host.follow(login, AMFindPasswordActivity::class.java)
        Host.type(find.bd.findAccount, "nobody@example.com")
        find.bd.findSendBtn.performClick()
        assertEquals(find.getString(R.string.AV_SendVerifyCodeErrorTips), Host.alert(find))
        Host.confirmAlert(find)
        assertTrue(find.bd.findSendBtn.isEnabled)
        Host.type(find.bd.findAccount, "erin@example.com")
        find.bd.findSendBtn.performClick()
        assertEquals(find.getString(R.string.AV_SendEmailSuccess), Host.alert(find))
        Host.confirmAlert(find)
        val code = CoreStandIn.get().lastCode("erin@example.com")!!
        Host.type(find.bd.findNewPassword, "New-pass-22")

        Host.type(find.bd.findCode, if (code == "111111") "222222" else "111111")
        find.bd.findUpdateBtn.performClick()
        assertEquals(find.getString(R.string.AV_InvalidVerifyCode), Host.alert(find))
        Host.confirmAlert(find)
        assertEquals("Old-pass-1", erin.password)

        Host.type(find.bd.findCode, code)
        find.bd.findUpdateBtn.performClick()
        assertEquals(find.getString(R.string.AV_UpdatePasswordTips), Host.alert(find))
        Host.confirmAlert(find)
        Host.follow(find, AMRootActivity::class.java)
        assertEquals("New-pass-22", erin.password)
        assertEquals(erin, CoreStandIn.get().signedInAccount())
    }
}
