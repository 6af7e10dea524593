/*
 * Runs the sign-in screen: password login by email or mobile number, Google One Tap and WeChat,
 * gated by a first-run privacy guide and a user-agreement checkbox. Each action passes checks
 * (network, server registration, input format, agreement) before a request goes to
 * AMTranscationBridge on an IO coroutine. Replies return as AMTranscationMessage objects to
 * recvEventBusMessage. It switches to the UI thread and then restores the screen, shows an alert,
 * continues the third-party flow over HTTP, or binds the device and moves on. Fields such as
 * mIsPressButtonLogin, m_methodType, m_tokenCode and m_transId tie a request to its later reply,
 * so they are set as the request is sent.
 */
package com.cytebex.anyviewer.login

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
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
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import com.cytebex.anyviewer.AMActivityManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.AlertUserAgreementBinding
import com.cytebex.anyviewer.databinding.LoginLoginBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.login.sub.AMMobileSignActivity
import com.cytebex.anyviewer.login.sub.AMThirdSignSuccessActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMLoginType
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.OperatorResult
import com.cytebex.anyviewer.transcation.TRANSACTION_TYPE
import com.cytebex.anyviewer.until.AMAlertBindView
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMSocketConnectService
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.CenterAlignImageSpan
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.startRequestTimer
import com.cytebex.anyviewer.wxapi.AMWeChatHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.BeginSignInResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.Task
import com.kongzue.dialogx.dialogs.CustomDialog
import com.lzy.okgo.OkGo
import com.tencent.mmkv.MMKV

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements View.OnFocusChangeListener itself so both input fields share one focus handler. The
 * lateinit view fields are filled in initContentView, so anything that touches them must run after
 * it.
 */
class AMLoginActivity : BaseActivity<LoginLoginBinding>(), View.OnFocusChangeListener {
    private lateinit var login_content: View
    private lateinit var login_scroll_view: View
    private lateinit var login_account: EditText
    private lateinit var login_password: EditText
    private lateinit var login_password_bg: View
    private lateinit var login_eye: ImageView
    private lateinit var login_tips: TextView
    private lateinit var login_btn: TextView
    private lateinit var login_register: TextView
    private lateinit var login_find_password: TextView
    private lateinit var oneTapLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Back-press gate read by finish: false means the next finish call only shows the exit toast,
     * true means it sends the app to the home screen.
     */
    private var m_isShowExitTips = false
    /**
     * Scroll animation currently moving login_scroll_view, kept so that the next keyboard change
     * can cancel it before starting another.
     */
    private var animation: ValueAnimator? = null
    /**
     * Keyboard visibility as last read in the soft-input listener; it picks the scroll target
     * there.
     */
    private var isShowKeybaord = false
    /**
     * Fields with a pending error, in the order the errors arose. Each EditText appears at most
     * once, and the text of the first entry is what login_tips shows once another error is
     * cleared.
     */
    private var tipsList = ArrayList<Pair<EditText, String>>()
    /**
     * True while a login started from this screen is in flight. MSG_USER_PROFILE_NEED_UPDATE is
     * treated as a successful login only while this is set; otherwise the user is logged out.
     */
    private var mIsPressButtonLogin = false
    /**
     * Set when a launched activity reports result = true. LoginRequest then receives false as its
     * last argument (!mVerifyDeviceResult). It is reset after a successful login response.
     */
    private var mVerifyDeviceResult = false
    /**
     * AUTHORIZATION_TYPE value of the pending third-party sign-in (Google or WeChat). It decides
     * the type parameter and the name of the token parameter in the continue request.
     */
    var m_methodType = 1
    /**
     * Google ID token or WeChat code for the pending third-party sign-in, sent as id_token or code
     * respectively.
     */
    var m_tokenCode = ""
    /**
     * AMLoginType value of the current attempt, -1 before any attempt; it picks which analytics
     * event is uploaded on success.
     */
    var m_loginType = -1
    /**
     * Transaction id from the last accepted MSG_REQUEST_TRANSID_CALLBACK, forwarded to
     * AMThirdSignSuccessActivity.
     */
    private var m_transId:Long = 0

    /**
     * Acts as a double-back exit. Unless AMActivityManager.isForceFinish is set, the activity
     * never really finishes here. The first call shows a dark toast 20 dp above the bottom and
     * arms m_isShowExitTips; the second starts the home screen and disarms the flag.
     */
    override fun finish() {
        if (AMActivityManager.isForceFinish) {
            super.finish()
        } else {
            if (m_isShowExitTips) {
                ActivityUtils.startHomeActivity()
                m_isShowExitTips = false
            } else {
                ToastUtils().apply {
                    setMode("dark")
                    setGravity(Gravity.BOTTOM, 0, dipToPx(this@AMLoginActivity, 20))
                    show(getString(R.string.AV_ExitAppTips))
                }
                m_isShowExitTips = true
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        login_account = BD.loginAccount
        if (login_account.text.isNotEmpty()) {
            login_account.setSelection(login_account.text.toString().length)
        }
    }

    /**
     * Registers the soft-keyboard listener each time the screen becomes visible; onStop
     * unregisters it from the same window, so the two calls stay paired.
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
     * Caches the bound views and picks the visible layout variant: the internal icon and bottom
     * view, and the WeChat button but not the Google one. It then prefills the last account,
     * builds the styled register and protocol texts, and finally either shows the privacy guide or
     * starts the socket service.
     */
    override fun initContentView() {
        login_content = BD.loginContent
        login_scroll_view = BD.loginScrollView
        login_account = BD.loginAccount
        login_password_bg = BD.loginPasswordBg
        login_password = BD.loginPassword
        login_eye = BD.loginEye
        login_tips = BD.loginTips
        login_btn = BD.loginBtn
        login_register = BD.loginRegister
        login_find_password = BD.loginFindPassword

        BD.loginIcon.visibility = View.GONE
        BD.loginInternalIcon.visibility = View.VISIBLE
        BD.loginBottomView.visibility = View.GONE
        BD.loginInternalBottomView.visibility = View.VISIBLE

        BD.loginGoogleBtn.visibility = View.GONE
        BD.loginWechatBtn.visibility = View.VISIBLE

        BD.loginAccount.hint = getString(R.string.AV_InputMobileEmailPlaceHolder)
        AMWeChatHelper.init(this)

        // The stored account is put back only when it passes the email or mobile format check.
        val account = MMKV.defaultMMKV().decodeString("LastLoginAccount", "")!!
        if (account.isValidateEmail() || account.isValidateMobile()) {
            login_account.setText(account)
        }
        val login_register = findViewById<TextView>(R.id.login_register)
        val txt1 = resources.getString(R.string.AV_DidNotHaveAccount)
        val txt2 = resources.getString(R.string.AV_RegisterRightNow)
        // Only the part after txt1 and its separating space is coloured: with a txt1 of 10
        // characters, the span runs from index 11 to the end.
        val spannableString = SpannableString("$txt1 $txt2")
        val colorForegroundSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.av_themeColor))
        spannableString.setSpan(colorForegroundSpan, txt1.length + 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        login_register.text = spannableString

        // Starts unchecked. The consent state lives in BD.loginProtocol.isSelected, which login
        // and WeChat sign-in read before sending. LinkMovementMethod is what lets the
        // ClickableSpans react to taps.
        BD.loginProtocol.text = getInternalProtocolAttributString(false)
        BD.loginProtocol.movementMethod = LinkMovementMethod.getInstance()

        // Without stored consent, the guide is shown after 200 ms on the UI thread through a
        // one-shot Timer that cancels itself. With consent stored, the socket service is started
        // after 300 ms instead, the same delay the guide's agree button uses.
        if (!MMKV.defaultMMKV().decodeBool("kIsAgreeUserPrivacy", false)) {
            val privacyTimer = Timer()
            privacyTimer.schedule(object : TimerTask() {
                override fun run() {
                    privacyTimer.cancel()
                    runOnUiThread {
                        shouldShowUserPrivacyGuide()
                    }
                }
            }, 200)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({
                ContextCompat.startForegroundService(this, Intent(this, AMSocketConnectService::class.java))
            }, 300)
        }
    }

    /**
     * Builds a one-time value for the Google ID token request. 32 random bytes from SecureRandom
     * are hashed with SHA-256 and encoded as URL-safe Base64 without padding or line breaks, so
     * the 32-byte digest always yields a 43-character string.
     */
    fun generateNonce(): String {
        val bytes = ByteArray(32) // 通常是32字节
        SecureRandom().nextBytes(bytes)
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        return Base64.encodeToString(digest, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * Builds the agreement sentence with both titles as underlined links. Each title is found at
     * its first occurrence in the formatted text, so the resource must contain both titles
     * verbatim. Ranges run from index to index + length, and setSpan treats the end as exclusive,
     * so each span covers exactly its title.
     */
    private fun getProtocolAttributString(): SpannableStringBuilder {
        val txt1 = getString(R.string.AV_PrivacyOfUser)
        val txt2 = getString(R.string.AV_UserLicenseAgreement)
        val tips = getString(R.string.AV_AgreeProtocolWhenSignTips, txt1, txt2)
        val txtBuilder = SpannableStringBuilder(tips)
        val index1 = tips.indexOf(txt1)
        val index1Range = index1..index1 + txt1.length
        val index2 = tips.indexOf(txt2)
        val index2Range = index2..index2 + txt2.length
        // 隐私条款点击
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_PrivacyOfUser), getString(R.string.AV_PrivacyOfUserHtml))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.av_textColorLevel3)
                ds.setUnderlineText(true)
            }
        }
        txtBuilder.setSpan(span1, index1Range.first, index1Range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // 用户协议点击
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(
                    getString(R.string.AV_UserLicenseAgreement),
                    getString(R.string.AV_UserLicenseAgreementHtml)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.av_textColorLevel3)
                ds.setUnderlineText(true)
            }
        }
        txtBuilder.setSpan(span2, index2Range.first, index2Range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return txtBuilder
    }

    /**
     * Builds the protocol line under the form: a checkbox image, the agreement sentence in grey,
     * and three tap targets. isSelected only chooses the checked or unchecked drawable; the state
     * itself stays on the TextView.
     */
    private fun getInternalProtocolAttributString(isSelected: Boolean): SpannableStringBuilder {
        val txt2 = resources.getString(R.string.AV_UserLicenseAgreement)
        val txt1 = resources.getString(R.string.AV_PrivacyOfUser)
        val tips = resources.getString(R.string.AV_AgreeProtocolAndLincense, txt1, txt2)
        // The prefix is 7 characters long and prefix.indices is 0..6. The image span therefore
        // covers the 6 bracketed characters, and the grey colour starts at index 7, after the
        // space.
        val prefix = "[icon] "
        // A String plus a SpannableString concatenates to a plain String, so ruleText carries no
        // spans; all styling is added on txtBuilder afterwards.
        val ruleText = prefix + SpannableString(tips)
        val txtBuilder = SpannableStringBuilder(ruleText)
        val iconRange = prefix.indices
        // Offsets are taken in ruleText, so they are already shifted by the 7-character prefix.
        val index1 = ruleText.indexOf(txt2)
        val index1Range = index1..index1 + txt2.length
        val index2 = ruleText.indexOf(txt1)
        val index2Range = index2..index2 + txt1.length
        val drawable = if (isSelected) {
            getDrawable(R.mipmap.checkbox_check_normal)
        } else {
            getDrawable(R.mipmap.checkbox_unchecked_normal)
        }
        // Bounds must be set before the drawable goes into a span; the intrinsic size keeps the
        // image at its natural dimensions.
        drawable!!.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val span = CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
        txtBuilder.setSpan(span, iconRange.first, iconRange.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val colorView = ForegroundColorSpan(ContextCompat.getColor(this, R.color.av_6B6D73))
        txtBuilder.setSpan(colorView, iconRange.last + 1, ruleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 点击勾选框切换同意状态
        val protocolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.isSelected = !widget.isSelected
                BD.loginProtocol.text = getInternalProtocolAttributString(widget.isSelected)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.av_textColorLevel3)
                ds.setUnderlineText(false)
            }
        }
        // The toggle covers everything from the icon up to the start of the privacy title. Tapping
        // the checkbox or the leading words therefore flips consent, while the two titles open
        // their pages.
        txtBuilder.setSpan(protocolSpan, 0,  index2Range.first, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // 用户协议点击
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(
                    getString(R.string.AV_UserLicenseAgreement),
                    getString(R.string.AV_UserLicenseAgreementHtml)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.av_textColorLevel3)
                ds.setUnderlineText(true)
            }
        }
        txtBuilder.setSpan(span1, index1Range.first, index1Range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // 隐私条款点击
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_PrivacyOfUser), getString(R.string.AV_PrivacyOfUserHtml))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.av_textColorLevel3)
                ds.setUnderlineText(true)
            }
        }
        txtBuilder.setSpan(span2, index2Range.first, index2Range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return txtBuilder
    }

    /**
     * Wires every control once, after initContentView has filled the lateinit views.
     */
    override fun initActions() {
        login_btn.setOnClickListener {
            handleLoginAction()
        }
        login_register.setOnClickListener {
            pushActivity(AMRegisterActivity::class.java)
        }
        login_find_password.setOnClickListener {
            pushActivity(AMFindPasswordActivity::class.java)
        }
        BD.loginInternalFindPassword.setOnClickListener {
            pushActivity(AMFindPasswordActivity::class.java)
        }
        // Both watchers call textChanged after each edit. That clears the edited field's error and
        // enables the login button only while both fields have text.
        login_account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                textChanged(login_account)
            }
        })
        login_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable) {
                textChanged(login_password)
            }
        })
        // Selected shows the password in plain text, unselected masks it; the cursor is then put
        // back at the end of the text.
        login_eye.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                login_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                login_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            login_password.setSelection(login_password.text.toString().length)
        }
        BD.loginGoogleBtn.setOnClickListener {
            signInWithGoogle()
        }
        BD.loginWechatBtn.setOnClickListener {
            signWithWeChat()
        }
        BD.loginMobileSign.setOnClickListener {
            pushActivity(AMMobileSignActivity::class.java)
        }
        // Both fields report to onFocusChange(View?, Boolean), which casts to EditText.
        login_account.onFocusChangeListener = this
        login_password.onFocusChangeListener = this
        // When a launched activity reports result = true, the device counts as verified and the
        // login is retried 200 ms later, now sending false as the verification flag.
        registerResult {
            if (it.getBooleanExtra("result", false)) {
                mVerifyDeviceResult = true
                login_btn.postDelayed({
                    handleLoginAction()
                }, 200)
            }
        }
        // Receives the One Tap sheet result. On success the Google ID token and method type are
        // stored and a third-party transaction id is requested; the MSG_REQUEST_TRANSID_CALLBACK
        // branch of recvEventBusMessage later reads the m_methodType and m_tokenCode set here.
        // registerForActivityResult has to be called before the activity is started, which is why
        // it lives in initActions.
        oneTapLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                try {
                    val credential = Identity.getSignInClient(this).getSignInCredentialFromIntent(result.data)
                    val idToken = credential.googleIdToken
                    if (idToken != null) {
                        m_tokenCode = idToken.toString()
                        m_methodType = AUTHORIZATION_TYPE.TPAT_GOOGLE.value
                        AMTranscationBridge.getInstance().SendRequestGenerationTransID(
                            TRANSACTION_TYPE.TT_THIRD_PARTY_AUTH.value,
                            m_methodType, m_tokenCode
                        )
                    }
                } catch (e: ApiException) {
                    hideLoading()
                    // Status code 12501 only logs. Network errors, internal errors, code 12500 and
                    // any other code each show their own alert. Loading is hidden in every case.
                    when (e.statusCode) {
                        // 用户取消登录
                        12501 -> {
                            Log.e("GoogleSignIn", "用户取消登录")
                        }
                        CommonStatusCodes.NETWORK_ERROR -> {
                            val tips = getString(R.string.AV_InvalidNetwork)
                            AMAlertDialog.show(this, null, tips, null)
                        }
                        CommonStatusCodes.INTERNAL_ERROR -> {
                            val tips = getString(R.string.AV_GoogleSignInternalErrorTips)
                            AMAlertDialog.show(this, null, tips, null)
                        }
                        // 登录失败
                        12500 -> {
                            val tips = getString(R.string.AV_LoginFairedTips)
                            AMAlertDialog.show(this, null, tips, null)
                        }
                        else -> {
                            val tips = getString(R.string.CON_UnKnownError)
                            AMAlertDialog.show(this, null, tips, null)
                        }
                    }
                }
            } else {
                // Any result code other than RESULT_OK ends in the generic login-failed alert.
                hideLoading()
                val tips = getString(R.string.AV_LoginFairedTips)
                AMAlertDialog.show(this, null, tips, null)
                Log.e("onTap_NO_OK", "登录失败：${result.toString()}")
            }
        }
    }

    /**
     * Starts Google One Tap. The checks run in order: network, server registration, then Play
     * services availability. Only then is the request built. The listeners fire later, so
     * showLoading, mIsPressButtonLogin and m_loginType, set after they are attached, are in place
     * before any reply is handled.
     */
    private fun signInWithGoogle() {
        if (!AMNetworkManager.isAvailable()) {
            val tips = resources.getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this@AMLoginActivity, null, tips, null)
            return
        }
        if (!AMUserManager.isRegist) {
            // Without server registration, a MSG_LOGIN_RESPONSE carrying -1 is fed to
            // recvEventBusMessage. Its login-response branch stops the login timer and updates the
            // screen for that code, while a reconnect-and-retry runs on an IO coroutine.
            recvEventBusMessage(AMTranscationMessage(AMTranscationMessageType.MSG_LOGIN_RESPONSE, -1))
            CoroutineScope(Dispatchers.IO).launch {
                 signInWithGoogleReconnect()
            }
            return
        }

        val ret = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
        if (ret != com.google.android.gms.common.ConnectionResult.SUCCESS) {
            val tips = getString(R.string.AV_UnInstallGoogleServiceTips)
            AMAlertDialog.show(this, null, tips, null)
            return
        }

        // Asks for an ID token from any Google account on the device, not only ones that were
        // authorised before, uses a fresh nonce, and always shows the chooser instead of
        // auto-selecting.
        val request = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId("YOUR_GOOGLE_SERVER_CLIENT_ID")
                    .setNonce(generateNonce())
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(false)
            .build()


        //创建 SignInClient 实例
        val signInClient: SignInClient = Identity.getSignInClient(this)
        val task: Task<BeginSignInResult> = signInClient.beginSignIn(request)

        //处理成功和失败的回调
        task.addOnSuccessListener { result ->
            Log.e("OneTap","登录成功")
            // Success here only means the chooser can be shown; the credential arrives later
            // through oneTapLauncher.
            val intentSender = result.pendingIntent.intentSender
            val request = IntentSenderRequest.Builder(intentSender).build()
            oneTapLauncher.launch(request)
        }.addOnFailureListener { e ->
            Log.e("OneTap","登录失败: ${e.localizedMessage}")
            hideLoading()
            val tips = getString(R.string.AV_LoginFairedTips)
            AMAlertDialog.show(this, null, tips, null)
        }

        showLoading("", true)
        mIsPressButtonLogin = true
        m_loginType = AMLoginType.AMGoogle.value
    }

    /**
     * Starts WeChat sign-in after the same network and registration checks as Google sign-in, plus
     * the agreement checkbox. When consent is missing, the agreement dialog is shown; if the user
     * accepts, this method runs again and passes the check. The WeChat response returns as
     * MSG_WECHAT_SIGN_RESPONSE.
     */
    private fun signWithWeChat() {
        if (!AMNetworkManager.isAvailable()) {
            val tips = resources.getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this@AMLoginActivity, null, tips, null)
            return
        }
        if (!AMUserManager.isRegist) {
            recvEventBusMessage(AMTranscationMessage(AMTranscationMessageType.MSG_LOGIN_RESPONSE, -1))
            CoroutineScope(Dispatchers.IO).launch {
                 signWithWeChatReconnect()
            }
            return
        }

        val isSelectedAgreement = BD.loginProtocol.isSelected
        if (!isSelectedAgreement) {
            showUserAgreementAlert {
                signWithWeChat()
            }
            return
        }

        mIsPressButtonLogin = true
        m_loginType = AMLoginType.AMWechat.value

        // With WeChat installed, loading is shown and sign-in runs off the main thread; otherwise
        // only an alert is shown.
        if (AMWeChatHelper.isWeChatInstalled()) {
            showLoading("", true)
            CoroutineScope(Dispatchers.IO).launch {
                signWithWeChatLogin()
            }
        }
        else {
            val tips = resources.getString(R.string.AV_NotInstallWechat)
            AMAlertDialog.show(this, null, tips, null)
        }
    }

    /**
     * Shows a centred agreement dialog with setCancelable(false). Agree marks BD.loginProtocol
     * selected, redraws it with the checked icon and then calls callback, so the retried action
     * finds consent set. Cancel only closes the dialog and leaves consent off.
     */
    private fun showUserAgreementAlert(callback: () -> Unit) {
        val bindView = AlertUserAgreementBinding.inflate(layoutInflater)
        val view = AMAlertBindView(bindView.root)
        bindView.textView.text = getUserAgreementAttributString()
        bindView.textView.movementMethod = LinkMovementMethod.getInstance()
        val dialog = CustomDialog.build()
        dialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(view)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(false)
            .setAutoUnsafePlacePadding(false)
            .show()

        bindView.agreeBtn.setOnClickListener {
            dialog.dismiss()
            BD.loginProtocol.isSelected = true
            BD.loginProtocol.text = getInternalProtocolAttributString(true)
            callback()
        }
        bindView.cancelBtn.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The two titles are wrapped in 《》 and placed back to back. Since txt1 starts the string,
     * index1 is 0 and index2 equals txt1.length. With 4-character titles the ranges are 0..6 and
     * 6..12, and the exclusive end of setSpan keeps the two links apart.
     */
    private fun getUserAgreementAttributString(): SpannableStringBuilder {
        val txt1 = "《${getString(R.string.AV_PrivacyOfUser)}》"
        val txt2 = "《${getString(R.string.AV_UserLicenseAgreement)}》"
        val ruleText = txt1 + txt2
        val txtBuilder = SpannableStringBuilder(ruleText)
        val index1 = ruleText.indexOf(txt1)
        val index1Range = index1..index1 + txt1.length
        val index2 = ruleText.indexOf(txt2)
        val index2Range = index2..index2 + txt2.length

        // 隐私条款点击
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_PrivacyOfUser), getString(R.string.AV_PrivacyOfUserHtml))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#2E93FF")
                ds.setUnderlineText(false)
            }
        }
        txtBuilder.setSpan(span1, index1Range.first, index1Range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // 用户协议点击
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(
                    getString(R.string.AV_UserLicenseAgreement),
                    getString(R.string.AV_UserLicenseAgreementHtml)
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#2E93FF")
                ds.setUnderlineText(false)
            }
        }
        txtBuilder.setSpan(span2, index2Range.first, index2Range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return txtBuilder
    }

    /**
     * First-run privacy guide, shown while kIsAgreeUserPrivacy is not stored. Disagree exits the
     * app. Agree starts the socket service after 300 ms, stores consent so initContentView skips
     * the guide next time, and closes the dialog. The dialog is not cancelable, so one of the two
     * buttons has to be chosen.
     */
    fun shouldShowUserPrivacyGuide() {
        val bindView = AMUserProtocolBindView(R.layout.layout_user_privacy_guide)
        val privacyGuideTextView = bindView.customView.findViewById<TextView>(R.id.privacy_guide_text)
        handlePrivacyGuideTextClick(privacyGuideTextView)
        val disAgreeTextView = bindView.customView.findViewById<TextView>(R.id.privacy_guide_disAgree)
        disAgreeTextView.setOnClickListener {
            AppUtils.exitApp()
        }
        val dialog = CustomDialog.build()
        val agreeTextView = bindView.customView.findViewById<TextView>(R.id.privacy_guide_agree)
        agreeTextView.setOnClickListener {
            Handler(Looper.getMainLooper()).postDelayed({
                ContextCompat.startForegroundService(this, Intent(this, AMSocketConnectService::class.java))
            }, 300)
            MMKV.defaultMMKV().encode("kIsAgreeUserPrivacy", true)
            dialog.dismiss()
        }
        dialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(bindView)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(false)
            .show()
    }

    /**
     * Colours both titles and makes them open their pages. The guide text must contain each title,
     * because positions come from the first indexOf match. The colour spans and the link spans
     * cover the same characters.
     */
    private fun handlePrivacyGuideTextClick(textView: TextView) {
        val txt = getString(R.string.AV_UserPrivayGuideContent)
        val txtBuilder = SpannableStringBuilder(txt)
        val txt1 = getString(R.string.AV_PrivacyOfUser)
        val txt1Range = txt.indexOf(txt1)..txt.indexOf(txt1) + txt1.length
        val txt2 = getString(R.string.AV_UserLicenseAgreement)
        val txt2Range = txt.indexOf(txt2)..txt.indexOf(txt2) + txt2.length
        txtBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#3078f8")), txt1Range.first, txt1Range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        txtBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#3078f8")), txt2Range.first, txt2Range.last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // 隐私条款点击
        val span1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_PrivacyOfUser), getString(R.string.AV_PrivacyOfUserHtml))
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#3078f8")
                ds.setUnderlineText(false)
            }
        }
        txtBuilder.setSpan(span1, txt1Range.first, txt1Range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // 用户协议点击
        val span2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openBrowser(getString(R.string.AV_UserLicenseAgreement), getString(R.string.AV_UserLicenseAgreementHtml))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#3078f8")
                ds.setUnderlineText(false)
            }
        }
        txtBuilder.setSpan(span2, txt2Range.first, txt2Range.last, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = txtBuilder
    }

    /**
     * On each keyboard show or hide, animates the scroll view for 250 ms from its current scroll
     * to a target. With the keyboard up, the target is login_account's y minus 40 dp: a y of 700
     * px with 40 dp at 120 px gives 580. With the keyboard down, the target is 0. Any running
     * animation is cancelled first so two never fight over scrollY.
     */
    private fun registerKeybaordLisenter() {
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            isShowKeybaord = KeyboardUtils.isSoftInputVisible(this)
            val offset = login_account.y.toInt() - dipToPx(this,40)
            AMLog("==== 键盘状态：${isShowKeybaord} ====")
            if (isShowKeybaord) {
                if (animation?.isRunning == true) {
                    animation?.cancel()
                }
                animation = ValueAnimator.ofInt(login_scroll_view.scrollY, offset)
            } else {
                if (animation?.isRunning == true) {
                    animation?.cancel()
                }
                animation = ValueAnimator.ofInt(login_scroll_view.scrollY, 0)
            }
            animation?.duration = 250
            animation?.addUpdateListener {
                // The animator was built with ofInt, so its value parses as an Int.
                val value = it.animatedValue.toString().toInt()
                login_scroll_view.scrollTo(0, value)
            }
            animation?.start()
        }
    }

    /**
     * Clearing focus lets onFocusChange reset the focused field's border unless an error is
     * pending for it.
     */
    private fun clearAllEditTextFocus() {
        login_account.clearFocus()
        login_password.clearFocus()
    }

    override fun onFocusChange(p0: View?, p1: Boolean) {
        onFocusChange(p0 as EditText, p1)
    }

    /**
     * On focus gained, the field gets the input border and its own error is dropped. On focus
     * lost, the normal border returns only if no error is pending, so a red border survives
     * leaving the field. The password border is drawn on login_password_bg, not on the EditText.
     */
    private fun onFocusChange(editText: EditText, hasFocus: Boolean) {
        if (hasFocus) {
            if (editText == login_password) {
                login_password_bg.setBackgroundResource(R.drawable.edit_button_input_border)
            } else {
                editText.setBackgroundResource(R.drawable.edit_button_input_border)
            }
            showTipsNormal(editText)
        } else {
            val position = getIndexFromTipsList(editText)
            if (position == -1) {
                if (editText == login_password) {
                    login_password_bg.setBackgroundResource(R.drawable.edit_button_border)
                } else {
                    editText.setBackgroundResource(R.drawable.edit_button_border)
                }
            }
        }
    }

    /**
     * After the edited field's error is cleared, the first remaining error, if any, is redrawn so
     * its border and text stay visible. Only emptiness gates the button; format and length are
     * checked on press.
     */
    private fun textChanged(editText: EditText) {
        showTipsNormal(editText)
        if (tipsList.size > 0) {
            showTipsError(tipsList[0].first, tipsList[0].second)
        }
        login_btn.isEnabled = (login_account.text.isNotEmpty() && login_password.text.isNotEmpty())
    }

    @SuppressLint("SetTextI18n")
    private fun handleLoginAction() {
        clearAllEditTextFocus()
        AMHideKeyboard()
        val available = AMNetworkManager.isAvailable()
        if (!available) {
            val tips = resources.getString(R.string.AV_InvalidNetwork)
            AMAlertDialog.show(this@AMLoginActivity, null, tips, null)
            return
        }

        if (!AMUserManager.isRegist) {
            recvEventBusMessage(AMTranscationMessage(AMTranscationMessageType.MSG_LOGIN_RESPONSE, -1))
            CoroutineScope(Dispatchers.IO).launch {
                // Fully qualified because, inside the class, an unqualified call would resolve to
                // this member method; this reaches the package-level function of the same name.
                com.cytebex.anyviewer.login.handleLoginAction()
            }
            return
        }

        val account = login_account.text.toString()
        val password = login_password.text.toString()
        if (!account.isValidateEmail() && !account.isValidateMobile()) {
            val tips = getString(R.string.AV_InputCorrectMobileOrEmail)
            showTipsError(login_account, tips)
            return
        }
        if (password.length < 6) {
            val tips = getString(R.string.AV_PasswordLengthNotEnough)
            showTipsError(login_password, tips)
            return
        }

        val isSelectedAgreement = BD.loginProtocol.isSelected
        if (!isSelectedAgreement) {
            showUserAgreementAlert {
                handleLoginAction()
            }
            return
        }

        login_btn.text = getString(R.string.AV_Logining)
        login_btn.setBackgroundResource(R.drawable.gradual_button_gray_background)
        showLoading("")
        CoroutineScope(Dispatchers.IO).launch {
            AMLog("是否进行双重认证：${!mVerifyDeviceResult}")
            var loginName = ""
            var mobile = 0L
            // An email goes into loginName with mobile left at 0; a mobile number goes into mobile
            // as a Long with an empty loginName.
            if (account.isValidateEmail()) {
                loginName = account
                m_loginType = AMLoginType.AMEmailPwd.value
            } else if(account.isValidateMobile()) {
                mobile = account.toLong()
                m_loginType = AMLoginType.AMMobilePwd.value
            }
            AMTranscationBridge.getInstance().LoginRequest( loginName, mobile, password, true, !mVerifyDeviceResult)
        }
        startRequestTimer(this@AMLoginActivity, AMTranscationMessageType.MSG_LOGIN_RESPONSE) { message ->
            recvEventBusMessage(message)
        }
        mIsPressButtonLogin = true
    }

    /**
     * Marks the field with the error border and shows tips at once. A field already in tipsList
     * keeps its first stored text, so a later textChanged may bring back that older message.
     */
    private fun showTipsError(editText: EditText, tips: String) {
        if (editText == login_password) {
            login_password_bg.setBackgroundResource(R.drawable.edit_button_error_border)
        } else {
            editText.setBackgroundResource(R.drawable.edit_button_error_border)
        }
        login_tips.text = tips
        val position = getIndexFromTipsList(editText)
        if (position == -1) {
            tipsList.add(Pair(editText, tips))
        }
    }

    /**
     * Removes the field's pending error and shows the next one, or clears the tip text when none
     * remain. If the field had no error, login_tips is left unchanged. Borders are not touched
     * here; callers set them.
     */
    private fun showTipsNormal(editText: EditText) {
        val position = getIndexFromTipsList(editText)
        if (position in 0..<tipsList.size) {
            tipsList.removeAt(position)
            if (tipsList.isNotEmpty()) {
                login_tips.text = tipsList.first().second
            } else {
                login_tips.text = ""
            }
        }
    }

    /**
     * Returns the first index whose field equals editText, or -1. The return inside forEachIndexed
     * leaves getIndexFromTipsList itself, because the lambda is inlined.
     */
    private fun getIndexFromTipsList(editText: EditText): Int {
        tipsList.forEachIndexed { index, pair ->
            if (pair.first == editText) {
                return index
            }
        }
        return -1
    }

    @SuppressLint("SetTextI18n")
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_LOGIN_RESPONSE) {
                // args[0] is the server error code. The login timer is stopped first, and any
                // non-success code restores the login button and hides loading before the specific
                // branch runs.
                if (msg.args.isNotEmpty()) {
                    val errorCode = msg.args[0] as Int
                    AMTimer.stopTimer(msg.msgType.value)
                    if (errorCode != ExceptionStatus.ES_SUCCESS.value) {
                        hideLoading()
                        login_btn.text = getString(R.string.AV_Login)
                        login_btn.setBackgroundResource(R.drawable.gradual_button_background)
                        mIsPressButtonLogin = false
                    }
                    // Success only clears errors and stores the account and password; loading
                    // stays up until MSG_USER_PROFILE_NEED_UPDATE arrives. mVerifyDeviceResult is
                    // reset so the next login asks for verification again.
                    if (errorCode == ExceptionStatus.ES_SUCCESS.value) {
                        showTipsNormal(login_account)
                        showTipsNormal(login_password)
                        login_account.setBackgroundResource(R.drawable.edit_button_border)
                        login_password_bg.setBackgroundResource(R.drawable.edit_button_border)
                        MMKV.defaultMMKV().encode("LastLoginAccount", login_account.text.toString())
                        MMKV.defaultMMKV().encode("kLastLoginPassword", login_password.text.toString())
                        mVerifyDeviceResult = false
                    }
                    else if (errorCode == ExceptionStatus.ES_INVALID_ACCOUNT.value || errorCode == ExceptionStatus.ES_INVALID_PASSWD.value) {
                        val tips = getString(R.string.AV_AccountOrPasswordNotTrue)
                        showTipsError(login_account, tips)
                        val tips2 = getString(R.string.AV_AccountOrPasswordNotTrue)
                        showTipsError(login_password, tips2)
                    }
                    else if (errorCode == ExceptionStatus.ES_TIME_OUT.value) {
                        val tips = getString(R.string.CON_ConnectTimeOut)
                        AMAlertDialog.show(this@AMLoginActivity, null, tips, null)
                        CoroutineScope(Dispatchers.IO).launch {
                            recvEventBusReconnectFirst()
                        }
                    }
                    else if (errorCode == ExceptionStatus.ES_BINGDING_THRESHOLD_REACHED.value) {
                        val tips = getString(R.string.AV_LoginBindDeivceUpperLimit)
                        AMAlertDialog.show(this@AMLoginActivity, null, tips, null)
                    }
                    else if (errorCode == ExceptionStatus.ES_VERIFY_DEVICE.value) {

                    }
                    else {
                        val tips = getString(R.string.CON_CanNotConnectServer)
                        AMAlertDialog.show(this@AMLoginActivity, null, tips, null)
                        CoroutineScope(Dispatchers.IO).launch {
                            recvEventBusReconnectSecond()
                        }
                    }
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE) {
                // Counts as a successful login only when this screen started one. The button is
                // restored, deviceBindWhenLogin decides where to go, and one analytics event
                // matching m_loginType is uploaded. Without a pending login, the user is logged
                // out.
                if (mIsPressButtonLogin) {
                    AMTimer.stopTimer(msg.msgType.value)
                    hideLoading()
                    mIsPressButtonLogin = false
                    login_btn.text = getString(R.string.AV_Login)
                    login_btn.setBackgroundResource(R.drawable.gradual_button_background)
                    deviceBindWhenLogin()
                    if (m_loginType == AMLoginType.AMEmailPwd.value) {
                        AMUploadManager.uploadGAData(this@AMLoginActivity, AMUploadManager.GA_LOGIN, AMUploadManager.GA_OP_SUCCESS)
                    }
                    else if (m_loginType == AMLoginType.AMMobilePwd.value) {
                        AMUploadManager.uploadGAData(this@AMLoginActivity, AMUploadManager.GA_MOBILE_PWD_SIGN, AMUploadManager.GA_OP_SUCCESS)
                    }
                    else if (m_loginType == AMLoginType.AMGoogle.value) {
                        AMUploadManager.uploadGAData(this@AMLoginActivity, AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_SUCCESS)
                    }
                    else if (m_loginType == AMLoginType.AMWechat.value) {
                        AMUploadManager.uploadGAData(this@AMLoginActivity, AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_SUCCESS)
                    }
                } else {
                    AMUserManager.logout()
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK) {
                // args[2] holds either a transaction id or a failure code, compared as an Int
                // against the timeout, unknown-error and invalid-token values. Any other value is
                // taken as an id, stored in m_transId, and sent with m_tokenCode in the continue
                // request. The request timer's callback cancels every OkGo request and hides
                // loading.
                val transId = msg.args[2] as Long
                val result = transId.toInt()
                if ((result != OperatorResult.OR_TIMEOUT.value)
                    && (result != ExceptionStatus.ES_UNKNOWN_ERR.value)
                    && (result != ExceptionStatus.ES_INVALID_TOKEN_TYPE.value)) {
                    var type = ""
                    if (m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                        type = "google"
                    }
                    else if (m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                        type = "wechat"
                    }
                    m_transId = transId
                    val request = OkGo.get<String>("https://auth.vendor.example/oauth/app_continue")
                        .params("product", "av")
                        .params("type", type)
                        .params("callback", "https://user.vendor.example/rest/user/callback")
                        .params("transactionsId", transId.toString())
                        .params("app_type", "android")
                    // Google sends its token as id_token, WeChat as code.
                    if (m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                        request.params("id_token", m_tokenCode)
                    }
                    else if (m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                        request.params("code", m_tokenCode)
                    }
                    request.execute(ServerVerifyCallback(this))
                    startRequestTimer(this, AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK) {
                        OkGo.getInstance().cancelAll()
                        hideLoading()
                    }
                }
                else {
                    hideLoading()
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_THIRD_SIGN_FAILED) {
                // The args are the method type, the existing account, and whether that user
                // exists. An existing user goes to AMThirdSignSuccessActivity with the stored
                // m_transId; otherwise an alert is shown.
                hideLoading()
                val methodType = msg.args[0] as Int
                val exsitAccount =  msg.args[1] as String
                val isExsitUser = msg.args[2] as Boolean
                if (isExsitUser) {
                    val intent = Intent(this, AMThirdSignSuccessActivity::class.java)
                    intent.putExtra("methodType", methodType)
                    intent.putExtra("transId", m_transId)
                    intent.putExtra("exsitAccount", exsitAccount)
                    pushActivity(intent)
                }
                else {
                    val tips = getString(R.string.AV_ThirdAuthFailredTips)
                    AMAlertDialog.show(this@AMLoginActivity, null, tips, null)
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_WECHAT_SIGN_RESPONSE) {
                val status = msg.args[0] as Int
                // Status 0 carries the WeChat code in args[1]. It becomes m_tokenCode under the
                // WeChat method type, and a third-party transaction id is then requested. Other
                // statuses are ignored here.
                if (status == 0) {
                    m_tokenCode = msg.args[1].toString()
                    m_methodType = AUTHORIZATION_TYPE.TPAT_WEBCHAT.value
                    CoroutineScope(Dispatchers.IO).launch {
                        sendThirdPartyAuthTransId(this@AMLoginActivity)
                    }
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_THIRD_SIGN_VERIFYCATION) {
                // Device verification is required. The login timer is stopped. A transId of 0
                // sends the typed account; any other transId sends an empty account plus that id.
                AMTimer.stopTimer(AMTranscationMessageType.MSG_LOGIN_RESPONSE.value)
                val transId = msg.args[0] as Long
                val mobile = msg.args[1] as Long
                val email = msg.args[2] as String
                val intent = Intent(this@AMLoginActivity, AMVerifyDeviceActivity::class.java)
                intent.putExtra("email", email)
                intent.putExtra("mobile", mobile)
                if (transId == 0L) {
                    intent.putExtra("account", login_account.text.toString())
                } else {
                    intent.putExtra("account", "")
                    intent.putExtra("transId", transId)
                }
                launchActivity(intent)
            }
        }
    }

    /**
     * Decides where a logged-in user goes. If the profile already lists this device, the user is
     * marked logged in and the root screen opens. Otherwise the cached kCurrentUser entry is
     * removed and the bound-device count is compared with bindDevThreshold. With a threshold of 3
     * and 3 bound devices, login is refused and the user is logged out after the alert. With 2,
     * binding starts on an IO coroutine and the root screen opens without waiting for it.
     */
    private fun deviceBindWhenLogin() {
        val currentUser = AMUserManager.user
        currentUser?.let { user ->
            val thisDevice = user.searchDevice(AMUserManager.deviceId, true)
            if (thisDevice != null) {
                user.isLogin = true
                AMUserManager.updateUser(user)
                pushActivity(AMRootActivity::class.java, false)
            }
            else {
                MMKV.defaultMMKV().removeValueForKey("kCurrentUser")
                if (user.mineList.size >= user.bindDevThreshold) {
                    user.isLogin = false
                    AMUserManager.updateUser(user)
                    val tips = getString(R.string.AV_LoginBindDeivceUpperLimit)
                    AMAlertDialog.show(this@AMLoginActivity, null, tips) {
                        AMUserManager.logout()
                    }
                } else {
                    // 绑定当前设备
                    CoroutineScope(Dispatchers.IO).launch {
                        // Passing user selects the one-argument overload, not this method, so
                        // there is no recursion.
                        deviceBindWhenLogin(user)
                    }
                    user.isLogin = true
                    AMUserManager.updateUser(user)
                    pushActivity(AMRootActivity::class.java, false)
                }
            }
        }
    }

}
