/*
 * Sends a lock-desktop relay command to the selected device and reports the outcome on the
 * activity's UI thread. On failure, loading is hidden and an alert is shown at once. On success,
 * hiding waits for a request timer keyed on the care-session-state message.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.startRequestTimer

internal suspend fun lockDeviceDesktop(activity: AMDeviceInfoActivity) {
    val result = AMTranscationBridge.getInstance().SendRCRelayCmd(
        AMUserManager.deviceId,
        AMAuthenData.device.deviceId,
        MessageType.MT_CLIENT_LOCK_DESKTOP.value,
        0,
        0
    )
    // The suspend call may resume off the main thread, so the loading and dialog changes are
    // posted here.
    activity.runOnUiThread {
        if (!result) {
            activity.hideLoading()
            AMAlertDialog.show(activity, null, activity.getString(R.string.AV_LockComputerFailred), null)
        } else {
            activity.startRequestTimer(AMTranscationMessageType.MSG_CARE_SESSION_STATE) {
                activity.hideLoading()
            }
        }
    }
}
