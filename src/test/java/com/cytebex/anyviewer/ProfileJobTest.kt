package com.cytebex.anyviewer

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.login.sub.AMBindEmailVerifyCodeActivity
import com.cytebex.anyviewer.login.sub.AMBindMobileActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updateIcon.AMUpdateIconActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updateMobile.AMUpdateMobileActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updateNickName.AMUpdateNickNameActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updatePassword.AMUpdatePasswordActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.until.AMSocketConnectService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing the signed-in user's profile from account details (the email: BindAddressJobTest). */
@RunWith(RobolectricTestRunner::class)
class ProfileJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()

    /** Signs [account] in, opens Settings → header → account details and taps its row at [position]. */
    private fun <A : Activity> openRow(account: String, position: Int, cls: Class<A>): A {
        val info = Host.accountDetails(Host.mainScreen(account))
        tapItem(info.bd.userInfoListView1, position)
        return Host.follow(info, cls)
    }

    /** Scrolls the list to the item at [position] and taps it. */
    private fun tapItem(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        Host.await(what = "item $position") { list.findViewHolderForAdapterPosition(position)?.itemView }.performClick()
    }

    @Test
    fun aNewNicknameIsSavedAndShownInTheSettingsHeader() {
        val amy = core.addAccount("amy@example.com", 0, "Secret-123", "Amy")
        val nick = openRow("amy@example.com", 1, AMUpdateNickNameActivity::class.java)
        Host.type(nick.bd.updateNickNameEdit, "Al")
        nick.bd.updateNickNameNavi.navi_right_item.performClick()
        assertEquals(nick.getString(R.string.AV_NickNameLengthNotEnough), nick.bd.updateNickNameTips.text.toString())

        Host.type(nick.bd.updateNickNameEdit, "Amy Lee")
        nick.bd.updateNickNameNavi.navi_right_item.performClick()
        assertEquals(nick.getString(R.string.AV_UpdateSuccess), Host.alert(nick))
        Host.confirmAlert(nick)
        val root = Host.follow(nick, AMRootActivity::class.java)
        Host.await(what = "the new name in the header") {
            root.findViewById<TextView>(R.id.set_nick_name)?.takeIf { it.text.toString() == "Amy Lee" }
        }
        assertEquals("Amy Lee", amy.nickName)
    }

    @Test
    fun aChosenAvatarIsSavedAndStoredFromTheServersNotice() {
        val bea = core.addAccount("bea@example.com", 0, "Secret-123", "Bea")
        val icons = openRow("bea@example.com", 0, AMUpdateIconActivity::class.java)
        tapItem(icons.bd.updateIconRecyclerView, 3)
        icons.bd.updateIconSaveBtn.performClick()
        assertEquals(icons.getString(R.string.AV_UpdateSuccess), Host.alert(icons))
        assertEquals(3, bea.iconIndex)
        Host.await(what = "the icon in the stored user") { AMUserManager.getUser()?.iconIndex?.takeIf { it == 3 } }
    }

    @Test
    fun theMobileIsChangedAfterConfirmingTheCurrentOne() {
        val cy = core.addAccount("cy@example.com", 13500135000, "Secret-123", "Cy")
        val update = openRow("cy@example.com", 2, AMUpdateMobileActivity::class.java)
        update.bd.updateMobileSendBtn.performClick()
        val current = Host.follow(update, AMBindEmailVerifyCodeActivity::class.java)
        Host.type(current.bd.verifyCodeEdit, core.lastCode("13500135000")!!)
        val bind = Host.follow(current, AMBindMobileActivity::class.java)
        Host.type(bind.bd.emailEdit, "13600136000")
        bind.bd.sendBtn.performClick()
        val verify = Host.follow(bind, AMBindEmailVerifyCodeActivity::class.java)
        Host.type(verify.bd.verifyCodeEdit, core.lastCode("13600136000")!!)
        assertEquals(verify.getString(R.string.AV_AccountBindSuccess), Host.alert(verify))
        assertEquals(13600136000, cy.mobile)
    }

    private fun changePassword(screen: AMUpdatePasswordActivity, old: String, new: String) {
        Host.type(screen.bd.updatePasswordOldEdit, old)
        Host.type(screen.bd.updatePasswordNewEdit, new)
        screen.bd.updatePasswordNavi.navi_right_item.performClick()
    }

    @Test
    fun aNewPasswordIsSetAndTheNextStartSignsInWithIt() {
        val dee = core.addAccount("dee@example.com", 0, "Secret-123", "Dee")
        val pwd = openRow("dee@example.com", 5, AMUpdatePasswordActivity::class.java)
        changePassword(pwd, "Secret-123", "Secret-123")
        assertEquals(pwd.getString(R.string.AV_NewPasswordCanNotEqualOld), pwd.bd.updatePasswordTips.text.toString())
        changePassword(pwd, "Secret-123", "Fresh-456x")
        assertEquals(pwd.getString(R.string.AV_UpdateSuccess), Host.alert(pwd))
        assertEquals("Fresh-456x", dee.password)

        Host.newProcess(keepServers = true)
        val main = Host.launch(AMMainActivity::class.java)
        Host.startService(AMSocketConnectService::class.java)
        Host.follow(main, AMRootActivity::class.java)
        Host.await(what = "the automatic sign-in") { core.signedInAccount()?.takeIf { it == dee } }
    }

    @Test
    fun anOldPasswordTheServerNoLongerHasIsRefused() {
        val eve = core.addAccount("eve@example.com", 0, "Secret-123", "Eve")
        val pwd = openRow("eve@example.com", 5, AMUpdatePasswordActivity::class.java)
        eve.password = "Reset-789y" // reset on the web meanwhile
        changePassword(pwd, "Secret-123", "Fresh-456x")
        assertEquals(pwd.getString(R.string.AV_OldPasswordErrorTips), Host.alert(pwd))
        assertEquals("Reset-789y", eve.password)
    }
}
