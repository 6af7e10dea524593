/*
 * Asks the bridge to move the selected device, under its enterprise id, into the folder recorded
 * in AMAuthenData, then shows a success or failure tip on the UI thread.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.root.sub.interfaces.AMAuthenData
import com.cytebex.anyviewer.transcation.AMTranscationBridge

internal suspend fun moveDeviceFolderTask(activity: AMDeviceInfoActivity) {
    val result = AMTranscationBridge.getInstance().SendChangeDeviceFolder(
        AMAuthenData.device.enterpriseId,
        AMAuthenData.device.deviceId,
        AMAuthenData.device.folderID
    )
    activity.runOnUiThread {
        // Both the tip text and its boolean flag follow the bridge result.
        if (result) {
            activity.showTipsAlert(activity.getString(R.string.AV_MoveFolderSuccess), true)
        } else {
            activity.showTipsAlert(activity.getString(R.string.AV_MoveFolderFailred), false)
        }
    }
}
