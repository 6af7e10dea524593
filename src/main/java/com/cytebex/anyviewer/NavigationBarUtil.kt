/*
 * Adds the bottom system-bar inset to a view's bottom padding, only on Android 15 (SDK 35) and
 * later, where apps draw edge to edge.
 */
package com.cytebex.anyviewer

import android.app.Activity
import android.os.Build
import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object NavigationBarUtil {
    val SUPPORT_EDGE_TO_EDGE_VERSION = 35

    @JvmField
    val isEdgeToEdgeSupported: Boolean = Build.VERSION.SDK_INT >= SUPPORT_EDGE_TO_EDGE_VERSION

    fun applyNavigationBarPadding(activity: Activity) {
        if (isEdgeToEdgeSupported) {
            activity.window.decorView.findViewById<View>(android.R.id.content)?.let {
                applyNavigationBarInsets(it)
            }
        }
    }

    fun applyNavigationBarInsets(view: View) {
        // Captured once, so each inset pass sets the padding from the original value. For example,
        // 16 px plus a 48 px bar gives 64 px every time, not a growing sum.
        val initialBottomPadding = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, initialBottomPadding + navBarInsets.bottom)
            // Returned unconsumed so child views still receive the insets.
            insets
        }
    }
}
