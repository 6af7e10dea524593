/*
 * Delegates to ReConnectToSvrIfNeed on the bridge singleton, passing true.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.transcation.AMTranscationBridge

// 微信登录时重新连接服务器
fun reconnectAfterWeChatSignIn() {
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
}
