package com.cytebex.anyviewer.until

import java.util.concurrent.LinkedBlockingQueue

class DecodeQueue(private val maxQueueSize: Int) {
    private val queue = LinkedBlockingQueue<DecodeTask>(maxQueueSize)
    private var isStopped = false

    fun addTask(task: DecodeTask) {
        if (!isStopped) {
            // put blocks the caller while maxQueueSize tasks are waiting.
            queue.put(task)
        }
    }

    fun start() {
        isStopped = false
        Thread {
            while (!isStopped) {
                val task = queue.take()
                task.execute()
            }
        }.start()
    }

    fun stop() {
        isStopped = true
        // Drops tasks still waiting. A task already running still finishes.
        queue.clear()
    }
}
