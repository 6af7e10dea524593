/*
 * Wraps a plain callback in java.util.TimerTask so a Timer can run it on a schedule.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

import java.util.TimerTask

class SpeedTimerTask(private val callback: () -> Unit) : TimerTask(){
    override fun run() {
        callback()
    }
}
