/*
 * Takes the activity as a parameter, not a receiver, then clears the connect delegate, sets reason
 * "1" and releases with true.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

suspend fun recvEventBusMessageDisconnect5(activity: AMDeviceControlActivity) {
    AMTranscationBridge.getInstance().connectDelegate = null
    AMConnectData.m_disConnectReason = "1"
    activity.releaseObject(true)
}
