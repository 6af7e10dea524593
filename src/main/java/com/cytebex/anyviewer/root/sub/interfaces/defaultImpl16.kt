/*
 * Default AMAuthenInterface reconnect that cancels the current request to AMAuthenData's device
 * and then at once opens a new controlled connection to it.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AuthMethod
import com.cytebex.anyviewer.until.AMOpeatorMode

/**
 * 默认实现
 */
fun AMAuthenInterface.recordReConnect() {
    AMTranscationBridge.getInstance().CancelConnectRequest(AMUserManager.deviceId, AMAuthenData.device.deviceId)
        // The new attempt passes AM_AUTO authentication and OT_NORMAL operator mode as their raw
        // values.
        AMTranscationBridge.getInstance().ConnectControlled(AMAuthenData.device.deviceId, AuthMethod.AM_AUTO.value, AMOpeatorMode.OT_NORMAL.value)
}
