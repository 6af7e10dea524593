/*
 * Lets the user type a new email address and ask the server for a verification code for it, then
 * opens the code-entry screen once the reply arrives. initContentView fills the field with the
 * current user's account, and tapping send runs a network check and an email format check before
 * the request goes to the transaction bridge. The reply comes back later through
 * recvEventBusMessage, which moves to the UI thread and branches on the status held in the
 * message's first argument.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.updateEmail

import android.content.Intent
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityUpdateEmailBinding
import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.login.sub.AMBindEmailVerifyCodeActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.TOKEN_TYPE
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNetworkManager

class AMUpdateEmailActivity: BaseActivity<ActivityUpdateEmailBinding> () {

    override fun initContentView() {
        // If no user is signed in, getUser yields null, the block is skipped and the field starts
        // empty.
        AMUserManager.getUser()?.apply {
            BD.updateEmail.setText(account)
        }
    }

    override fun initActions() {
        BD.updateEmailNavi.navi_back.setOnClickListener {
            finish()
        }
        BD.updateEmailSendBtn.setOnClickListener {
            clickSendButton()
        }
    }

    private fun clickSendButton(){
        // The network check runs before the format check, so with no connection only the network
        // alert appears, whatever was typed.
        if(!AMNetworkManager.isAvailable()){
            AMAlertDialog.show(this,null,resources.getString(R.string.AV_InvalidNetwork),null)
            return
        }
        if(!BD.updateEmail.text.toString().isValidateEmail()){
            AMAlertDialog.show(this,null,getString(R.string.AV_InvalidEmailFormat),null)
            return
        }
        // This only sends the request and returns nothing, so the outcome is handled when
        // MSG_SEND_EMAIL_VERFIY_CODE reaches recvEventBusMessage.
        AMTranscationBridge.getInstance().SendVerifyCodeRequest(0L,BD.updateEmail.text.toString(), 19,TOKEN_TYPE.TT_BIND.value)
    }
    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        // Views and dialogs are touched here, so the whole handler runs on the UI thread whatever
        // thread delivered the message.
        runOnUiThread(Runnable {
            when(msg.msgType){
                AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE->{
                    if(msg.args.isNotEmpty()){
                        msg.args[0].let {
                            // The first argument must be a Long status; it is narrowed to Int so
                            // it can be matched against ExceptionStatus values.
                            val status = (it as Long).toInt()
                            when(status){
                                ExceptionStatus.ES_SUCCESS.value->{
                                    val intent = Intent(this, AMBindEmailVerifyCodeActivity::class.java)
                                    intent.putExtra("methodType",AUTHORIZATION_TYPE.TPAT_EMAIL.value)
                                    intent.putExtra("transId",0L)
                                    // The address is read from the field again when the reply
                                    // arrives, so the next screen gets whatever text the field
                                    // holds at that moment.
                                    intent.putExtra("email",BD.updateEmail.text.toString())
                                    pushActivity(intent)
                                }
                                // This is the rate-limit status, which gets its own message; every
                                // other non-success status falls through to the generic
                                // send-failure alert.
                                ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value->{
                                    AMAlertDialog.show(this,null,getString(R.string.AV_SendCodeTooOftenTips),null)
                                }
                                else->{
                                    AMAlertDialog.show(this,null,getString(R.string.AV_SendVerifyCodeErrorTips),null)
                                }
                            }
                        }
                    }
                }
                else->{

                }
            }
        })
    }
}
