/*
 * Wraps the WeChat OpenSDK for login: init creates and registers the API object, login sends an
 * authorization request, and handleLoginResponse turns the reply into an EventBus message. init
 * must run before login, isWeChatInstalled or WXEntryActivity touch wxApi, because reading the
 * lateinit field earlier throws.
 */
package com.cytebex.anyviewer.wxapi

import android.content.Context
import android.util.Log
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

object AMWeChatHelper {

    private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    lateinit var wxApi: IWXAPI

    fun init(context: Context) {
        wxApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true)
        wxApi.registerApp(WECHAT_APP_ID)
    }

    fun isWeChatInstalled(): Boolean {
        return wxApi.isWXAppInstalled
    }

    fun login() {
        if (!isWeChatInstalled()) {
            Log.e("WeChat", "未安装微信")
            return
        }
        // The reply comes back through WXEntryActivity, which passes auth responses to
        // handleLoginResponse.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        wxApi.sendReq(req)
    }

    fun handleLoginResponse(resp: BaseResp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The cast relies on WXEntryActivity forwarding only COMMAND_SENDAUTH responses.
            val code = (resp as SendAuth.Resp).code
            Log.d("WeChat", "登录成功，code: $code")
            EventBus.getDefault().post(
                AMTranscationMessage(
                    AMTranscationMessageType.MSG_WECHAT_SIGN_RESPONSE,
                    resp.errCode, code))
        } else {
            // On failure or cancel, subscribers get the error code but no authorization code.
            EventBus.getDefault().post(
                AMTranscationMessage(
                    AMTranscationMessageType.MSG_WECHAT_SIGN_RESPONSE,
                    resp.errCode))
        }
    }

}
