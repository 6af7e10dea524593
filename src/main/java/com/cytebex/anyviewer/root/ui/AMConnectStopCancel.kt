package com.cytebex.anyviewer.root.ui

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * Cancels the pending connect request to the device being authenticated.
 */
suspend fun cancelConnectOnStop() {
    // The cancel is keyed by this device's id and AMAuthenData.device's id, so call it before
    // AMAuthenData.device changes.
    AMTranscationBridge.getInstance().CancelConnectRequest(AMUserManager.deviceId, AMAuthenData.device.deviceId);
}
