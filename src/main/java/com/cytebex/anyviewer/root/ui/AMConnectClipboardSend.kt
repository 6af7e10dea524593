/*
 * Passes clipboard text to the transaction bridge, tagged with the current connection session id.
 */
package com.cytebex.anyviewer.root.ui

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

suspend fun sendClipboardToAll(text: String) {
    AMTranscationBridge.getInstance().SendPastBoradChange(AMConnectData.sessionId, text)
}
