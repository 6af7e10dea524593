/*
 * A base class for data-binding items: setField updates a value only when it differs, then raises
 * the property change on the main thread.
 */
package com.cytebex.anyviewer.until

import android.os.Handler
import android.os.Looper
import androidx.databinding.BaseObservable

abstract class AMBaseObservableItem : BaseObservable() {

    @Transient
    private val mainHandler = Handler(Looper.getMainLooper())

    protected fun <T> setField(
        fieldValue: T,
        newValue: T,
        notifyId: Int,
        setter: (T) -> Unit
    ) {
        // Equal values return early, with no setter call and no notification. The setter runs on
        // the calling thread; only the notification moves to the main thread.
        if (fieldValue != newValue) {
            setter(newValue)
            this.runOnMain {
                notifyPropertyChanged(notifyId)
            }
        }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }

}
