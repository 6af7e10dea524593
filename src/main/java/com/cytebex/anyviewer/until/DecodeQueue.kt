/*
 * Runs DecodeTasks one at a time on a single worker thread, fed from a bounded queue. addTask
 * blocks while the queue is full, and stop interrupts the worker and clears the queue.
 */
package com.cytebex.anyviewer.until

import java.util.concurrent.LinkedBlockingQueue

class DecodeQueue(private val maxQueueSize: Int) {
    private val queue = LinkedBlockingQueue<DecodeTask>(maxQueueSize)
    @Volatile
    private var isStopped = false
    @Volatile
    private var worker: Thread? = null

    fun addTask(task: DecodeTask) {
        if (!isStopped) {
            queue.put(task)
        }
    }

    fun start() {
        isStopped = false
        val thread = Thread {
            // The identity check makes a worker from an earlier start exit once a later start
            // replaces it.
            while (!isStopped && worker === Thread.currentThread()) {
                val task = try {
                    queue.take()
                } catch (e: InterruptedException) {
                    break
                }
                task.execute()
            }
        }
        worker = thread
        thread.start()
    }

    fun stop() {
        isStopped = true
        worker?.interrupt()
        worker = null
        queue.clear()
    }
}
