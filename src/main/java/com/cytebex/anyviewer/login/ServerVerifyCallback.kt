/*
 * Handles the HTTP result of the server check for the login screen. Success and failure both stop
 * the timer keyed by the transaction-id callback message type. Only failure also uploads a failure
 * event chosen by the activity's current login type.
 */
package com.cytebex.anyviewer.login

import android.util.Log
import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMLoginType
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.until.AMUploadManager
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

class ServerVerifyCallback(private val activity: AMLoginActivity) : StringCallback() {
  override fun onSuccess(response: Response<String?>?) {
    AMTimer.stopTimer(AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK.value)
		Log.e("tag", "服务器校验通过")
  }

  override fun onError(response: Response<String?>?) {
    AMTimer.stopTimer(AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK.value)
    super.onError(response)
		Log.e("tag", "服务器校验失败：" + response?.message())
    // Only Google and WeChat logins upload a failure event; any other login type just logs the
    // error.
    if (activity.m_loginType == AMLoginType.AMGoogle.value) {
			AMUploadManager.uploadGAData(activity, AMUploadManager.GA_GOOGLE_SIGN, AMUploadManager.GA_OP_FAILURE)
    } else if (activity.m_loginType == AMLoginType.AMWechat.value) {
			AMUploadManager.uploadGAData(activity, AMUploadManager.GA_WECHAT_SIGN, AMUploadManager.GA_OP_FAILURE)
    }
  }
}
