/*
 * Default VNC-connect cancel; it sends the same CancelConnectRequest, local device to
 * AMAuthenData's device, as the other cancel defaults.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.cancelVncConnect() {
    AMTranscationBridge.getInstance().CancelConnectRequest(AMUserManager.deviceId, AMAuthenData.device.deviceId)
}
