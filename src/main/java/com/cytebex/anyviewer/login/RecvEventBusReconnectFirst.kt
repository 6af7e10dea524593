/*
 * Asks the transaction bridge to reconnect to the server, with the flag set to true.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.transcation.AMTranscationBridge

fun recvEventBusReconnectFirst() {
  //重新连接服务器
  AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
}
