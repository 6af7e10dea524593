/*
 * Runs the sign-up screen, which takes a mobile-or-email account, a verification code sent to that
 * account and a password, and also offers third-party sign-in through Google One Tap or WeChat.
 * Each edit and focus change updates a shared tipsList, which decides which error message and red
 * border are shown. Requests go out through AMTranscationBridge or through suspend helpers
 * launched on IO coroutines. Replies come back as AMTranscationMessage objects to
 * recvEventBusMessage, which moves to the UI thread and branches on the message type. Third-party
 * sign-in first obtains a provider token, then a transaction id, and then sends both to a web
 * endpoint; later messages carry the outcome.
 */
package com.cytebex.anyviewer.login

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.AlertUserAgreementBinding
import com.cytebex.anyviewer.databinding.LoginRegisterBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.login.sub.AMThirdSignSuccessActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.transcation.PasswordSecurity
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.transcation.TRANSACTION_TYPE
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.startRequestTimer
import com.cytebex.anyviewer.wxapi.AMWeChatHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch

/**
 * The activity is its own View.OnFocusChangeListener, so one onFocusChange handles the account,
 * code and password fields; initActions attaches it at its end.
 */
class AMRegisterActivity: BaseActivity<LoginRegisterBinding>(), View.OnFocusChangeListener {

    /**
     * View references are filled once in initContentView; because they are lateinit, reading any
     * of them before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var register_navi: AMNavigationBar
    private lateinit var register_scroll_view: View
    lateinit var register_account: EditText
    /**
     * The code and password fields sit inside background views that carry the border, so border
     * changes for those two go to register_code_bg and register_password_bg instead of the
     * EditText itself.
     */
    private lateinit var register_code_bg: View
    private lateinit var register_code: EditText
    private lateinit var register_send_btn: TextView
    private lateinit var register_password_bg: View
    lateinit var register_password: EditText
    private lateinit var register_eye: ImageView
    private lateinit var register_progress: TextView
    private lateinit var register_tips: TextView
    private lateinit var register_protocol: TextView
    private lateinit var register_btn: TextView
    private lateinit var register_login: TextView
    /**
     * Fields currently in error, each paired with its message, in the order the errors were
     * raised; the first entry's message is the one shown, and a field is listed at most once
     * because showTipsError checks before adding.
     */
    private val tipsList: MutableList<Pair<EditText, String>> = ArrayList()
    /**
     * Seconds left before the send-code button works again; startTimer resets it to 60 and a Timer
     * thread decrements it once per second.
     */
    private var timeCount = 60
    private var isShowKeybaord = false
    /**
     * The scroll animation in flight, kept so that the next keyboard change can cancel it before
     * starting another.
     */
    private var animation: ValueAnimator? = null
    /**
     * Strength grade of the current password, recomputed on every password edit;
     * handleRegisterAction rejects any grade ordered below PSS_LOW_DANGER.
     */
    private var security = PasswordSecurity.PSS_INVALID
    /**
     * Set when this screen starts a register or a sign-in, so MSG_USER_PROFILE_NEED_UPDATE is
     * acted on only then; it is cleared whenever the register button is restored.
     */
    private var isPressRegister = false
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * registration in initActions has to happen early in the lifecycle for launch to work.
     */
    private lateinit var oneTapLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Provider of the pending third-party sign-in, taken from AUTHORIZATION_TYPE just before a
     * transaction id is requested; it is read again when the id arrives to choose the provider
     * name and the token parameter.
     */
    var m_methodType = 1
    /**
     * Google ID token or WeChat code, held until the transaction id reply so it can go to the web
     * endpoint with that id.
     */
    private var m_tokenCode = ""
    /**
     * Transaction id saved from MSG_REQUEST_TRANSID_CALLBACK; it is handed to
     * AMThirdSignSuccessActivity when a third-party sign-in has to bind an existing account.
     */
    private var m_transId: Long = 0

    /**
     * The keyboard listener is registered here and removed in onStop, so registrations stay
     * balanced across repeated start and stop cycles and no scroll animation runs while the screen
     * is stopped.
     */
    override fun onStart() {
        super.onStart()
        registerKeybaordLisenter()
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * Covers every call to finish, including the back arrow's: if any of the three fields holds
     * text, a confirm dialog appears, and confirming returns to the login screen through
     * popActivity instead of the plain finish.
     */
    override fun finish() {
        AMHideKeyboard()
        if (register_account.text.toString().isNotEmpty() || register_code.text.toString().isNotEmpty() || register_password.text.toString().isNotEmpty()) {
            AMAlertDialog.show(this, null, getString(R.string.AV_GiveUpRegisterToLoginTips), null) { popActivity(AMLoginActivity::class.java) }
        }
        else {
            super.finish()
        }
    }

    override fun initContentView() {
        this.register_navi = this.bd.registerNavi
        this.register_scroll_view = this.bd.registerScrollView
        this.register_account = this.bd.registerAccount
        this.register_code_bg = this.bd.registerCodeBg
        this.register_code = this.bd.registerCode
        this.register_send_btn = this.bd.registerSendBtn
        this.register_password_bg = this.bd.registerPasswordBg
        this.register_password = this.bd.registerPassword
        this.register_eye = this.bd.registerEye
        this.register_progress = this.bd.registerProgress
        this.register_tips = this.bd.registerTips
        this.register_protocol = this.bd.registerProtocol
        this.register_btn = this.bd.registerBtn
        this.register_login = this.bd.registerLogin

        //Internal区分
        this.bd.registerIcon.visibility = View.GONE
        // In this layout the alternate icon and the WeChat button are shown and the Google button
        // is hidden, so signInWithGoogle can only be reached if that visibility changes.
        this.bd.registerInternalIcon.visibility = View.VISIBLE
        this.bd.registerGoogleBtn.visibility = View.GONE
        this.bd.registerWechatBtn.visibility = View.VISIBLE
        this.bd.registerAccount.hint = getString(R.string.AV_InputMobileEmailPlaceHolder)

        // Prepared before signWithWeChat checks isWeChatInstalled or starts a login.
        AMWeChatHelper.init(this)

        // The checkbox line starts unticked; LinkMovementMethod is required for its ClickableSpans
        // to receive taps.
        this.register_protocol.text = getInternalProtocolAttributString(false)
        this.register_protocol.movementMethod = LinkMovementMethod.getInstance()

        // Only the text after the space is tinted. For example, if startStr has 10 characters, the
        // colour span runs from index 11 to the end, and the separating space keeps the default
        // colour.
        val startStr = resources.getString(R.string.AV_DidHaveAccount)
        val endStr = resources.getString(R.string.AV_LoginRightNow)
        val attrString = SpannableString("$startStr $endStr")
        attrString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.av_themeColor)),
            startStr.length + 1,
            attrString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.register_login.text = attrString
        // Reports the register screen once when it is built; handleRegisterAction and the register
        // reply report click, failure and success under the same category.
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_REGISTER)
    }

    /**
     * Wires every control. The three TextWatchers all call textChanged, so error state, the
     * register button and the strength bar update on each edit.
     */
    override fun initActions() {
        //返回
        this.register_navi.navi_back.setOnClickListener { finish() }

        // The device check of a third-party sign-in goes on to the main screen by itself.
        registerResult { }

        //登录
        this.register_login.setOnClickListener { this.popActivity(AMLoginActivity::class.java)}

        //账号
        this.register_account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                //有变化 清空状态
                textChanged(register_account)
            }
        })

        //验证码
        this.register_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                //有变化 清空状态
                textChanged(register_code)
            }
        })

        //密码
        this.register_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                //有变化 清空状态
                textChanged(register_password)
            }
        })

        //发送邮箱验证码
        this.register_send_btn.setOnClickListener { handleSendAction() }

        //注册
        this.register_btn.setOnClickListener { handleRegisterAction() }

        //Google登录
        this.bd.registerGoogleBtn.setOnClickListener { signInWithGoogle() }

        //微信登录
        this.bd.registerWechatBtn.setOnClickListener { signWithWeChat() }

        //useonetap
        oneTapLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the Google ID token is stored with the Google method type and a
                // third-party transaction id is requested; the reply is handled under
                // MSG_REQUEST_TRANSID_CALLBACK, where the token is sent on.
                try {
                    val credential = Identity.getSignInClient(this).getSignInCredentialFromIntent(result.data)
                    credential.googleIdToken?.let {
                        m_tokenCode = it.toString()
                        m_methodType = AUTHORIZATION_TYPE.TPAT_GOOGLE.value

                        AMTranscationBridge.getInstance().SendRequestGenerationTransID(TRANSACTION_TYPE.TT_THIRD_PARTY_AUTH.value, m_methodType, m_tokenCode)
                    }
                } catch (e: ApiException) {
                    // Extracting the credential can throw ApiException. The loading shown by
                    // signInWithGoogle is hidden first, then the status code picks the dialog; a
                    // cancel is only logged.
                    hideLoading()
                    when (e.statusCode) {
                        CommonStatusCodes.NETWORK_ERROR -> {
                            AMAlertDialog.show(this, null, getString(R.string.AV_InvalidNetwork), null)
                        }
                        CommonStatusCodes.INTERNAL_ERROR -> {
                            AMAlertDialog.show(this, null, getString(R.string.AV_GoogleSignInternalErrorTips), null)
                        }
                        GoogleSignInStatusCodes.SIGN_IN_FAILED -> {
                            AMAlertDialog.show(this, null, getString(R.string.AV_LoginFairedTips), null)
                        }
                        GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                            Log.e("GoogleSignIn", "用户取消登录")
                        }
                        else -> {
                            AMAlertDialog.show(this, null, getString(R.string.CON_UnKnownError), null)
                        }
                    }
                }
            }
            else {
                // Any result other than RESULT_OK, for example RESULT_CANCELED when the sheet is
                // dismissed, shows the generic login-failed dialog.
                hideLoading()
                AMAlertDialog.show(this, null, getString(R.string.AV_LoginFairedTips), null)
                Log.e("onTap_NO_OK",  "登录失败：${result.resultCode}")
            }
        }

        //显示密码/隐藏密码
        this.register_eye.setOnClickListener {
            // The eye's selected state alone decides whether the password is visible. The cursor
            // is then moved to the end, because swapping the transformation method resets the
            // selection.
            it.isSelected = !it.isSelected
            val selected = it.isSelected
            if (selected) {
                //选中时显示密码
                this.register_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            else {
                this.register_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            this.register_password.setSelection(this.register_password.text.toString().length)
        }

        // All three fields share the activity's onFocusChange, which switches borders and clears
        // errors on focus.
        this.register_account.onFocusChangeListener = this
        this.register_code.onFocusChangeListener = this
        this.register_password.onFocusChangeListener = this
    }

    /**
     * The guards run in order: network, then connection state, then Play services. After that, One
     * Tap is asked for a sign-in intent, whose outcome returns through oneTapLauncher.
     */
    private fun signInWithGoogle() {
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        // When isRegist is false, a MSG_LOGIN_RESPONSE carrying -1 is fed to recvEventBusMessage
        // and a reconnect runs on IO; the sign-in is not attempted. Unless -1 equals ES_SUCCESS or
        // ES_BINGDING_THRESHOLD_REACHED, that message hides loading and shows the login-failed
        // dialog.
        if (!AMUserManager.isRegist) {
            recvEventBusMessage(AMTranscationMessage(AMTranscationMessageType.MSG_LOGIN_RESPONSE, -1))
            CoroutineScope(IO).launch {
                reconnectAfterGoogleSignIn()
            }
            return
        }

        // Play services must report ConnectionResult.SUCCESS; any other state, such as missing or
        // needing an update, shows the not-installed tip.
        val googleApi = GoogleApiAvailability.getInstance()
        // 检查Google Play服务的可用性
        if (googleApi.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            AMAlertDialog.show(this, null, getString(R.string.AV_UnInstallGoogleServiceTips), null)
            return
        }

        // Asks for a Google ID token for the given server client id with a fresh nonce. All device
        // accounts are offered, not only previously authorized ones, and no single account is
        // picked automatically.
        val signInRequest = BeginSignInRequest.builder().setGoogleIdTokenRequestOptions(
            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").setNonce(generateNonce())
                .setFilterByAuthorizedAccounts(false)
                .build())
            .setAutoSelectEnabled(false)
            .build()

        // beginSignIn is asynchronous, so the loading and isPressRegister set below are in place
        // before either listener runs; the failure listener hides that loading again.
        Identity.getSignInClient(this)
            .beginSignIn(signInRequest)
            .addOnSuccessListener { result ->
                Log.e("OneTap", "登录成功")
                // The returned PendingIntent's IntentSender is launched through oneTapLauncher, so
                // the picker's outcome reaches the callback registered in initActions.
                val intentSenderRequest = IntentSenderRequest.Builder(result.pendingIntent.intentSender).build()
                oneTapLauncher.launch(intentSenderRequest)
            }
            .addOnFailureListener { e ->
                Log.e("OneTap", "登录失败: ${e.localizedMessage}")
                hideLoading()
                AMAlertDialog.show(this, null, getString(R.string.AV_LoginFairedTips), null)
            }
        showLoading("", true)
        isPressRegister = true
    }

    /**
     * Produces a one-time nonce. Thirty-two random bytes from SecureRandom are hashed with
     * SHA-256, and the 32-byte digest is Base64-encoded URL-safe without padding or line breaks,
     * which always gives 43 characters.
     */
    fun generateNonce(): String {
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)

        val messageDigest = MessageDigest.getInstance("SHA-256")
        val digest = messageDigest.digest(bytes)

        return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /**
     * Uses the same network and connection guards as the Google path, then requires the agreement
     * checkbox. If the box is unticked, agreeing in the dialog ticks it and calls this method
     * again, so every check reruns from the top.
     */
    private fun signWithWeChat() {
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        if (!AMUserManager.isRegist) {
            recvEventBusMessage(AMTranscationMessage(AMTranscationMessageType.MSG_LOGIN_RESPONSE, -1))
            CoroutineScope(IO).launch {
                reconnectAfterWeChatSignIn()
            }
            return
        }

        if (!this.bd.registerProtocol.isSelected) {
            showUserAgreementAlert { signWithWeChat() }
            return
        }

        this.isPressRegister = true

        if (!AMWeChatHelper.isWeChatInstalled()) {
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_NotInstallWechat), null)
            return
        }

        // startWeChatLogin runs on IO. A MSG_WECHAT_SIGN_RESPONSE with status 0 is what carries
        // the WeChat code on to the transaction id request.
        showLoading("", true)
        CoroutineScope(IO).launch { startWeChatLogin() }
    }

    /**
     * Shows a modal agreement dialog that a tap outside cannot dismiss. Agree ticks
     * registerProtocol, redraws it with the checked icon and then runs callback; cancel only
     * closes the dialog and drops the callback.
     */
    private fun showUserAgreementAlert(callback: (() -> Unit)) {
        val viewBinding = AlertUserAgreementBinding.inflate(layoutInflater)
        val bindView = AMAlertBindView(viewBinding.root)
        viewBinding.textView.text = getUserAgreementAttributString()
        viewBinding.textView.movementMethod = LinkMovementMethod.getInstance()

        val alertDialog = CustomDialog.build()
        alertDialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(bindView).setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(false).setAutoUnsafePlacePadding(false).show()

        viewBinding.agreeBtn.setOnClickListener {
            alertDialog.dismiss()
            this.bd.registerProtocol.isSelected = true
            this.bd.registerProtocol.text = this.getInternalProtocolAttributString(true)
            callback()
        }

        viewBinding.cancelBtn.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    /**
     * Joins two bracketed titles, each a blue link without underline that opens its page through
     * openBrowser. Each range is indexOf plus length, and setSpan treats its end as exclusive. For
     * example, with an 8-character first title, the spans cover 0 to 8 and 8 to 16.
     */
    private fun getUserAgreementAttributString(): SpannableStringBuilder {
        // Each title is wrapped in the CJK double angle brackets U+300A and U+300B, which count
        // toward its length.
        val firstString = "\u300a${getString(R.string.AV_PrivacyOfUser)}\u300b"
        val secondString = "\u300a${getString(R.string.AV_UserLicenseAgreement)}\u300b"
        val inputString = firstString + secondString
        val builder = SpannableStringBuilder(inputString)
        val firstRange = inputString.indexOf(firstString)..(inputString.indexOf(firstString) + firstString.length)
        val secondRange = inputString.indexOf(secondString)..(inputString.indexOf(secondString) + secondString.length)

        val firstSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_PrivacyOfUser),getString(R.string.AV_PrivacyOfUserHtml))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = Color.parseColor("#2E93FF")
                textPaint.isUnderlineText = false
            }
        }
        // SPAN_INCLUSIVE_INCLUSIVE would let text inserted at either edge join the link; this
        // builder is not edited after it is built.
        builder.setSpan(firstSpan, firstRange.first, firstRange.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val secondSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_UserLicenseAgreement),getString(R.string.AV_UserLicenseAgreementHtml))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = Color.parseColor("#2E93FF")
                textPaint.isUnderlineText = false
            }
        }
        builder.setSpan(secondSpan, secondRange.first, secondRange.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        return builder
    }

    /**
     * On each soft-keyboard change, animates the scroll view over 250 ms. When the keyboard opens,
     * the target is the account field's y minus dipToPx(this, 36); when it closes, the target is
     * 0. For example, with y at 300 and dipToPx returning 108, the view scrolls to 192.
     */
    private fun registerKeybaordLisenter() {
        KeyboardUtils.registerSoftInputChangedListener(this) {
            this.isShowKeybaord = KeyboardUtils.isSoftInputVisible(this)
            val accountY = this.register_account.y.toInt() - dipToPx(this, 36)
            val view = this.register_scroll_view
            if (isShowKeybaord) {
                // A running animation is cancelled first, so two animators never compete for
                // scrollY; the new one starts from the current scrollY, so an interrupted move
                // continues from where it stopped.
                if (animation != null && animation!!.isRunning) {
                    animation?.cancel()
                }
                animation = ValueAnimator.ofInt(view.scrollY, accountY)
            }
            else {
                if (animation != null && animation!!.isRunning) {
                    animation?.cancel()
                }
                animation = ValueAnimator.ofInt(view.scrollY, 0)
            }
            animation?.duration = 250
            animation?.addUpdateListener {
                // ofInt yields an Int boxed as Any; toString followed by toInt reads it back as an
                // Int.
                val value = it.animatedValue.toString().toInt()
                this.register_scroll_view.scrollTo(0, value)
            }
            animation?.start()
        }
    }

    /**
     * Clearing focus makes onFocusChange run with hasFocus false for the focused field, which
     * resets its border unless it still has an error.
     */
    private fun clearAllEditTextFocus() {
        this.register_account.clearFocus()
        this.register_code.clearFocus()
        this.register_password.clearFocus()
    }

    /**
     * Gaining focus sets the input border and drops the field's error through showTipsNormal.
     * Losing focus restores the plain border only if the field has no entry in tipsList, so an
     * error border stays after blur.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v != null) {
            if (hasFocus) {
                if (v == this.register_code) {
                    this.register_code_bg.setBackgroundResource(R.drawable.edit_button_input_border)
                } else if (v == this.register_password) {
                    this.register_password_bg.setBackgroundResource(R.drawable.edit_button_input_border)
                } else {
                    v.setBackgroundResource(R.drawable.edit_button_input_border)
                }
                this.showTipsNormal(v as EditText)
            }
            else {
                if (this.getIndexFromTipsList(v as EditText) == -1) {
                    if (v == this.register_code) {
                        this.register_code_bg.setBackgroundResource(R.drawable.edit_button_border)
                    }
                    else if (v == this.register_password) {
                        this.register_password_bg.setBackgroundResource(R.drawable.edit_button_border)
                    }
                    else {
                        v.setBackgroundResource(R.drawable.edit_button_border)
                    }
                }
            }
        }
    }

    /**
     * Formats the agreement sentence with both titles and makes each one an underlined link in the
     * third-level text colour. The formatted text must contain each title, because the ranges come
     * from indexOf.
     */
    private fun getProtocolAttributString(): SpannableStringBuilder {
        val firstString = getString(R.string.AV_PrivacyOfUser)
        val secondString = getString(R.string.AV_UserLicenseAgreement)
        val inputString = getString(R.string.AV_AgreeProtocolWhenSignTips, firstString,secondString)
        val builder = SpannableStringBuilder(inputString)
        val firstRange = inputString.indexOf(firstString)..(inputString.indexOf(firstString) + firstString.length)
        val secondRange = inputString.indexOf(secondString)..(inputString.indexOf(secondString) + secondString.length)

        val firstSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_PrivacyOfUser),getString(R.string.AV_PrivacyOfUserHtml))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = this@AMRegisterActivity.getColor(R.color.av_textColorLevel3)
                textPaint.isUnderlineText = true
            }
        }
        builder.setSpan(firstSpan, firstRange.first, firstRange.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val secondSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_UserLicenseAgreement),getString(R.string.AV_UserLicenseAgreementHtml))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = this@AMRegisterActivity.getColor(R.color.av_textColorLevel3)
                textPaint.isUnderlineText = true
            }
        }
        builder.setSpan(secondSpan, secondRange.first, secondRange.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    /**
     * Builds the checkbox line: a six-character placeholder "[icon]" at 0 to 6 is drawn as a
     * checked or unchecked image, followed by a space and the grey agreement sentence. Note that
     * firstString holds the license title and secondString the privacy title, and the format
     * string receives privacy first.
     */
    private fun getInternalProtocolAttributString(isSelected: Boolean): SpannableStringBuilder {
        val firstString = resources.getString(R.string.AV_UserLicenseAgreement)
        val secondString = resources.getString(R.string.AV_PrivacyOfUser)
        val inputString = resources.getString(R.string.AV_AgreeProtocolAndLincense, secondString, firstString)
        val attrString = SpannableString("[icon] $inputString")
        val builder = SpannableStringBuilder(attrString)
        val firstRange = 0..6
        val secondRange = attrString.indexOf(firstString)..(attrString.indexOf(firstString) + firstString.length)
        val thirdRange = attrString.indexOf(secondString)..(attrString.indexOf(secondString) + secondString.length)

        val drawable = getDrawable(if (isSelected) R.mipmap.checkbox_check_normal else R.mipmap.checkbox_unchecked_normal)
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // setBounds to the intrinsic size is needed because an ImageSpan draws the drawable at its
        // bounds; a zero-size bound would draw nothing.
        val imageSpan = CenterAlignImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE)
        // The image replaces the six placeholder characters, and the grey colour starts at index
        // 7, just after the space.
        builder.setSpan(imageSpan, 0,6,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.av_6B6D73)), 7, attrString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val secondSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The widget is register_protocol itself, so this toggles the selected state that
                // signWithWeChat and handleRegisterAction read, then rebuilds the text with the
                // matching icon.
                widget.isSelected = !widget.isSelected
                this@AMRegisterActivity.register_protocol.text = this@AMRegisterActivity.getInternalProtocolAttributString(widget.isSelected)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = this@AMRegisterActivity.getColor(R.color.av_textColorLevel3)
                textPaint.isUnderlineText = false
            }
        }
        // Covers everything from 0 up to the start of the privacy title, so tapping the icon or
        // the words before that title toggles the box.
        builder.setSpan(secondSpan, 0, thirdRange.first, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val thirdSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_UserLicenseAgreement),getString(R.string.AV_UserLicenseAgreementHtml))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = this@AMRegisterActivity.getColor(R.color.av_textColorLevel3)
                textPaint.isUnderlineText = true
            }
        }
        builder.setSpan(thirdSpan, secondRange.first, secondRange.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val forthSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_PrivacyOfUser),getString(R.string.AV_PrivacyOfUserHtml))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.color = this@AMRegisterActivity.getColor(R.color.av_textColorLevel3)
                textPaint.isUnderlineText = true
            }
        }
        builder.setSpan(forthSpan, thirdRange.first, thirdRange.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return builder
    }

    /**
     * Runs after every edit of any of the three fields. It drops the edited field's error, redraws
     * the oldest remaining error, enables register only when all three fields hold text, and for
     * the password refreshes the strength bar.
     */
    private fun textChanged(tv: EditText) {
        //清除当前输入框的状态
        this.showTipsNormal(tv)

        //ToDo 显示错误状态，这里不优雅 先暂时这样
        if (this.tipsList.size > 0) {
            // The remaining first error is shown again so its border and message stay visible
            // after another field was cleared.
            this.showTipsError(tipsList[0].first, tipsList[0].second)
        }

        //更新注册UI
        this.register_btn.isEnabled = (this.register_account.text.toString().isNotEmpty() && this.register_code.text.toString().isNotEmpty() && this.register_password.text.toString().isNotEmpty())

        if (tv == this.register_password) {
            // The bridge returns the strength as an Int, which PasswordSecurity.fromInt maps to a
            // grade. The bar fills a quarter, a half, three quarters or all of the width inside
            // two av_16dp margins. For example, on a 1080 px screen with av_16dp at 48 px,
            // innerWidth is 984 and PSS_LOW_DANGER gives 492 px.
            this.security = PasswordSecurity.fromInt(AMTranscationBridge.getInstance().GetPasswordSecurity(this.register_password.text.toString()))
            val innerWidth = resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.av_16dp).toInt() * 2

            when (this.security) {
                PasswordSecurity.PSS_INVALID -> {
                    this.register_progress.layoutParams.width = 0
                }

                PasswordSecurity.PSS_DANGER -> {
                    this.register_progress.layoutParams.width = innerWidth / 4
                    this.register_progress.setBackgroundResource(R.color.av_redFitColor)
                }

                PasswordSecurity.PSS_LOW_DANGER -> {
                    this.register_progress.layoutParams.width = innerWidth / 2
                    this.register_progress.setBackgroundResource(R.color.av_yellowFitColor)
                }

                PasswordSecurity.PSS_SECURE -> {
                    this.register_progress.layoutParams.width = 3 * innerWidth / 4
                    this.register_progress.setBackgroundResource(R.color.av_themeColor)
                }

                PasswordSecurity.PSS_HIGH_SECURE -> {
                    this.register_progress.layoutParams.width = innerWidth
                    this.register_progress.setBackgroundResource(R.color.av_15BD74)
                }
            }

            // Changing layoutParams.width alone does not redraw; requestLayout applies the new
            // width.
            this.register_progress.requestLayout()
        }
    }

    /**
     * Marks a field as in error: it sets the red border on the field or its background view, shows
     * the message at once, and records the pair. If the field is already listed, the stored
     * message stays the earlier one even though the new text is displayed.
     */
    private fun showTipsError(tv: EditText, tips: String) {
        //输入的不是正确的
        if (tv == this.register_code) {
            this.register_code_bg.setBackgroundResource(R.drawable.edit_button_error_border)
        }
        else if (tv == this.register_password) {
            this.register_password_bg.setBackgroundResource(R.drawable.edit_button_error_border)
        }
        else {
            tv.setBackgroundResource(R.drawable.edit_button_error_border)
        }

        //显示并记录提示语的状态
        this.register_tips.text = tips
        if (this.getIndexFromTipsList(tv) == -1) {
            this.tipsList.add(tv to this.register_tips.text.toString())
        }
    }

    /**
     * Removes the field's entry if present and shows the next error's message, or empty text when
     * none is left; borders are left as they are.
     */
    private fun showTipsNormal(tv: EditText) {
        val index = this.getIndexFromTipsList(tv)
        if (index >= 0 && index < this.tipsList.size) {
            this.tipsList.removeAt(index)

            if (this.tipsList.isNotEmpty()) {
                this.register_tips.text = this.tipsList.first().second
            }
            else {
                this.register_tips.text = ""
            }
        }
    }

    /**
     * Linear search comparing fields with ==, which for View falls back to identity; returns -1
     * when the field is absent.
     */
    private fun getIndexFromTipsList(tv: EditText): Int {
        for (i in 0..<this.tipsList.size) {
            if (this.tipsList[i].first == tv) {
                return i
            }
        }

        return -1
    }

    /**
     * Validates the account as email or mobile, then requests a registration code. An email is
     * sent as the string receiver with numeric 0, and a mobile as the numeric receiver with an
     * empty string.
     */
    private fun handleSendAction() {
        AMHideKeyboard()

        var accountStr = this.register_account.text.toString()
        if (accountStr.isEmpty()) {
            this.showTipsError(this.register_account, getString(R.string.AV_AccountCanNotEmpty))
            return
        }

        if (!accountStr.isValidateEmail() && !accountStr.isValidateMobile()) {
            this.showTipsError(this.register_account, getString(R.string.AV_InputCorrectMobileOrEmail))
            return
        }

        //账号格式正确 恢复状态显示
        this.showTipsNormal(this.register_account)
        // showTipsNormal does not touch borders, so the account border is reset here explicitly.
        this.register_account.setBackgroundResource(R.drawable.edit_button_border)
        this.showLoading("")
        // The button stays disabled until the reply: recvEventBusMessage re-enables it on error,
        // and the countdown re-enables it after success.
        this.register_send_btn.isEnabled = false
        val isEmail = accountStr.isValidateEmail()
        var nReceiver = 0L
        var strReceiver = ""
        if (isEmail) {
            strReceiver = accountStr
        } else {
            // Parses the mobile digits as a Long; any account that is not an email reaches here
            // only after passing isValidateMobile.
            nReceiver = if (accountStr.isValidateMobile()) accountStr.toLong() else 0
        }

        AMTranscationBridge.getInstance().SendVerifyCodeRequest(nReceiver, strReceiver, 14, TOKEN_TYPE.TT_REGIST.value)
    }

    /**
     * Counts down on a java.util.Timer thread, starting now with a 1000 ms period. Because the
     * first tick runs at once, the button first shows 59, with the "[count]" placeholder replaced.
     * At 0 the button is re-enabled with its send label and the timer cancels itself.
     */
    private fun startTimer() {
        this.timeCount  = 60;
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                this@AMRegisterActivity.timeCount--
                this@AMRegisterActivity.runOnUiThread {
                    if (this@AMRegisterActivity.timeCount <= 0) {
                        this@AMRegisterActivity.register_send_btn.isEnabled = true
                        this@AMRegisterActivity.register_send_btn.text = getString(R.string.AV_SendVerifyCode)
                        this@AMRegisterActivity.register_send_btn.setTextColor(Color.parseColor("#3078F8"))
                        timer.cancel()
                    }
                    else {
                        this@AMRegisterActivity.register_send_btn.isEnabled = false
                        this@AMRegisterActivity.register_send_btn.text = getString(R.string.AV_SendMailCode).replace("[count]", this@AMRegisterActivity.timeCount.toString())
                        this@AMRegisterActivity.register_send_btn.setTextColor(getColor(R.color.av_AFB3BD))
                    }
                }
            }
        }, Date(), 1000L)
    }

    /**
     * Checks run in order: network, connection state, agreement, account format, length, strength
     * and code. Only when all pass is the button greyed out and registerRequest started.
     */
    private fun handleRegisterAction() {
        this.clearAllEditTextFocus()
        AMHideKeyboard()

        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        // Feeds a MSG_REGISTER_RESPONSE carrying -1 through recvEventBusMessage, which hides
        // loading and restores the button, while reconnectOnRegister runs on IO.
        if (!AMUserManager.isRegist) {
            recvEventBusMessage(AMTranscationMessage(AMTranscationMessageType.MSG_REGISTER_RESPONSE, -1))
            CoroutineScope(IO).launch {
                reconnectOnRegister()
            }
            return
        }

        var deviceName = ""
        val accountStr = this.register_account.text.toString()
        val passwordStr = this.register_password.text.toString()
        val codeStr = this.register_code.text.toString()
        if (accountStr.isNotEmpty()) {
            // For an email such as user@host the device name becomes "user"; a mobile number
            // contains no '@', so the whole string is used.
            deviceName = accountStr.split("@").first()
        }

        // If the box is unticked, agreeing re-enters this method from the top, so the fields are
        // read again.
        if (!this.bd.registerProtocol.isSelected) {
            showUserAgreementAlert { handleRegisterAction() }
            return
        }

        if (!accountStr.isValidateEmail() && !accountStr.isValidateMobile()) {
            this.showTipsError(this.register_account, getString(R.string.AV_InputCorrectMobileOrEmail))
            return
        }

        // The length check comes before the strength grade; for example, a 5-character password
        // always gets the length message, whatever its grade.
        if (passwordStr.length < 6) {
            this.showTipsError(this.register_password, getString(R.string.AV_PasswordLengthNotEnough))
            return
        }

        if (security < PasswordSecurity.PSS_LOW_DANGER) {
            this.showTipsError(this.register_password, getString(R.string.AV_SetUnSafePassword))
            return
        }

        // An empty code or one that parses to zero, such as "0000", is rejected before anything is
        // sent.
        if (codeStr.isEmpty() || codeStr.toInt() == 0) {
            AMAlertDialog.show(this, null, getString(R.string.AV_InvalidVerifyCode), null)
            return
        }

        //按钮切换到不可点状态
        this.register_btn.text = getString(R.string.AV_Registering)
        this.register_btn.setBackgroundResource(R.drawable.gradual_button_gray_background)
        this.register_btn.isEnabled = false
        this.isPressRegister = true
        this.showLoading("")
        // The reply is handled in recvEventBusMessage under MSG_REGISTER_RESPONSE; the timeout set
        // below also delivers its message there.
        CoroutineScope(IO).launch {
            //设置机器名
            registerRequest(accountStr, deviceName, passwordStr, codeStr)
        }

        //设置请求超时闹钟
        startRequestTimer(this, AMTranscationMessageType.MSG_REGISTER_RESPONSE) {
            // The timeout message takes the same path as a real reply, so both restore the button
            // and show a dialog in the same way.
            this.recvEventBusMessage(it)
        }
        // Reports the register click after the request and its timer have been started.
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_REGISTER, AMUploadManager.GA_CLICK)
    }

    /**
     * Single entry point for bridge messages. All handling runs inside runOnUiThread because views
     * are touched, and each branch ends by returning from that lambda.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        this.runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_REGISTER_RESPONSE && msg.args.isNotEmpty()) {
                // Stops the timer keyed by this message type before the reply is acted on, so a
                // late timeout does not repeat the handling.
                AMTimer.stopTimer(msg.msgType.value)

                // 0 表示没有错误
                val errCode = msg.args[0] as Int
                this.hideLoading()
                // On any failure the register button is restored first, and the specific dialog is
                // chosen below.
                if (errCode != ExceptionStatus.ES_SUCCESS.value) {
                    //按钮切换到可点状态
                    this.register_btn.text = getString(R.string.AV_Register)
                    this.register_btn.setBackgroundResource(R.drawable.gradual_button_background)
                    this.register_btn.isEnabled = true
                    this.isPressRegister = false
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_REGISTER, AMUploadManager.GA_OP_FAILURE)
                }

                when (errCode) {
                    // 成功
                    ExceptionStatus.ES_SUCCESS.value -> {
                        //删除MMKV中以该账号为键的记录
                        MMKV.defaultMMKV()?.removeValueForKey(this.register_account.text.toString())

                        AMAlertDialog.show(this, null, getString(R.string.AV_RegisterSuccess), null) {
                            this@AMRegisterActivity.showLoading("")
                            CoroutineScope(IO).launch {
                                loginWithFields(this@AMRegisterActivity)
                            }
                        }

                        AMUploadManager.uploadGAData(this, AMUploadManager.GA_REGISTER, AMUploadManager.GA_OP_SUCCESS)
                        return@runOnUiThread
                    }

                    // 该账号已存在
                    ExceptionStatus.ES_EXIST_ACCOUNT.value -> {
                        AMAlertDialog.show(this, null, getString(R.string.AV_RegisterExsitAccount), null)
                        return@runOnUiThread
                    }

                    //请求超时
                    ExceptionStatus.ES_TIME_OUT.value -> {
                        // A timeout shows the connect-timeout dialog and starts
                        // reconnectAfterRecvMessage on IO.
                        AMAlertDialog.show(this, null, getString(R.string.CON_ConnectTimeOut), null)
                        CoroutineScope(IO).launch {
                            reconnectAfterRecvMessage()
                        }
                        return@runOnUiThread
                    }

                    //验证码无效
                    ExceptionStatus.ES_INVALID_TOKEN_CODE.value -> {
                        AMAlertDialog.show(this, null, getString(R.string.AV_InvalidVerifyCode), null)
                        return@runOnUiThread
                    }

                    //其他错误
                    else -> {}
                }

                // Codes without their own case end here with a can't-connect dialog and the
                // retrying reconnect.
                AMAlertDialog.show(this, null, getString(R.string.CON_CanNotConnectServer), null)
                CoroutineScope(IO).launch {
                    reconnectAfterRecvMessageRetry()
                }
                return@runOnUiThread
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_LOGIN_RESPONSE && msg.args.isNotEmpty()) {
                // On login success only the account and password are written to MMKV and the
                // loading stays up; moving on is left to MSG_USER_PROFILE_NEED_UPDATE.
                val errCode = msg.args[0] as Int
                when (errCode) {
                    //登录成功
                    ExceptionStatus.ES_SUCCESS.value -> {
                        MMKV.defaultMMKV()?.encode("LastLoginAccount", this.register_account.text.toString())
                        MMKV.defaultMMKV()?.encode("kLastLoginPassword", this.register_password.text.toString())
                        return@runOnUiThread
                    }

                    //绑定机器达到上限
                    ExceptionStatus.ES_BINGDING_THRESHOLD_REACHED.value -> {
                        AMAlertDialog.show(this, null, getString(R.string.AV_LoginBindDeivceUpperLimit), null)
                        return@runOnUiThread
                    }

                    else -> {
                        this.hideLoading()
                        AMAlertDialog.show(this, null, getString(R.string.AV_LoginFairedTips), null)
                        return@runOnUiThread
                    }
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE) {
                // Acted on only when this screen started the register or sign-in; otherwise the
                // profile update is ignored.
                if (this.isPressRegister) {
                    this.hideLoading()

                    //按钮切换到可点状态
                    this.register_btn.text = getString(R.string.AV_Register)
                    this.register_btn.setBackgroundResource(R.drawable.gradual_button_background)
                    this.register_btn.isEnabled = true
                    this.isPressRegister = false

                    // Restores the register button before deciding between the root screen and the
                    // device-limit dialog.
                    this.deviceBindWhenLogin()
                    return@runOnUiThread
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK) {
                // args[2] holds the transaction id as a Long. It is cut to Int to compare with
                // OR_TIMEOUT, ES_UNKNOWN_ERR and ES_INVALID_TOKEN_TYPE, and any of these ends the
                // flow with loading hidden.
                val transId = msg.args[2]
                val transIdInt = (transId as Long).toInt()
                if (transIdInt == OperatorResult.OR_TIMEOUT.value || transIdInt == ExceptionStatus.ES_UNKNOWN_ERR.value || transIdInt == ExceptionStatus.ES_INVALID_TOKEN_TYPE.value) {
                    this.hideLoading()
                    return@runOnUiThread
                }

                // The provider name follows m_methodType; any other type leaves it empty.
                var method = ""
                 if (m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                    method = "google"
                } else if (m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    method = "wechat"
                }

                m_transId = (transId as Long)
                // Sends the id to the web endpoint with the provider token, as id_token for Google
                // or code for WeChat. onSuccess ignores the body, so further progress is left to
                // later bridge messages; onError only hides loading.
                val request = OkGo.get<String>("https://auth.vendor.example/oauth/app_continue")
                    .params("product", "av")
                    .params("type", method)
                    .params("callback", "https://user.vendor.example/rest/user/callback")
                    .params("transactionsId", transId.toString())
                    .params("app_type", "android")

                if (m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                    request.params("id_token", m_tokenCode)
                } else if (m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    request.params("code", m_tokenCode)
                }

                request.execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>?) { }

                    override fun onError(response: Response<String>?) {
                        super.onError(response)
                        this@AMRegisterActivity.hideLoading()
                    }
                })
                // If this timer fires, every pending OkGo request is cancelled, not only this one,
                // and loading is hidden.
                startRequestTimer(this, AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK) {
                    OkGo.getInstance().cancelAll()
                    this.hideLoading()
                }

                return@runOnUiThread
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_THIRD_SIGN_FAILED) {
                // args hold the method type, an existing account and a binding flag. When binding
                // is true, AMThirdSignSuccessActivity receives these together with the m_transId
                // saved earlier; otherwise a failure dialog shows.
                this.hideLoading()
                val methodType = msg.args[0] as Int
                val exsitAccount = msg.args[1] as String
                val isBinding = msg.args[2] as Boolean
                if (isBinding) {
                    val intent = Intent(this, AMThirdSignSuccessActivity::class.java)
                    intent.putExtra("methodType", methodType)
                    intent.putExtra("transId", m_transId)
                    intent.putExtra("exsitAccount", exsitAccount)
                    this.pushActivity(intent)
                }
                else {
                    AMAlertDialog.show(this, null, getString(R.string.AV_ThirdAuthFailredTips), null)
                }

                return@runOnUiThread
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE && msg.args.isNotEmpty()) {
                this.hideLoading()
                // This message carries its code as a Long, converted to Int for the comparison.
                val errCode = (msg.args[0] as Long)
                when (errCode.toInt()) {
                    ExceptionStatus.ES_SUCCESS.value -> {
                        val accountStr = this.bd.registerAccount.text.toString()
                        // The account is read again here, so a field edited since sending decides
                        // the dialog; if it matches neither format, no dialog shows but the
                        // countdown still starts.
                        if (accountStr.isValidateEmail()) {
                            AMAlertDialog.show(this, null, getString(R.string.AV_SendEmailSuccess), null)
                        }
                        else if (accountStr.isValidateMobile()) {
                            AMAlertDialog.show(this, null, getString(R.string.AV_MessageSendSuccessTips), null)
                        }

                        startTimer()
                        return@runOnUiThread
                    }

                    // On rate limit or any other error the send button is re-enabled at once,
                    // without a countdown.
                    ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value -> {
                        this.register_send_btn.isEnabled = true
                        AMAlertDialog.show(this, null, getString(R.string.AV_SendCodeTooOftenTips), null)
                        return@runOnUiThread
                    }

                    else -> {
                        this.register_send_btn.isEnabled = true
                        AMAlertDialog.show(this, null, getString(R.string.AV_SendVerifyCodeErrorTips), null)
                        return@runOnUiThread
                    }
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_WECHAT_SIGN_RESPONSE) {
                // Status 0 means args[1] holds the WeChat code, which is stored and used to
                // request a transaction id as in the Google path; any other status is ignored.
                if (msg.args[0] as Int == 0) {
                    m_tokenCode = msg.args[1].toString()
                    m_methodType = AUTHORIZATION_TYPE.TPAT_WEBCHAT.value
                    AMTranscationBridge.getInstance().SendRequestGenerationTransID(TRANSACTION_TYPE.TT_THIRD_PARTY_AUTH.value, m_methodType, m_tokenCode)
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_THIRD_SIGN_VERIFYCATION) {
                //需要弹二次验证界面
                val transId = msg.args[0] as Long
                val mobile = msg.args[1] as Long
                val email = msg.args[2] as String
                // The verify-device screen receives email, mobile, an empty account and the
                // transaction id as extras.
                val intent = Intent(this, AMVerifyDeviceActivity::class.java)
                intent.putExtra("email", email)
                intent.putExtra("mobile", mobile)
                intent.putExtra("account", "")
                intent.putExtra("transId", transId)
                this.launchActivity(intent)
            }
        }
    }

    /**
     * Decides where a fresh login leads. If this device is already among the user's devices, the
     * user is saved as logged in and the root screen opens. If mineList has reached
     * bindDevThreshold, for example 3 of 3, the user is saved as logged out and a dialog leads
     * back to login; with 2 of 3, binding goes ahead.
     */
    private fun deviceBindWhenLogin() {
        val user = AMUserManager.getUser()
        if (user == null) {
            return
        }

        val device = user.searchDevice(AMUserManager.deviceId, true)
        if (device != null) {
            //本地存储user
            user.isLogin = true
            AMUserManager.updateUser(user)
            this.pushActivity(AMRootActivity::class.java, false)
            return
        }

        if (user.mineList.size >= user.bindDevThreshold) {
            user.isLogin = false
            AMUserManager.updateUser(user)
            //绑定达到上限 弹出提示语
            AMAlertDialog.show(this, null, getString(R.string.AV_LoginBindDeivceUpperLimit), null) {
                this.popActivity(AMLoginActivity::class.java)
            }
            return
        }

        //上线
        CoroutineScope(IO).launch {
            // Calls the deviceBindWhenLogin that takes a user, not this method, so there is no
            // recursion; the root screen opens below without waiting for it.
            deviceBindWhenLogin(user)
        }

        //本地存储user
        user.isLogin = true
        AMUserManager.updateUser(user)
        this.pushActivity(AMRootActivity::class.java, false)
    }
}
