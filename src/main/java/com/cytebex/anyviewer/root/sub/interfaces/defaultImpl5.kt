/*
 * Default VNC close that tells the bridge to close the given session id, with false as the second
 * argument.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.closeVncSession(sessionId: Int) {
    AMTranscationBridge.getInstance().CloseConnect( sessionId, false )
}
