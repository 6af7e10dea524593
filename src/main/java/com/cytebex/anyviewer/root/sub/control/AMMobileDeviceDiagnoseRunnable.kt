/*
 * Runs the control activity's diagnose data refresh on whichever thread executes it.
 */
package com.cytebex.anyviewer.root.sub.control

// Diagnose runnable class
class AMMobileDeviceDiagnoseRunnable(
    private val activity: AMMobileDeviceControlActivity
) : Runnable {
    override fun run() {
        activity.updateDiagnoseData()
    }
}
