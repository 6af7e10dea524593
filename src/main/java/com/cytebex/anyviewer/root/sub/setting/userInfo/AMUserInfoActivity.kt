/*
 * Shows the signed-in user's account settings: one list of profile rows (avatar, nickname, phone,
 * email, WeChat, password), one list of device-quota bars, and logout and close-account actions.
 * Both lists are rebuilt from AMUserManager.user in three cases: at creation, when onStart finds
 * AMNotificationManager.reloadUserInfo set, and when recvEventBusMessage receives a profile or
 * device change. Binding a third-party login runs in stages. bindThirdAccount records
 * m_methodType, then Google One Tap or WeChat sign-in puts a token in m_tokenCode and the bridge
 * is asked for a transaction id. The MSG_REQUEST_TRANSID_CALLBACK branch then sends the token and
 * id to the auth server over HTTP, and the MSG_THIRD_BIND_RESULT branch shows the outcome. The
 * activity becomes the bridge's notifiDelegate in onStart and gives that slot up in onStop.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityUserInfoBinding
import com.cytebex.anyviewer.databinding.AlertUnbindOnlyOneSignAlertBinding
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.login.sub.AMBindEmailActivity
import com.cytebex.anyviewer.login.sub.AMBindMobileActivity
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationInterface
import com.cytebex.anyviewer.root.sub.interfaces.AMNotificationManager
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount.AMCloseAccountActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updateEmail.AMUpdateEmailActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updateIcon.AMUpdateIconActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updateMobile.AMUpdateMobileActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updateNickName.AMUpdateNickNameActivity
import com.cytebex.anyviewer.root.sub.setting.userInfo.updatePassword.AMUpdatePasswordActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.transcation.TRANSACTION_TYPE
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.setMipmapImageRoundedCorners
import com.cytebex.anyviewer.until.startRequestTimer
import com.cytebex.anyviewer.wxapi.AMWeChatHelper
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bridge notifications reach this screen through the AMNotificationInterface overrides
 * onUserNickNameUpdateNotification and recvEventBusMessage, and both hop to the UI thread before
 * touching views.
 */
class AMUserInfoActivity : BaseActivity<ActivityUserInfoBinding>(), AMNotificationInterface {
    /**
     * Assigned in initActions and launched from bindGoogleAccount's success listener, so
     * initActions must have run before any Google bind starts.
     */
    private lateinit var oneTapLauncher: ActivityResultLauncher<IntentSenderRequest>
    private lateinit var userinfo_navi_back: AMNavigationBar
    private lateinit var userInfo_listView1: RecyclerView
    private lateinit var userInfo_listView2: RecyclerView
    private lateinit var userInfo_close_account: TextView
    /**
     * Backing list for the profile adapter. Each rebuild clears and refills this same list object,
     * then hands it to a newly created adapter.
     */
    private var dataSource1: MutableList<AMModelAdapter> = mutableListOf()
    private var dataSource2: MutableList<AMModelAdapter> = mutableListOf()
    /**
     * Holds the value received in MSG_REQUEST_TRANSID_CALLBACK once it has passed the error
     * checks; the same value is sent as transactionsId.
     */
    private var m_transId: Long = 0
    /**
     * At most one pending hide of the tips banner. showTipsAlert replaces it and onDestroy cancels
     * it.
     */
    private var m_alertTimer: Timer? = null
    private lateinit var userInfo_logout_btn: TextView

    /**
     * Authorization type of the bind in progress. It is set in bindThirdAccount and again when a
     * Google or WeChat token arrives, and later handlers use it to choose the request parameter
     * name, the type string and the dialog text.
     */
    var m_methodType: Int = 1
    /**
     * Google ID token or WeChat code for the current bind. It is sent as id_token or code,
     * depending on m_methodType.
     */
    var m_tokenCode: String = ""
    /**
     * Google credential id, set only on the Google path. The already-bound dialog shows it in
     * quotes and is left without a name while it stays empty.
     */
    private var m_thirdAccount: String = ""

    override fun onStart() {
        super.onStart()
        // Taking the delegate slot on every start means bridge notifications reach whichever of
        // these screens is currently visible.
        AMTranscationBridge.getInstance().notifiDelegate = this
        // Other screens set this flag. Both lists are rebuilt and re-notified, and then the flag
        // is cleared so the next start does not rebuild again.
        if (AMNotificationManager.reloadUserInfo) {
            loadUserInfoDataSource()
            loadUserInfoDeviceDataSource()
            userInfo_listView1.adapter?.notifyDataSetChanged()
            userInfo_listView2.adapter?.notifyDataSetChanged()
            AMNotificationManager.reloadUserInfo = false
        }
    }

    override fun onStop() {
        super.onStop()
        // When another activity is started, its onStart runs before this onStop. Clearing only
        // when the slot still points here keeps the new screen's registration intact.
        if (AMTranscationBridge.getInstance().notifiDelegate == this) {
            AMTranscationBridge.getInstance().notifiDelegate = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops a pending banner hide from touching views after the activity
        // is gone.
        m_alertTimer?.cancel()
        m_alertTimer = null
    }

    override fun initContentView() {
        userinfo_navi_back = BD.userinfoNaviBack
        userInfo_listView1 = BD.userInfoListView1
        userInfo_listView2 = BD.userInfoListView2
        userInfo_logout_btn = BD.userInfoLogoutBtn
        userInfo_close_account = BD.userInfoCloseAccount
        // Both lists scroll vertically and are not reversed. Their adapters are attached later, by
        // the load methods.
        userInfo_listView1.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        userInfo_listView2.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The WeChat helper is initialised with this activity here, before bindWechatAccount can
        // call isWeChatInstalled or login.
        AMWeChatHelper.init(this)
    }

    override fun initDataSource() {
        // This first fill also attaches the adapters, because each load method creates its own
        // adapter.
        loadUserInfoDataSource()
        loadUserInfoDeviceDataSource()
    }

    private fun loadUserInfoDataSource() {
        // Clearing first keeps a rebuild from appending a second copy of every row.
        if (dataSource1.size > 0) {
            dataSource1.clear()
        }
        val userInfo = AMUserManager.user
        // With no user, an adapter over the empty list is still attached. The list then shows
        // nothing, and later notifyDataSetChanged calls still find an adapter. Its binding code
        // matches the adapter built further below.
        if (userInfo == null) {
            userInfo_listView1.adapter =
                object : AMRecyleViewAdapter<AMModelAdapter>(dataSource1) {
                    override fun getLayoutResourceId(): Int {
                        return R.layout.layout_user_info_item
                    }

                    override fun bindViewHolder(
                        holder: AMRecyleViewHolder,
                        position: Int,
                        item: AMModelAdapter
                    ) {
                        holder.itemView.findViewById<TextView>(R.id.userinfo_item_title)
                            ?.setText(item.title)
                        holder.itemView.findViewById<TextView>(R.id.userinfo_item_subTitle)
                            ?.setText(item.subTitle)
                        // Rows flagged showIcon use the small title icon and dereference icon with
                        // !!, so every such row must carry an icon resource.
                        if (item.showIcon) {
                            holder.itemView.findViewById<ImageView>(R.id.userinfo_item_title_icon)
                                ?.visibility = View.VISIBLE
                            holder.itemView.findViewById<ImageView>(R.id.userinfo_item_title_icon)
                                ?.setImageResource(item.icon!!)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.userinfo_item_title_icon)
                                ?.visibility = View.GONE
                            // Without showIcon, a non-null icon is drawn in the larger image view
                            // with corners rounded by 18dp converted to pixels. Otherwise that
                            // view is removed.
                            if (item.icon != null) {
                                setMipmapImageRoundedCorners(
                                    holder.itemView.findViewById<ImageView>(R.id.userinfo_item_icon)!!,
                                    item.icon!!, dipToPx(
                                        this@AMUserInfoActivity,
                                        18
                                    )
                                )
                                holder.itemView.findViewById<ImageView>(R.id.userinfo_item_icon)?.visibility =
                                    View.VISIBLE
                            } else {
                                holder.itemView.findViewById<ImageView>(R.id.userinfo_item_icon)?.visibility =
                                    View.GONE
                            }

                        }
                        // INVISIBLE hides the divider but keeps its space, so rows stay the same
                        // height.
                        if (!item.showLine) {
                            holder.itemView.findViewById<View>(R.id.userinfo_item_line)?.visibility =
                                View.INVISIBLE
                        } else {
                            holder.itemView.findViewById<View>(R.id.userinfo_item_line)?.visibility =
                                View.VISIBLE
                        }
                        // The last position gets a password mask. This relies on the password row
                        // always being added last.
                        if (position == dataSource1.size - 1) {
                            holder.itemView.findViewById<TextView>(R.id.userinfo_item_subTitle)
                                ?.setTransformationMethod(
                                    PasswordTransformationMethod.getInstance()
                                )
                        } else {
                            holder.itemView.findViewById<TextView>(R.id.userinfo_item_subTitle)
                                ?.setTransformationMethod(
                                    HideReturnsTransformationMethod.getInstance()
                                )
                        }
                        // Rows without a callback hide the arrow and shrink the spacer to 16dp.
                        // Rows with a callback show the arrow and widen the spacer to 53dp.
                        if (item.callback == null) {
                            holder.itemView.findViewById<ImageView>(R.id.userinfo_item_arrow)?.visibility =
                                View.INVISIBLE
                            val params =
                                holder.itemView.findViewById<View>(R.id.userinfo_item_space_view)?.layoutParams
                            params?.width =
                                resources.getDimension(R.dimen.av_16dp).toInt()
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.userinfo_item_arrow)?.visibility =
                                View.VISIBLE
                            val params =
                                holder.itemView.findViewById<View>(R.id.userinfo_item_space_view)?.layoutParams
                            params?.width =
                                resources.getDimension(R.dimen.av_53dp).toInt()
                        }
                        // A tap forwards the row's own item to its callback. Rows without a
                        // callback ignore taps.
                        holder.itemView.setOnClickListener {
                            if (item.callback != null) {
                                item.callback!!.invoke(item)
                            }
                        }
                    }
                }
            // Returning here skips building any rows, so the list stays empty.
            return
        }
        // The avatar row passes AMUserManager.getUserIcon() as the icon and leaves showIcon false, so
        // it renders as a rounded image.
        val avatarItem = AMModelAdapter(
            AMUserManager.getUserIcon(), getString(R.string.AV_UserAvatar)
        ) {
            pushActivity(AMUpdateIconActivity::class.java)
        }
        val nickNameItem = AMModelAdapter(null, getString(R.string.AV_NickName)) {
            pushActivity(AMUpdateNickNameActivity::class.java)
        }.apply {
            subTitle = userInfo.nickName
        }

        // Whether the account string is a valid email decides both the subtitle and whether a tap
        // opens the update screen or the bind screen.
        val account = userInfo.account.isValidateEmail()
        val emailItem = AMModelAdapter(
            R.mipmap.icon_account_list_email,
            getString(R.string.AV_UserEmail)
        ) {
            if (account) {
                pushActivity(AMUpdateEmailActivity::class.java)
            } else {
                // Binding starts fresh: the method type is the email authorization value and
                // transId is 0.
                val intent = Intent(this, AMBindEmailActivity::class.java)
                intent.putExtra("methodType", AUTHORIZATION_TYPE.TPAT_EMAIL.value)
                intent.putExtra("transId", 0L)
                pushActivity(intent)
            }
        }.apply {
            subTitle =
                if (account) userInfo.account else getString(R.string.AV_UnBindDeviceStatus)
            showIcon = true
        }
        val passwordItem = AMModelAdapter(null, getString(R.string.AV_UserPassword)) {
            pushActivity(AMUpdatePasswordActivity::class.java)
        }.apply {
            // Fixed placeholder text. Because this row is last in dataSource1, the adapter masks
            // it, and it draws no divider.
            subTitle = "123456"
            showLine = false
        }

        // The click lambda captures this flag, so what a tap does follows the state from the last
        // rebuild.
        val google =
            userInfo.getThirdAuthWithAuthType(AUTHORIZATION_TYPE.TPAT_GOOGLE.value) != null
        // The Google item is built but not added to the list
        val googleItem = AMModelAdapter(R.mipmap.icon_account_list_google, "Google") {
            if (google) {
                unBindThirdAccount(AUTHORIZATION_TYPE.TPAT_GOOGLE.value)
            } else {
                bindThirdAccount(AUTHORIZATION_TYPE.TPAT_GOOGLE.value)
            }
        }.apply {
            showIcon = true
            if (google) {
                val thirdAuthInfoPtr =
                    userInfo.getThirdAuthWithAuthType(AUTHORIZATION_TYPE.TPAT_GOOGLE.value)
                subTitle = thirdAuthInfoPtr!!.getDesc(this@AMUserInfoActivity)
            } else {
                subTitle = getString(R.string.AV_UnBindDeviceStatus)
            }
        }

        // A mobile value of 0 means no phone is bound. Any other value is shown as digits.
        val mobile = userInfo.mobile != 0L
        val mobileItem = AMModelAdapter(R.mipmap.icon_account_list_phone, "手机号") {
            if (mobile) {
                pushActivity(AMUpdateMobileActivity::class.java)
            } else {
                // The extras set transId to 0, isUpdate to false and onlyBindMobile to true.
                val intent = Intent(this, AMBindMobileActivity::class.java)
                intent.putExtra("transId", 0L)
                intent.putExtra("isUpdate", false)
                intent.putExtra("onlyBindMobile", true)
                pushActivity(intent)
            }
        }.apply {
            showIcon = true
            if (mobile) {
                subTitle = userInfo.mobile.toString()
            } else {
                subTitle = getString(R.string.AV_UnBindDeviceStatus)
            }
        }

        val wechat =
            userInfo.getThirdAuthWithAuthType(AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) != null
        val wechatItem = AMModelAdapter(R.mipmap.icon_account_list_wechat, "微信") {
            if (wechat) {
                unBindThirdAccount(AUTHORIZATION_TYPE.TPAT_WEBCHAT.value)
            } else {
                bindThirdAccount(AUTHORIZATION_TYPE.TPAT_WEBCHAT.value)
            }
        }.apply {
            showIcon = true
            if (wechat) {
                val thirdAuthInfoPtr =
                    userInfo.getThirdAuthWithAuthType(AUTHORIZATION_TYPE.TPAT_WEBCHAT.value)
                subTitle = thirdAuthInfoPtr!!.getDesc(this@AMUserInfoActivity)
            } else {
                subTitle = getString(R.string.AV_UnBindDeviceStatus)
            }
        }
        // The order here sets the on-screen order. passwordItem has to stay last for the adapter's
        // masking rule.
        dataSource1.addAll(
            listOf(avatarItem, nickNameItem, mobileItem, emailItem, wechatItem, passwordItem)
        )

        // Binding rules match the empty-user adapter above: icon choice, divider, masking of the
        // last row, arrow and spacer by callback, and tap forwarding.
        userInfo_listView1.adapter = object :
            AMRecyleViewAdapter<AMModelAdapter>(dataSource1) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_user_info_item
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMModelAdapter
            ) {
                holder.itemView.findViewById<TextView>(R.id.userinfo_item_title)
                    ?.setText(item.title)
                holder.itemView.findViewById<TextView>(R.id.userinfo_item_subTitle)
                    ?.setText(item.subTitle)
                if (item.showIcon) {
                    holder.itemView.findViewById<ImageView>(R.id.userinfo_item_title_icon)?.visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.userinfo_item_title_icon)
                        ?.setImageResource(item.icon!!)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.userinfo_item_title_icon)?.visibility =
                        View.GONE
                    if (item.icon != null) {
                        setMipmapImageRoundedCorners(
                            holder.itemView.findViewById<ImageView>(R.id.userinfo_item_icon)!!,
                            item.icon!!,
                            dipToPx(
                                this@AMUserInfoActivity,
                                18
                            )
                        )
                        holder.itemView.findViewById<ImageView>(R.id.userinfo_item_icon)?.visibility =
                            View.VISIBLE
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.userinfo_item_icon)?.visibility =
                            View.GONE
                    }
                }
                if (!item.showLine) {
                    holder.itemView.findViewById<View>(R.id.userinfo_item_line)?.visibility =
                        View.INVISIBLE
                } else {
                    holder.itemView.findViewById<View>(R.id.userinfo_item_line)?.visibility =
                        View.VISIBLE
                }
                if (position == dataSource1.size - 1) {
                    holder.itemView.findViewById<TextView>(R.id.userinfo_item_subTitle)
                        ?.setTransformationMethod(
                            PasswordTransformationMethod.getInstance()
                        )
                } else {
                    holder.itemView.findViewById<TextView>(R.id.userinfo_item_subTitle)
                        ?.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance()
                        )
                }
                if (item.callback == null) {
                    holder.itemView.findViewById<ImageView>(R.id.userinfo_item_arrow)?.visibility =
                        View.INVISIBLE
                    val params =
                        holder.itemView.findViewById<View>(R.id.userinfo_item_space_view)?.layoutParams
                    params?.width =
                        resources.getDimension(R.dimen.av_16dp).toInt()
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.userinfo_item_arrow)?.visibility =
                        View.VISIBLE
                    val params =
                        holder.itemView.findViewById<View>(R.id.userinfo_item_space_view)?.layoutParams
                    params?.width =
                        resources.getDimension(R.dimen.av_53dp).toInt()
                }
                holder.itemView.setOnClickListener {
                    if (item.callback != null) {
                        item.callback!!.invoke(item)
                    }
                }
            }
        }
    }

    // 取消绑定第三方
    private fun unBindThirdAccount(type: Int) {
        // With no network, a dialog is shown and nothing is sent.
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(
                this,
                null,
                resources.getString(R.string.AV_InvalidNetwork),
                null
            )
            return
        }
        // When not registered, a failed MSG_UNBIND_THIRD_ACCOUNT carrying -1L is passed to this
        // screen's own handler. That handler casts the value to Long, so the argument must be a
        // Long. A reconnect then starts on the IO dispatcher.
        if (!AMUserManager.isRegist) {
            val args = arrayOf<Any?>(-1L)
            recvEventBusMessage(
                AMTranscationMessage(
                    AMTranscationMessageType.MSG_UNBIND_THIRD_ACCOUNT,
                    *args
                )
            )
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
            }
            return
        }
        val user = AMUserManager.user
        if (user != null) {
            // The label fills the dialogs' text. Any type other than Google or WeChat leaves it
            // empty.
            var loginType = ""
            if (type == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                loginType = "Google"
            } else if (type == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                loginType = "微信"
            }
            val emailWithAuthType = user.account.isValidateEmail()
            val mobileWithAuthType: Boolean = user.mobile != 0L
            // With no email, no phone and at most one third-party auth, this login is the only way
            // in, so only an informational dialog appears and no request is sent. Example: account
            // is not an email, mobile is 0 and thirdAuthArray has 1 entry, so showUnBindAlert
            // runs.
            if (!emailWithAuthType && !mobileWithAuthType && user.thirdAuthArray.size <= 1) {
                showUnBindAlert(type, loginType)
            } else {
                // Otherwise a confirmation dialog appears. Its done button sends the unbind
                // request, and the MSG_UNBIND_THIRD_ACCOUNT branch later hides the loading view.
                val binding = AlertUnbindOnlyOneSignAlertBinding.inflate(
                    layoutInflater
                )
                val alertBindView = AMAlertBindView(binding.root)
                val alert = CustomDialog.build()
                // The dialog is centred and cannot be cancelled by tapping outside, over a
                // half-transparent black mask.
                alert.setMaskColor(Color.parseColor("#7F000000"))
                    .setCustomView(alertBindView)
                    .setAlign(CustomDialog.ALIGN.CENTER)
                    .setCancelable(false).setAutoUnsafePlacePadding(false).show()
                // The icon matches the provider. Other types keep the layout's default icon.
                if (type == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                    binding.alertIcon.setImageResource(R.mipmap.icon_prompt_unbinding_google)
                } else if (type == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    binding.alertIcon.setImageResource(R.mipmap.icon_prompt_unbinding_wechat)
                }
                binding.alertTitle.text = getString(R.string.AV_UnBindSure)
                binding.alertSubtTitle.text = getString(
                    R.string.AV_CannotUseWhenUnbindTips,
                    loginType,
                    getString(R.string.app_name)
                )
                binding.alertCancelBtn.visibility = View.VISIBLE
                binding.alertBtnLine.visibility = View.VISIBLE
                // Cancel only closes the dialog. No request is sent.
                binding.alertCancelBtn.setOnClickListener { v: View? -> alert.dismiss() }
                binding.alertDoneBtn.setOnClickListener { v: View? ->
                    alert.dismiss()
                    showLoading("")
                    // The Int type is widened to Long for the bridge call.
                    AMTranscationBridge.getInstance().SendUnbindThirdLoginRequest(type.toLong())
                }
            }
        }
    }

    /**
     * This dialog is informational only: the cancel button stays as the layout defines it, and
     * done just dismisses it.
     */
    private fun showUnBindAlert(type: Int, loginType: String) {
        val binding = AlertUnbindOnlyOneSignAlertBinding.inflate(
            layoutInflater
        )
        val alertBindView = AMAlertBindView(binding.root)
        val alert = CustomDialog.build()
        alert.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(alertBindView)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(false).setAutoUnsafePlacePadding(false).show()
        if (type == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
            binding.alertIcon.setImageResource(R.mipmap.icon_prompt_unbinding_google)
        } else if (type == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
            binding.alertIcon.setImageResource(R.mipmap.icon_prompt_unbinding_wechat)
        }
        binding.alertTitle.text = getString(R.string.AV_UnBind)
        binding.alertSubtTitle.text = getString(
            R.string.AV_BindFirstWhenLoginOnlyTips,
            loginType,
            getString(R.string.app_name)
        )
        binding.alertDoneBtn.setOnClickListener { v: View? -> alert.dismiss() }
    }

    //绑定第三方
    private fun bindThirdAccount(type: Int) {
        // The network check comes first, so an offline tap changes nothing, not even m_methodType.
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(
                this,
                null,
                resources.getString(R.string.AV_InvalidNetwork),
                null
            )
            return
        }
        // When not registered, a failed MSG_THIRD_BIND_RESULT carrying Int -1 is handled locally.
        // That branch parses args with toString().toInt(), so an Int works there. A reconnect then
        // starts on IO.
        if (!AMUserManager.isRegist) {
            val message = AMTranscationMessage(
                AMTranscationMessageType.MSG_THIRD_BIND_RESULT, *arrayOf(-1)
            )
            recvEventBusMessage(message)
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
            }
            return
        }
        // Recording the type before sign-in lets the asynchronous callbacks later tell which
        // provider they belong to.
        m_methodType = type
        if (type == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
            bindGoogleAccount()
        } else if (type == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
            bindWechatAccount()
        }
    }

    /**
     * 32 random bytes are hashed with SHA-256 into a 32-byte digest and then Base64-encoded
     * URL-safe, without padding or line breaks. 256 bits at 6 bits per character gives 43
     * characters. A fresh nonce is made for each sign-in request.
     */
    fun generateNonce(): String {
        val randomBytes = ByteArray(32) // 生成 32 字节的随机数
        SecureRandom().nextBytes(randomBytes)
        return Base64.encodeToString(
            MessageDigest.getInstance("SHA-256").digest(randomBytes),
            Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        )
    }

    private fun bindGoogleAccount() {
        // Without Google Play services a dialog is shown and the method returns before
        // showLoading, so no loading view is left behind.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            != ConnectionResult.SUCCESS
        ) {
            AMAlertDialog.show(
                this,
                null,
                getString(R.string.AV_UnInstallGoogleServiceTips),
                null
            )
            return
        }
        val nonce: String = generateNonce()
        // The request lists every Google account on the device, not only ones that authorized
        // before, and turns off auto-select so the user must pick one. The nonce is passed in the
        // token options.
        val signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("<GOOGLE_SERVER_CLIENT_ID>")
                    .setNonce(nonce)
                    .setFilterByAuthorizedAccounts(false) // 显示所有 Google 账户
                    .build()
            )
            .setAutoSelectEnabled(false)  // 避免自动登录，让用户手动选择
            .build()
        // On success, the pending intent is launched through oneTapLauncher, whose result handler
        // in initActions reads the credential. On failure, the loading view is hidden and a
        // login-failed dialog is shown.
        Identity.getSignInClient((this as Activity)).beginSignIn(signInRequest)
            .addOnSuccessListener { result: BeginSignInResult ->
                Log.e("OneTap", "登录成功")
                val intentSender = result.pendingIntent.intentSender
                val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                oneTapLauncher.launch(intentSenderRequest)
            }
            .addOnFailureListener { e: Exception ->
                Log.e("OneTap", "登录失败: " + e.localizedMessage)
                hideLoading()
                AMAlertDialog.show(
                    this@AMUserInfoActivity, null,
                    getString(R.string.AV_LoginFairedTips), null
                )
            }
        // The listeners are called back later on the main thread, so this loading view is already
        // up when either of them runs.
        showLoading("", true)
    }

    private fun bindWechatAccount() {
        // Without WeChat installed a dialog is shown and no loading view appears.
        if (!AMWeChatHelper.isWeChatInstalled()) {
            AMAlertDialog.show(
                this,
                null,
                resources.getString(R.string.AV_NotInstallWechat),
                null
            )
            return
        }
        showLoading("", true)
        // login runs on the IO dispatcher. Its answer is handled in the MSG_WECHAT_SIGN_RESPONSE
        // branch of recvEventBusMessage.
        CoroutineScope(Dispatchers.IO).launch {
            AMWeChatHelper.login()
        }
    }

    /**
     * Builds the two quota rows: devices bound by the user, and devices under management. Each row
     * shows count, total and a bar whose pixel width is in proportion to count over total.
     */
    private fun loadUserInfoDeviceDataSource() {
        if (dataSource2.size > 0) {
            dataSource2.clear()
        }
        val userInfo = AMUserManager.user
        // With no user, an empty list gets the same row binder, so the device list stays blank.
        if (userInfo == null) {
            userInfo_listView2.adapter = object :
                AMRecyleViewAdapter<AMModelAdapter>(dataSource2) {
                override fun getLayoutResourceId(): Int {
                    return R.layout.layout_user_info_device_item
                }

                override fun bindViewHolder(
                    holder: AMRecyleViewHolder,
                    position: Int,
                    item: AMModelAdapter
                ) {
                    holder.itemView.findViewById<TextView>(R.id.userinfo_device_item_title)
                        ?.setText(item.title)
                    holder.itemView.findViewById<TextView>(R.id.userinfo_device_item_count)
                        ?.setText(item.count.toString())
                    holder.itemView.findViewById<TextView>(R.id.userinfo_device_item_total)
                        ?.setText(item.total.toString())
                    holder.itemView.findViewById<View>(R.id.userinfo_device_item_progress)
                        ?.getLayoutParams()?.width = item.width
                    // A bar that has reached its total gets the full drawable. Any other bar gets
                    // the highlighted one.
                    if (item.count == item.total) {
                        holder.itemView.findViewById<View>(R.id.userinfo_device_item_progress)
                            ?.setBackgroundResource(R.drawable.ic_progress_full)
                    } else {
                        holder.itemView.findViewById<View>(R.id.userinfo_device_item_progress)
                            ?.setBackgroundResource(R.drawable.ic_progress_highlighted)
                    }
                    if (!item.showLine) {
                        holder.itemView.findViewById<View>(R.id.userinfo_device_item_line)!!.visibility =
                            View.INVISIBLE
                    } else {
                        holder.itemView.findViewById<View>(R.id.userinfo_device_item_line)!!.visibility =
                            View.VISIBLE
                    }
                }
            }
            return
        }
        // The bar's full width is the screen width minus 16dp on each side. Example: 1080px wide
        // at 3x density gives 1080 − 48×2 = 984px.
        val view_width: Int =
            resources.displayMetrics.widthPixels - dipToPx(
                this,
                16
            ) * 2
        val myDev = AMModelAdapter(null, getString(R.string.AV_UserBindDevices), null)
        myDev.count = userInfo.mineList.size
        myDev.total = userInfo.bindDevThreshold
        // A total of 0 leaves width at its default and avoids dividing by zero. Integer division
        // rounds down: 984 × 2 / 5 = 393.
        if (myDev.total != 0) {
            myDev.width = view_width * myDev.count / myDev.total
        }
        var manageDevCount = 0
        val manageDev = AMModelAdapter(null, getString(R.string.AV_UserManageDevices), null)
        val deviceManage = userInfo.connList
        // Only connections to other devices count; the entry whose deviceId equals this device's
        // id is skipped.
        for (device in deviceManage) {
            if (device.deviceId == AMUserManager.deviceId) {
                continue
            }
            manageDevCount++
        }
        // The count is capped at the threshold. Example: 7 managed devices against a threshold of
        // 5 gives a count of 5, a full-width bar and the full drawable.
        manageDev.count = if (manageDevCount > userInfo.manageDevThreshold) userInfo.manageDevThreshold else manageDevCount
        manageDev.total = userInfo.manageDevThreshold
        if (manageDev.total != 0) {
            manageDev.width = view_width * manageDev.count / manageDev.total
        }
        // The last row draws no divider.
        manageDev.showLine = false
        dataSource2.addAll(listOf<AMModelAdapter>(myDev, manageDev))
        userInfo_listView2.adapter = object :
            AMRecyleViewAdapter<AMModelAdapter>(dataSource2) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_user_info_device_item
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMModelAdapter
            ) {
                holder.itemView.findViewById<TextView>(R.id.userinfo_device_item_title)
                    ?.setText(item.title)
                holder.itemView.findViewById<TextView>(R.id.userinfo_device_item_count)
                    ?.setText(item.count.toString())
                holder.itemView.findViewById<TextView>(R.id.userinfo_device_item_total)
                    ?.setText(item.total.toString())
                holder.itemView.findViewById<View>(R.id.userinfo_device_item_progress)
                    ?.getLayoutParams()?.width = item.width
                if (item.count == item.total) {
                    holder.itemView.findViewById<View>(R.id.userinfo_device_item_progress)
                        ?.setBackgroundResource(R.drawable.ic_progress_full)
                } else {
                    holder.itemView.findViewById<View>(R.id.userinfo_device_item_progress)
                        ?.setBackgroundResource(R.drawable.ic_progress_highlighted)
                }
                if (!item.showLine) {
                    holder.itemView.findViewById<View>(R.id.userinfo_device_item_line)!!.visibility =
                        View.INVISIBLE
                } else {
                    holder.itemView.findViewById<View>(R.id.userinfo_device_item_line)!!.visibility =
                        View.VISIBLE
                }
            }
        }
    }

    override fun initActions() {
        userinfo_navi_back.setOnClickListener { finish() }
        // Logout asks for confirmation, runs LogoutRequest on the IO dispatcher, and then returns
        // to the UI thread for the outcome.
        userInfo_logout_btn.setOnClickListener { v: View? ->
            AMAlertDialog.show(
                this,
                null,
                getString(R.string.AV_MakeSureLogout),
                null
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    val status = AMTranscationBridge.getInstance().LogoutRequest()
                    runOnUiThread {
                        if (status) {
                            // Only a successful request clears the local user and opens the login
                            // screen. A failure just shows a message.
                            AMUserManager.logout()
                            pushActivity(AMLoginActivity::class.java)
                        } else {
                            showMessage(getString(R.string.AV_LogoutFaired))
                        }
                    }
                }
            }
        }
        // Closing the account is handled entirely by AMCloseAccountActivity.
        userInfo_close_account.setOnClickListener { v: View? ->
            pushActivity(
                AMCloseAccountActivity::class.java
            )
        }
        //google认证注册回调
        oneTapLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    // A result code other than RESULT_OK is only logged. The credential is read
                    // only on success, and ApiException is the only failure caught here.
                    try {
                        val credential = Identity.getSignInClient(this).getSignInCredentialFromIntent(
                            result.data
                        )
                        // 处理登录成功
                        val idToken = credential.googleIdToken
                        // When the credential has no ID token, nothing further happens in this
                        // handler.
                        if (idToken != null) {
                            // Token, type and account id are stored before the bridge request,
                            // because the MSG_REQUEST_TRANSID_CALLBACK and MSG_THIRD_BIND_RESULT
                            // branches read them later.
                            m_tokenCode = idToken.toString()
                            m_methodType = AUTHORIZATION_TYPE.TPAT_GOOGLE.value
                            m_thirdAccount = credential.id
                            AMTranscationBridge.getInstance()
                                .SendRequestGenerationTransIDEx(
                                    TRANSACTION_TYPE.TT_THIRD_PARTY_AUTH_FOR_BINDING.value,
                                    AUTHORIZATION_TYPE.TPAT_GOOGLE.value,
                                    idToken
                                )
                        }
                    } catch (e: ApiException) {
                        // 处理异常
                        hideLoading()
                        // Network and internal errors get their own messages. 12500 shows the
                        // login-failed dialog, 12501 is only logged with no dialog, and any other
                        // code shows the unknown-error dialog.
                        when (e.statusCode) {
                            CommonStatusCodes.NETWORK_ERROR -> AMAlertDialog.show(
                                this,
                                null,
                                getString(R.string.AV_InvalidNetwork),
                                null
                            )

                            CommonStatusCodes.INTERNAL_ERROR -> AMAlertDialog.show(
                                this,
                                null,
                                getString(R.string.AV_GoogleSignInternalErrorTips),
                                null
                            )

                            12500 -> AMAlertDialog.show(
                                this,
                                null,
                                getString(R.string.AV_LoginFairedTips),
                                null
                            )

                            12501 -> Log.e(
                                "GoogleSignIn",
                                "用户取消登录"
                            )

                            else -> AMAlertDialog.show(
                                this,
                                null,
                                getString(R.string.CON_UnKnownError),
                                null
                            )
                        }
                    }
                } else {
                    Log.e("onTap_NO_OK", "登录失败：" + result.resultCode)
                }
            }
    }

    /**
     * Sends the removal request for the given id on the IO dispatcher, with 0 as the second
     * argument, and then shows a short toast.
     */
    private fun removeUserAccount(accountId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().SendRemoveAccountRequest(accountId, 0)
            ToastUtils.showShort("已删除")
        }
    }

    /**
     * A nickname change rebuilds only the profile list. The device list is untouched.
     */
    override fun onUserNickNameUpdateNotification(nickName: String) {
        super.onUserNickNameUpdateNotification(nickName)
        runOnUiThread {
            loadUserInfoDataSource()
            userInfo_listView1.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every branch runs on the UI thread because each one touches views or dialogs.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        super.recvEventBusMessage(msg)
        runOnUiThread {
            // Any profile, avatar, third-party or device change rebuilds and re-notifies both
            // lists.
            if (msg.msgType == AMTranscationMessageType.MSG_BIND_DEVICE_NOTIFICATION
                || msg.msgType == AMTranscationMessageType.MSG_DEVICE_BIND_STATUS_CHANGE_NOTIFICATION
                || msg.msgType == AMTranscationMessageType.MSG_UNBIND_DEVICE_NOTIFICATION
                || msg.msgType == AMTranscationMessageType.MSG_ICON_CHANGE_NOTIFICATION
                || msg.msgType == AMTranscationMessageType.MSG_THIRD_BIND_CHANGED
                || msg.msgType == AMTranscationMessageType.MSG_USER_PROFILE_UPDATE
            ) {
                loadUserInfoDataSource()
                loadUserInfoDeviceDataSource()
                userInfo_listView1.adapter?.notifyDataSetChanged()
                userInfo_listView2.adapter?.notifyDataSetChanged()
            } else if (msg.msgType == AMTranscationMessageType.MSG_UNBIND_THIRD_ACCOUNT) {
                hideLoading()
                // args[0] must be a Long here. The local unregistered path sends -1L to match. A
                // status that is neither success nor offline only hides the loading view.
                val status = msg.args[0] as Long?
                if (status!!.toInt() == ExceptionStatus.ES_SUCCESS.value) {
                    showTipsAlert(getString(R.string.AV_UnBindSuccess))
                } else if (status.toInt() == ExceptionStatus.ES_NOT_LOGGED_IN.value || status.toInt() == ExceptionStatus.ES_CUSTORM_OFFLINE.value) {
                    AMAlertDialog.show(
                        this,
                        null,
                        getString(R.string.AV_DeviceInfoOfflineTips),
                        null
                    )
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK) {
                // args[2] is checked against the timeout and error codes. Any other value is taken
                // as the transaction id for the HTTP step.
                val status = msg.args[2] as Long?
                if (status!!.toInt() == OperatorResult.OR_TIMEOUT.value ||
                    status.toInt() == ExceptionStatus.ES_UNKNOWN_ERR.value ||
                    status.toInt() == ExceptionStatus.ES_INVALID_TOKEN_TYPE.value
                ) {
                    hideLoading()
                    return@runOnUiThread
                }
                // Types other than Google and WeChat leave the type string empty.
                var thridType: String = ""
                if (m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                    thridType = "google"
                } else if (m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    thridType = "wechat"
                }
                m_transId = status
                // Query parameters carry the product, the provider type, the callback address, the
                // transaction id and the app type.
                val resPtr = OkGo.get<String>("https://auth.remote-desk.example/oauth/app_continue")
                    .params("product", "av")
                    .params("type", thridType)
                    .params("callback", "https://user.remote-desk.example/rest/user/callback")
                    .params("transactionsId", status.toString())
                    .params("app_type", "android")
                // Google sends its token as id_token and WeChat sends its code as code.
                if (m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                    resPtr.params("id_token", m_tokenCode)
                } else if (m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    resPtr.params("code", m_tokenCode)
                }
                // Both HTTP callbacks stop the request timer, keyed by this message type's value.
                // Neither one hides the loading view; that happens in the bind-result branches.
                resPtr.execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        AMTimer.stopTimer(AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK.value)
                        Log.e("tag", "服务器校验通过")
                    }

                    override fun onError(response: Response<String?>?) {
                        AMTimer.stopTimer(AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK.value)
                        super.onError(response)
                        Log.e("tag", "服务器校验失败：" + response?.message())
                    }
                })
                // The block given to startRequestTimer cancels every pending OkGo request, not
                // just this one, and hides the loading view.
                startRequestTimer(
                    this,
                    AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK
                ) {
                    OkGo.getInstance().cancelAll()
                    hideLoading()
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_THIRD_BIND_RESULT) {
                hideLoading()
                // Going through toString().toInt() accepts either an Int or a Long argument.
                val status = msg.args[0].toString().toInt()
                if (status == ExceptionStatus.ES_SUCCESS.value) {
                    showTipsAlert(getString(R.string.AV_AccountBindSuccess))
                } else if (status == ExceptionStatus.ES_BINDED_OTHER_AV_ACCOUNT.value) {
                    // This branch handles a third-party account that is already bound to another
                    // account. The conflict dialog offers a guide link and a confirm button.
                    val binding = AlertUnbindOnlyOneSignAlertBinding.inflate(
                        layoutInflater
                    )
                    val alertBindView = AMAlertBindView(binding.root)
                    val alert = CustomDialog.build()
                    alert.setMaskColor(Color.parseColor("#7F000000"))
                        .setCustomView(alertBindView)
                        .setAlign(CustomDialog.ALIGN.CENTER)
                        .setCancelable(false).setAutoUnsafePlacePadding(false).show()
                    var thridName = ""
                    if (m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                        thridName = "Google"
                        binding.alertIcon.setImageResource(R.mipmap.icon_prompt_unbinding_google)
                    } else if (m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                        thridName = "微信"
                        binding.alertIcon.setImageResource(R.mipmap.icon_prompt_unbinding_wechat)
                        binding.alertTitle.text = getString(R.string.AV_BindEmail)
                    }
                    // The title is set here from the provider name and replaces any title set in
                    // the branch above.
                    binding.alertTitle.text = getString(R.string.AV_BindAVAccount, thridName)
                    var third_name = ""
                    // The account name is wrapped in curly quotes only when one is known.
                    if (m_thirdAccount.length > 0) {
                        third_name = "“$m_thirdAccount”"
                    }
                    val content = getString(
                        R.string.AV_EmailHadBindExTips,
                        thridName,
                        third_name,
                        getString(R.string.app_name),
                        thridName
                    )
                    val nickNameSpan = SpannableString(content)
                    // Colour runs from where the account name first appears to the end of the
                    // text. When the name is empty, indexOf returns 0 and the whole text is
                    // coloured.
                    val highlightStart = content.indexOf(third_name)
                    nickNameSpan.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                this,
                                R.color.av_textColorLevel1
                            )
                        ),
                        highlightStart,
                        content.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.alertSubtTitle.text = nickNameSpan
                    // The extra button closes the dialog and opens the unbind guide in a browser.
                    binding.alertBindBtn.visibility = View.VISIBLE
                    binding.alertBindBtnLine.visibility = View.VISIBLE
                    binding.alertBindBtn.text = getString(R.string.AV_CheckUnBindGuid)
                    binding.alertDoneBtn.text = getString(R.string.AV_Confirm)
                    binding.alertBindBtn.setOnClickListener { v: View? ->
                        alert.dismiss()
                        openBrowser(getString(R.string.AV_UnBindGuideURL_CN))
                    }
                    binding.alertDoneBtn.setOnClickListener { v: View? -> alert.dismiss() }
                } else {
                    AMAlertDialog.show(
                        this, null,
                        getString(R.string.AV_ThirdAuthFailredTips), null
                    )
                }
            } //wechat login resp
            else if (msg.msgType == AMTranscationMessageType.MSG_WECHAT_SIGN_RESPONSE) {
                // args[0] must be an Int. Only status 0 continues: args[1] becomes the code and a
                // transaction id is requested on IO. No other status hides the loading view in
                // this branch.
                val status = msg.args[0] as Int
                if (status == 0) {
                    m_tokenCode = msg.args[1].toString()
                    m_methodType = AUTHORIZATION_TYPE.TPAT_WEBCHAT.value
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.getInstance().SendRequestGenerationTransIDEx(
                            TRANSACTION_TYPE.TT_THIRD_PARTY_AUTH_FOR_BINDING.value,
                            m_methodType, m_tokenCode
                        )
                    }
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_BIND_THIRD_ACCOUNT) {
                // Success shows the normal banner. Any other status shows the banner in its
                // selected state.
                hideLoading()
                val status = msg.args[0].toString().toInt()
                if (status == ExceptionStatus.ES_SUCCESS.value) {
                    showTipsAlert(getString(R.string.AV_AccountBindSuccess))
                } else {
                    showTipsAlert(getString(R.string.AV_ThirdAuthFailredTips), false)
                }
            }
        }
    }

    /**
     * Shows a message in the banner at the top of the screen and hides it again 2000 ms after the
     * most recent call.
     */
    private fun showTipsAlert(msg: String, isNormal: Boolean = true) {
        BD.tipsAlertContainer.visibility = View.VISIBLE
        // Passing isNormal = false sets the title's selected state.
        BD.tipsAlertTitle.isSelected = !isNormal
        BD.tipsAlertTitle.text = msg
        // Cancelling the old timer keeps an earlier call from hiding a newer message early.
        if (m_alertTimer != null) {
            m_alertTimer?.cancel()
            m_alertTimer = null
        }
        m_alertTimer = Timer()
        m_alertTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own thread, so the visibility change is posted to
                // the UI thread.
                runOnUiThread { BD.tipsAlertContainer.visibility = View.INVISIBLE }
            }
        }, 2000)
    }
}
