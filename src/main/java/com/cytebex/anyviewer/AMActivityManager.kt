/*
 * Keeps a shared, duplicate-free list of live activities that can all be finished in one call,
 * plus a flag that activities read to decide whether finish should really close them.
 */
package com.cytebex.anyviewer

import android.app.Activity
import android.app.Application

import com.cytebex.anyviewer.until.AMLog

object AMActivityManager : Application() {

    var list :MutableList<Activity> = mutableListOf()

    var isForceFinish = false

    fun saveActivity(act: Activity) {
        if (!list.contains(act)) {
            list.add(act)
        }
    }

    fun removeActivity(act: Activity) {
        if (list.contains(act)) {
            list.remove(act)
        }
    }

    fun clearAllActivity() {
        AMLog("当前存活的Activity数量：" + list.size)
        // Finishes activities from the most recently added back to the first, then empties the
        // list.
        for (act in list.reversed()) {
            act.finish()
        }
        list.clear()
    }
}
