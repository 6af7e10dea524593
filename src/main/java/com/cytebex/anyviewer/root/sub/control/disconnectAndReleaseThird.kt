/*
 * Behaves the same as disconnectAndReleaseFirst: delegate cleared, reason "1" stored, then
 * releaseObject(true) is called on the activity.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

fun disconnectAndReleaseThird(activity: AMMobileDeviceControlActivity) {
    run {
        AMTranscationBridge.getInstance().connectDelegate = null
        AMConnectData.m_disConnectReason = "1"
        activity.releaseObject(true)
    }
}
