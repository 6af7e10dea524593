/*
 * Calling an instance sends one relay command from this device (AMUserManager.deviceId) to the
 * device selected in AMAuthenData, tagged as MT_CARE_SESSION_STATE.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType

class CareSessionStateTask {
    operator fun invoke() {
        AMTranscationBridge.getInstance().SendRCRelayCmd(AMUserManager.deviceId, AMAuthenData.device.deviceId, MessageType.MT_CARE_SESSION_STATE.value, 1, 0)
    }
}
