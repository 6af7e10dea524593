package com.cytebex.anyviewer.root.sub.interfaces

import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.timerTask

object AMTimer {

    private var timer: Timer? = null

    private var pendingTasks = 0

    /**
     * 启动定时器
     *
     */
    fun startTimer(delay: Long = 35000, timeout: () -> Unit) {
        // One shared Timer: a second start before firing adds another task, and both run.
        if (timer == null) timer = Timer()
        val current = timer
        pendingTasks++
        timer?.schedule(object : TimerTask() {
            override fun run() {
                timeout()
                // Clearing the field once no task is pending makes the next start create a fresh Timer.
                if (AMTimer.timer === current && --AMTimer.pendingTasks == 0) AMTimer.timer = null
            }
        }, delay)
    }

    /**
     * 关闭定时器
     *
     */
    fun stopTimer() {
        // Cancelling drops every pending task scheduled on this timer.
        timer?.cancel()
        timer = null
        pendingTasks = 0
    }

    /**
     * One Timer per type; unlike the untyped timer, an entry stays after its task fires and is
     * reused.
     */
    private val timerMap = mutableMapOf<Int, Timer>()

    /**
     * 启动定时器
     *
     * @param type 定时器类型
     * @param delay 倒计时（单位：毫秒）
     */
    fun startTimer(type: Int, delay: Long = 15000, timeout: () -> Unit) {
        var timer: Timer? = timerMap[type]
        if (timer == null) {
            timer = Timer()
            timerMap[type] = timer
        }
        timer.schedule(timerTask { timeout() }, delay)
    }

    /**
     * 关闭定时器
     *
     * @param type 定时器类型
     */
    fun stopTimer(type: Int) {
        if (timerMap[type] != null) {
            timerMap[type]?.cancel()
            // The entry must go because a cancelled Timer throws IllegalStateException on
            // schedule.
            timerMap.remove(type)
        }
    }
}
