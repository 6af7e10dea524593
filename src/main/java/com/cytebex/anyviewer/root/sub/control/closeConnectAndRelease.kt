/*
 * Clears the bridge's connect delegate, sets disconnect reason "1", then releases the activity,
 * passing isActive through unchanged.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

fun closeConnectAndRelease(activity: AMMobileDeviceControlActivity, isActive: Boolean) {
    run {
        AMTranscationBridge.getInstance().connectDelegate = null
        AMConnectData.m_disConnectReason = "1"
        activity.releaseObject(isActive)
    }
}
