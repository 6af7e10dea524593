/*
 * Makes the same reconnect call as the non-retry variant, with the flag true.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.transcation.AMTranscationBridge

// 接收消息后重新连接服务器
fun reconnectAfterRecvMessageRetry() {
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
}
