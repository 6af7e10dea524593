/*
 * Sends the client pause-sending-data message through AMTranscationBridge whenever run is called.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType

internal class FileTransferPauseTask  {
    fun run() {
        AMTranscationBridge.getInstance().SendVNCCommonRequest(MessageType.MT_CLIENT_PAUSE_SENDING_DATA.value)
    }
}
