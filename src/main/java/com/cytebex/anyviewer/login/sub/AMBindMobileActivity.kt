/*
 * Collects either a phone number alone, or a phone number or email address, for binding to an
 * account, and requests a verification code for it. Extras read in initContentView set the mode;
 * with onlyBindMobile the field accepts phone input only, and the inner watcher reformats the
 * digits as the user types. The send button validates the space-stripped input and calls
 * SendVerifyCodeRequest. The reply arrives later through recvEventBusMessage, which hides the
 * loading view and, on success, opens AMBindEmailVerifyCodeActivity. m_transId is never used here
 * except to be forwarded to that next screen.
 */
package com.cytebex.anyviewer.login.sub

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.content.Intent
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityBindMobileBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNetworkManager

class AMBindMobileActivity : BaseActivity<ActivityBindMobileBinding>() {

    /**
     * Created on first use; the same instance is attached to the field and is also the one the
     * watcher compares itself against before reformatting.
     */
    private val textWatcher: AMMobileSignEditTextWatcher by lazy { AMMobileSignEditTextWatcher() }
    /**
     * When true, a phone number equal to the current user's stored mobile is rejected before any
     * request is sent.
     */
    private var m_isUpdate: Boolean = false
    private var m_transId: Long = 0L
    private var m_onlyBindMobile = false

    override fun initContentView() {
        // Without extras the screen has no mode or transaction id, so it closes at once.
        this.intent.extras?.let {
            this.m_transId = it.getLong("transId")
            this.m_isUpdate = it.getBoolean("isUpdate")
            this.m_onlyBindMobile = it.getBoolean("onlyBindMobile")

            if (this.m_onlyBindMobile) {
                this.BD.bindNavi.navi_title.text = getString(R.string.AV_BindMobile)
                this.BD.bindTitle.text = "${getString(R.string.AV_InputMobile)}："
                this.BD.emailEdit.inputType = InputType.TYPE_CLASS_PHONE
                // 13 characters fit 11 digits plus the two spaces the watcher inserts.
                this.BD.emailEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(13))
                this.BD.emailEdit.addTextChangedListener(textWatcher)
            } else {
                this.BD.bindNavi.navi_title.text = getString(R.string.AV_BindAVAccount, getString(R.string.app_name))
                this.BD.bindTitle.text = getString(R.string.AV_InputBindMobileOrEmailTips)
            }

        }?:run {
            this.finish()
        }
    }

    override fun initActions() {
        this.BD.bindNavi.navi_back.setOnClickListener {
            this.finish()
        }

        this.BD.sendBtn.setOnClickListener {
            this.clickSendButton()
        }
    }

    private fun clickSendButton() {
        this.AMHideKeyboard()
        if (!AMNetworkManager.isAvailable()) {
            AMAlertDialog.show(this, null, this.resources.getString(R.string.AV_InvalidNetwork), null)
            return
        }

        // Spaces are stripped first, so the formatted "138 1234 5678" validates and converts as
        // 13812345678.
        val input = this.BD.emailEdit.text.toString().replace(" ", "")
        if (this.m_onlyBindMobile) {
            if(!input.isValidateMobile()) {
                AMAlertDialog.show(this, null, getString(R.string.AV_InputCorrectMobile), null)
                return
            }

        } else {
            if (!input.isValidateMobile() && !input.isValidateEmail()) {
                AMAlertDialog.show(this, null, getString(R.string.AV_InputCorrectMobileOrEmail), null)
                return
            }
        }

        if (this.m_isUpdate) {
            val user = AMUserManager.getUser()
            // toLong is reached only for input that passed the mobile check, so an email never
            // gets converted; a null user skips this check entirely.
            if (user != null && input.isValidateMobile() && input.toLong() == user.mobile) {
                AMAlertDialog.show(this, null, getString(R.string.AV_UpdateBindSameMobileTips), null)
                return
            }
        }

        this.showLoading("")
        val isEmail = input.isValidateEmail()
        // Exactly one of phoneNumber and email carries the input, and the other stays 0L or empty;
        // email is tested first, so input passing both checks is sent as email.
        val phoneNumber = if (!isEmail && input.isValidateMobile()) {
            input.toLong()
        } else {
            0L
        }

        val email = if (isEmail) {
            input
        } else {
            ""
        }

        AMTranscationBridge.getInstance().SendVerifyCodeRequest(phoneNumber, email, 19, TOKEN_TYPE.TT_BIND.value)
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        this.runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE) {
                if (msg.args.isNotEmpty()) {
                    this.hideLoading()
                    // The first argument is read as a Long and narrowed to Int before comparison
                    // with ExceptionStatus values; the loading view is hidden only when arguments
                    // are present.
                    val result: Long = (msg.args[0] as Long).toInt().toLong()
                    val status = result.toInt()

                    if (status == ExceptionStatus.ES_SUCCESS.value) {
                        val intent = Intent(this, AMBindEmailVerifyCodeActivity::class.java)
                        intent.putExtra("methodType", AUTHORIZATION_TYPE.TPAT_MOBIEL.value)
                        intent.putExtra("transId", m_transId)
                        // The entered value is passed under the "email" key even when it is a
                        // phone number, while methodType is set to the mobile type.
                        intent.putExtra("email", this.BD.emailEdit.text.toString().replace(" ", ""))
                        this.pushActivity(intent)

                    } else if (status == ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value) {
                        AMAlertDialog.show(this, null, getString(R.string.AV_SendCodeTooOftenTips), null)

                    } else {
                        AMAlertDialog.show(this, null, getString(R.string.AV_SendVerifyCodeErrorTips), null)
                    }
                }
            }
        }
    }

    inner class AMMobileSignEditTextWatcher : TextWatcher {
        private var isDelete = false
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                if (it.isEmpty()) {
                    return
                }
            }

            // Truncating to 11 digits keeps extra typed or pasted digits out of the reformatted
            // text.
            var str = s.toString().replace(" ", "")
            if (str.length > 11) {
                str = str.substring(0, 11)
            }

            if (this == textWatcher) {
                this.isDelete = before > 0
                // Detaching before setText keeps the watcher from firing on its own edit and
                // recursing; it is reattached after the caret is placed.
                this@AMBindMobileActivity.BD.emailEdit.removeTextChangedListener(this)
                // Formats the number as "xxx xxxx xxxx"
                val sb = StringBuffer(str.replace(" ", ""))
                // Example: 13812345678 becomes "138 12345678" after this insert, then "138 1234
                // 5678" after the insert at 8, because the first space shifts the second group one
                // place to the right.
                if (sb.length >= 4) {
                    sb.insert(3, " ")
                }

                if (sb.length >= 9) {
                    sb.insert(8, " ")
                }

                this@AMBindMobileActivity.BD.emailEdit.setText(sb)
                // The caret always moves to the end, so an edit in the middle of the number also
                // sends the cursor to the end.
                this@AMBindMobileActivity.BD.emailEdit.setSelection(sb.length)
                this@AMBindMobileActivity.BD.emailEdit.addTextChangedListener(this)
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
}
