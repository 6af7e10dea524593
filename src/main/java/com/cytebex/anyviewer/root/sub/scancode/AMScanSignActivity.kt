package com.cytebex.anyviewer.root.sub.scancode

import android.app.Activity
import android.content.Intent
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivityScanSignBinding
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ExceptionStatus
import com.cytebex.anyviewer.transcation.SCAN_SIGN_OPTION
import com.cytebex.anyviewer.until.AMAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMScanSignActivity : BaseActivity<ActivityScanSignBinding>() {

    var mTokenCode = ""

    override fun initContentView()
    {
        intent.extras?.let {
            // toString() turns a missing "code" extra into the text "null", so mTokenCode is never
            // null. The title is set only when extras are present.
            mTokenCode = it.getString("code").toString()
            bd.scanSignTitle.text = getString(R.string.AV_ScanLoginConfirm, getString(R.string.app_name))
        }
    }

    override fun initActions()
    {
        bd.scanCloseBtn.setOnClickListener{
            finish()
        }

        // The selected state of the subtitle holds the auto-sign choice. It is read when the user
        // confirms.
        bd.scanSignSubTitle.setOnClickListener {
            it.isSelected = !it.isSelected
        }

        bd.authSignBtn.setOnClickListener {
            var autoSign = bd.scanSignSubTitle.isSelected
            // The loading indicator is hidden only when a sign response with at least one arg
            // arrives.
            showLoading("")
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().SendMobileScanLoginRequest(mTokenCode, SCAN_SIGN_OPTION.OT_LOGIN.value, autoSign)
            }
        }

        bd.cancelSignBtn.setOnClickListener {
            // Unregister before sending the cancel request, so its response cannot open a dialog
            // on a screen that is already finishing.
            unRegisterEventBus()
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().SendMobileScanLoginRequest(mTokenCode, SCAN_SIGN_OPTION.OT_CANCEL.value, false)
            }
            finish()
        }
    }

    /**
     * Every exit returns RESULT_OK with result=true: close, cancel and a successful sign all
     * report the same result.
     */
    override fun finish()
    {
        val intent = Intent()
        intent.putExtra("result", true)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun recvEventBusMessage(msg: AMTranscationMessage)
    {
        // Messages can arrive off the main thread, so the dialog and loading work is posted to the
        // UI thread.
        runOnUiThread {
            when (msg.msgType) {
                AMTranscationMessageType.MSG_MOBILE_SCAN_SIGN_RESPONSE -> {
                    if (msg.args.size != 0) {
                        hideLoading()
                        // The status arrives as a boxed Long and is narrowed to Int to match the
                        // ExceptionStatus values.
                        when ((msg.args[0] as Long).toInt()) {
                            ExceptionStatus.ES_SUCCESS.value -> {
                                finish()
                            }
                            ExceptionStatus.ES_INVALID_TOKEN_CODE.value,
                            ExceptionStatus.ES_TOKEN_HAS_EXPIRED.value -> {
                                // The error statuses show a dialog and keep the screen open so the
                                // user can retry or cancel.
                                AMAlertDialog.show(this@AMScanSignActivity, null, getString(R.string.AV_InvalidateLoginQrCodeTips), null)
                            }
                            ExceptionStatus.ES_CUSTORM_OFFLINE.value,
                            ExceptionStatus.ES_NOT_LOGGED_IN.value -> {
                                AMAlertDialog.show(this@AMScanSignActivity, null, getString(R.string.AV_DeviceInfoOfflineTips),null)
                            }
                            else -> {
                                AMAlertDialog.show(this@AMScanSignActivity, null, getString(R.string.AV_LoginFairedTips),null)
                            }
                        }
                    }
                }
                else ->{
                }
            }
        }
    }
}
