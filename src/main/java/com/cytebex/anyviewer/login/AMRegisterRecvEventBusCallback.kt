/*
 * Handles the HTTP result of a server verification request. Either outcome stops the pending
 * transaction-id timer, and a failure also reports a sign-in failure event chosen by the
 * activity's authorization method.
 */
package com.cytebex.anyviewer.login

import android.util.Log

import com.cytebex.anyviewer.root.sub.interfaces.AMTimer
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.AUTHORIZATION_TYPE
import com.cytebex.anyviewer.until.AMUploadManager
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response

// 事件总线消息中服务器校验的回调
class AMRegisterRecvEventBusCallback(private val activity: AMRegisterActivity) : StringCallback() {

    /**
     * Success only stops the timer and logs, and nothing on the activity is touched.
     */
    override fun onSuccess(response: Response<String>) {
        AMTimer.stopTimer(AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK.value)
        Log.e("tag", "服务器校验通过")
    }

    override fun onError(response: Response<String>?) {
        // The timer is stopped first, so it is cleared on failure too.
        AMTimer.stopTimer(AMTranscationMessageType.MSG_REQUEST_TRANSID_CALLBACK.value)
        super.onError(response)
        // The response may be null, and then the logged message reads null.
        Log.e("tag", "服务器校验失败：${response?.message()}")
        // 框架中的上传管理
        if (activity.m_methodType == AUTHORIZATION_TYPE.TPAT_GOOGLE.value) {
            // A failure event is uploaded for Google and WeChat sign-in; other methods upload
            // nothing.
            AMUploadManager.uploadGAData(
                activity,
                AMUploadManager.GA_GOOGLE_SIGN,
                AMUploadManager.GA_OP_FAILURE
            )
        } else if (activity.m_methodType == AUTHORIZATION_TYPE.TPAT_WEBCHAT.value) {
            AMUploadManager.uploadGAData(
                activity,
                AMUploadManager.GA_WECHAT_SIGN,
                AMUploadManager.GA_OP_FAILURE
            )
        }
    }
}
