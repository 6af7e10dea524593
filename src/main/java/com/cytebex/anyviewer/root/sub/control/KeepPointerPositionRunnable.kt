/*
 * Wraps AMDeviceControlActivity.keepPointerRelativePosition as a Runnable so it can be posted or
 * scheduled.
 */
package com.cytebex.anyviewer.root.sub.control

internal class KeepPointerPositionRunnable (private val activity : AMDeviceControlActivity) : Runnable {
    override fun run() {
        activity.keepPointerRelativePosition()
    }
}
