/*
 * Closes the bridge connection for the stored session id with false, and only then clears all
 * shared connection data.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

fun finishSession() {
    run {
        AMTranscationBridge.getInstance().CloseConnect(AMConnectData.sessionId, false)
        AMConnectData.clearAll()
    }
}
