/*
 * Detaches the bridge's connect delegate, records disconnect reason "1", then releases the
 * activity's objects, passing flag through.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

suspend fun AMDeviceControlActivity.closeConnectTask(flag: Boolean) {
    AMTranscationBridge.getInstance().connectDelegate = null
    AMConnectData.m_disConnectReason = "1"
    this.releaseObject(flag)
}
