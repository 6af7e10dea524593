/*
 * Shown after a third-party sign-in and offers two paths: binding through a phone number or email,
 * or sending a bind request with the BO_BIND_NEW_THIRD_PARTY_ACCOUNT option. Extras supply the
 * sign-in type, which picks the heading, the icon and the analytics events, and the transaction
 * id, which both paths carry forward. The bind button hands off to AMBindMobileActivity in
 * mobile-or-email mode. The login button sends BindThirdAccountRequestEx, and replies arrive via
 * recvEventBusMessage. A profile-update message triggers deviceBindWhenLogin, which checks whether
 * this device is already bound, can be added, or would exceed the user's limit.
 */
package com.cytebex.anyviewer.login.sub

import android.content.Intent
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityThirdSignSuccessBinding
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.AMRootActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.transcation.BIND_OPTION
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.login.AMLoginActivity
import com.tencent.mmkv.MMKV
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMThirdSignSuccessActivity : BaseActivity<ActivityThirdSignSuccessBinding>() {

    private var m_methodType: Int = 0
    internal var m_transId: Long = 0
    private var m_exsitAccount: String = ""
    override fun initContentView() {
        this.intent.extras?.let {
            this.m_methodType = it.getInt("methodType")
            this.m_transId = it.getLong("transId")
            this.m_exsitAccount = it.getString("exsitAccount", "")

            // Types other than these two leave the layout's default label and icon in place.
            if (this.m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                this.BD.signType.text = getString(R.string.AV_ThirdSignSuccess, "Google")
                this.BD.signIcon.setImageResource(R.mipmap.icon_login_google)

            } else if(this.m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                this.BD.signType.text = getString(R.string.AV_ThirdSignSuccess, "微信")
                this.BD.signIcon.setImageResource(R.mipmap.icon_login_wechat)
            }

            this.BD.subTitle.text = getString(R.string.AV_WhetherHavAccountTips, getString(R.string.app_name))
            this.BD.bindBtn.text = getString(R.string.AV_BindAVAccount, getString(R.string.app_name))

        }?:run {
            this.finish()
        }
    }

    override fun initActions() {
        this.BD.navi.navi_back.setOnClickListener {
            this.finish()
        }

        this.BD.bindBtn.setOnClickListener {
            val intent = Intent(this, AMBindMobileActivity::class.java)
            // With isUpdate and onlyBindMobile both false, the next screen accepts mobile or email
            // and skips the same-mobile check.
            intent.putExtra("isUpdate", false)
            intent.putExtra("transId", this.m_transId)
            intent.putExtra("onlyBindMobile", false)
            this.pushActivity(intent)
        }

        this.BD.loginBtn.setOnClickListener {
            this.showLoading("")
            // The request runs on the IO dispatcher; its result comes back as
            // MSG_BIND_THIRD_ACCOUNT, and that handler hides the loading view.
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().BindThirdAccountRequestEx(0L, "", this@AMThirdSignSuccessActivity.m_transId, "", BIND_OPTION.BO_BIND_NEW_THIRD_PARTY_ACCOUNT.value)
            }
        }
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage) {
        this.runOnUiThread {
            if (msg.msgType == AMTranscationMessageType.MSG_USER_PROFILE_NEED_UPDATE) {
                // The loading view is hidden inside deviceBindWhenLogin; the success event is
                // uploaded only after the navigation decision has been made.
                this.deviceBindWhenLogin()
                if(this.m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_SUCCESS)

                } else if(this.m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                    AMUploadManager.uploadGAData(this, AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_SUCCESS)
                }

            } else if (msg.msgType == AMTranscationMessageType.MSG_BIND_THIRD_ACCOUNT) {
                this.hideLoading()
                // The status is read by converting args[0] to text and parsing that text as an
                // Int.
                val status = msg.args[0].toString().toInt()
                if (status != ExceptionStatus.ES_SUCCESS.value) {
                    if (status == ExceptionStatus.ES_INVALID_TRANSATION.value) {
                        AMAlertDialog.show(this, null, getString(R.string.AV_BindThirdAccountTransTimeout), null)
                        val timer = Timer()
                        // One-shot delay: after 1200 ms the task cancels its own timer and pops
                        // back to AMLoginActivity, so the timeout alert stays visible for that
                        // time.
                        timer.schedule(object: TimerTask() {
                            override fun run() {
                                timer.cancel()
                                this@AMThirdSignSuccessActivity.popActivity(AMLoginActivity::class.java)
                            }
                        }, 1200)

                    } else {
                        AMAlertDialog.show(this, null, getString(R.string.CON_UnKnownError), null)
                    }

                    // The failure analytics event is sent for every non-success status, including
                    // the timed-out transaction.
                    if(this.m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
                        AMUploadManager.uploadGAData(this, AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_FAILURE)

                    } else if(this.m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
                        AMUploadManager.uploadGAData(this, AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_FAILURE)
                    }
                }
            }
        }
    }

    private fun deviceBindWhenLogin() {
        this.hideLoading()
        val user = AMUserManager.getUser() ?: return
        // If this device is already in the user's list, no add request is needed and the user goes
        // straight to the root screen.
        val result = user.searchDevice(AMUserManager.deviceId, true)
        if (result != null) {
            user.isLogin = true
            AMUserManager.updateUser(user)
            this.pushActivity(AMRootActivity::class.java, false)
            return
        }

        val kv = MMKV.defaultMMKV()
        // kCurrentUser is cleared for both remaining branches, before the device limit is checked.
        kv.removeValueForKey("kCurrentUser")

        // Example: with bindDevThreshold 3 and three devices in mineList, no add is attempted; the
        // user is saved as logged out, and logout runs from the alert's callback.
        if (user.mineList.size >= user.bindDevThreshold) {
            user.isLogin = false
            AMUserManager.updateUser(user)
            AMAlertDialog.show(this ,null, getString(R.string.AV_LoginBindDeivceUpperLimit)) {
                AMUserManager.logout()
            }
            return
        }

        // The add request is sent on IO without waiting for a reply; the user is marked logged in
        // and the root screen opens right after.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().AddDeviceToList(
                user.accountId,
                AMUserManager.deviceId,
                DeviceCatgory.DC_MY_DEVICE.value,
                "", "", true, 0)
        }

        user.isLogin = true
        AMUserManager.updateUser(user)
        this.pushActivity(AMRootActivity::class.java, false)
    }
}
