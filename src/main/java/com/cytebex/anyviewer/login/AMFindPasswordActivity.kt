/*
 * Runs a password-reset screen where the user enters a mobile number or email, requests a
 * verification code, then submits a new password with that code. Requests go out through
 * AMTranscationBridge, and replies come back through recvEventBusMessage, which handles them on
 * the UI thread. Field errors are queued in tipsList as (field, message) pairs, and find_tips
 * shows the first pending message while field borders switch between normal, focused and error
 * drawables. After a successful reset and a confirmed dialog, the screen logs in with the new
 * credentials. A later profile-update message then binds the device and opens the root screen,
 * while a failed login returns to the login screen. initActions and the listeners use the lateinit
 * view fields, so initContentView must have assigned them first.
 */
package com.cytebex.anyviewer.login

import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.LoginFindPasswordBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.PasswordSecurity
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.startRequestTimer
import com.blankj.utilcode.util.KeyboardUtils
import com.tencent.mmkv.MMKV

import java.util.Date
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers itself as the focus listener of the account, code and new-password fields, so
 * onFocusChange only ever receives those three EditTexts.
 */
class AMFindPasswordActivity : BaseActivity<LoginFindPasswordBinding>(), View.OnFocusChangeListener  {
    private lateinit var find_navi: AMNavigationBar
    private lateinit var find_scroll_view: View
    private lateinit var find_account: EditText
    private lateinit var find_code_bg: View
    private lateinit var find_code: EditText
    private lateinit var find_send_btn: TextView
    private lateinit var find_new_password_bg: View
    private lateinit var find_new_password: EditText
    private lateinit var find_eye: ImageView
    private lateinit var find_progress: TextView
    private lateinit var find_tips: TextView
    private lateinit var find_update_btn: TextView
    private lateinit var find_register_btn: TextView
    /**
     * Set to true when a reset request is submitted, and cleared when a failure reply is handled
     * or the profile-update message is handled. The profile-update branch acts only while it is
     * true, so a successful reset leaves it set for that branch.
     */
    private var isPressUpdate = false
    private var isShowKeybaord = false
    /**
     * Ordered queue of fields with a pending error, holding at most one entry per field because
     * showTipsError skips fields already queued. After a removal, the first entry's message is the
     * one shown in find_tips.
     */
    private var tipsList: MutableList<Pair<EditText, String>> =  mutableListOf()
    /**
     * Seconds left in the resend countdown. startTimer resets it to 60, the Timer thread
     * decrements it, and the UI thread reads it.
     */
    private var timeCount: Int = 60
    /**
     * Last strength the bridge reported for the new-password text. handleFindPasswordAction checks
     * it before submitting.
     */
    private var security: PasswordSecurity = PasswordSecurity.PSS_INVALID
    /**
     * Keyboard scroll animator, kept so a running one can be cancelled before a new one starts.
     */
    private var animation: ValueAnimator? = null
    /**
     * Resend countdown timer. startTimer replaces it and onDestroy cancels it.
     */
    private var sendTimer: Timer? = null

    /**
     * Keyboard listening is tied to onStart and onStop, so it is only active while the screen is
     * started.
     */
    override fun onStart() {
        super.onStart()
        // 键盘监听
        registerKeyboardLisenter()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onDestroy() {
        // Stops countdown ticks so the TimerTask no longer posts button updates after the activity
        // is destroyed.
        sendTimer?.cancel()
        super.onDestroy()
    }

    override fun initContentView()
    {
        find_navi = BD.findNavi
        find_scroll_view = BD.findScrollView
        find_account = BD.findAccount
        find_code_bg = BD.findCodeBg
        find_code = BD.findCode
        find_send_btn = BD.findSendBtn
        find_new_password_bg = BD.findNewPasswordBg
        find_new_password = BD.findNewPassword
        find_eye = BD.findEye
        find_progress = BD.findProgress
        find_tips = BD.findTips
        find_update_btn = BD.findUpdateBtn
        find_register_btn = BD.findRegisterBtn

        BD.findIcon.visibility = View.GONE
        BD.findInternalIcon.visibility = View.VISIBLE

        BD.findAccount.hint = this.getString(R.string.AV_InputMobileEmailPlaceHolder)

        // The "register" link is built as str1, a space, then str2 in one SpannableString.
        val str1 = resources.getString(R.string.AV_DidNotHaveAccount)
        val str2 = resources.getString(R.string.AV_RegisterRightNow)
        val spannableString = SpannableString(str1 + " " + str2)
        // The span starts at str1.length + 1 so it skips the space and colours only str2. For
        // example, a 10-character str1 gives a span from index 11 to the end.
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.av_themeColor)), str1.length + 1, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        find_register_btn.text = spannableString

        // Records a GA_FORGET_PASSWORD event through AMUploadManager each time the content view is
        // initialised.
        AMUploadManager.uploadGAData(this, AMUploadManager.GA_FORGET_PASSWORD)
    }

    override fun initActions()
    {
        // All three watchers pass their own field to textChanged, so any edit clears that field's
        // queued error, re-shows the next one and re-evaluates the update button.
        find_account.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
               textChanged(find_account)
            }
        })
        find_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
               textChanged(find_code)
            }
        })
        find_new_password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
               textChanged(find_new_password)
            }
        })
        find_navi.navi_back.setOnClickListener {
            this@AMFindPasswordActivity.finish()
        }
         find_send_btn.setOnClickListener {
             handleSendAction()
         }
        find_update_btn.setOnClickListener {
            handleFindPasswordAction()
        }
        find_register_btn.setOnClickListener {
            pushActivity(AMRegisterActivity::class.java)
        }
        // Selected state means the password is shown in plain text, and unselected means it is
        // masked.
        find_eye.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected)
            {
                find_new_password.transformationMethod = HideReturnsTransformationMethod.getInstance();
            }
            else
            {
                find_new_password.transformationMethod = PasswordTransformationMethod.getInstance();
            }
            // Puts the caret back at the end of the text after the transformation method is
            // swapped.
            find_new_password.setSelection(find_new_password.text.toString().length);
        }

        find_account.onFocusChangeListener = this
        find_code.onFocusChangeListener = this
        find_new_password.onFocusChangeListener = this
    }

    /**
     * On every soft-input change, animates the scroll view over 250 ms: up to the account field
     * when the keyboard is visible, back to 0 when it is hidden. The target is the account field's
     * y minus 36dp, so the field ends 36dp below the top. For example, y = 400px at density 3
     * gives 400 − 108 = 292.
     */
    private fun registerKeyboardLisenter() {
        // Scroll the form up to the account field while the keyboard is shown, back to the top when hidden
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            isShowKeybaord = KeyboardUtils.isSoftInputVisible(this)
            val offset = find_account.y.toInt() - dipToPx(this, 36)
            if (isShowKeybaord)
            {
                // Cancels a running animator first so two animators do not fight over scrollY.
                if (animation != null && animation!!.isRunning)
                {
                    animation?.cancel()
                }
                animation = ValueAnimator.ofInt(find_scroll_view.scrollY, offset)
            }
            else
            {
                if (animation != null && animation!!.isRunning)
                {
                    animation?.cancel()
                }
                animation = ValueAnimator.ofInt(find_scroll_view.scrollY, 0)
            }
            animation?.duration = 250
            // Each new animator gets its own listener, which converts the animated Int through
            // toString().toInt() and applies it as the vertical scroll.
            animation?.addUpdateListener {
                val value = it.animatedValue.toString().toInt()
                find_scroll_view.scrollTo(0, value)
            }
            animation?.start()
        }
    }

    /**
     * Clearing focus fires onFocusChange(false) for the focused field, which restores its normal
     * border unless it still has a queued error.
     */
    private fun clearAllEditTextFocus()
    {
        find_account.clearFocus()
        find_code.clearFocus()
        find_new_password.clearFocus()
    }

    /**
     * The code and password fields draw their border on the container views find_code_bg and
     * find_new_password_bg, while the account field draws on itself. Gaining focus sets the
     * focused border and drops the field's queued error. Losing focus resets the border only when
     * no error is queued, so error borders stay.
     */
    override fun onFocusChange(p0: View?, p1: Boolean) {
        if (p0 == null) return
        if (p1)
        {
            if (p0 == find_code)
            {
                find_code_bg.setBackgroundResource(R.drawable.edit_button_input_border)
            }
            else if (p0 == find_new_password)
            {
                find_new_password_bg.setBackgroundResource(R.drawable.edit_button_input_border)
            }
            else
            {
                p0.setBackgroundResource(R.drawable.edit_button_input_border)
            }
            showTipsNormal(p0 as EditText)
            return
        }
        // The cast holds because only the three EditTexts are registered with this listener.
        if (getIndexFromTipsList(p0 as EditText) == -1)
        {
            if (p0 == find_code)
            {
                find_code_bg.setBackgroundResource(R.drawable.edit_button_border)
                return
            }
            if (p0 == find_new_password)
            {
                find_new_password_bg.setBackgroundResource(R.drawable.edit_button_border)
                return
            }
            p0.setBackgroundResource(R.drawable.edit_button_border)
        }
    }

    /**
     * Order matters here. showTipsNormal removes the edited field's own error first, then the new
     * head of tipsList is re-applied with showTipsError so its error border and message stay
     * visible. Because that field is already queued, it is not added twice.
     */
    private fun textChanged(edt: EditText)
    {
        showTipsNormal(edt)
        if (tipsList.size > 0)
        {
            showTipsError(tipsList[0].first, tipsList[0].second)
        }

        // Enables the button only when all three fields are non-empty. The format, length,
        // strength and code checks still run on click.
        find_update_btn.isEnabled = find_account.text.toString().length > 0 && find_code.text.toString().length > 0 && find_new_password.text.toString().length > 0

        if (edt == find_new_password)
        {
            // The strength is recomputed through the bridge on every change to the new-password
            // field only.
            security = PasswordSecurity.fromInt(AMTranscationBridge.getInstance().GetPasswordSecurity(find_new_password.text.toString()))
            // The bar width is the screen width minus twice av_16dp. For example, a 1080px screen
            // with a 48px dimen gives 984: DANGER 246, LOW_DANGER 492, SECURE 738, HIGH_SECURE
            // 984. PSS_INVALID sets the width to 0 and leaves the colour unchanged.
            val width = resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.av_16dp).toInt() * 2
            when (security) {
                PasswordSecurity.PSS_INVALID -> {
                    find_progress.layoutParams.width = 0
                }
                PasswordSecurity.PSS_DANGER -> {
                    find_progress.layoutParams.width = width / 4
                    find_progress.setBackgroundResource(R.color.av_redFitColor)
                }
                PasswordSecurity.PSS_LOW_DANGER -> {
                    find_progress.layoutParams.width = width / 2
                    find_progress.setBackgroundResource(R.color.av_yellowFitColor)
                }
                PasswordSecurity.PSS_SECURE -> {
                    find_progress.layoutParams.width = width * 3 / 4
                    find_progress.setBackgroundResource(R.color.av_themeColor)
                }
                PasswordSecurity.PSS_HIGH_SECURE -> {
                    find_progress.layoutParams.width = width
                    find_progress.setBackgroundResource(R.color.av_15BD74)
                }
            }
            // Needed because layoutParams.width was changed in place rather than through
            // setLayoutParams.
            find_progress.requestLayout()
        }
    }

    /**
     * Sets the error border and message. If the field is already queued, its stored message is
     * kept while find_tips shows the new text.
     */
    private fun showTipsError(edt: EditText, tips: String)
    {
        if (edt == find_code)
        {
            find_code_bg.setBackgroundResource(R.drawable.edit_button_error_border)
        }
        else if (edt == find_new_password)
        {
            find_new_password_bg.setBackgroundResource(R.drawable.edit_button_error_border)
        }
        else
        {
            edt.setBackgroundResource(R.drawable.edit_button_error_border)
        }
        find_tips.text = tips
        if (getIndexFromTipsList(edt) == -1)
        {
            tipsList.add(Pair(edt, find_tips.text.toString()))
        }
    }

    /**
     * Acts only when the field is queued. It removes the entry, then shows the next queued message
     * or an empty string. It never touches borders; onFocusChange and showTipsError handle those.
     */
    private fun showTipsNormal(edt: EditText)
    {
        val index = getIndexFromTipsList(edt)
        if (index in tipsList.indices)
        {
            tipsList.removeAt(index)
            if (!tipsList.isEmpty())
            {
                find_tips.text = tipsList.first().second
            }
            else
            {
                find_tips.text = ""
            }
        }
    }

    /**
     * Linear search that compares EditText references; returns -1 when the field has no queued
     * error.
     */
    private fun getIndexFromTipsList(edt: EditText): Int
    {
        for (index in 0 until tipsList.size) {
            if (tipsList[index].first == edt) {
                return index
            }
        }
        return -1
    }

    /**
     * Checks, in order, that the account is non-empty, that it is an email or mobile, and a local
     * throttle. The throttle rejects when the stored seconds value is non-zero and is at most 60
     * seconds old. For example, stored 1000 with now 1050 is rejected, while now 1061 passes.
     */
    private fun handleSendAction()
    {
        AMHideKeyboard()
        var account = find_account.text.toString()
        if (account.isEmpty())
        {
           val tips = this.getString(R.string.AV_AccountCanNotEmpty)
            showTipsError(find_account, tips)
            return
        }
        if (!account.isValidateEmail() && !account.isValidateMobile())
        {
            val tips = this.getString(R.string.AV_InputCorrectMobileOrEmail)
            showTipsError(find_account, tips)
            return
        }
        val time = MMKV.defaultMMKV().decodeLong("kLastGetFindPasswordEmailCodeTime")
        val now = System.currentTimeMillis() / 1000
        if (time != (0).toLong() && now - time <= (60).toLong())
        {
            val tips = this.getString(R.string.AV_SendVerifyCodeTooOften)
            showTipsError(find_account, tips)
            return
        }

        // Clears any queued account error and resets its border before the request goes out.
        showTipsNormal(find_account)

        find_account.setBackgroundResource(R.drawable.edit_button_border)

        // The button stays disabled until the reply arrives. Success starts the countdown, which
        // keeps it disabled, and failure re-enables it.
        find_send_btn.isEnabled = false

        showLoading("")

        // Email is tested first, so exactly one of mobile or email carries the account and the
        // other stays 0 or empty.
        var mobile = (0).toLong()
        var email = ""
        if (account.isValidateEmail())
        {
            email = account
        }
        else if (account.isValidateMobile())
        {
            mobile = account.toLong()
        }

        // The reply arrives as MSG_SEND_EMAIL_VERFIY_CODE in recvEventBusMessage.
        AMTranscationBridge.getInstance().SendVerifyCodeRequest(mobile, email, 15, TOKEN_TYPE.TT_UPDATE_PASSWORD.value)
    }

    /**
     * Cancels any earlier countdown and schedules a fixed-delay task that starts immediately and
     * repeats every second. The first tick shows 59; after about 59 seconds timeCount reaches 0,
     * the button is restored and the timer cancels itself.
     */
    private fun startTimer()
    {
        timeCount = 60
        var timer = Timer()
        sendTimer?.cancel()
        sendTimer = timer
        // The task captures the local timer, so it cancels its own Timer even if sendTimer has
        // since been replaced.
        timer.schedule(object : TimerTask() {
            override fun run() {
                // The decrement runs on the Timer thread, and button updates are posted to the UI
                // thread.
                timeCount -= 1
                runOnUiThread {
                    if (timeCount <= 0)
                    {
                        find_send_btn.isEnabled = true
                        find_send_btn.text = this@AMFindPasswordActivity.getString(R.string.AV_SendVerifyCode)
                        find_send_btn.setTextColor(Color.parseColor("#3078F8"))
                        timer.cancel()
                    }
                    else
                    {
                        find_send_btn.isEnabled = false
                        // Substitutes the remaining seconds for the "[count]" placeholder in the
                        // string resource.
                        find_send_btn.text = this@AMFindPasswordActivity.getString(R.string.AV_SendMailCode).replace("[count]", "${timeCount}")
                        find_send_btn.setTextColor(getColor(R.color.av_AFB3BD))
                    }
                }
            }
        }, Date(), 1000)
    }

    /**
     * Checks, in order: network availability, registration state, account format, password length
     * of at least 6, strength, and verification code. Only then does it lock the button, send
     * FindPassword and start the reply timer.
     */
    private fun handleFindPasswordAction()
    {
        clearAllEditTextFocus()
        this@AMFindPasswordActivity.AMHideKeyboard()

        val networkAvailable = AMNetworkManager.isAvailable()
        if (!networkAvailable)
        {
           val tips = this.resources.getString(R.string.AV_InvalidNetwork)
           AMAlertDialog.show(this, null, tips, null)
            return
        }

        // When not registered, builds a MSG_FIND_PASSWORD_RESPONSE with -1 and feeds it to
        // recvEventBusMessage, so the normal reply handling reports the error. It then asks the
        // bridge to reconnect.
        if (!AMUserManager.isRegist)
        {
            val rspMsg = AMTranscationMessage(AMTranscationMessageType.MSG_FIND_PASSWORD_RESPONSE, -1)
            recvEventBusMessage(rspMsg)
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
            }
            return
        }

        var account = find_account.text.toString()
        var code = find_code.text.toString()
        var password = find_new_password.text.toString()

        if (!account.isValidateEmail() && !account.isValidateMobile())
        {
            val tips = this.getString(R.string.AV_InputCorrectMobileOrEmail)
            showTipsError(find_account, tips)
            return
        }
        if (password.length < 6)
        {
            val tips = this.getString(R.string.AV_PasswordLengthNotEnough)
            showTipsError(find_new_password, tips)
            return
        }

        // Strength must not compare below PSS_LOW_DANGER under PasswordSecurity's ordering.
        if (security < PasswordSecurity.PSS_LOW_DANGER)
        {
            val tips = this.getString(R.string.AV_SetUnSafePassword)
            showTipsError(find_new_password, tips)
            return
        }

        // A code such as "000000" parses to 0 and is rejected just like an empty one.
        if (code.isEmpty() || code.toInt() == 0)
        {
            val tips = this.getString(R.string.AV_InvalidVerifyCode)
            AMAlertDialog.show(this, null, tips, null)
            return
        }

        // The in-progress text, grey background and disabled state are undone by the failure
        // branch of the reply or by the profile-update branch.
        find_update_btn.setText(R.string.AV_UpdatePasswording)

        find_update_btn.setBackgroundResource(R.drawable.gradual_button_gray_background)

        find_update_btn.isEnabled = false

        isPressUpdate = true

        showLoading("");

        var mobile = (0).toLong()
        var email = ""
        if (account.isValidateEmail())
        {
            email = account
        }
        else if (account.isValidateMobile())
        {
            mobile = account.toLong()
        }

        // FindPassword runs on an IO coroutine, and its result comes back as
        // MSG_FIND_PASSWORD_RESPONSE.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().FindPassword(email, mobile, password, code.toInt())
        }

        // Any message the request timer delivers goes through the same reply handling. The handler
        // stops AMTimer for this message type once a reply is processed.
        startRequestTimer(AMTranscationMessageType.MSG_FIND_PASSWORD_RESPONSE) {
            recvEventBusMessage(it)
        }

        AMUploadManager.uploadGAData(this, AMUploadManager.GA_FORGET_PASSWORD, AMUploadManager.GA_CLICK)
    }

    /**
     * All handling runs on the UI thread and is dispatched by message type. Apart from the
     * profile-update message, messages with empty args are ignored.
     */
    open override fun recvEventBusMessage(msg: AMTranscationMessage) {
        runOnUiThread{

            if (msg.msgType == AMTranscationMessageType.MSG_FIND_PASSWORD_RESPONSE && msg.args.size > 0)
            {
                AMTimer.stopTimer(msg.msgType.value)
                val result = msg.args[0] as Int
                hideLoading()
                // Any non-success result restores the button and clears isPressUpdate before the
                // chain below chooses the message to show.
                if (result != ExceptionStatus.ES_SUCCESS.value)
                {
                    find_update_btn.setText(R.string.AV_UpdatePassword)
                    find_update_btn.setBackgroundResource(R.drawable.gradual_button_background)
                    find_update_btn.isEnabled = true
                    isPressUpdate = false
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_FORGET_PASSWORD, AMUploadManager.GA_OP_FAILURE)
                }
                if (result == ExceptionStatus.ES_SUCCESS.value)
                {
                    // Removes the MMKV value stored under the account text itself.
                    MMKV.defaultMMKV().removeValueForKey(find_account.text.toString())
                    val tips = this.getString(R.string.AV_UpdatePasswordTips)
                    // The login starts only after the dialog is confirmed, and it reads the
                    // current field texts at that moment. Its reply arrives as MSG_LOGIN_RESPONSE.
                    AMAlertDialog.show(this, null, tips) {
                        showLoading("")
                        // Log in with the new password
                        CoroutineScope(Dispatchers.IO).launch {
                            var mobile = (0).toLong()
                            var email = ""
                            if (find_account.text.toString().isValidateEmail())
                            {
                                email = find_account.text.toString()
                            }
                            else if (find_account.text.toString().isValidateMobile())
                            {
                                mobile = find_account.text.toString().toLong()
                            }
                            AMTranscationBridge.getInstance().LoginRequest(email, mobile, find_new_password.text.toString(), true, false)
                        }
                    }
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_FORGET_PASSWORD, AMUploadManager.GA_OP_SUCCESS)
                }
                else if (result == ExceptionStatus.ES_INVALID_ACCOUNT.value)
                {
                    val tips = this.getString(R.string.AV_InvalidAccount)
                    showTipsError(find_account, tips)
                }
                else if (result == ExceptionStatus.ES_TIME_OUT.value)
                {
                    // On a timeout, shows an alert and asks the bridge to reconnect in the
                    // background.
                    val tips = this.getString(R.string.CON_ConnectTimeOut)
                    AMAlertDialog.show(this, null, tips, null)
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
                    }
                }
                else if (result == ExceptionStatus.ES_DB_ERROR.value)
                {
                    val tips = this.getString(R.string.AV_UpdateFaired)
                    AMAlertDialog.show(this, null, tips, null)
                }
                else if (result == ExceptionStatus.ES_INVALID_TOKEN_CODE.value)
                {
                    val tips = this.getString(R.string.AV_InvalidVerifyCode)
                    AMAlertDialog.show(this, null, tips, null)
                }
                else
                {
                    val tips = this.getString(R.string.CON_CanNotConnectServer)
                    AMAlertDialog.show(this, null, tips, null)
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
                    }
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_LOGIN_RESPONSE && msg.args.size > 0)
            {
                // On login success, stores the account and new password under their MMKV keys and
                // keeps the loading indicator up until the profile-update message. On failure, it
                // hides loading and returns to the login screen.
                if (msg.args[0] as Int == ExceptionStatus.ES_SUCCESS.value)
                {
                    MMKV.defaultMMKV().encode("LastLoginAccount", find_account.text.toString())
                    MMKV.defaultMMKV().encode("kLastLoginPassword", find_new_password.text.toString())
                }
                else
                {
                    hideLoading()
                    popActivity(AMLoginActivity::class.java)
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE)
            {
                // Acts only after this screen submitted a reset; a successful reply leaves
                // isPressUpdate true, so this branch proceeds.
                if (isPressUpdate)
                {
                    // 还没登录时，收到登录信息或者更新profile消息跳转到主页面
                    hideLoading()
                    find_update_btn.setText(R.string.AV_UpdatePassword)
                    find_update_btn.setBackgroundResource(R.drawable.gradual_button_background)
                    find_update_btn.isEnabled = true
                    isPressUpdate = false
                    deviceBindWhenLogin()
                }
            }
            else if (msg.msgType == AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE && msg.args.size > 0)
            {
                hideLoading()
                // Here args[0] is read as a Long and narrowed to Int, unlike the Int reads in the
                // other branches.
                val code = (msg.args[0] as Long).toInt()
                if (code == ExceptionStatus.ES_SUCCESS.value)
                {
                    val account = find_account.text.toString()
                    if (account.isValidateEmail())
                    {
                        val tips = this.getString(R.string.AV_SendEmailSuccess)
                        AMAlertDialog.show(this, null, tips, null)
                    }
                    else if (account.isValidateMobile())
                    {
                        val tips = this.getString(R.string.AV_MessageSendSuccessTips)
                        AMAlertDialog.show(this, null, tips, null)
                    }

                    // The resend countdown starts only after a successful send.
                    startTimer()
                }
                else
                {
                    // Any failure re-enables the send button at once; only a business-limit code
                    // gets its own message.
                    find_send_btn.isEnabled = true
                    if (code == ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value)
                    {
                        val tips = this.getString(R.string.AV_SendCodeTooOftenTips)
                        AMAlertDialog.show(this, null, tips, null)
                    }
                    else
                    {
                        val tips = this.getString(R.string.AV_SendVerifyCodeErrorTips)
                        AMAlertDialog.show(this, null, tips, null)
                    }
                }
            }
        }
    }

    /**
     * Has three outcomes. If this device is already in the user's list, the user is marked logged
     * in and the root screen opens. If mineList has reached bindDevThreshold, the user is marked
     * logged out and the limit alert leads back to login; for example, a threshold of 3 with 3
     * devices takes this branch. Otherwise the device is added on IO and the user proceeds without
     * waiting for the result.
     */
    private fun deviceBindWhenLogin()
    {
        // Does nothing when AMUserManager has no user.
        val user = AMUserManager.getUser() ?: return
        val search = user.searchDevice(AMUserManager.deviceId, true) != null
        if (search) {
            user.isLogin = true
            AMUserManager.updateUser(user)
            pushActivity(AMRootActivity::class.java, false)
            return
        }
        if (user.mineList.size >= user.bindDevThreshold) {
            user.isLogin = false
            AMUserManager.updateUser(user)
            val tips = this.getString(R.string.AV_LoginBindDeivceUpperLimit)
            AMAlertDialog.show(this, null, tips) {
                popActivity(AMLoginActivity::class.java)
            }
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().AddDeviceToList(user.accountId, AMUserManager.deviceId, DeviceCatgory.DC_MY_DEVICE.value, "", "", true, 0)
        }
        user.isLogin = true
        AMUserManager.updateUser(user)
        pushActivity(AMRootActivity::class.java, false)
    }
}
