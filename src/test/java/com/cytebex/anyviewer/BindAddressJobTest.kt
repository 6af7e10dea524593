package com.cytebex.anyviewer

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.cytebex.anyviewer.login.sub.AMBindEmailActivity
import com.cytebex.anyviewer.login.sub.AMBindEmailVerifyCodeActivity
import com.cytebex.anyviewer.login.sub.AMBindMobileActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.AMUserInfoActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updateEmail.AMUpdateEmailActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Binding or changing the email and the mobile of the signed-in account, from account details. */
@RunWith(RobolectricTestRunner::class)
class BindAddressJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private fun accountDetails(account: String) = Host.accountDetails(Host.mainScreen(account))

    /** Taps the row of a list whose title is [title]. */
    private fun tapRow(activity: Activity, title: String) {
        var row: View = Host.await(what = "the row $title") {
            Host.views(activity.window.decorView, TextView::class.java).firstOrNull { it.text.toString() == title && it.isShown }
        }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    /** Types the code mailed or texted to [address] into the code screen that [from] opens. */
    private fun enterCode(from: Activity, address: String): AMBindEmailVerifyCodeActivity {
        val verify = Host.follow(from, AMBindEmailVerifyCodeActivity::class.java)
        Host.type(verify.bd.verifyCodeEdit, CoreStandIn.get().lastCode(address)!!)
        return verify
    }

    @Test
    fun aMobileAccountBindsAnEmailAndThenAMobile() {
        val leo = CoreStandIn.get().addAccount("", 13500135000, "Secret-123", "Leo")
        val info = accountDetails("13500135000")
        tapRow(info, info.getString(R.string.AV_UserEmail))
        val bind = Host.follow(info, AMBindEmailActivity::class.java)
        Host.type(bind.bd.emailEdit, "leo-mail")
        bind.bd.sendBtn.performClick()
        assertEquals(bind.getString(R.string.AV_InvalidEmailFormat), Host.alert(bind))
        Host.confirmAlert(bind)
        Host.type(bind.bd.emailEdit, "leo@example.com")
        bind.bd.sendBtn.performClick()
        val verify = enterCode(bind, "leo@example.com")
        assertEquals(verify.getString(R.string.AV_AccountBindSuccess), Host.alert(verify))
        Host.confirmAlert(verify)
        Host.follow(verify, AMUserInfoActivity::class.java)
        assertEquals("leo@example.com", leo.account)
    }

    @Test
    fun anEmailAccountChangesItsEmailAfterConfirmingTheCurrentOne() {
        val mia = CoreStandIn.get().addAccount("mia@example.com", 0, "Secret-123", "Mia")
        val info = accountDetails("mia@example.com")
        tapRow(info, info.getString(R.string.AV_UserEmail))
        val update = Host.follow(info, AMUpdateEmailActivity::class.java)
        update.bd.updateEmailSendBtn.performClick()
        val current = enterCode(update, "mia@example.com")

        val bind = Host.follow(current, AMBindEmailActivity::class.java)
        Host.type(bind.bd.emailEdit, "mia@example.com")
        bind.bd.sendBtn.performClick()
        assertEquals(bind.getString(R.string.AV_UpdateBindSameEmailTips), Host.alert(bind))
        Host.confirmAlert(bind)
        Host.type(bind.bd.emailEdit, "mia.new@example.com")
        bind.bd.sendBtn.performClick()
        val verify = enterCode(bind, "mia.new@example.com")
        Host.confirmAlert(verify)
        Host.follow(verify, AMUserInfoActivity::class.java)
        assertEquals("mia.new@example.com", mia.account)
    }

    @Test
    fun anEmailAccountBindsAMobile() {
        val ned = CoreStandIn.get().addAccount("ned@example.com", 0, "Secret-123", "Ned")
        val info = accountDetails("ned@example.com")
        tapRow(info, "手机号")
        val bind = Host.follow(info, AMBindMobileActivity::class.java)
        Host.type(bind.bd.emailEdit, "13300133000")
        bind.bd.sendBtn.performClick()
        val verify = enterCode(bind, "13300133000")
        assertEquals(verify.getString(R.string.AV_AccountBindSuccess), Host.alert(verify))
        assertEquals(13300133000, ned.mobile)
    }
}
