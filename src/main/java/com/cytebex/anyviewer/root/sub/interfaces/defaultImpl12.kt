/*
 * Default AMAuthenInterface extension that cancels the pending connect request from the local
 * device to the device currently held in AMAuthenData.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.cancelConnectRequest() {
    AMTranscationBridge.getInstance().CancelConnectRequest(AMUserManager.deviceId, AMAuthenData.device.deviceId)
}
