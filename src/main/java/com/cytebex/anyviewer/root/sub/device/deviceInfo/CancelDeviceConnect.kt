/*
 * Asks the transaction bridge to cancel a pending connect request from this user's device to the
 * device held in AMAuthenData.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

internal suspend fun cancelDeviceConnect() {
    AMTranscationBridge.getInstance().CancelConnectRequest(
        AMUserManager.deviceId,
        AMAuthenData.device.deviceId
    )
}
