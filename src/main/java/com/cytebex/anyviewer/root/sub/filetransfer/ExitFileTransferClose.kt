/*
 * Passes the session id with a true flag to CloseConnect and touches no cached files.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 退出文件传输时的连接关闭。与 [closeConnectCleanup] 的差异在于这里只关连接、不删缓存目录。
 */
internal fun exitFileTransferClose(sessionId: Int) {
    AMTranscationBridge.instance.CloseConnect(sessionId, true)
}
