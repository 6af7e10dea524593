/*
 * Lets the user enter an email to bind, checks the network, the email format and, when a new email
 * is requested, that it differs from the current account, then asks the transaction bridge to send
 * a verification code. The reply comes back later as an event-bus message. On success the activity
 * opens the verify-code screen with methodType, transId and the email. On failure it shows an
 * error dialog.
 */
package com.cytebex.anyviewer.login.sub

import android.content.Intent
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityBindEmailBinding
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNetworkManager

class AMBindEmailActivity : BaseActivity<ActivityBindEmailBinding>(){



    /**
     * m_methodType and m_transId come from the intent extras and are passed on unchanged to the
     * verify-code screen.
     */
    private var m_methodType : Int = 0
    private var m_transId : Long = 0
    /**
     * When true, the entered email must not equal the signed-in user's account.
     */
    private var m_sendNewEmail : Boolean = false
    private var m_existAccount : String  = ""

    override fun initContentView() {
        var arg = this.intent.extras
        if (arg != null) {
            m_methodType = arg.getInt("methodType")
            m_transId = arg.getLong("transId")
            m_sendNewEmail = arg.getBoolean("sendNewEmail")
            // The key is read as spelled, "exsitAccount". A missing key yields an empty string, so
            // the field stays blank.
            m_existAccount = arg.getString("exsitAccount","")
            if(m_existAccount.length > 0){
                BD.emailEdit.setText(m_existAccount)
            }
        }
        else{
            // Without extras the activity finishes instead of running with default zero values.
            this.finish()
        }
    }

    override fun initActions() {
        BD.bindNavi.navi_back.setOnClickListener {
            this.finish()
        }

        BD.sendBtn.setOnClickListener {
            clickSendButton()
        }
    }



    private fun clickSendButton(){
        AMHideKeyboard()

        // Each check shows a dialog and returns before the loading indicator appears, so no
        // request is sent on invalid input.
        if(!AMNetworkManager.isAvailable()){
            AMAlertDialog.show(this,null,resources.getString(R.string.AV_InvalidNetwork),null)
            return
        }

        if (!BD.emailEdit.text.toString().isValidateEmail()){
            AMAlertDialog.show(this,null,getString(R.string.AV_InvalidEmailFormat),null)
            return
        }

        if(m_sendNewEmail){
            // With no signed-in user the right side is null, the comparison is false, and the send
            // proceeds.
            if(BD.emailEdit.text.toString() == AMUserManager.getUser()?.account){
                AMAlertDialog.show(this,null,getString(R.string.AV_UpdateBindSameEmailTips),null)
                return
            }
        }

        // The indicator is hidden only when a send-code reply with at least one argument arrives.
        showLoading("")

        // 19: email type used when binding an email
        AMTranscationBridge.getInstance().SendVerifyCodeRequest(0,BD.emailEdit.text.toString(),19,TOKEN_TYPE.TT_BIND.value)
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        // Dialogs and views are touched here, so the handling is posted to the UI thread.
        runOnUiThread {
            when(msg.msgType){
                AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE ->{
                    // A reply with no arguments is ignored, and loading stays visible.
                    if(msg.args.size != 0){
                        hideLoading()
                        // The first argument carries the status as a Long. It is narrowed to Int
                        // to compare with the ExceptionStatus values.
                        var st = (msg.args[0] as Long).toInt()
                        if(st == ExceptionStatus.ES_SUCCESS.value){
                            val intent = Intent(this,AMBindEmailVerifyCodeActivity::class.java)
                            intent.putExtra("methodType",m_methodType)
                            intent.putExtra("transId",m_transId)
                            intent.putExtra("email",BD.emailEdit.text.toString())
                            pushActivity(intent)
                        }
                        else if(st == ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value){
                            // This status means the send was rate-limited, so the user is told to
                            // wait rather than shown a generic error.
                            AMAlertDialog.show(this,null,getString(R.string.AV_SendCodeTooOftenTips),null)
                        }
                        else{
                            AMAlertDialog.show(this,null,getString(R.string.AV_SendVerifyCodeErrorTips),null)
                        }
                    }
                }
                else->{

                }
            }
        }
    }
}
