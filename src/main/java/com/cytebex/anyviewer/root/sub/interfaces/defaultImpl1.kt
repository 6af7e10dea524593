/*
 * Default AMAuthenInterface extension that cancels a control request through the
 * AMTranscationBridge singleton, sending both the local and target device ids.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.cancelControlRequest() {
    AMTranscationBridge.getInstance().CancelConnectRequest(AMUserManager.deviceId, AMAuthenData.device.deviceId)
}
