/*
 * Calls the given callback on the Timer's background thread at each scheduled run.
 */
package com.cytebex.anyviewer.root.sub.control

import java.util.TimerTask

// Tips timer task class
class AMMobileDeviceTipsTimerTask(
    private val callback: () -> Unit
) : TimerTask() {
    override fun run() {
        callback()
    }
}
