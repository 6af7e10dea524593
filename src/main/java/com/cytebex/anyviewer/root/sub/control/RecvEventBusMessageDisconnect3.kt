/*
 * Same steps as closeConnectTask with flag true: the delegate is cleared before release and the
 * reason is set to "1".
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

suspend fun AMDeviceControlActivity.recvEventBusMessageDisconnect3() {
    AMTranscationBridge.getInstance().connectDelegate = null
    AMConnectData.m_disConnectReason = "1"
    this.releaseObject(true)
}
