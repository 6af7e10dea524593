/*
 * Runs the code check a user must pass before closing their account: the code goes to the
 * account's email or mobile, and a correct code opens AMCloseAccountReasonActivity. Whatever the
 * closeVerifyEmail view shows decides the target, because sendCode and handleVerifyCode both read
 * that text to choose between email and mobile, and the switch changes it. Both requests go
 * through AMTranscationBridge, and their results come back only in recvEventBusMessage, which
 * clears the loading state. Failed checks are counted per account in AMVerifyCodeDataManager, and
 * a locked account can't request new codes until the lock expires.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.closeAccount

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityCloseAccountVerifyBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.model.AMVerifyCode
import com.cytebex.anyviewer.model.AMVerifyCodeData
import com.cytebex.anyviewer.model.AMVerifyCodeDataManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNavigationBar
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("Deprecation")
class AMCloseAccountVerifyActivity : BaseActivity<ActivityCloseAccountVerifyBinding>() {
    private lateinit var close_verify_navi: AMNavigationBar
    private lateinit var close_verify_email: TextView
    private lateinit var close_verify_edit: EditText
    private lateinit var close_verify_send: TextView
    private lateinit var close_verify_tips: TextView
    private lateinit var close_verify_next: TextView

    /**
     * How long a lock lasts, in minutes. It is compared as kLockMinute * 60 = 300 seconds and also
     * shown in the lock message.
     */
    private val kLockMinute = 5
    /**
     * Number of failed checks that locks the account; the fifth failure sets the lock.
     */
    private val kMaxErrorCount = 5

    /**
     * Seconds left before a new code may be requested. The timer thread decrements it and the UI
     * thread reads it.
     */
    internal var timeCount: Int = 60
    /**
     * Only the latest timer is kept, so onDestroy can stop it.
     */
    private var countdownTimer: Timer? = null

    override fun onDestroy() {
        // Stops further ticks, which would otherwise keep updating close_verify_send after the
        // screen is gone.
        countdownTimer?.cancel()
        super.onDestroy()
    }

    override fun initContentView() {
        close_verify_navi = bd.closeVerifyNavi
        close_verify_email = bd.closeVerifyEmail
        close_verify_edit = bd.closeVerifyEdit
        close_verify_send = bd.closeVerifySend
        close_verify_tips = bd.closeVerifyTips
        close_verify_next = bd.closeVerifyNext

        // The account is shown by default. If the user is null, the view gets no account text and
        // neither branch below runs.
        bd.closeVerifyEmail.text = AMUserManager.user?.account

        AMUserManager.user?.let { user ->
            // ab、邮箱和手机号都存在，显示切换按钮
            if (user.account.isValidateEmail() && user.mobile.toString().isValidateMobile()) {
                bd.closeSwitch.visibility = View.VISIBLE
            }
            // ab、邮箱不存在，手机号存在，
            else if (user.mobile.toString().isValidateMobile()) {
                // Email not valid but mobile valid, so the mobile number replaces the account as
                // the target.
                bd.closeAccountTitle.text = this.getString(R.string.AV_Mobile)
                bd.closeVerifyEmail.text = AMUserManager.user?.mobile.toString()
            }
        }
    }

    override fun initActions() {
        close_verify_navi.navi_back.setOnClickListener {
            finish()
        }
        close_verify_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Next is enabled only for exactly six characters; "12345" leaves it disabled. Any
                // edit hides an earlier error tip.
                close_verify_next.isEnabled = s.toString().length == 6
                close_verify_tips.visibility = View.INVISIBLE
            }
        })
        close_verify_send.setOnClickListener {
            sendCode()
        }
        close_verify_next.setOnClickListener {
            handleVerifyCode()
        }
        bd.closeSwitch.setOnClickListener { handleSwitchCloseType() }
    }

    /**
     * Flips between mobile (selected) and email (unselected). Because sending and verifying both
     * read the shown text, this also changes where codes go and which value is checked.
     */
    private fun handleSwitchCloseType() {
        bd.closeSwitch.isSelected = !bd.closeSwitch.isSelected
        if (bd.closeSwitch.isSelected) {
            bd.closeSwitch.text = this.getString(R.string.AV_SwitchVerifyEmail)
            bd.closeAccountTitle.text = this.getString(R.string.AV_Mobile)
            bd.closeVerifyEmail.text = AMUserManager.user?.mobile.toString()
        } else {
            bd.closeSwitch.text = this.getString(R.string.AV_SwitchVerifyMobile)
            bd.closeAccountTitle.text = this.getString(R.string.AV_UserEmail)
            bd.closeVerifyEmail.text = AMUserManager.user?.account.toString()
        }
    }

    private fun sendCode() {
        AMHideKeyboard()
        // A locked account returns here before the button is disabled or loading is shown, so only
        // the lock tip appears.
        if (showLockUserEmailTipsIfNeed()) {
            return
        }
        val account = bd.closeVerifyEmail.text.toString()
        showLoading("")
        // Sending stays disabled until the countdown, started by a successful response, reaches
        // zero, or until a failed response arrives.
        close_verify_send.isEnabled = false
        // The unused target stays 0 or empty. If the shown text passes neither check, both go out
        // that way.
        var phone = 0L
        var email = ""
        if (account.isValidateEmail()) {
            email = account
        } else {
            if (account.isValidateMobile()) {
                phone = account.toLong()
            }
        }
        // Loading stays until the MSG_SEND_EMAIL_VERFIY_CODE result reaches recvEventBusMessage.
        AMTranscationBridge.getInstance()
            .SendVerifyCodeRequest(phone, email, 17, TOKEN_TYPE.TT_REMOVE_ACCOUNT.value)
    }

    /// 处理验证码的提交验证
    private fun handleVerifyCode() {
        AMHideKeyboard()
        // The target is read again here, so it follows the switch state at the moment Next is
        // pressed.
        val account = bd.closeVerifyEmail.text.toString()
        val code = close_verify_edit.text.toString()

        var email = ""
        var mobile = 0L

        if (account.isValidateEmail()) {
            email = account
        } else if (account.isValidateMobile()) {
            mobile = account.toLong()
        }

        // Rejects an empty code and one such as "000000" that parses to 0, without contacting the
        // server.
        if (code.isEmpty() || code.toInt() == 0) {
            AMAlertDialog.show(
                this@AMCloseAccountVerifyActivity,
                null,
                getString(R.string.AV_InvalidVerifyCode),
                null
            )
            return
        }
        showLoading("")
        // The request runs on the IO dispatcher, and its reply arrives as
        // MSG_VERIFY_EMIAL_MOBILE_CODE_RESPONSE.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance()
                .VerifyEmailOrMobileCodeRequest(email, mobile, code.toInt(), false)
        }
    }

    /**
     * The generic tip is set first. accumulateErrorCode replaces it with the lock message when
     * this failure reaches the limit.
     */
    private fun showInvalidCodeTips() {
        close_verify_tips.text = getString(R.string.AV_InvalidVerifyCode)
        close_verify_tips.visibility = View.VISIBLE

        accumulateErrorCode()
    }

    /**
     * Loads the saved failure data, or starts an empty map if none exists. It then increments this
     * account's counter and saves the result.
     */
    private fun accumulateErrorCode() {
        val verifyCodeData =
            AMVerifyCodeDataManager.instance.getVerifyCodeData()
                ?: AMVerifyCodeData(HashMap<String, AMVerifyCode>())
        // The key is always the user's account field, even when a mobile number was checked, so
        // both routes share one counter.
        val verifyCode = verifyCodeData.map[AMUserManager.user!!.account]
            ?: run {
                val newVerifyCode = AMVerifyCode(AMUserManager.user!!.account)
                verifyCodeData.map[AMUserManager.user!!.account] = newVerifyCode
                newVerifyCode
            }
        verifyCode.errorCode += 1
        // On the fifth failure errorCode goes from 4 to 5, the lock time becomes now, and the tip
        // says 5 minutes.
        if (verifyCode.errorCode >= kMaxErrorCount) {
            verifyCode.lockTime = System.currentTimeMillis()
            close_verify_tips.text = getString(R.string.AV_VerifyCodeTooMany).replace(
                "[min]",
                kLockMinute.toString()
            )
            close_verify_tips.visibility = View.VISIBLE
        }

        // Saved on every failure, so the count is kept between visits to this screen.
        AMVerifyCodeDataManager.instance.saveVerifyCodeData(verifyCodeData)
    }

    /**
     * Returns true and shows the remaining time when the account is locked; sendCode uses this to
     * refuse sending.
     */
    private fun showLockUserEmailTipsIfNeed(): Boolean {
        val verifyCodeData = AMVerifyCodeDataManager.instance.getVerifyCodeData()
            ?: return false
        // No saved data, no user or no entry for the account all count as unlocked.
        val verifyCode = verifyCodeData.map[AMUserManager.user?.account ?: return false]
            ?: return false
        // Seconds since the account was locked; the lock is lifted once it has expired
        var lockDuration = 0
        // A lockTime of 0 means no lock is active, so lockDuration stays 0.
        if (verifyCode.lockTime != 0L) {
            lockDuration =
                ((System.currentTimeMillis() - verifyCode.lockTime) / 1000.0)
                    .toInt()
            // Once 300 seconds have passed, the counter and lock are reset and saved, and the user
            // may send again.
            if (lockDuration >= kLockMinute * 60) {
                verifyCode.lockTime = 0
                verifyCode.errorCode = 0
                AMVerifyCodeDataManager.instance.saveVerifyCodeData(verifyCodeData)
                lockDuration = 0
            }
        }

        if (verifyCode.errorCode >= kMaxErrorCount &&
            lockDuration < kLockMinute * 60
        ) {
            // Example: locked 130 seconds ago gives 130 / 60 = 2 in integer division, so the tip
            // shows 5 - 2 = 3 minutes.
            val showMinute = kLockMinute - lockDuration / 60
            close_verify_tips.text = getString(R.string.AV_VerifyCodeTooMany).replace(
                "[min]",
                showMinute.toString()
            )
            close_verify_tips.visibility = View.VISIBLE
            return true
        }
        return false
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        // Both result types are handled on the UI thread because they change views and dialogs.
        runOnUiThread {
            // 获取邮箱验证码返回
            if (msg.msgType ==
                AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE &&
                msg.args.isNotEmpty()
            ) {
                hideLoading()
                // The send result's status is read by casting the first argument to Long.
                val exceptionCode = msg.args[0] as Long
                when {
                    // 发送成功！
                    exceptionCode.toInt() == ExceptionStatus.ES_SUCCESS.value -> {
                        // Each successful send restarts from 60 on a new timer that fires at once
                        // and then every second.
                        timeCount = 60
                        val timer = Timer()
                        countdownTimer = timer
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // The first tick runs right away and shows "59s". The 60th tick,
                                // about 59 seconds later, brings the count to 0 and re-enables
                                // sending.
                                timeCount--
                                runOnUiThread {
                                    if (timeCount <= 0) {
                                        close_verify_send.isEnabled = true
                                        close_verify_send.text =
                                            getString(R.string.AV_SendVerifyCode)
                                        close_verify_send.setTextColor(
                                            Color.parseColor("#3078F8")
                                        )
                                        // Cancels both the task and its timer so no further ticks
                                        // run once sending is allowed again.
                                        cancel()
                                        timer.cancel()
                                    } else {
                                        close_verify_send.isEnabled = false
                                        close_verify_send.text =
                                            "${timeCount}s"
                                        close_verify_send.setTextColor(
                                            getColor(R.color.av_AFB3BD)
                                        )
                                    }
                                }
                            }
                        }, Date(), 1000)
                    }
                    // 发送次数太多了
                    exceptionCode.toInt() == ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value -> {
                        // Sending is re-enabled so the user can try again after the rate-limit
                        // dialog.
                        close_verify_send.isEnabled = true
                        AMAlertDialog.show(
                            this@AMCloseAccountVerifyActivity,
                            null,
                            getString(R.string.AV_SendCodeTooOftenTips),
                            null
                        )
                    }
                    // 发送错误！
                    else -> {
                        // Any other status also re-enables sending, so the user can retry.
                        close_verify_send.isEnabled = true
                        AMAlertDialog.show(
                            this@AMCloseAccountVerifyActivity,
                            null,
                            getString(R.string.AV_SendVerifyCodeErrorTips),
                            null
                        )
                    }
                }
            }
            // 验证码结果返回
            else if (msg.msgType ==
                AMTranscationMessageType.MSG_VERIFY_EMIAL_MOBILE_CODE_RESPONSE
            ) {
                hideLoading()
                // This status is parsed through toString, so any numeric argument type works here.
                val exceptionCode = msg.args[0].toString().toInt()
                if (exceptionCode != ExceptionStatus.ES_SUCCESS.value) {
                    // 验证码不对
                    showInvalidCodeTips()
                    AMAlertDialog.show(
                        this@AMCloseAccountVerifyActivity,
                        null,
                        getString(R.string.AV_VerifyCodeIsNotTrueTips),
                        null
                    )
                } else {
                    // The tip is hidden on success because a code was accepted.
                    close_verify_tips.visibility = View.INVISIBLE

                    val intent = Intent(
                        this@AMCloseAccountVerifyActivity,
                        AMCloseAccountReasonActivity::class.java
                    )
                    // The entered code is passed on to AMCloseAccountReasonActivity under the
                    // "code" extra, as the Int the reason screen reads.
                    intent.putExtra("code", bd.closeVerifyEdit.text.toString().toInt())
                    pushActivity(intent)
                }
            }
        }
    }
}
