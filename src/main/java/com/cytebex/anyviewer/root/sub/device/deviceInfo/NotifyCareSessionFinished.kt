/*
 * Sends the selected device a care-session-state relay command with both trailing arguments zero.
 * startDeviceSession sends the same type with a one instead, and here the result is ignored.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType

internal suspend fun notifyCareSessionFinished() {
    AMTranscationBridge.getInstance().SendRCRelayCmd(
        AMUserManager.deviceId,
        AMAuthenData.device.deviceId,
        MessageType.MT_CARE_SESSION_STATE.value,
        0,
        0
    )
}
