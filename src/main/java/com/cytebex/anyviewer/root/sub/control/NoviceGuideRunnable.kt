/*
 * Wraps AMDeviceControlActivity.shouldShowNoviceGuide as a Runnable so it can be posted or
 * scheduled.
 */
package com.cytebex.anyviewer.root.sub.control

internal class NoviceGuideRunnable(private val activity : AMDeviceControlActivity) : Runnable {
    override fun run() {
        activity.shouldShowNoviceGuide()
    }
}
