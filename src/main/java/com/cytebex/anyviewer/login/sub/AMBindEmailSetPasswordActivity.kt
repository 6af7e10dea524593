/*
 * Lets a user set a password for the e-mail address or mobile number passed in the intent, then
 * binds a new account to the pending transaction. initContentView reads the intent extras and
 * initActions wires the screen, after which each edit re-rates the password and redraws a strength
 * bar. clickDoneBtn checks the network, the length and the strength before sending the bind
 * request on an IO coroutine. Results come back through recvEventBusMessage on the UI thread, and
 * a profile-update message hands off to deviceBindWhenLogin, which registers this device and opens
 * the root screen. m_email and m_transId are set once from the extras; security is recomputed on
 * every edit and again on submit.
 */
package com.cytebex.anyviewer.login.sub

import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityBindEmailSetPwdBinding
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.login.AMLoginActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.BIND_OPTION
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.PasswordSecurity
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.until.formatMoblieStyle
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMBindEmailSetPasswordActivity : BaseActivity<ActivityBindEmailSetPwdBinding>() {
    private var m_methodType = 0
    /**
     * Transaction id from the intent, sent with the bind request; the server can reject it as an
     * invalid transaction.
     */
    private var m_transId: Long = 0
    /**
     * Starts as PSS_INVALID, so the strength bar has zero width until the first edit.
     */
    private var security: PasswordSecurity? = PasswordSecurity.PSS_INVALID
    private var m_email = ""
    override fun initContentView() {
        // With no extras the activity closes at once and nothing below is set up.
        intent.extras?.let { extra ->
            m_email = extra.getString("email").toString()
            m_methodType = extra.getInt("methodType")
            m_transId = extra.getLong("transId")
            // A mobile number is shown formatted while an e-mail address is shown as typed; the
            // title text is picked by the same test.
            bd.pwdEmail.text = if (m_email.isValidateMobile()) formatMoblieStyle(m_email) else m_email
            bd.pwdTitle.text = if(m_email.isValidateMobile()) getString(R.string.AV_SetPwdForMobile) else  getString(R.string.AV_SetBindThirdAccountPwd)
            bd.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
        } ?: finish()
    }
    override fun initActions() {
        bd.pwdNavi.navi_back.setOnClickListener {
            finish()
        }

        bd.pwdDoneBtn.setOnClickListener {
            clickDoneBtn()
        }


        bd.pwdEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                textChanged(bd.pwdEdit)
            }
        })

        bd.pwdEye.setOnClickListener {
            bd.pwdEye.isSelected = !bd.pwdEye.isSelected
            if (bd.pwdEye.isSelected) {
                bd.pwdEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                bd.pwdEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Moves the cursor back to the end of the text after the transformation method is
            // switched.
            bd.pwdEdit.setSelection(bd.pwdEdit.text.toString().length)
        }

    }

    /**
     * Rates the current text through the bridge and sizes the bar as a share of the screen width
     * minus a 16dp margin on each side. For example, 1080px wide with 16dp = 48px gives 1080 - 96
     * = 984, so the widths are 984, 738, 492 or 246 from highest to lowest rating. Any other
     * rating hides the bar.
     */
    private fun textChanged(view: EditText) {
        security =
            AMTranscationBridge.getInstance().GetPasswordSecurity(bd.pwdEdit.text.toString())
                .let { PasswordSecurity.fromInt(it) }
        val width =
            resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.av_16dp)
                .toInt() * 2
        when (security) {
            PasswordSecurity.PSS_HIGH_SECURE -> {
                bd.pwdProgress.layoutParams.width = width
                bd.pwdProgress.setBackgroundResource(R.color.av_15BD74)
            }

            PasswordSecurity.PSS_SECURE -> {
                bd.pwdProgress.layoutParams.width = width * 3 / 4
                bd.pwdProgress.setBackgroundResource(R.color.av_themeColor)
            }

            PasswordSecurity.PSS_LOW_DANGER -> {
                bd.pwdProgress.layoutParams.width = width / 2
                bd.pwdProgress.setBackgroundResource(R.color.av_yellowFitColor)
            }

            PasswordSecurity.PSS_DANGER -> {
                bd.pwdProgress.layoutParams.width = width / 4
                bd.pwdProgress.setBackgroundResource(R.color.av_redFitColor)
            }

            else -> {
                bd.pwdProgress.layoutParams.width = 0
            }
        }
        // Changing layoutParams.width alone does not resize the view, so a new layout pass is
        // requested.
        bd.pwdProgress.requestLayout()
    }

    /**
     * Checks run in order, and the first failure shows a dialog and stops: no network, fewer than
     * 6 characters, then a rating below PSS_LOW_DANGER.
     */
    private fun clickDoneBtn() {
        if (!AMNetworkManager.isAvailable()){
            AMAlertDialog.show(this, null, resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }
        if (bd.pwdEdit.text.toString().length < 6) {
            AMAlertDialog.show(
                this,
                null,
                resources.getString(R.string.AV_PasswordLengthNotEnough),
                null
            )
            return
        }

        // Rated again here instead of reusing the field, so the check always uses the text as it
        // is at submit time.
        security =
            AMTranscationBridge.getInstance().GetPasswordSecurity(bd.pwdEdit.text.toString())
                .let { PasswordSecurity.fromInt(it) }
        if (security!! < PasswordSecurity.PSS_LOW_DANGER) {
            AMAlertDialog.show(
                this,
                null,
                resources.getString(R.string.AV_SetUnSafePassword),
                null
            )
            return
        }
        val password = bd.pwdEdit.text.toString()
        // The spinner stays up until a bind-result or profile-update message calls hideLoading.
        showLoading("", true)
        CoroutineScope(Dispatchers.IO).launch {
            // A mobile number goes in as a number, an e-mail address as text
            AMTranscationBridge.getInstance().BindThirdAccountRequestEx(
                if (m_email.isValidateEmail()) {
                    // Text that is neither a valid e-mail nor a valid mobile number is sent as 0
                    // and "".
                    0
                } else {
                    if (m_email.isValidateMobile()) {
                        m_email.toLong()
                    } else {
                        0
                    }
                },
                if (m_email.isValidateEmail()) {
                    m_email
                } else {
                    ""
                },
                m_transId, password, BIND_OPTION.BO_BIND_NEW_AV_ACCOUNT.value
            )
        }
    }

    /**
     * Messages can arrive from background threads, so all handling is posted to the UI thread.
     * Types not listed here are ignored.
     */
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        runOnUiThread {
            if (msg.msgType.value == AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE.value) {
                deviceBindWhenLogin()
            } else if (msg.msgType.value == AMTranscationMessageType.MSG_BIND_THIRD_ACCOUNT.value) {
                hideLoading()
                // The first argument is the bind status as text. On success nothing happens here,
                // apart from hiding the spinner.
                val exceptionStatus = msg.args[0].toString().toInt()
                if (exceptionStatus != ExceptionStatus.ES_SUCCESS.value) {
                    if (exceptionStatus == ExceptionStatus.ES_INVALID_TRANSATION.value) {
                        AMAlertDialog.show(
                            this,
                            null,
                            getString(R.string.AV_BindThirdAccountTransTimeout),
                            null
                        )
                        // Shows the timeout dialog, then after 1200 ms returns to the login
                        // screen. The timer cancels itself after it fires once.
                        val timer = Timer()
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                popActivity(AMLoginActivity::class.java)
                                timer.cancel()
                            }
                        }, 1200)
                    } else {
                        AMAlertDialog.show(this, null, getString(R.string.CON_UnKnownError), null)
                    }
                }
            } else if (msg.msgType.value == AMTranscationMessageType.MSG_BIND_ACCOUNT_REQUEST.value) {
                // For this message the authorization type is the first argument. Only Google,
                // Apple and WeChat are reported as a successful sign-in, and other types send
                // nothing.
                val authType = msg.args[0] as Int
                if(authType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value){
                    AMUploadManager.uploadGAData(this,AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_SUCCESS)
                } else if(authType == AUTHORIZATION_TYPE.TPAT_APPLE.value){
                    AMUploadManager.uploadGAData(this,AMUploadManager.GA_APPLE_SIGN, AMUploadManager.GA_OP_SUCCESS)
                } else if(authType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value){
                    AMUploadManager.uploadGAData(this,AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }
            } else if (msg.msgType.value == AMTranscationMessageType.MSG_THRID_SIGN_FAIlRED.value) {
                // For the failure message the authorization type is the second argument, not the
                // first.
                val authType = msg.args[1] as Int
                if(authType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value){
                    AMUploadManager.uploadGAData(this,AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_FAILURE)
                } else if(authType == AUTHORIZATION_TYPE.TPAT_APPLE.value){
                    AMUploadManager.uploadGAData(this,AMUploadManager.GA_APPLE_SIGN, AMUploadManager.GA_OP_FAILURE)
                } else if(authType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value){
                    AMUploadManager.uploadGAData(this,AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_FAILURE)
                }
            }
        }

    }

    /**
     * If this device is already in the user's list, the user is marked as logged in and taken
     * straight to the root screen. Otherwise the stored "kCurrentUser" entry is removed before
     * going on.
     */
    private fun deviceBindWhenLogin() {
        hideLoading()
        val currentUser = AMUserManager.user ?: return
        val device = currentUser.searchDevice(AMUserManager.deviceId, true)
        if (device != null) {
            currentUser.isLogin = true
            AMUserManager.updateUser(currentUser)
            pushActivity(AMRootActivity::class.java, false)
            return
        }
        val storage = MMKV.defaultMMKV()
        storage.removeValueForKey("kCurrentUser")
        // The device limit is reached when the count equals the threshold. For example, with
        // bindDevThreshold 5 and five devices listed, the user is marked as logged out and the
        // dialog's callback logs them out.
        if (currentUser.mineList.size >= currentUser.bindDevThreshold) {
            currentUser.isLogin = false
            AMUserManager.updateUser(currentUser)
            AMAlertDialog.show(
                this,
                null,
                getString(R.string.AV_LoginBindDeivceUpperLimit)
            ) { AMUserManager.logout() }
            return
        }
        // The add-device request runs in the background, and the user is marked as logged in and
        // moved on without waiting for its result.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().AddDeviceToList(
                currentUser.accountId, AMUserManager.deviceId,
                DeviceCatgory.DC_MY_DEVICE.value, "", "", true, 0
            )
        }
        currentUser.isLogin = true
        AMUserManager.updateUser(currentUser)
        pushActivity(AMRootActivity::class.java, false)
    }
}
