/*
 * Default timeout handler that first cancels the stale connect request to AMAuthenData's device,
 * then asks the bridge to reconnect to the server if needed.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.resetAfterRequestTimeout() {
    AMTranscationBridge.getInstance().CancelConnectRequest(AMUserManager.deviceId, AMAuthenData.device.deviceId)
    AMTranscationBridge.getInstance().ReConnectToSvrIfNeed(true)

}
