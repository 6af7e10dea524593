/*
 * Receives callbacks from the WeChat app: each incoming intent goes to the SDK, which calls onResp
 * or onReq on this activity. onResp forwards authorization replies to AMWeChatHelper and then
 * closes the activity.
 */
package com.cytebex.anyviewer.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AMWeChatHelper.wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return this newer one.
        setIntent(intent)
        AMWeChatHelper.wxApi.handleIntent(intent, this)
    }

    // WeChat SDK 回调
    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            AMWeChatHelper.handleLoginResponse(resp)
        }
        finish()
    }

    override fun onReq(baseReq: BaseReq) {}
}
