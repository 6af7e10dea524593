/*
 * Extensions that hide or show the soft keyboard from a Fragment, Activity or Context by
 * delegating to KeyboardUtils.
 */
package com.cytebex.anyviewer.extension

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils

fun Fragment.AMHideKeyboard() {
    // Does nothing when the fragment is detached or has no view yet.
    if (activity != null) {
        if (view != null) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
    }
}

fun Activity.AMHideKeyboard() {
    KeyboardUtils.hideSoftInput(this)
}

fun Context.AMHideKeyboard(view: View) {
    // Hides the keyboard based on the given view rather than an activity.
    KeyboardUtils.hideSoftInput(view)
}

fun Fragment.AMShowKeyboard(editText: EditText) {
    if (activity != null) {
        KeyboardUtils.showSoftInput(editText)
    }
}
fun Activity.AMShowKeyboard(editText: EditText) {
    KeyboardUtils.showSoftInput(editText)
}
fun Context.AMShowKeyboard(editText: EditText) {
    KeyboardUtils.showSoftInput(editText)
}
