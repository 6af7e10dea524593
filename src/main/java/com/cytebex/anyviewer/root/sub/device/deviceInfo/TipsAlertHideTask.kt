/*
 * A Runnable that hides the given activity's tips alert container while keeping the space it takes
 * up in the layout.
 */
package com.cytebex.anyviewer.root.sub.device.deviceInfo

import android.view.View

class TipsAlertHideTask(val activity: AMDeviceInfoActivity) : Runnable {
    override fun run() {
        activity.devinfo_tips_alert_container.visibility = View.INVISIBLE
    }
}
