/*
 * Default unregistered handler that flags the session to be cleared, then asks the bridge for a
 * server reconnect check.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.notifyUnregistered() {
    AMTranscationBridge.getInstance().SetClearSession( true )
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed( true )
}
