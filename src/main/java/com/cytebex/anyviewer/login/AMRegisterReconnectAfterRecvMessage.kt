/*
 * Triggers the bridge's conditional server reconnect with the flag set to true.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.transcation.AMTranscationBridge

// 接收消息后重新连接服务器
fun reconnectAfterRecvMessage() {
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
}
