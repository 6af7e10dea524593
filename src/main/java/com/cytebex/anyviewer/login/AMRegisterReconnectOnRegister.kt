/*
 * Requests a conditional reconnect through the bridge, with the flag true.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.transcation.AMTranscationBridge

// 注册时重新连接服务器
fun reconnectOnRegister() {
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
}
