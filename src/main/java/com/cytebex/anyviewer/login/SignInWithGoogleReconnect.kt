/*
 * Asks the transaction bridge to reconnect to the server, passing true.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.transcation.AMTranscationBridge

fun signInWithGoogleReconnect() {
  //重新连接服务器
  AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)
}
