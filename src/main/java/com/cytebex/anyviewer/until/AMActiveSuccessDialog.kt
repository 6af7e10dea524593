/*
 * Shows one modal success dialog per Context and records each shown CustomDialog in dialogMap
 * under that context, so it can later be dismissed or queried. showDialog skips destroyed
 * activities, prunes entries for destroyed activities and dismisses any earlier dialog for the
 * context. It then inflates the layout and shows the new dialog on the activity's UI thread. The
 * context must be an Activity, because it is cast to one. The OK button dismisses the dialog,
 * drops the entry and then runs the optional action.
 */
package com.cytebex.anyviewer.until

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.kongzue.dialogx.dialogs.CustomDialog

object AMActiveSuccessDialog {
    private val dialogMap = mutableMapOf<Context, CustomDialog>()

    fun showDialog(context: Context, action: (() -> Unit)?) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        // Removes keys of destroyed activities so their dialogs are not kept in the map.
        dialogMap.keys.removeAll { it is Activity && it.isDestroyed }
        dismissDialog(context)
        val bindView = AMActiveAlertBindView(R.layout.layout_active_success_alert)

        // The OK view is found before the dialog exists, and its listener is attached only after
        // show returns.
        val activeOkBtn = bindView.customView.findViewById<TextView>(R.id.active_success_ok)

        (context as Activity).runOnUiThread {
            // runOnUiThread runs at once when called on the UI thread and is posted otherwise, so
            // the map entry may appear only after showDialog returns.
            val dialog = CustomDialog.build()
                .setMaskColor(Color.parseColor("#7F000000"))
                .setCustomView(bindView)
                .setAlign(CustomDialog.ALIGN.CENTER)
                .setCancelable(false)
                .setAutoUnsafePlacePadding(false)
                .show()
            dialogMap[context] = dialog

            // OK also drops the map entry.
            activeOkBtn.setOnClickListener {
                dialog.dismiss()
                dialogMap.remove(context)
                action?.invoke()
            }
        }
    }

    /** 移除当前页面绑定的弹窗
     */
    fun dismissDialog(context: Context) {
        if (context is Activity && context.isDestroyed) {
            dialogMap.remove(context)
            return
        }
        dialogMap[context]?.let {
            if (it.isShow) {
                dialogMap[context]?.dismiss()
            }
        }
        dialogMap.remove(context)
    }

    fun isShowDialog(context: Context): Boolean {
        // Checks only for a map entry, not whether the dialog is visible.
        return if (dialogMap.isEmpty()) false else dialogMap[context] != null
    }
}
