/*
 * Builds the settings screen: a header with the signed-in user's avatar, name, account label,
 * edition and subscription state, above a fixed list of rows that each open another screen or
 * action. initContentView binds the views and gives the list a vertical layout, initDataSource
 * fills the rows once and attaches an adapter that runs each row's callback on click, and
 * initActions wires the header and toolbar buttons. Between onStart and onStop the fragment
 * listens on EventBus and is the bridge's notification delegate. Profile, icon, nickname and
 * notice messages then refresh the header or the notice red dot on the UI thread.
 */
package com.cytebex.anyviewer.root.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentSettingBinding
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationInterface
import com.cytebex.anyviewer.root.sub.setting.aboutUs.AMAboutUsActivity
import com.cytebex.anyviewer.root.sub.setting.active.AMActiveCodeActivity
import com.cytebex.anyviewer.root.sub.setting.downloadfile.AMDownloadFileActivity
import com.cytebex.anyviewer.root.sub.setting.feedback.AMFeedBackActivity
import com.cytebex.anyviewer.root.sub.setting.gesture.AMSettingGestureActivity
import com.cytebex.anyviewer.root.sub.setting.invite.AMInviteActivity
import com.cytebex.anyviewer.root.sub.setting.notice.AMNoticeListActivity
import com.cytebex.anyviewer.root.sub.setting.purchase.AMPurchaseActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.AMUserInfoActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.AccountType
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.AMSheetDialog
import com.cytebex.anyviewer.until.AMSubscribeType
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.ROLE_TYPE
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.localizedDateStringFromTimeInterval
import com.cytebex.anyviewer.until.setMipmapImageRoundedCorners
import com.blankj.utilcode.util.LanguageUtils

import java.util.Locale

import kotlin.math.max

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Lifecycle hooks come from BaseFragment and device and user callbacks from
 * AMNotificationInterface. Every view field is lateinit, so reloadHeadData and initActions must
 * not run before initContentView has assigned them.
 */
class AMSettingFragment : BaseFragment<FragmentSettingBinding>(), AMNotificationInterface {
    private lateinit var setting_navi: AMNavigationBar

    /**
     * Backs the list adapter, which is built over this same list object. initDataSource fills it
     * only while it is empty, so it holds at most one set of the seven rows.
     */
    private val dataSource: MutableList<AMModelAdapter> = mutableListOf()
    private lateinit var set_header: View
    private lateinit var set_avatar: ImageView
    private lateinit var set_nick_name: TextView
    private lateinit var set_account: TextView
    private lateinit var set_active_container: View
    private lateinit var set_version: TextView
    private lateinit var set_expir: TextView
    private lateinit var setting_active: TextView
    private lateinit var set_listView: RecyclerView
    private lateinit var set_upgrade: TextView

    /**
     * Registration and the delegate are held only while the fragment is started. The header is
     * re-read here because no messages arrive while the fragment is stopped, so changes made on
     * other screens would otherwise not show.
     */
    override fun onStart() {
        super.onStart()

        this.registerEventBus()
        this.reloadHeadData()
        AMTranscationBridge.instance.notifiDelegate = this
    }

    override fun onStop() {
        super.onStop()

        this.hideLoading()
        this.unRegisterEventBus()
        // Clears the delegate only when it still points here, so a delegate that another object
        // set meanwhile is left in place.
        if (AMTranscationBridge.instance.notifiDelegate == this) {
            AMTranscationBridge.instance.notifiDelegate = null
        }
    }

    override fun initContentView() {
        this.BD.run {
            setting_navi = settingNavi
            set_header = setHeader
            set_avatar = setAvatar
            set_nick_name = setNickName
            set_account = setAccount
            set_active_container = setActiveContainer
            set_version = setVersion
            set_expir = setExpir
            setting_active = settingActive
            set_upgrade = setUpgrade
            set_listView = setListView
        }

        this.set_listView.layoutManager =
            LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        // Runs after all view fields are bound, because reloadHeadData writes to them and lateinit
        // fields throw if read before assignment.
        this.reloadHeadData()
    }

    override fun initDataSource() {
        // The early return makes repeat calls do nothing, including the adapter assignment below,
        // so rows are never appended twice.
        if (this.dataSource.isNotEmpty()) {
            return
        }

        // Each entry carries an icon, a title from resources and a click lambda. Several lambdas
        // first navigate and then report an event through AMUploadManager.uploadGAData.
        dataSource.addAll(
            listOf(
                AMModelAdapter(R.mipmap.icon_settings_download, getString(R.string.AV_RecviedFiles)) {
                    pushActivity(AMDownloadFileActivity::class.java)
                    AMUploadManager.uploadGAData(this.requireContext(), AMUploadManager.GA_RECVED_FILE)
                },
                AMModelAdapter(R.mipmap.icon_settings_guide, getString(R.string.AV_GestureGuide)) {
                    pushActivity(AMSettingGestureActivity::class.java)
                    AMUploadManager.uploadGAData(this.requireContext(), AMUploadManager.GA_SET_GESTURE)
                },
                AMModelAdapter(R.mipmap.icon_settings_tutorials, getString(R.string.SET_NewbieGuid)) {
                    // Opens the in-app browser with the guide title as its heading and the URL
                    // taken from a string resource.
                    this.openBrowser(this.getString(R.string.SET_NewbieGuid), this.getString(R.string.AV_NewHandHtmlUrl))
                    AMUploadManager.uploadGAData(this.requireContext(), AMUploadManager.GA_SET_NEW_GUIDE)
                },
                AMModelAdapter(R.mipmap.icon_settings_feedback, getString(R.string.SET_FeedBack)) {
                    pushActivity(AMFeedBackActivity::class.java)
                },
                AMModelAdapter(R.mipmap.icon_settings_praise, getString(R.string.SET_Comment)) {
                    handleComment()
                },
                AMModelAdapter(R.mipmap.icon_settings_invite, getString(R.string.SET_Invite)) {
                    pushActivity(AMInviteActivity::class.java)
                },
                AMModelAdapter(R.mipmap.icon_settings_about, getString(R.string.SET_AboutUs)) {
                    pushActivity(AMAboutUsActivity::class.java)
                    AMUploadManager.uploadGAData(this.requireContext(), AMUploadManager.GA_SET_ABOUT_US)
                }
            )
        )

        // The anonymous adapter reads from dataSource itself, so rows and click actions come
        // straight from the entries above.
        this.set_listView.adapter =
            object : AMRecyleViewAdapter<AMModelAdapter>(this.dataSource) {
                override fun getLayoutResourceId(): Int {
                    return R.layout.layout_setting_list_item
                }

                override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
                    val rId = item.icon
                    // A row with a null icon skips setImageResource, so its ImageView keeps
                    // whatever image the layout or a recycled holder last showed.
                    if (rId != null) {
                        val set_icon = holder.itemView.findViewById<ImageView>(R.id.set_list_icon)
                        set_icon.setImageResource(rId)
                    }
                    val set_title = holder.itemView.findViewById<TextView>(R.id.set_list_title)
                    set_title.text = item.title

                    // The listener is replaced on every bind, so a recycled row always runs the
                    // callback of the item it currently shows. The callback receives that item.
                    holder.itemView.setOnClickListener {
                        if (null != item.callback) {
                            item.callback?.let { it1 -> it1(item) }
                        }
                    }
                }
            }
    }

    /**
     * Does nothing when AMUserManager.user is null. Otherwise it fills the avatar, nickname and
     * account label, sets the activation button, and then sets the edition and expiry texts from
     * accountType, preAccountType and the subscription fields.
     */
    fun reloadHeadData() {
        AMUserManager.user?.let { user_data_source ->
            val set_bg = (AMUserManager.getUserIcon())
            // The corner radius is 25 dp, converted to pixels for the current screen density.
            setMipmapImageRoundedCorners(this.set_avatar, set_bg, dipToPx(this.requireContext(), 25))

            this.set_nick_name.text = user_data_source.nickName
            val webchat = user_data_source.getThirdAuthWithAuthType(AUTHORIZATION_TYPE.TPAT_WEBCHAT.value)
            val google = user_data_source.getThirdAuthWithAuthType(AUTHORIZATION_TYPE.TPAT_GOOGLE.value)
            // The account label uses the first match in this order: a valid mobile number, an
            // email-shaped account, the TPAT_WEBCHAT auth's nickname, then the Google auth's
            // email. If none matches, the label keeps its previous text.
            if (user_data_source.mobile.toString().isValidateMobile()) {
                this.set_account.text = user_data_source.mobile.toString()
            } else if (user_data_source.account.isValidateEmail()) {
                this.set_account.text = user_data_source.account
            } else if (null != webchat && webchat.nickName.isNotEmpty()) {
                this.set_account.text = webchat.nickName
            } else if (null != google && google.email.isNotEmpty()) {
                this.set_account.text = google.email
            }

            // With auto-subscription on, the activation button is GONE. Otherwise it is shown,
            // except for a user who is in enterprises but is super admin of none. That user gets
            // INVISIBLE, which hides the button but keeps its space.
            if (!user_data_source.autoSubscript) {
                var isSupAdmin = false
                // For each enterprise only the first child account with the super-admin role is
                // compared with the user's id. A user with no enterprises never matches, but still
                // gets VISIBLE because the list is empty.
                for (item in user_data_source.enterpriseList) {
                    val t = item.childAccount.find {
                        it.role == ROLE_TYPE.RT_SUPER_ADMIN.value
                    }
                    if (null != t && t.accountId == user_data_source.accountId.toLong()) {
                        isSupAdmin = true
                        break
                    }
                }

                if (user_data_source.enterpriseList.isNotEmpty() && !isSupAdmin) {
                    //不是管理员
                    this.setting_active.visibility = View.INVISIBLE
                } else {
                    this.setting_active.visibility = View.VISIBLE
                }
            } else {
                this.setting_active.visibility = View.GONE
            }

            //判断是不是订阅过期
            if (AccountType.AT_FREE_EDITION.value == user_data_source.accountType) {
                this.set_active_container.setBackgroundResource(R.mipmap.bg_version_free_code)
                if (AccountType.AT_FREE_EDITION.value == user_data_source.preAccountType) {
                    this.set_version.text = getString(R.string.AV_FreeEdition)
                    this.set_expir.text = getString(R.string.AV_FreeEditUpgradeTips)
                } else {
                    // If preAccountType matches none of these four editions, set_version keeps its
                    // previous text.
                    if (AccountType.AT_PROFESSION_EDITION.value == user_data_source.preAccountType) {
                        this.set_version.text =
                            getString(R.string.AV_SubscriptExpiredEdit, getString(R.string.AV_ProfessionEdition))
                    } else if (AccountType.AT_ENTERPRISE_EDITION.value == user_data_source.preAccountType) {
                        this.set_version.text =
                            getString(R.string.AV_SubscriptExpiredEdit, getString(R.string.AV_EnterPriseEdition))
                    } else if (AccountType.AT_SOLO_EDITION.value == user_data_source.preAccountType) {
                        this.set_version.text =
                            getString(R.string.AV_SubscriptExpiredEdit, getString(R.string.AV_SoloEdition))
                    } else if (AccountType.AT_TEAM_EDITION.value == user_data_source.preAccountType) {
                        this.set_version.text =
                            getString(R.string.AV_SubscriptExpiredEdit, getString(R.string.AV_TeamEdition))
                    }
                    // Both values are in seconds. Expiry 3.5 days ago gives 302400 / 86400 = 3.5,
                    // truncated to 3. Expiry under a day ago gives 0, which max raises to 1, so
                    // the text never shows zero days.
                    val nowTime = System.currentTimeMillis() / 1000f
                    val day = ((nowTime - user_data_source.subscriptionPeriod) / 86400).toInt()
                    val maxDay = max(day, 1)
                    this.set_expir.text = getString(R.string.AV_SubscriptExpiredDays, maxDay)
                }
            } else {
                // Solo shares the pro background and team shares the enterprise background. An
                // unmatched accountType leaves the background and version text unchanged.
                if (AccountType.AT_PROFESSION_EDITION.value == user_data_source.accountType) {
                    this.set_active_container.setBackgroundResource(R.mipmap.bg_version_pro_code)
                    this.set_version.text = getString(R.string.AV_ProfessionEdition)
                } else if (AccountType.AT_ENTERPRISE_EDITION.value == user_data_source.accountType) {
                    this.set_active_container.setBackgroundResource(R.mipmap.bg_version_enterprise)
                    this.set_version.text = getString(R.string.AV_EnterPriseEdition)
                } else if (AccountType.AT_SOLO_EDITION.value == user_data_source.accountType) {
                    this.set_active_container.setBackgroundResource(R.mipmap.bg_version_pro_code)
                    this.set_version.text = getString(R.string.AV_SoloEdition)
                } else if (AccountType.AT_TEAM_EDITION.value == user_data_source.accountType) {
                    this.set_active_container.setBackgroundResource(R.mipmap.bg_version_enterprise)
                    this.set_version.text = getString(R.string.AV_TeamEdition)
                }

                if (user_data_source.autoSubscript) {
                    // Only ORT_MONTHLY selects the monthly text; any other subscriptType value
                    // shows the yearly text.
                    if (AMSubscribeType.ORT_MONTHLY.value == user_data_source.subscriptType.toInt()) {
                        this.set_expir.text = getString(R.string.AV_OpenMonthlySubscribe)
                    } else {
                        this.set_expir.text = getString(R.string.AV_OpenYearlySubscribe)
                    }
                } else {
                    this.set_upgrade.setBackgroundResource(R.drawable.renew_button_background)
                    // Only the text before the first space of the localized string is kept, so the
                    // label shows the expiry date part and drops the rest.
                    val pr = localizedDateStringFromTimeInterval(user_data_source.subscriptionPeriod).split(" ").first()
                    this.set_expir.text = getString(R.string.AV_ExpirDateTips) + pr
                }
            }
        }
    }

    /**
     * Wires the header, language, upgrade, activation and notice buttons. Every handler except the
     * language picker only opens another activity.
     */
    override fun initActions() {
        this.set_header.setOnClickListener {
            pushActivity(AMUserInfoActivity::class.java)
        }

        this.BD.settingLan.setOnClickListener {
            changeLanguage()
        }

        this.set_active_container.setOnClickListener {

        }

        this.set_upgrade.setOnClickListener {
            pushActivity(AMPurchaseActivity::class.java)
        }

        this.setting_active.setOnClickListener {
            pushActivity(AMActiveCodeActivity::class.java)
        }

        this.BD.settingNotice.setOnClickListener {
            this.pushActivity(AMNoticeListActivity::class.java)
            // The red dot is hidden as soon as the notice list opens. A later
            // MSG_NOTICE_DATA_COMPLETE message recomputes it and can show it again.
            this.BD.settingNoticeRedPoint.visibility = View.GONE
        }
    }

    private fun changeLanguage() {
        // values and titles are parallel lists matched by index. The titles are fixed labels shown
        // in the sheet whatever the current language is.
        val values = listOf("zh", "tw", "en", "de", "es", "fr", "it", "ja")
        val titles = listOf("中文", "繁体中文", "英文", "德语", "西班牙语", "法语", "意大利语", "日语")
        val dataSource = mutableListOf<AMModelAdapter>()
        for (i in 0 until titles.size) {
            val value = AMModelAdapter(null, titles[i]) {
                // "tw" is mapped to Locale.TRADITIONAL_CHINESE. Every other code is passed as a
                // language to the Locale constructor.
                if (it.subTitle == "tw") {
                    LanguageUtils.applyLanguage(Locale.TRADITIONAL_CHINESE, true)
                } else {
                    LanguageUtils.applyLanguage(Locale(it.subTitle!!), true)
                }

            }
            // subTitle is set right after construction and before the sheet is shown, so the !! in
            // the callback above always finds a value.
            value.subTitle = values[i]
            dataSource.add(value)
        }

        AMSheetDialog.showDialog(this.requireContext(), dataSource)
    }

    /**
     * Returns early when the fragment has no activity, since the package name for the store link
     * comes from it.
     */
    private fun handleComment() {
        if (null == this.activity) {
            return
        }

        val uri: Uri = Uri.parse("market://details?id=" + this.activity?.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // When no app can handle the link, the method returns before the rating event is reported.
        // The event is sent only after the store view has actually started.
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            return
        }
        AMUploadManager.uploadGAData(this.requireContext(), AMUploadManager.GA_SET_RATE)
    }

    /**
     * These four device callbacks only forward to the interface's default implementations; this
     * screen shows no device data.
     */
    override fun onDeviceBindStatusChangeNotification(deviceId: Long, isBound: Boolean) {
        super.onDeviceBindStatusChangeNotification(deviceId, isBound)
    }

    override fun onDeviceStatusChangeNotification(deviceId: Long, status: Long) {
        super.onDeviceStatusChangeNotification(deviceId, status)
    }

    override fun onUnBindDeviceNotification(deviceId: Long, isSuccess: Boolean) {
        super.onUnBindDeviceNotification(deviceId, isSuccess)
    }

    override fun onUpdateLastConnTimeNotification(deviceId: Long, time: Long) {
        super.onUpdateLastConnTimeNotification(deviceId, time)
    }

    /**
     * The nickName argument is not used directly; reloadHeadData reads the new name from
     * AMUserManager.user. Work is posted to the activity's UI thread and is skipped if the
     * fragment is detached.
     */
    override fun onUserNickNameUpdateNotification(nickName: String) {
        super.onUserNickNameUpdateNotification(nickName)

        this.activity?.let {
            it.runOnUiThread {
                this.reloadHeadData()
                this.set_nick_name.requestLayout()
            }
        }
    }

    /**
     * ThreadMode.ASYNC delivers on a background thread, so every branch posts to the UI thread
     * through the activity. Messages that arrive while detached are dropped.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        this.activity?.let {
            it.runOnUiThread {
                when (msg.msgType) {
                    // Profile updates and icon changes both re-run the full header refresh.
                    AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE, AMTranscationMessageType.MSG_ICON_CHANGE_NOTIFICATION -> {
                        this.reloadHeadData()
                    }

                    AMTranscationMessageType.MSG_NOTICE_DATA_COMPLETE -> {
                        // The dot shows if any notice is unread. An empty notice list leaves none
                        // true, so the dot is GONE.
                        var none = true
                        for (item in AMUserManager.notiDataSource) {
                            if (!item.isRead) {
                                none = false
                                break
                            }
                        }
                        this.BD.settingNoticeRedPoint.visibility = if (none) View.GONE else View.VISIBLE
                    }

                    else -> {}
                }
            }
        }
    }
}
