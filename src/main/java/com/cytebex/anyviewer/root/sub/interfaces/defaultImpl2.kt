/*
 * Default session-threshold handler that only asks the bridge to reconnect to the server if
 * needed.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.reportSessionThresholdReached() {
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed( true )
}
