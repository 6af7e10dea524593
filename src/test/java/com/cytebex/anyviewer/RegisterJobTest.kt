package com.cytebex.anyviewer

import com.cytebex.anyviewer.login.AMRegisterActivity
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new account: a code by mail or SMS, a strong enough password, then signed in. */
@RunWith(RobolectricTestRunner::class)
class RegisterJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private fun openRegister(): AMRegisterActivity {
        val login = Host.openLogin()
        login.bd.loginRegister.performClick()
        return Host.follow(login, AMRegisterActivity::class.java)
    }

    /** Asks for a code for [account], confirms the sent notice and returns the code. */
    private fun sendCode(register: AMRegisterActivity, account: String, notice: Int): String {
        Host.type(register.bd.registerAccount, account)
        register.bd.registerSendBtn.performClick()
        assertEquals(register.getString(notice), Host.alert(register))
        Host.confirmAlert(register)
        return CoreStandIn.get().lastCode(account)!!
    }

    @Test
    fun registersWithAMailedCodeAndIsSignedIn() {
        val register = openRegister()
        Host.type(register.bd.registerCode, sendCode(register, "carol@example.com", R.string.AV_SendEmailSuccess))
        Host.type(register.bd.registerPassword, "Strong-pass-1")
        Host.tapSpan(register.bd.registerProtocol, 0)
        register.bd.registerBtn.performClick()
        assertEquals(register.getString(R.string.AV_RegisterSuccess), Host.alert(register))
        Host.confirmAlert(register)

        Host.follow(register, AMRootActivity::class.java)
        val carol = CoreStandIn.get().account("carol@example.com")
        assertEquals("Strong-pass-1", carol.password)
        assertEquals(carol, CoreStandIn.get().signedInAccount())
        assertEquals("carol@example.com", MMKV.defaultMMKV().decodeString("LastLoginAccount"))
    }

    @Test
    fun aWeakPasswordIsRefusedAndAnExistingMobileCannotRegisterAgain() {
        CoreStandIn.get().addAccount("", 13900139000, "Secret-123", "Dan")
        val register = openRegister()
        Host.type(register.bd.registerCode, sendCode(register, "13900139000", R.string.AV_MessageSendSuccessTips))
        Host.tapSpan(register.bd.registerProtocol, 0)

        Host.type(register.bd.registerPassword, "abcdefgh")
        register.bd.registerBtn.performClick()
        assertEquals(register.getString(R.string.AV_SetUnSafePassword), register.bd.registerTips.text.toString())

        Host.type(register.bd.registerPassword, "abcd-1234")
        register.bd.registerBtn.performClick()
        assertEquals(register.getString(R.string.AV_RegisterExsitAccount), Host.alert(register))
        assertNull(CoreStandIn.get().signedInAccount())
    }
}
