/*
 * Default connect-timeout handler that only asks the bridge singleton for a server reconnect.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.reportConnectTimeOut() {
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed( true )
}
