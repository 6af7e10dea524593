/*
 * Default AMAuthenInterface extension for a manual request; it makes the same CancelConnectRequest
 * call, local device to AMAuthenData's device, as the other cancel defaults.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.cancelManualRequest() {
    AMTranscationBridge.getInstance().CancelConnectRequest(AMUserManager.deviceId, AMAuthenData.device.deviceId)
}
