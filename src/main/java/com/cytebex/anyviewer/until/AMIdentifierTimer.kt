/*
 * Runs delayed one-shot actions grouped under string identifiers, with one java.util.Timer per
 * identifier. Actions run on that timer's background thread.
 */
package com.cytebex.anyviewer.until

import java.util.Timer
import kotlin.concurrent.timerTask

object AMIdentifierTimer {
    private val identiferMap: MutableMap<String,Timer> = mutableMapOf()

    fun startTimer(identifier: String, timeout: Long = 15*1000, action: () -> Unit){
        // Repeated starts reuse the same Timer, so each new action is added alongside any earlier
        // ones instead of replacing them.
        var timer = identiferMap[identifier]
        if (timer == null){
            timer = Timer()
            identiferMap[identifier] = timer
        }
        timer.schedule(timerTask {
            action()
        },timeout)
    }

    fun stopTimer(identifier: String){
        if (identiferMap[identifier] != null){
            // cancel drops every pending action for this identifier. A later startTimer call
            // creates a fresh Timer.
            identiferMap[identifier]?.cancel()
            identiferMap.remove(identifier)
        }
    }
}
