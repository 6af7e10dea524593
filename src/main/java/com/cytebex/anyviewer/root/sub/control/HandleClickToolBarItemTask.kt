/*
 * Sends the bridge a common request whose only argument is the MT_CLIENT_PAUSE_SENDING_DATA
 * message type value.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType

suspend fun handleClickToolBarItemTask() {
    // 暂停数据发送
    AMTranscationBridge.getInstance()
        .SendVNCCommonRequest(MessageType.MT_CLIENT_PAUSE_SENDING_DATA.value)
}
