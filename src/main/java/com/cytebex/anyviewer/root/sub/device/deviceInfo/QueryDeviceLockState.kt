/*
 * Sends the selected device a query-session-state relay command with fourth argument one and
 * ignores the result. startDeviceSession sends this type with zero, and only when the device is
 * online.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType

internal suspend fun queryDeviceLockStateTask() {
    AMTranscationBridge.getInstance().SendRCRelayCmd(
        AMUserManager.deviceId,
        AMAuthenData.device.deviceId,
        MessageType.MT_QUERY_SESSION_STATE.value,
        1,
        0
    )
}
