/*
 * Calling an instance asks AMTranscationBridge to remove the device held in AMAuthenData,
 * identified by its id and category.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

class RemoveDeviceTask {
    operator fun invoke() {
        AMTranscationBridge.getInstance().RemoveDevice(AMAuthenData.device.deviceId, AMAuthenData.device.category)
    }
}
