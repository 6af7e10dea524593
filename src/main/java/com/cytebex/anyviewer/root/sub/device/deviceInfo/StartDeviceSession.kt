/*
 * Sends the selected device a care-session-state relay command with fourth argument one. Then,
 * only if the device is marked online, it sends a query-session-state command with zero. Both
 * results are ignored.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType

internal suspend fun startDeviceSession() {
    AMTranscationBridge.getInstance().SendRCRelayCmd(
        AMUserManager.deviceId,
        AMAuthenData.device.deviceId,
        MessageType.MT_CARE_SESSION_STATE.value,
        1,
        0
    )
    // The online flag is read after the first send completes, so an offline device receives only
    // the care-session-state command.
    if (AMAuthenData.device.onLine) {
        AMTranscationBridge.getInstance().SendRCRelayCmd(
            AMUserManager.deviceId,
            AMAuthenData.device.deviceId,
            MessageType.MT_QUERY_SESSION_STATE.value,
            0,
            0
        )
    }
}
