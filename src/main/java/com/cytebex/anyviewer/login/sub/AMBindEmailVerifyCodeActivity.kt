/*
 * Shows a screen where the user types a code sent to an email address or mobile number, and
 * submits the code as soon as every box is filled. The extras read in initContentView pick one of
 * four requests: bind a third-party account when transId is non-zero, change the email, change the
 * mobile of a logged-in user, or sign in by mobile. Each request is sent through
 * AMTranscationBridge on an IO coroutine. Replies come back through recvEventBusMessage, which
 * moves to the UI thread and branches on message type and result code to show dialogs, open the
 * next screen or record analytics. A once-per-second countdown in m_count controls the resend
 * link, and a second timer hides the inline tip; onDestroy cancels both.
 */
package com.cytebex.anyviewer.login.sub

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Layout
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AlignmentSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityBindEmailVerifyCodeBinding
import com.cytebex.anyviewer.databinding.AlertBindThirdAccountBinding
import com.cytebex.anyviewer.databinding.AlertUnbindOnlyOneSignAlertBinding
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.root.sub.setting.userInfo.AMUserInfoActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.BIND_OPTION
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.formatMoblieStyle
import com.cytebex.anyviewer.until.startRequestTimer
import com.cytebex.anyviewer.until.dipToPx
import com.blankj.utilcode.util.ScreenUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMBindEmailVerifyCodeActivity : BaseActivity<ActivityBindEmailVerifyCodeBinding>() {

    /**
     * Non-zero means this screen finishes a third-party account binding, and that check comes
     * before the method-type checks in afterTextChanged. Bundle.getLong returns 0 when the extra
     * is missing, so the third-party path is then never taken.
     */
    var m_transId: Long = 0
    /**
     * Holds either an email address or a mobile number as digits, despite the name.
     * isValidateEmail and isValidateMobile decide which one it is wherever a request or dialog is
     * built.
     */
    var m_email: String = ""
    /**
     * Compared against AUTHORIZATION_TYPE values to choose the request, the dialog text and the
     * analytics event. Bundle.getInt gives 0 when the extra is absent.
     */
    private var m_methodType = 0
    /**
     * Seconds left before a resend is allowed. The verifyTips click handler accepts a tap only
     * when this is 0 or below, and a successful send reply resets it to 60.
     */
    var m_count: Int = 60;
    /**
     * Timer that hides the inline tip after two seconds. showTipsAlert replaces it on every call,
     * and onDestroy cancels it.
     */
    private var m_alertTimer: Timer? = null
    /**
     * The countdown timer, kept so it can be replaced on resend and cancelled when the screen ends.
     */
    private var m_countTimer: Timer? = null

    /**
     * Reads the extras and fills the header. With no extras at all the activity finishes at once,
     * and nothing else runs.
     */
    override fun initContentView() {
        val userInfoBundle = intent.extras
        userInfoBundle?.let {
            // getString returns null for a missing key, and Kotlin's toString on a null value
            // gives the text "null", so m_email is never null here.
            m_email = userInfoBundle.getString("email").toString()
            m_methodType = userInfoBundle.getInt("methodType")
            m_transId = userInfoBundle.getLong("transId")
            // Fits all code boxes across the screen: the screen width, minus 40 dp of margin and
            // 12 dp for each gap between boxes, split evenly. Example: 6 boxes give 40 + 5 × 12 =
            // 100 dp; if dipToPx returns 300 px for that and the screen is 1080 px wide, each box
            // is (1080 − 300) / 6 = 130 px.
            bd.verifyCodeEdit.itemWidth =
                (ScreenUtils.getScreenWidth() - dipToPx(this, 40 + (bd.verifyCodeEdit.itemCount - 1) * 12)) / bd.verifyCodeEdit.itemCount
            if (m_methodType == AUTHORIZATION_TYPE.TPAT_MOBIEL.value) bd.verifyTitle.text =
                getString(R.string.AV_VerifyCodeSended)
            // A mobile number is shown through formatMoblieStyle, and an email address is shown as
            // it is.
            bd.verifyEmail.text = if(m_email.isValidateMobile()) formatMoblieStyle(m_email) else m_email
            // The countdown starts at once because a code is taken to have just been sent before
            // this screen opened.
            startTimer()
            registerClipboardListener(this) { }
        } ?: finish()
    }

    /**
     * Wires the back button, the auto-submit on a full code, and the resend link.
     */
    override fun initActions() {
        bd.verifyNavi.navi_back.setOnClickListener { finish() }
        bd.verifyCodeEdit.addTextChangedListener (object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Nothing is sent until the text length equals itemCount, so a partial code never
            // triggers a request. Requests are chosen in this order: a non-zero transId first,
            // then the email type, then the mobile type, where a logged-in user changes their
            // number and anyone else signs in. Any other method type with a zero transId sends
            // nothing.
            override fun afterTextChanged(p0: Editable?) {
                if (bd.verifyCodeEdit.text.toString().length == bd.verifyCodeEdit.itemCount) {
                    if (m_transId != 0L) {
                        //绑定第三方用户
                        handleVerifyCode()
                    }else if (m_methodType == AUTHORIZATION_TYPE.TPAT_EMAIL.value) {
                        //修改邮箱
                        handleBindEmail()
                    } else if (m_methodType == AUTHORIZATION_TYPE.TPAT_MOBIEL.value) {
                        val user = AMUserManager.getUser()
                        if (user != null && user.isLogin) {
                            //修改手机
                            handleBindMobile()
                        } else {
                            //直接登录手机
                            handleSignMobile()
                        }
                    }
                }
            }
        })
        // Resend is ignored while the countdown is still above 0. m_count is not reset here; only
        // a successful MSG_SEND_EMAIL_VERFIY_CODE reply resets it and restarts the timer.
        bd.verifyTips.setOnClickListener {
            if (m_count > 0) return@setOnClickListener
            showLoading("")
            CoroutineScope(Dispatchers.IO).launch{
                // An email resend passes 0 as the mobile. A mobile resend passes an empty email
                // and the number parsed to Long, or 0 if the text is not a valid mobile.
                if (m_email.isValidateEmail()){
                    AMTranscationBridge.getInstance().SendVerifyCodeRequest(0, m_email, 19, TOKEN_TYPE.TT_BIND.value)
                }else {
                    AMTranscationBridge.getInstance().SendVerifyCodeRequest(if (m_email.isValidateMobile()) m_email.toLong() else 0, "", 19, TOKEN_TYPE.TT_BIND.value)
                }
            }
        }
    }

    /**
     * Sends the code to bind the third-party transaction in m_transId to an existing account. The
     * identifier goes in either the email or the mobile argument, and the other one stays empty or
     * 0.
     */
    private fun handleVerifyCode(){
        var email: String = ""
        var mobile: Long = 0
        if (m_email.isValidateEmail()){
            email = m_email
        }else {
            mobile = m_email.toLong()
        }
        showLoading("")
        CoroutineScope(Dispatchers.IO).launch{
            // The code is parsed with toInt, which drops any leading zeros from what was typed
            // before it is sent.
            AMTranscationBridge.getInstance().BindThirdAccountRequest(mobile,email,bd.verifyCodeEdit.text.toString().toInt(), BIND_OPTION.BO_BIND_EXISTING_AV_ACCOUNT.value, m_transId)
        }

        // Starts a request timer for MSG_BIND_THIRD_ACCOUNT. Whatever message it delivers is
        // routed through recvEventBusMessage, the same path as a real reply, and that branch stops
        // the timer with AMTimer.stopTimer.
        startRequestTimer(this, AMTranscationMessageType.MSG_BIND_THIRD_ACCOUNT){
            this.recvEventBusMessage(it)
        }

    }

    /**
     * Checks the entered code for a change of email. It stops early with an alert when there is no
     * network. When the device is not registered, it starts a reconnect and returns without
     * sending the code, so a new text change is needed to try again.
     */
    private fun handleBindEmail(){
        //检查网络
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        //尝试注册设备号
        if (!AMUserManager.isRegist) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
            }
            return
        }
        val code = bd.verifyCodeEdit.text.toString()
        showLoading("", true)
        // When the identifier matches the current account, it first verifies the code against that
        // account. Otherwise it sends the update request for the new address or number.
        if (m_email == AMUserManager.getUser()?.account) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().VerifyEmailOrMobileCodeRequest(m_email, 0, code.toInt(), true)
            }
        }else {
            var email: String = ""
            var mobile: Long = 0
            if (m_email.isValidateEmail()){
                email = m_email
            }else {
                mobile = m_email.toLong()
            }
            CoroutineScope(Dispatchers.IO).launch{
                AMTranscationBridge.getInstance().SendUpdateEmailRequest(m_methodType, email , mobile, code.toInt())
            }
        }
    }

    /**
     * Mobile version of handleBindEmail, with the same network and registration checks before any
     * request. It is only called when getUser() returned a logged-in user, which the non-null
     * assertion below relies on.
     */
    private fun handleBindMobile(){
        //检查网络
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        //尝试注册设备号
        if (!AMUserManager.isRegist) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
            }
            return
        }
        val code = bd.verifyCodeEdit.text.toString()
        showLoading("")
        // Compares the typed number, as a Long, with the stored mobile. A match verifies the code
        // against the current number; any other value requests an update to the new number.
        if (m_email.toLong() == AMUserManager.getUser()!!.mobile) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().VerifyEmailOrMobileCodeRequest("", m_email.toLong(), code.toInt(), true)
            }
        }else {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().SendUpdateEmailRequest(m_methodType, "", m_email.toLong(), code.toInt())
            }
        }
    }

    /**
     * Signs in with the number and code, without the network or registration checks used by the
     * bind paths. The result arrives as MSG_MOBILE_SIGN_RESPONSE.
     */
    private fun handleSignMobile(){
        val code = bd.verifyCodeEdit.text.toString()
        showLoading("")
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().SendMobileSignRequest(m_email.toLong(), code.toInt(), true)
        }
    }

    /**
     * Any running countdown is cancelled first, so a resend never leaves two timers lowering
     * m_count together.
     */
    private fun startTimer() {
        //启动定时器
        m_countTimer?.cancel()
        m_countTimer = Timer()
        // Fixed-delay schedule with no initial delay, so the first tick runs at once and the label
        // shows 59 as soon as the count starts from 60. The timer keeps ticking after reaching 0,
        // so m_count goes below 0 and the resend label is simply set again each second.
        m_countTimer!!.schedule(object : TimerTask() {
            //定时器触发的动作
            override fun run() {
                // The Timer thread does not touch m_count or views. Both are changed on the UI
                // thread, which also serialises them with the click handler that reads m_count.
                this@AMBindEmailVerifyCodeActivity.runOnUiThread {
                    m_count--
                    if (m_count <= 0) {
                        bd.verifyTips.text = getString(R.string.AV_ReSendEmailCode)
                        bd.verifyTips.setTextColor(Color.parseColor("#3078f8"))
                    } else {
                        bd.verifyTips.text = getString(R.string.AV_SendEmailCodeCountTips, m_count)
                        bd.verifyTips.setTextColor(getColor(R.color.av_textColorLevel3))
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Both timers post to the UI thread and touch bd, so they are cancelled here to stop ticks
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        m_countTimer?.cancel()
        m_countTimer = null
        m_alertTimer?.cancel()
        m_alertTimer = null
    }

    /**
     * Handles every reply this screen cares about, on the UI thread. It branches first on msgType,
     * then on the result code in args[0]; any other message type is ignored. The branches read
     * args[0] or args[1] without checking size, except the send-code reply, which checks that args
     * is not empty.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        this.runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE && msg.args.isNotEmpty()) {
                hideLoading()
                // The result code arrives as a Long and is narrowed to Int to compare with
                // ExceptionStatus values.
                val code = (msg.args[0] as Long).toInt()
                if (code == ExceptionStatus.ES_SUCCESS.value) {
                    // Only a successful send restarts the 60-second countdown. A rate-limit or
                    // other error shows an alert and leaves m_count as it is, so resend stays
                    // open.
                    m_count = 60
                    startTimer()
                }else if (code == ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value){
                    AMAlertDialog.show(this, null, getString(R.string.AV_SendCodeTooOftenTips), null)
                } else {
                    AMAlertDialog.show(this, null, getString(R.string.AV_SendVerifyCodeErrorTips), null)
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_BIND_THIRD_ACCOUNT) {
                AMTimer.stopTimer(AMTranscationMessageType.MSG_BIND_THIRD_ACCOUNT.value)
                hideLoading()
                // Here the result is read through toString and toInt rather than a cast, so a
                // numeric value of any type is accepted.
                val returnCode = msg.args[0].toString().toInt()
                if (returnCode == ExceptionStatus.ES_SUCCESS.value) {
                    //绑定成功
                    showTipsAlert(getString(R.string.AV_AccountBindSuccess))
                    showLoading("")
                }else if (returnCode == ExceptionStatus.ES_INVALID_ACCOUNT.value) {
                    val layoutBind = AlertBindThirdAccountBinding.inflate(layoutInflater)
                    val bindView = CustomDialog.build().setMaskColor(Color.parseColor("#7F000000")).setCustomView(AMAlertBindView(layoutBind.root)).setAlign(
                        CustomDialog.ALIGN.CENTER).setCancelable(false).setAutoUnsafePlacePadding(false).show()

                    //用户未注册，请尝试使用xx账号登录
                    if(m_email.isValidateEmail()) {
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_email)
                        layoutBind.alertMessage.text = getString(R.string.AV_EmailUnRegsiterTips, getString(R.string.app_name))
                    }else if(m_email.isValidateMobile()) {
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_phone)
                        layoutBind.alertMessage.text = getString(R.string.AV_MobileUnRegsiterTips, getString(R.string.app_name))
                    }
                    layoutBind.alertProtocol.visibility = View.VISIBLE
                    layoutBind.alertProtocol.text = getProtocolAttributString()
                    layoutBind.alertProtocol.movementMethod = LinkMovementMethod.getInstance()
                    layoutBind.alertLine2.visibility = View.VISIBLE
                    layoutBind.alertBtn2.visibility = View.VISIBLE
                    layoutBind.alertBtn1.text = getString(R.string.AV_RegisterAndLogin)
                    layoutBind.alertBtn2.text = getString(R.string.AV_DirectLogin)
                    // Register: passes the same identifier, method type and transaction id on to
                    // the password screen.
                    layoutBind.alertBtn1.setOnClickListener {
                        bindView.dismiss()
                        val registerIntent = Intent(this, AMBindEmailSetPasswordActivity::class.java)
                        registerIntent.putExtra("email", m_email)
                        registerIntent.putExtra("methodType", m_methodType)
                        registerIntent.putExtra("transId", m_transId)
                        pushActivity(registerIntent)
                    }
                    // Direct login: binds a new third-party account using only m_transId, with the
                    // mobile, email and token arguments left at 0 or empty.
                    layoutBind.alertBtn2.setOnClickListener {
                        bindView.dismiss()
                        showLoading("")
                        CoroutineScope(Dispatchers.IO).launch {
                            AMTranscationBridge.getInstance().BindThirdAccountRequestEx(0, "", m_transId, "", BIND_OPTION.BO_BIND_NEW_THIRD_PARTY_ACCOUNT.value)
                        }
                    }
                }else if (returnCode == ExceptionStatus.ES_BINDED_OTHER_AV_ACCOUNT.value) {
                    val layoutBind = AlertUnbindOnlyOneSignAlertBinding.inflate(layoutInflater)
                    val bindView = CustomDialog.build().setMaskColor(Color.parseColor("#7F000000")).setCustomView(AMAlertBindView(layoutBind.root)).setAlign(
                        CustomDialog.ALIGN.CENTER).setCancelable(false).setAutoUnsafePlacePadding(false).show()
                    var titleText = ""
                    titleText = when(m_methodType) {
                        AUTHORIZATION_TYPE.TPAT_GOOGLE.value -> {
                            "Google"
                        }
                        AUTHORIZATION_TYPE.TPAT_WEBCHAT.value -> {
                            "微信"
                        }
                        else -> {
                            ""
                        }
                    }
                    var mobileOrEmail = if (m_email.isValidateMobile()) getString(R.string.AV_Mobile) else getString(R.string.AV_UserEmail)
                    if (m_email.isValidateMobile()) {
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_phone_warning)
                    }else {
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_email_warning)
                    }
                    // The same mobile-or-email label fills two placeholders of the format string.
                    layoutBind.alertSubtTitle.text = getString(R.string.AV_EmailHadBindTips, titleText, mobileOrEmail, mobileOrEmail)
                    layoutBind.alertBindBtn.visibility = View.VISIBLE
                    layoutBind.alertBindBtnLine.visibility = View.VISIBLE
                    layoutBind.alertTitle.text = getString(if (m_email.isValidateMobile()) R.string.AV_BindMobile else R.string.AV_BindEmail)
                    layoutBind.alertBindBtn.text = getString(R.string.AV_CheckUnBindGuid)
                    layoutBind.alertDoneBtn.text = getString(R.string.AV_Confirm)
                    layoutBind.alertBindBtn.setOnClickListener {
                        bindView.dismiss()
                        openBrowser(getString(R.string.AV_UnBindGuideURL_CN))
                    }
                    layoutBind.alertDoneBtn.setOnClickListener {
                        bindView.dismiss()
                    }
                }else if (returnCode == ExceptionStatus.ES_INVALID_TOKEN_CODE.value) {
                    AMAlertDialog.show(this, null, getString(R.string.AV_VerifyCodeIsNotTrueTips), null)
                }else if (returnCode == ExceptionStatus.ES_EXIST_ACCOUNT.value) {
                    AMAlertDialog.show(this, null, getString(R.string.AV_RegisterExsitAccount), null)
                }else if (returnCode == ExceptionStatus.ES_INVALID_TRANSATION.value) {
                    // The bind transaction has expired. After the alert is dismissed the screen
                    // pops back to AMLoginActivity, so the flow must start again.
                    AMAlertDialog.show(this@AMBindEmailVerifyCodeActivity,null, getString(R.string.AV_BindThirdAccountTransTimeout)){
                        popActivity(AMLoginActivity::class.java)
                    }
                }else if (returnCode == ExceptionStatus.ES_BINDED_OTHER_THIRD_PARTY_ACCOUNT.value) {
                    val layoutBind = AlertUnbindOnlyOneSignAlertBinding.inflate(layoutInflater)
                    val bindView = CustomDialog.build().setMaskColor(Color.parseColor("#7F000000")).setCustomView(AMAlertBindView(layoutBind.root)).setAlign(
                        CustomDialog.ALIGN.CENTER).setCancelable(false).setAutoUnsafePlacePadding(false).show()

                    val mobileOrEmail = if (m_email.isValidateEmail()) getString(R.string.AV_AccountPlaceHoder) else getString(R.string.AV_Mobile)
                    val account = if (m_email.isValidateMobile()) "“" + formatMoblieStyle(m_email) + "”" else "“" + m_email + "”"
                    val titleStr = getString(R.string.AV_EmailHadBindMoreExTips, mobileOrEmail, account, getString(R.string.app_name), mobileOrEmail)
                    val titleSpanStr = SpannableString(titleStr)
                    val mobileOrEmailStart = titleStr.indexOf(account)
                    titleSpanStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.av_textColorLevel1)), mobileOrEmailStart, mobileOrEmailStart + account.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (m_email.isValidateEmail()) {
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_email_warning)
                        layoutBind.alertTitle.text = getString(R.string.AV_BindEmail)
                    }else {
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_phone_warning)
                        layoutBind.alertTitle.text = getString(R.string.AV_BindMobile)
                    }
                    layoutBind.alertSubtTitle.text = titleSpanStr
                    layoutBind.alertBindBtn.visibility = View.VISIBLE
                    layoutBind.alertBindBtnLine.visibility = View.VISIBLE
                    layoutBind.alertBindBtn.text = getString(R.string.AV_CheckUnBindGuid)
                    layoutBind.alertDoneBtn.text = getString(R.string.AV_Confirm)
                    layoutBind.alertBindBtn.setOnClickListener {
                        bindView.dismiss()
                        openBrowser(getString(R.string.AV_UnBindGuideURL_CN))
                    }
                    layoutBind.alertDoneBtn.setOnClickListener {
                        bindView.dismiss()
                    }
                }else {
                    AMAlertDialog.show(this, null, getString(R.string.CON_UnKnownError), null)
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_VERIFY_CHANGE_EMAIL_CODE) {
                hideLoading()
                val code = (msg.args[0] as Long).toInt()
                if (code == ExceptionStatus.ES_SUCCESS.value) {
                    //修改邮箱，显示输入邮箱界面，发送邮件验证码
                    val intent = Intent(this, AMBindEmailActivity::class.java)
                    intent.putExtra("methodType", AUTHORIZATION_TYPE.TPAT_EMAIL.value)
                    intent.putExtra("transId", 0L)
                    intent.putExtra("sendNewEmail", true)
                    pushActivity(intent)
                }else {
                    AMAlertDialog.show(this, null, getString(R.string.AV_VerifyCodeIsNotTrueTips), null)
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_SEND_UPDATE_EMAIL_REQUEST) {
                hideLoading()
                val code = (msg.args[0] as Long).toInt()
                if (code == ExceptionStatus.ES_SUCCESS.value) {
                    AMAlertDialog.show(this, null, getString(R.string.AV_AccountBindSuccess)){
                        popActivity(AMUserInfoActivity::class.java)
                    }
                }else if (code == ExceptionStatus.ES_BINDED_OTHER_AV_ACCOUNT.value) {
                    val layoutBind = AlertUnbindOnlyOneSignAlertBinding.inflate(layoutInflater)
                    val bindView = CustomDialog.build().setMaskColor(Color.parseColor("#7F000000")).setCustomView(AMAlertBindView(layoutBind.root)).setAlign(
                        CustomDialog.ALIGN.CENTER).setCancelable(false).setAutoUnsafePlacePadding(false).show()
                    val titleText: String
                    // Chooses the service name and its icon from m_methodType. The email/phone
                    // branch further down sets the icon again, so that later icon is the one that
                    // ends up shown.
                    if(m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                        titleText = "Google"
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_unbinding_google)
                    }else if(m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                        titleText = "微信"
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_unbinding_wechat)
                    }else {
                        titleText = ""
                    }
                    val account = "“"+m_email+"”"
                    val subTitle = getString(R.string.AV_EmailHadBindExTips, titleText, account, getString(R.string.app_name), titleText)
                    val subTitleSpan = SpannableString(subTitle)
                    val mobileOrEmailStart = subTitle.indexOf(account)
                    // The colour runs from the quoted account to the end of the text, not just
                    // over the account.
                    subTitleSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.av_textColorLevel1)), mobileOrEmailStart, subTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    if (m_email.isValidateEmail()) {
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_email_warning)
                        layoutBind.alertTitle.text = getString(R.string.AV_BindEmail)
                    }else {
                        layoutBind.alertIcon.setImageResource(R.mipmap.icon_prompt_phone_warning)
                        layoutBind.alertTitle.text = getString(R.string.AV_BindMobile)
                    }
                    layoutBind.alertSubtTitle.text = subTitleSpan
                    layoutBind.alertBindBtn.visibility = View.VISIBLE
                    layoutBind.alertBindBtnLine.visibility = View.VISIBLE
                    layoutBind.alertBindBtn.text = getString(R.string.AV_CheckUnBindGuid)
                    layoutBind.alertDoneBtn.text = getString(R.string.AV_Confirm)
                    layoutBind.alertBindBtn.setOnClickListener {
                        bindView.dismiss()
                        openBrowser(getString(R.string.AV_UnBindGuideURL_CN))
                    }
                    layoutBind.alertDoneBtn.setOnClickListener {
                        bindView.dismiss()
                    }
                }else if (code == ExceptionStatus.ES_NOT_LOGGED_IN.value) {
                    AMAlertDialog.show(this, null, getString(R.string.AV_DeviceInfoOfflineTips), null)
                }else if (code == ExceptionStatus.ES_INVALID_TOKEN_CODE.value) {
                    AMAlertDialog.show(this, null, getString(R.string.AV_InvalidVerifyCode), null)
                }else {
                    AMAlertDialog.show(this, null, getString(R.string.CON_UnKnownError), null)
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE) {
                deviceBindWhenLogin()
                if (m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value){
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }else if (m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value){
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }else if (m_methodType == AUTHORIZATION_TYPE.TPAT_MOBIEL.value){
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_MOBILE_CODE_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_MOBILE_SIGN_RESPONSE) {
                hideLoading()
                val code = (msg.args[0] as Long).toInt()
                if (code == ExceptionStatus.ES_SUCCESS.value) {

                } else if (code == ExceptionStatus.ES_INVALID_TOKEN_CODE.value || code == ExceptionStatus.ES_TOKEN_HAS_EXPIRED.value) {
                    AMAlertDialog.show(this, null, getString(R.string.AV_VerifyCodeIsNotTrueTips), null)
                } else if (code == ExceptionStatus.ES_CUSTORM_OFFLINE.value || code == ExceptionStatus.ES_NOT_LOGGED_IN.value) {
                    AMAlertDialog.show(this, null, getString(R.string.AV_DeviceInfoOfflineTips), null)
                } else AMAlertDialog.show(this, null, getString(R.string.AV_LoginFairedTips), null)
                // The entered identifier is saved as the last login account for every result code,
                // not only on success.
                MMKV.defaultMMKV().encode("LastLoginAccount", m_email)
            } else if (msg.msgType == AMTranscationMessageType.MSG_VERIFY_EMIAL_MOBILE_CODE_RESPONSE) {
                hideLoading()
                val code = (msg.args[0] as Long).toInt()
                if (code != ExceptionStatus.ES_SUCCESS.value) {
                    AMAlertDialog.show(this, null, getString(R.string.AV_VerifyCodeIsNotTrueTips), null)
                } else {
                    if (m_email.isValidateEmail()){
                        val bindIntent = Intent(this, AMBindEmailActivity::class.java)
                        bindIntent.putExtra("methodType", m_methodType)
                        bindIntent.putExtra("transId", m_transId)
                        bindIntent.putExtra("sendNewEmail", true)
                        pushActivity(bindIntent)
                    }else {
                        val bindIntent = Intent(this, AMBindMobileActivity::class.java)
                        bindIntent.putExtra("methodType", m_methodType)
                        bindIntent.putExtra("transId", m_transId)
                        bindIntent.putExtra("isUpdate", true)
                        bindIntent.putExtra("onlyBindMobile", true)
                        pushActivity(bindIntent)
                    }
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_BIND_ACCOUNT_REQUEST) {
                val msgType = msg.args[0] as Int
                if(msgType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }else if (msgType == AUTHORIZATION_TYPE.TPAT_APPLE.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_APPLE_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }else if (msgType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }
            } else if (msg.msgType == AMTranscationMessageType.MSG_THRID_SIGN_FAIlRED) {
                val msgType = msg.args[1] as Int
                if(msgType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_FAILURE)
                }else if (msgType == AUTHORIZATION_TYPE.TPAT_APPLE.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_APPLE_SIGN, AMUploadManager.GA_OP_FAILURE)
                }else if (msgType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_FAILURE)
                }
            }
        }
    }

    /**
     * Finishes a sign-in by making sure this device is in the user's device list. When it is
     * already listed, the user is marked logged in and the root screen opens. Otherwise the stored
     * current user is removed first. Then the device limit decides whether to refuse and log out,
     * or to add the device and continue.
     */
    private fun deviceBindWhenLogin(){
        hideLoading()
        // With no stored user it only hides the loading state and stays on this screen.
        val user = AMUserManager.getUser() ?: return
        val cur = user.searchDevice(AMUserManager.deviceId, true)
        if (cur != null) {
            user.isLogin = true
            AMUserManager.updateUser(user)
            pushActivity(AMRootActivity::class.java,false)
        } else {
            MMKV.defaultMMKV().removeValueForKey("kCurrentUser")
            // Refuses once the list is full. Example: with bindDevThreshold 5 and 5 devices
            // already listed, 5 >= 5, so isLogin is cleared and dismissing the alert logs the user
            // out.
            if (user.mineList.size >= user.bindDevThreshold) {
                user.isLogin = false
                AMUserManager.updateUser(user)
                AMAlertDialog.show(
                    this,
                    null,
                    getString(R.string.AV_LoginBindDeivceUpperLimit)
                ) { AMUserManager.logout() }
            } else {
                //绑定设备
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().AddDeviceToList(user.accountId, AMUserManager.deviceId, DeviceCatgory.DC_MY_DEVICE.value, "", "", true, 0)
                }
                user.isLogin = true
                AMUserManager.updateUser(user)
                pushActivity(AMRootActivity::class.java, false)
            }
        }
    }

    /**
     * Builds the centred agreement sentence with two underlined links that open the privacy and
     * licence pages. Each link's range is found with indexOf on the formatted string.
     */
    private fun getProtocolAttributString(): SpannableStringBuilder {
        val privacyUser = getString(R.string.AV_PrivacyOfUser)
        val userLicenseAgreement = getString(R.string.AV_UserLicenseAgreement)
        val agreeProtocolString = getString(R.string.AV_AgreeProtocolWhenRegisterTips, privacyUser, userLicenseAgreement)
        val protocolBuilder = SpannableStringBuilder(agreeProtocolString)
        // IntRange.last is used as the span end, which setSpan treats as exclusive. Example: a
        // link text of 7 characters starting at 10 gives the range 10..17, and the span covers
        // characters 10 to 16.
        val privacyUserRange = IntRange(agreeProtocolString.indexOf(privacyUser),agreeProtocolString.indexOf(privacyUser) + privacyUser.length)
        val userLicenseRaneg = IntRange(agreeProtocolString.indexOf(userLicenseAgreement),agreeProtocolString.indexOf(userLicenseAgreement) + userLicenseAgreement.length)
        protocolBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_PrivacyOfUser), getString(R.string.AV_PrivacyOfUserHtml))
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@AMBindEmailVerifyCodeActivity, R.color.av_textColorLevel2)
                ds.isUnderlineText = true
            }
        }, privacyUserRange.first, privacyUserRange.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        protocolBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_UserLicenseAgreement), getString(R.string.AV_UserLicenseAgreementHtml))
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@AMBindEmailVerifyCodeActivity, R.color.av_textColorLevel2)
                ds.isUnderlineText = true
            }
        }, userLicenseRaneg.first, userLicenseRaneg.last, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        protocolBuilder.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, agreeProtocolString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return protocolBuilder
    }

    /**
     * Shows a message in the inline tip bar for two seconds. isNormal = false sets the title to
     * its selected state.
     */
    private fun showTipsAlert(message: String, isNormal: Boolean = true) {
        bd.tipsAlertContainer.visibility = View.VISIBLE
        bd.tipsAlertTitle.isSelected = !isNormal
        bd.tipsAlertTitle.text = message
        // An earlier pending hide is cancelled so it cannot hide this new message early.
        if (m_alertTimer != null) {
            m_alertTimer!!.cancel()
            m_alertTimer = null
        }

        m_alertTimer = Timer()
        // 2秒后隐藏tipsAlert
        m_alertTimer!!.schedule(object : TimerTask() {
            override fun run() {
                // The bar is made INVISIBLE, not GONE, so it keeps its layout space, and the
                // change runs on the UI thread because TimerTask runs on the timer's own thread.
                runOnUiThread { bd.tipsAlertContainer.visibility = View.INVISIBLE }
            }
        }, 2000)

    }
}
