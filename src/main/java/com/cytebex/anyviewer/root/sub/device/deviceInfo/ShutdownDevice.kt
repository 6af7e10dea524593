/*
 * Sends a shutdown relay command from this user's device to the selected device, then shows an
 * alert whose text depends on whether the bridge returned true.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMAlertDialog

internal suspend fun shutdownDevice(activity: AMDeviceInfoActivity) {
    val acted = AMTranscationBridge.getInstance().SendRCRelayCmd(
        AMUserManager.deviceId,
        AMAuthenData.device.deviceId,
        MessageType.MT_CLIENT_SHUTDOWN.value,
        0,
        0
    )
    // Success or failure text is picked from this flag alone. No follow-up timer is started and no
    // loading indicator is changed here.
    if (acted) {
        AMAlertDialog.show(activity, null, activity.getString(R.string.AV_ShutDownComputerSuccess), null)
    } else {
        AMAlertDialog.show(activity, null, activity.getString(R.string.AV_ShutDownComputerFailred), null)
    }
}
