/*
 * Lets the user submit a mobile number to get a verification code, then moves on to the code-entry
 * screen once the server confirms the send. The field starts with the cached user's mobile. The
 * send button checks the network and the number format before sending the request. The result
 * comes back later as an event-bus message, and recvEventBusMessage uses the returned status to
 * open the next screen or show an alert.
 */
package com.cytebex.anyviewer.root.sub.setting.userInfo.updateMobile

import android.content.Intent
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityUpdateMobileBinding
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.login.sub.AMBindEmailVerifyCodeActivity
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.TOKEN_TYPE

class AMUpdateMobileActivity:BaseActivity<ActivityUpdateMobileBinding>() {

    override fun initContentView() {

        AMUserManager.getUser()?.let {
            BD.updateMobileEmail.setText("${it.mobile}")
        }
    }

    override fun initActions() {
        BD.updateMobileNavi.navi_back.setOnClickListener {
            finish()
        }

        BD.updateMobileSendBtn.setOnClickListener{
            clickSendButton()
        }
    }

    private fun clickSendButton(){
        // Both checks return early with an alert. No request is sent and no loading indicator is
        // shown unless the network is up and the text passes isValidateMobile.
        if(!com.cytebex.anyviewer.until.AMNetworkManager.isAvailable())
        {
            com.cytebex.anyviewer.until.AMAlertDialog.show(
                this@AMUpdateMobileActivity,
                null,
                resources.getString(R.string.AV_InvalidNetwork),
                null
            )
            return
        }

        if(!BD.updateMobileEmail.text.toString().isValidateMobile())
        {
            com.cytebex.anyviewer.until.AMAlertDialog.show(
                this@AMUpdateMobileActivity,
                null,
                getString(R.string.AV_InvalidEmailFormat),
                null
            )
            return
        }

        // The entered text is parsed to Long for the request. The reply is not returned here; it
        // comes later through recvEventBusMessage.
        showLoading("",true)
        AMTranscationBridge.getInstance().SendVerifyCodeRequest(BD.updateMobileEmail.text.toString().toLong(),"", 19,TOKEN_TYPE.TT_BIND.value)
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        runOnUiThread(){
            // Only send-code replies with at least one argument are handled. The first argument is
            // the status code, read as a Long and compared as an Int with ExceptionStatus values.
            if(msg.msgType == AMTranscationMessageType.MSG_SEND_EMAIL_VERFIY_CODE && msg.args.size > 0) {
                val errorCode = msg.args[0] as Long
                if (errorCode.toInt() == ExceptionStatus.ES_SUCCESS.value) {
                    val intent = Intent(
                        this@AMUpdateMobileActivity,
                        AMBindEmailVerifyCodeActivity::class.java
                    )
                    // The next screen receives the mobile authorization type, a transId of 0, and
                    // the entered number under the "email" key.
                    intent.putExtra("methodType", AUTHORIZATION_TYPE.TPAT_MOBIEL.value)
                    intent.putExtra("transId", 0L)
                    intent.putExtra("email", BD.updateMobileEmail.text.toString())
                    pushActivity(intent)
                } else if (errorCode.toInt() == ExceptionStatus.ES_BUSINESS_LIMIT_CONTROL.value) {
                    com.cytebex.anyviewer.until.AMAlertDialog.show(
                        this@AMUpdateMobileActivity,
                        null,
                        getString(R.string.AV_SendCodeTooOftenTips),
                        null
                    )
                } else {
                    com.cytebex.anyviewer.until.AMAlertDialog.show(
                        this@AMUpdateMobileActivity,
                        null,
                        getString(R.string.AV_SendVerifyCodeErrorTips),
                        null
                    )
                }
            }
        }
    }
}
