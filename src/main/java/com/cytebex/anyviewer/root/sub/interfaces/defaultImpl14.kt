package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.defaultImpl14() {
    // Cancel runs before ReConnectToSvrIfNeed(true), on the same bridge instance.
    AMTranscationBridge.getInstance().CancelConnectRequest(AMUserManager.deviceId, AMAuthenData.device.getDeviceId())
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)

}
