/*
 * Starts WeChat sign-in by delegating straight to the AMWeChatHelper login call.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.wxapi.AMWeChatHelper

// 微信登录封装
fun startWeChatLogin() {
    AMWeChatHelper.login()
}
