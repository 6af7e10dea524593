/*
 * Reports a network change to the bridge: true for any AMNetworkMode other than None, false when
 * the mode is None.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMNetworkMode

suspend fun recvEventBusMessageNetwork7(networkMode: AMNetworkMode) {
    if (networkMode != AMNetworkMode.None) {
        AMTranscationBridge.getInstance().NetworkChanged(true)
    } else {
        AMTranscationBridge.getInstance().NetworkChanged(false)
    }
}
