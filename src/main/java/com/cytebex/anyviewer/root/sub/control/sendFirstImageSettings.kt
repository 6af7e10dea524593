/*
 * Asks the bridge to keep the session alive, then sends client settings only when the saved image
 * quality is not equilibrium mode.
 */
package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.ImageQualityType

fun sendFirstImageSettings() {
    run {
        AMTranscationBridge.getInstance().SendKeepSessionLive(true)
        if (AMUserManager.getUserPreference().imageQuality != ImageQualityType.IQT_EQUILIBRIUM_MODE) {
            // The arguments are the session id, a fixed 0, then 1 if wallpaper is hidden or 0 if
            // not, and the quality's numeric value.
            AMTranscationBridge.getInstance().SendClientSettings(
                AMConnectData.sessionId, 0,
                if (AMConnectData.isHiddenWallPaper) 1 else 0,
                AMUserManager.getUserPreference().imageQuality.value
            )
        }
    }
}
