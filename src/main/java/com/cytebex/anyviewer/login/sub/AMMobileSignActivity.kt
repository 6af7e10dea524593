/*
 * Runs the phone-number sign-in screen: the user enters a number, accepts the agreement and
 * requests a verification code, or signs in with WeChat. Both paths send requests through
 * AMTranscationBridge on IO coroutines, and the results come back as event-bus messages in
 * recvEventBusMessage, which switches to the UI thread. The WeChat path is a chain: the WeChat
 * response stores a code, a transaction-id request follows, an HTTP continuation is sent, and a
 * profile-update message then triggers device binding. The selected state of the loginProtocol
 * view is the shared flag for agreement, and both sign-in paths check it before doing anything.
 */
package com.cytebex.anyviewer.login.sub

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityMobileSignBinding
import com.cytebex.anyviewer.databinding.AlertUserAgreementBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.login.AMVerifyDeviceActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.transcation.TRANSACTION_TYPE
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.cytebex.anyviewer.until.startRequestTimer
import com.cytebex.anyviewer.wxapi.AMWeChatHelper
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMMobileSignActivity : BaseActivity<ActivityMobileSignBinding>() {

    /**
     * Selects the sign-in method used when building the continuation request and when choosing
     * which analytics event to upload. The WeChat response branch switches it to TPAT_WEBCHAT.
     */
    var m_methodType : Int = 1
    /**
     * The transaction id from the last MSG_REQUEST_TRANSID_CALLBACK, kept so the
     * MSG_THIRD_SIGN_FAILED branch can pass it to AMThirdSignSuccessActivity.
     */
    private var m_transId : Long = 0L
    private val textWatcher = AMMobileSignEditTextWatcher()
    /**
     * The third-party code from the WeChat response. The continuation request sends it as "code"
     * for WeChat or as "id_token" for Google.
     */
    private var m_tokenCode = ""

    /**
     * Moves the caret to the end of any restored or formatted number, so typing on return
     * continues after the last digit.
     */
    override fun onResume() {
        super.onResume()
        if (BD.mobileEdit.text.length > 0) {
            BD.mobileEdit.setSelection(BD.mobileEdit.text.toString().length)
        }
    }

    /**
     * Attaches the formatting watcher before the saved number is set, so a restored number is
     * shown with its spaces.
     */
    override fun initContentView() {
        BD.mobileEdit.addTextChangedListener(textWatcher)
        // 初始化手机号
        val kv = MMKV.defaultMMKV()
        val account = kv.decodeString("LastLoginAccount", "")
        // A saved account fills the field only if it passes isValidateMobile. An account of
        // another kind, or an empty one, leaves the field blank.
        if (account!!.isValidateMobile()) {
            BD.mobileEdit.setText(account)
        }

        // 初始化协议文字
        BD.loginProtocol.text = getInternalProtocolAttributString(false)
        BD.loginProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initActions() {
        BD.mobileNavi.navi_back.setOnClickListener {
            finish()
        }
        // The device check of a third-party sign-in goes on to the main screen by itself.
        registerResult { }

        BD.mobileSendBtn.setOnClickListener {
            clickSendButton()
        }

        BD.loginWechatBtn.setOnClickListener {
            signWithWeChat()
        }
    }

    /**
     * 获取内置协议的富文本
     * @param isSelected 协议的选中状态
     */
    private fun getInternalProtocolAttributString(isSelected : Boolean): SpannableStringBuilder {
        val agree = resources.getString(R.string.AV_UserLicenseAgreement)
        val private = resources.getString(R.string.AV_PrivacyOfUser)
        val content = resources.getString(R.string.AV_AgreeProtocolAndLincense, private, agree)
        // "[icon]" is six characters, so the image span over 0 until 6 replaces exactly that
        // placeholder and leaves the space at index 6. The gray color then starts at index 7.
        val input =  "[icon] " + content
        val message = SpannableString(input)
        val build = SpannableStringBuilder(message)
        val range6 = IntRange(0, 6)
        // Locates each name by indexOf in the formatted sentence, so the links follow wherever the
        // translated string places them.
        val range7 = IntRange(input.indexOf(agree), input.indexOf(agree) + agree.length)
        val range8 = IntRange(input.indexOf(private), input.indexOf(private) + private.length)
        val imageID = if (isSelected) R.mipmap.checkbox_check_normal else R.mipmap.checkbox_unchecked_normal
        val drawable = getDrawable(imageID)
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val imageSpan = CenterAlignImageSpan(drawable, 1)
        build.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val color = ContextCompat.getColor(this, R.color.av_6B6D73)
        build.setSpan(ForegroundColorSpan(color), 7, input.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val myClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The widget is the loginProtocol TextView, so this toggles the same isSelected
                // that gates both sign-in paths. Rebuilding the text swaps in the matching
                // checkbox icon.
                widget.isSelected = !widget.isSelected
                // 重新设置协议选中状态
                BD.loginProtocol.text = getInternalProtocolAttributString(widget.isSelected)
            }

            override fun updateDrawState (ds: TextPaint) {
                super.updateDrawState(ds)
                val color = getColor(R.color.av_textColorLevel3)
                ds.color = color
                ds.isUnderlineText = false
            }
        }
        // This toggle span runs from 0 up to the start of the privacy name, so the icon and the
        // words before the first link toggle consent. The links themselves open documents instead.
        build.setSpan(myClickableSpan, 0, range8.first, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val spanAgree = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val urlBase = getString(R.string.AV_UserLicenseAgreement)
                val urlPath = getString(R.string.AV_UserLicenseAgreementHtml)
                openBrowser(urlBase, urlPath)
            }

            override fun updateDrawState (ds: TextPaint) {
                super.updateDrawState(ds)
                val color = getColor(R.color.av_textColorLevel3)
                ds.color = color
                ds.isUnderlineText = true
            }
        }
        // The two link spans open the agreement pages in a browser, taking the title and path from
        // string resources. They are underlined, unlike the toggle span.
        build.setSpan(spanAgree, range7.first, range7.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val spanPrivate = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val urlBase = getString(R.string.AV_PrivacyOfUser)
                val urlPath = getString(R.string.AV_PrivacyOfUserHtml)
                openBrowser(urlBase, urlPath)
            }

            override fun updateDrawState (ds: TextPaint) {
                super.updateDrawState(ds)
                val color = getColor(R.color.av_textColorLevel3)
                ds.color = color
                ds.isUnderlineText = true
            }
        }
        build.setSpan(spanPrivate, range8.first, range8.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return build
    }

    // 点击发送验证码
    private fun clickSendButton() {
        // The keyboard is hidden first so that any dialog opened below is not covered by it.
        AMHideKeyboard()

        // 用户未同意user agreement
        if (!BD.loginProtocol.isSelected) {
            showUserAgreementAlert {
                clickSendButton()
            }
            return
        }

        // The watcher inserts spaces for display, so they are removed before validating and before
        // converting to a Long.
        val mobile = BD.mobileEdit.text.toString().replace(" ", "")
        if (!mobile.isValidateMobile()) {
            val content = getString(R.string.AV_InputCorrectMobile)
            AMAlertDialog.show(this, null, content, null)
            return
        }

        // The loading indicator stays up until recvEventBusMessage hides it on a verify-code
        // result.
        showLoading("", true)
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.instance.SendVerifyCodeRequest(mobile.toLong(),"",14,
                TOKEN_TYPE.TT_LOGIN.value
            )
        }
    }

    /**
     * 软件使用协议和隐私政策弹框
     */
    private fun showUserAgreementAlert(callback: () -> Unit) {
        // Shows a dialog that cannot be dismissed by cancel gestures and lists the two documents
        // as links. Agree marks consent on loginProtocol, redraws it as checked and runs the
        // callback. Cancel only closes the dialog, so the pending action is dropped.
        val binding = AlertUserAgreementBinding.inflate(layoutInflater)
        val bindView = AMAlertBindView(binding.root)
        binding.textView.text = getUserAgreementAttributString()
        binding.textView.movementMethod = LinkMovementMethod.getInstance()
        val agreementDlg = CustomDialog.build()
        agreementDlg.setMaskColor(Color.parseColor("#7F000000")).setCustomView(bindView)
            .setAlign(CustomDialog.ALIGN.CENTER).setCancelable(false).setAutoUnsafePlacePadding(false).show()

        binding.agreeBtn.setOnClickListener {
            agreementDlg.dismiss()
            BD.loginProtocol.isSelected = true
            BD.loginProtocol.text = getInternalProtocolAttributString(true)
            callback()
        }

        binding.cancelBtn.setOnClickListener {
            agreementDlg.dismiss()
        }
    }

    /**
     * Builds the two bracketed document names shown back to back in the agreement dialog, each as
     * a blue link with no underline that opens its page.
     */
    private fun getUserAgreementAttributString(): SpannableStringBuilder {
        val private = "《" + getString(R.string.AV_PrivacyOfUser) + "》"
        val agreement = "《" + getString(R.string.AV_UserLicenseAgreement) + "》"
        val input = private + agreement
        val message = SpannableString(input)
        val build = SpannableStringBuilder(message)
        val range0 = IntRange(input.indexOf(private), input.indexOf(private) + private.length)
        val range1 = IntRange(input.indexOf(agreement), input.indexOf(agreement) + agreement.length)
        val spanPrivate = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val urlBase = getString(R.string.AV_PrivacyOfUser)
                val urlPath = getString(R.string.AV_PrivacyOfUserHtml)
                openBrowser(urlBase, urlPath)
            }

            override fun updateDrawState (ds: TextPaint) {
                super.updateDrawState(ds)
                val color = Color.parseColor("#2E93FF")
                ds.color = color
                ds.isUnderlineText = false
            }
        }
        build.setSpan(spanPrivate, range0.first, range0.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val spanAgreement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val urlBase = getString(R.string.AV_UserLicenseAgreement)
                val urlPath = getString(R.string.AV_UserLicenseAgreementHtml)
                openBrowser(urlBase, urlPath)
            }

            override fun updateDrawState (ds: TextPaint) {
                super.updateDrawState(ds)
                val color = Color.parseColor("#2E93FF")
                ds.color = color
                ds.isUnderlineText = false
            }
        }
        build.setSpan(spanAgreement, range1.first, range1.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return build
    }

    // 微信登录
    private fun signWithWeChat() {
        // Checks run in this order: network, registration state, consent, then WeChat installed.
        // An early check that fails stops the later ones and shows no loading.
        if (!AMNetworkManager.isAvailable()) {
            val msg = resources.getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this, null, msg, null)
            return
        }

        // When not registered, a login-response message with -1 is passed to this activity's own
        // handler, and a reconnect is started on IO. The user is not shown the WeChat flow.
        if(!AMUserManager.isRegist) {
            val msg = AMTranscationMessage(AMTranscationMessageType.MSG_LOGIN_RESPONSE,-1)
            recvEventBusMessage(msg)
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.instance.ReConnectToSvrIfNeed(true)
            }
            return
        }

        // 用户未同意user agreement
        if (!BD.loginProtocol.isSelected) {
            // After the user agrees, this method runs again from the top, so network and
            // registration are checked a second time.
            showUserAgreementAlert {
                signWithWeChat()
            }
            return
        }

        // 检测是否安装微信
        if (!AMWeChatHelper.isWeChatInstalled()) {
            val msg = resources.getString(R.string.AV_NotInstallWechat)
            AMAlertDialog.show(this, null, msg, null)
            return
        }

        showLoading("", true)
        CoroutineScope(Dispatchers.IO).launch {
            // The WeChat result arrives later as MSG_WECHAT_SIGN_RESPONSE and continues in
            // recvEventBusMessage.
            AMWeChatHelper.login()
        }
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        // Every branch touches views, so all handling is moved onto the UI thread whatever thread
        // posted the message.
        runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE) {
                // A message with no arguments returns before hideLoading, so the indicator stays
                // up.
                if (msg.args.count() == 0) return@runOnUiThread
                hideLoading()
                val esStatus = (msg.args[0] as Long).toInt()
                if (esStatus == ExceptionStatus.ES_SUCCESS.value) {
                    val mobile = BD.mobileEdit.text.toString().replace(" ", "")
                    // On success the number without spaces goes to the code-entry screen under the
                    // "email" key, with transId fixed at 0 and the mobile authorization type.
                    val intent = Intent(this, AMBindEmailVerifyCodeActivity::class.java).apply {
                        // 手机登录
                        putExtra("methodType", AUTHORIZATION_TYPE.TPAT_MOBIEL.value as Int)
                        putExtra("transId",0L as Long)
                        putExtra("email", mobile as String)
                    }
                    pushActivity(intent)
                }else if(esStatus == ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value) {
                    val error = getString(R.string.AV_SendCodeTooOftenTips)
                    AMAlertDialog.show(this, null, error, null)
                }else {
                    val error = getString(R.string.AV_SendVerifyCodeErrorTips)
                    AMAlertDialog.show(this, null, error, null)
                }
            }else if (msg.msgType == AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK) {
                // The third argument carries the transaction id. A few reserved values (timeout,
                // unknown error, invalid token type) mean no id was issued, so only the loading is
                // hidden.
                val transcationID = (msg.args[2] as Long).toInt()
                if(transcationID == OperatorResult.OR_TIMEOUT.value
                    || transcationID == ExceptionStatus.ES_UNKNOWN_ERR.value
                    || transcationID == ExceptionStatus.ES_INVALID_TOKEN_TYPE.value) {
                    hideLoading()
                } else {
                    // Only the Google and WeChat method types map to a type name. Any other value
                    // of m_methodType leaves it empty.
                    var type = ""
                    when (m_methodType) {
                        (AUTHORIZATION_TYPE.TPAT_GOOGLE.value) -> {
                            type = "google"
                        }

                        (AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) -> {
                            type = "wechat"
                        }
                    }

                    m_transId = msg.args[2] as Long
                    val request = OkGo.get<String>("https://auth.signin.example/oauth/app_continue")
                        .params("product", "av")
                        .params("type", type)
                        .params("callback", "https://user.signin.example/rest/user/callback")
                        .params("transactionsId", (msg.args[2] as Long).toString())
                        .params("app_type", "android")

                    // The stored code is sent under the parameter name the method expects. Any
                    // other method adds neither.
                    if(m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                        request.params("id_token", m_tokenCode)
                    }else if(m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value){
                        request.params("code", m_tokenCode)
                    }

                    // Both callbacks stop the timer keyed by MSG_REQUEST_TRANSID_CALLBACK. Success
                    // only logs and leaves the loading up for the later profile-update message.
                    // Error uploads a failure event chosen by m_methodType.
                    request.execute(object : StringCallback() {
                        override fun onSuccess(response: Response<String>?) {
                            AMTimer.stopTimer(AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK.value)
                            Log.e("tag", "服务器校验通过")
                        }

                        override fun onError(response: Response<String>?) {
                            AMTimer.stopTimer(AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK.value)
                            super.onError(response)
                            Log.e("tag", "服务器校验失败：${response?.message()}")
                            if (m_methodType == AUTHORIZATION_TYPE.TPAT_MOBIEL.value) {
                                AMUploadManager.uploadGAData(this@AMMobileSignActivity,
                                    AMUploadManager.GA_MOBILE_CODE_SIGN, AMUploadManager.GA_OP_FAILURE)
                            }else if(m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                                AMUploadManager.uploadGAData(this@AMMobileSignActivity,
                                    AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_FAILURE)
                            }

                        }
                    })
                    // If the timer fires before a callback stops it, every OkGo request is
                    // cancelled, not just this one, and the loading is hidden.
                    startRequestTimer(this,AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK) {
                        OkGo.getInstance().cancelAll()
                        hideLoading()
                    }
                }
            }else if (msg.msgType == AMTranscationMessageType.MSG_THIRD_SIGN_FAILED) {
                // 第三方登录失败
                hideLoading()
                // Arguments are the method type, the account email and whether that account
                // already exists. An existing account goes to AMThirdSignSuccessActivity with the
                // saved m_transId, and any other case shows a generic failure alert.
                val methodType = msg.args[0] as Int
                val email = msg.args[1] as String
                val isExsit = msg.args[2] as Boolean
                if (isExsit) {
                    val intent = Intent(this, AMThirdSignSuccessActivity::class.java).apply {
                        putExtra("methodType", methodType)
                        putExtra("transId", m_transId)
                        putExtra("exsitAccount", email)
                    }
                    pushActivity(intent)
                }else{
                    val error = getString(R.string.AV_ThirdAuthFailredTips)
                    AMAlertDialog.show(this, null, error, null)
                }
            }else if (msg.msgType == AMTranscationMessageType.MSG_WECHAT_SIGN_RESPONSE) {
                // Only 0 continues. It stores the code and switches the method to WeChat before
                // requesting a transaction id, because the MSG_REQUEST_TRANSID_CALLBACK branch
                // reads both fields.
                val success = msg.args[0] as Int
                if(success == 0) {
                    m_tokenCode = msg.args[1].toString()
                    m_methodType = AUTHORIZATION_TYPE.TPAT_WEBCHAT.value
                    val type = TRANSACTION_TYPE.TT_THIRD_PARTY_AUTH
                    AMTranscationBridge.instance.SendRequestGenerationTransID(type.value,m_methodType,m_tokenCode)
                }
            }else if (msg.msgType == AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE) {
                // This is the last step of a sign-in. It stops the request timer, hides the
                // loading, binds or checks the device, and then records success for the current
                // method.
                AMTimer.stopTimer(msg.msgType.value)
                hideLoading()
                deviceBindWhenLogin()
                if (m_methodType == AUTHORIZATION_TYPE.TPAT_MOBIEL.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_MOBILE_CODE_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }else if(m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }
            } else if(msg.msgType == AMTranscationMessageType.MSG_THIRD_SIGN_VERIFYCATION) {
                // Arguments are transId, mobile and email in that order. The account extra is
                // always empty, and launchActivity is used so the result handler registered in
                // initActions applies.
                val transId = msg.args[0] as Long
                val mobile = msg.args[1] as Long
                val email = msg.args[2] as String
                val intent = Intent(this, AMVerifyDeviceActivity::class.java).apply {
                    putExtra("email", email as String)
                    putExtra("mobile", mobile as Long)
                    putExtra("account", "" as String)
                    putExtra("transId", transId as Long)

                }
                launchActivity(intent)
            }
        }
    }

    // 设备白名单检查和绑定
    private fun deviceBindWhenLogin() {
        // Without a current user nothing happens. A device found in the user's own list counts as
        // already bound, and the user goes straight to the root screen marked as logged in.
        val user = AMUserManager.getUser()?: return
        val dev = user.searchDevice(AMUserManager.deviceId, isMine = true)
        if (dev != null) {
            user.isLogin = true
            AMUserManager.updateUser(user)
            // 已经绑定过设备了，直接跳转到主页
            pushActivity(AMRootActivity::class.java, false)
        } else {
            val kv = MMKV.defaultMMKV()
            // Clears the stored current user before the limit check, so neither branch below keeps
            // the previously stored copy under that key.
            kv.removeValueForKey("kCurrentUser")
            // 判断绑定设备上限
            if ((user.mineList.size as Int) >= user.bindDevThreshold) {
                // 已达到绑定设备数上限，不予进入
                user.isLogin = false
                AMUserManager.updateUser(user)
                AMAlertDialog.show(this, null, getString(R.string.AV_LoginBindDeivceUpperLimit)) {
                    // 点击ok后退出直接注销登录
                    AMUserManager.logout()
                }
            }else{
                // Binding is started without waiting for its result. The user is marked as logged
                // in and moved to the root screen right away.
                CoroutineScope(Dispatchers.IO).launch {
                    // 未绑定过，先绑定设备，然后跳转主页
                    AMTranscationBridge.instance.AddDeviceToList(user.accountId, AMUserManager.deviceId, DeviceCatgory.DC_MY_DEVICE.value, "","",true, 0)
                }
                user.isLogin = true
                AMUserManager.updateUser(user)
                pushActivity(AMRootActivity::class.java, false)
            }
        }
    }

    /**
     * Formats the field as 3-4-4 digits. It strips spaces, keeps at most 11 digits, reinserts the
     * spaces and puts the caret at the end.
     */
    inner class AMMobileSignEditTextWatcher : TextWatcher {
        private var isDelete = false // 是否是删除事件
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // An empty field is left alone, so clearing it does not trigger a reformat.
            if (s != null && s.isEmpty()) return
            var text = s.toString().replace(" ", "")
            if (text.length > 11) {
                text = text.substring(0, 11)
            }
            if (this == textWatcher) {
                isDelete = before > 0
                // The watcher detaches itself before setText and reattaches after it. Otherwise
                // setText would call onTextChanged again and recurse.
                BD.mobileEdit.removeTextChangedListener(this)
                // 按 3-4-4 格式插入空格
                val newStr = StringBuffer(text.replace(" ", ""))
                // Example: "13812345678" becomes "138 12345678" after the first insert. At length
                // 12 it gets a second space at index 8, giving "138 1234 5678". "1381234" gets
                // only the first space, since "138 1234" is 8 characters.
                if (newStr.length >= 4) {
                    newStr.insert(3, " ")
                }
                if (newStr.length >= 9) {
                    newStr.insert(8, " ")
                }
                BD.mobileEdit.setText(newStr)
                // The caret always goes to the end, even after an edit made in the middle of the
                // number.
                BD.mobileEdit.setSelection(newStr.length)
                BD.mobileEdit.addTextChangedListener(this)
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
}
