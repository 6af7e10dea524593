/*
 * For an online remote device, sends a relay command from this device's id to the remote id asking
 * for its session state, with both trailing arguments zero; offline devices send nothing.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType

suspend fun AMDeviceControlActivity.initContentViewTask(remoteDevice: AMDevice) {
    // 设备在线时查询会话状态
    if (remoteDevice.onLine) {
        AMTranscationBridge.getInstance().SendRCRelayCmd(
            AMUserManager.deviceId,
            remoteDevice.deviceId,
            MessageType.MT_QUERY_SESSION_STATE.value,
            0,
            0
        )
    }
}
