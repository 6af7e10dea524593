/*
 * Asks the transaction bridge to reconnect to the server, with the same true flag.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.transcation.AMTranscationBridge

fun recvEventBusReconnectSecond() {
  //重新连接服务器
  AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
}
