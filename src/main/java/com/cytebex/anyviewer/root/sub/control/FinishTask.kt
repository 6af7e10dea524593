/*
 * Asks the bridge to close the current session, then clears AMConnectData; sessionId is read
 * before clearAll runs.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

suspend fun finishTask() {
    // 停止连接
    AMTranscationBridge.getInstance().CloseConnect(AMConnectData.sessionId, false)
    AMConnectData.clearAll()
}
