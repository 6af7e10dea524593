/*
 * Default VNC connect that sends the operator-mode setting stored in AMAuthenData for the given
 * session.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.connectVncSession(sessionId: Int) {
    AMTranscationBridge.getInstance().SendOpModeSettingsRequest( sessionId, AMAuthenData.opMode, true)
}
