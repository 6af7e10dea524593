/*
 * Tells the bridge the network changed, passing true for any mode other than None.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMNetworkMode

fun notifyNetworkChanged(mode: AMNetworkMode) {
    run {
        AMTranscationBridge.getInstance().NetworkChanged(mode != AMNetworkMode.None)
    }
}
