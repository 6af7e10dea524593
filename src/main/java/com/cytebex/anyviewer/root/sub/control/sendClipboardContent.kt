/*
 * Forwards clipboard text to the bridge, tagged with the current session id from shared connection
 * data.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

fun sendClipboardContent(text: String) {
    run {
        AMTranscationBridge.getInstance().SendPastBoradChange(AMConnectData.sessionId, text)
    }
}
