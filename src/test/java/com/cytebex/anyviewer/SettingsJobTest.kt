package com.cytebex.anyviewer

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import com.blankj.utilcode.util.SPUtils
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.setting.aboutUs.AMAboutUsActivity
import com.cytebex.anyviewer.root.sub.setting.downloadfile.AMDownloadFileActivity
import com.cytebex.anyviewer.root.sub.setting.feedback.AMFeedBackActivity
import com.cytebex.anyviewer.root.sub.setting.gesture.AMSettingGestureActivity
import com.cytebex.anyviewer.root.sub.setting.invite.AMInviteActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.AMUserInfoActivity
import com.cytebex.anyviewer.stubs.CoreStandIn
import com.cytebex.anyviewer.stubs.CoreStandIn.TPAT_WEBCHAT
import com.cytebex.anyviewer.stubs.ShadowWXAPIFactory
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMWebViewActivity
import com.cytebex.anyviewer.wxapi.WXEntryActivity
import com.kongzue.dialogx.interfaces.BaseDialog
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystem

/** The Settings tab, account details with WeChat linking, invite, about, the gesture guide and the rate prompt. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {

    @Before
    fun standIns() = Host.newProcess()

    @After
    fun close() = Host.closeAll()

    private val core get() = CoreStandIn.get()
    private val weChat get() = ShadowWXAPIFactory.user

    /** The Settings tab of [account] (added if new), signed in; of the WeChat user when [account] is "". */
    private fun settings(account: String = "olga@example.com"): AMRootActivity {
        val root = if (account.isEmpty()) {
            val login = Host.openLogin()
            Host.tapSpan(login.bd.loginProtocol, 0)
            login.bd.loginWechatBtn.performClick()
            Host.follow(login, WXEntryActivity::class.java, covers = false)
            Host.follow(login, AMRootActivity::class.java)
        } else {
            core.account(account) ?: core.addAccount(account, 0, "Secret-123", "Olga")
            Host.mainScreen(account)
        }
        root.bd.tabbarSetting.performClick()
        shown(root, R.id.set_header)
        return root
    }

    private fun details(account: String) = Host.accountDetails(settings(account))

    /** The stand-in WeChat app answers to WXEntryActivity (translucent), which finishes at once and goes. */
    private fun weChatAnswers(info: AMUserInfoActivity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(Host.follow(info, WXEntryActivity::class.java, covers = false))
        BaseDialog.init(info) // DialogX would find the resumed screen in ActivityThread, whose pause flags Robolectric does not keep
    }

    private fun shown(a: Activity, id: Int): View = Host.await(what = "view $id") { a.window.decorView.findViewById<View>(id)?.takeIf { it.isShown } }

    private fun text(a: Activity, id: Int) = (shown(a, id) as TextView).text.toString()

    private fun texts(a: Activity, id: Int) = Host.views(a.window.decorView, TextView::class.java).filter { it.id == id && it.isShown }.map { it.text.toString() }

    private fun <A : Activity> open(root: AMRootActivity, title: Int, cls: Class<A>): A {
        Host.tapText(root, root.getString(title))
        return Host.follow(root, cls)
    }

    @Test
    fun theHeaderShowsTheUserAndEachRowOpensItsScreen() {
        val root = settings()
        assertEquals(listOf("Olga", "olga@example.com", root.getString(R.string.AV_FreeEdition), root.getString(R.string.AV_FreeEditUpgradeTips)),
            listOf(R.id.set_nick_name, R.id.set_account, R.id.set_version, R.id.set_expir).map { root.findViewById<TextView>(it).text.toString() })
        val rows = listOf(R.string.AV_RecviedFiles to AMDownloadFileActivity::class.java, R.string.AV_GestureGuide to AMSettingGestureActivity::class.java,
            R.string.SET_NewbieGuid to AMWebViewActivity::class.java, R.string.SET_FeedBack to AMFeedBackActivity::class.java,
            R.string.SET_Invite to AMInviteActivity::class.java, R.string.SET_AboutUs to AMAboutUsActivity::class.java)
        for ((title, cls) in rows) {
            Host.tapText(root, root.getString(title))
            assertEquals(cls.name, shadowOf(root).nextStartedActivity.component!!.className)
        }
        Host.tapText(root, root.getString(R.string.SET_Comment))
        assertEquals("market://details?id=${root.packageName}", shadowOf(root).nextStartedActivity.dataString)
    }

    @Test
    fun theLanguageSheetAppliesTheChosenLanguageAndRestartsTheApp() {
        val root = settings()
        root.findViewById<View>(R.id.setting_lan).performClick()
        Host.tapText(root, "日语")
        Host.await(what = "the app restarted") { shadowOf(root.application).nextStartedActivity?.takeIf { it.component!!.className == AMMainActivity::class.java.name } }
        assertEquals("ja", root.application.resources.configuration.locales[0].language)
        SPUtils.getInstance("Utils").remove("KEY_LOCALE") // utilcode keeps its store across tests
    }

    @Test
    fun accountDetailsListTheProfileAndTheDeviceQuotas() {
        val pia = core.addAccount("pia@example.com", 13600136000, "Secret-123", "Pia")
        pia.bindDevThreshold = 4
        pia.manageDevThreshold = 2
        pia.boundDevices.add(core.addDevice("Pia's PC", 1).deviceId)
        listOf("A", "B", "C").forEach { pia.managedDevices[core.addDevice(it, 1).deviceId] = "" }
        val info = details("pia@example.com")
        assertEquals(listOf("", "Pia", "13600136000", "pia@example.com", info.getString(R.string.AV_UnBindDeviceStatus), "123456"),
            texts(info, R.id.userinfo_item_subTitle))
        // this phone, bound at sign-in, counts among the account's own devices
        Host.await(what = "the quotas") { (texts(info, R.id.userinfo_device_item_count) + texts(info, R.id.userinfo_device_item_total)).takeIf { it == listOf("2", "2", "4", "2") } }
    }

    @Test
    fun aWeChatUserIsLinkedInAccountDetails() {
        val quinn = core.addAccount("quinn@example.com", 0, "Secret-123", "Quinn")
        val info = details("quinn@example.com")
        Host.tapText(info, "微信")
        weChatAnswers(info)
        assertEquals(info.getString(R.string.AV_AccountBindSuccess), text(info, R.id.tips_alert_title))
        assertEquals(weChat.uuid, quinn.thirdAuths[TPAT_WEBCHAT]!!.uuid)
        Host.await(what = "the linked WeChat user") { texts(info, R.id.userinfo_item_subTitle).takeIf { weChat.nickName in it } }
    }

    @Test
    fun aWeChatUserOfAnotherAccountIsNotLinked() {
        core.addAccount("vera@example.com", 0, "Secret-123", "Vera").thirdAuths[TPAT_WEBCHAT] = weChat
        val info = details("rob@example.com")
        Host.tapText(info, "微信")
        weChatAnswers(info)
        assertEquals(info.getString(R.string.AV_BindAVAccount, "微信"), text(info, R.id.alert_title))
        assertTrue(core.account("rob@example.com").thirdAuths.isEmpty())
    }

    @Test
    fun unlinkingWeChatLeavesTheEmailToSignInWith() {
        val sue = core.addAccount("sue@example.com", 0, "Secret-123", "Sue")
        sue.thirdAuths[TPAT_WEBCHAT] = weChat
        val info = details("sue@example.com")
        Host.tapText(info, "微信")
        assertEquals(info.getString(R.string.AV_UnBindSure), text(info, R.id.alert_title))
        shown(info, R.id.alert_done_btn).performClick()
        assertEquals(info.getString(R.string.AV_UnBindSuccess), text(info, R.id.tips_alert_title))
        assertTrue(sue.thirdAuths.isEmpty())
        Host.await(what = "the WeChat row unlinked") { texts(info, R.id.userinfo_item_subTitle).takeIf { weChat.nickName !in it } }
    }

    @Test
    fun theOnlyWayToSignInIsNotUnlinked() {
        core.addAccount("", 0, null, "Tom").thirdAuths[TPAT_WEBCHAT] = weChat
        val info = details("")
        Host.tapText(info, "微信")
        assertEquals(info.getString(R.string.AV_UnBind), text(info, R.id.alert_title))
        shown(info, R.id.alert_done_btn).performClick()
        assertTrue(core.calls().none { it.startsWith("SendUnbindThirdLoginRequest") })
    }

    @Test
    fun inviteCopiesAndSharesTheInvitation() {
        val invite = open(settings(), R.string.SET_Invite, AMInviteActivity::class.java)
        val text = invite.getString(R.string.INV_Hello) + invite.getString(R.string.INV_Content)
        invite.bd.inviteCopyBtn.performClick()
        assertEquals(text + invite.getString(R.string.INV_Download) + ":https://" + invite.getString(R.string.INV_DownloadWebURL),
            invite.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        invite.bd.inviteShareBtn.performClick()
        val send = shadowOf(invite).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(text + "\n" + invite.getString(R.string.AV_InviteFriendsHtmlUrl), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aboutShowsTheVersionCopiesTheSupportSiteAndOpensTheLicence() {
        val about = open(settings(), R.string.SET_AboutUs, AMAboutUsActivity::class.java)
        assertEquals("V " + about.packageManager.getPackageInfo(about.packageName, 0).versionName, about.bd.aboutVersion.text.toString())
        about.bd.aboutSupportWebsit.performClick()
        assertEquals(about.getString(R.string.AV_SupportWebsit_CN), about.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        about.bd.aboutUserLicense.performClick()
        val web = Host.follow(about, AMWebViewActivity::class.java)
        assertEquals(about.getString(R.string.AV_UserLicenseAgreement), web.bd.webViewNavi.navi_title.text.toString())
        assertEquals(about.getString(R.string.AV_UserLicenseAgreementHtml), shadowOf(web.bd.webViewBrowser).lastLoadedUrl)
    }

    @Test
    fun theGestureGuideListsTheEightGestures() {
        val guide = open(settings(), R.string.AV_GestureGuide, AMSettingGestureActivity::class.java)
        assertEquals(8, guide.bd.gestureList.adapter!!.itemCount)
        assertEquals(guide.getString(R.string.GES_ShortPress), Host.await(what = "the rows") { texts(guide, R.id.gesture_item_text).firstOrNull() })
    }

    @Test
    fun afterSessionsTheMainScreenAsksForARatingAndFiveStarsOpenTheStore() {
        val root = settings()
        // installed four days ago, on the clock BaseActivity (instrumented) reads
        MMKV.defaultMMKV().encode("kInstallTime", ShadowSystem.currentTimeMillis() - 4 * 86_400_000L)
        AMUserManager.getUser()!!.ctrlTimes = 3
        AMTranscationBridge.instance.showRateAlert = true // as a session's end sets it
        val guide = open(root, R.string.AV_GestureGuide, AMSettingGestureActivity::class.java)
        guide.bd.gestureNavi.navi_back.performClick()
        Host.back(guide, root)
        shown(root, R.id.rate_star5).performClick()
        shown(root, R.id.rate_view_2_go_btn).performClick()
        assertEquals("market://details?id=${root.packageName}", shadowOf(root).nextStartedActivity.dataString)
        assertEquals(Long.MAX_VALUE, MMKV.defaultMMKV().decodeLong("kRateNolonger"))
    }
}
