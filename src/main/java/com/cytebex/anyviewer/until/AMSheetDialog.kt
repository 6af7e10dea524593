/*
 * Shows bottom-aligned DialogX sheets and tracks at most one per Context in dialogMap. Every
 * showDialog overload first hides any tracked dialog for that context. It then builds either a
 * list of AMModelAdapter items or a title with OK and cancel buttons, shows it as non-cancelable
 * behind a mask, and stores it under the context. The button handlers run their callback, dismiss
 * the dialog, and remove the map entry only while it still refers to that same dialog, so a newer
 * dialog for the context stays tracked.
 */
package com.cytebex.anyviewer.until

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMModelAdapter
import com.kongzue.dialogx.dialogs.CustomDialog

object AMSheetDialog {
    /**
     * Keys are Contexts held strongly, and entries leave only through hideDialog or the button
     * handlers.
     */
    private val dialogMap = mutableMapOf<Context, CustomDialog>()

    fun showDialog(context: Context, dataSource: List<AMModelAdapter>, isPortrait: Boolean = true) {

        // An earlier sheet for the same context is dismissed before this one is built.
        hideDialog(context)
        val customDialog = AMBottomSheetBindView(R.layout.layout_bottom_menu_alert, context, isPortrait)
        val recycleListView = customDialog.customView.findViewById<RecyclerView>(R.id.bottom_menu_alert_recycler_view)

        recycleListView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val adapter = AMBottomSheetAdapter(dataSource)
        recycleListView.adapter = adapter

        val dialog = CustomDialog.build()
        // Nothing in this overload closes the list sheet; it stays until hideDialog or another
        // showDialog call for this context.
        dialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(customDialog)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setAutoUnsafePlacePadding(false)
            .show()

        dialogMap[context] = dialog
    }

    fun showDialog(context: Context, title: String, callback: () -> Unit, isPortrait: Boolean = true) {

        hideDialog(context)
        val customDialog = AMBottomTitleSheetBindView(R.layout.layout_bottom_title_alert, context, isPortrait)
        val titleTextView = customDialog.customView.findViewById<TextView>(R.id.title_text)
        titleTextView.text = title

        val dialog = CustomDialog.build()
        // The listener captures dialog before show, which works because build has already created
        // the instance.
        customDialog.customView.findViewById<TextView>(R.id.ok_btn).setOnClickListener {
            callback()
            // The callback runs before dismiss. The map entry is dropped if it still holds this
            // dialog.
            dialog.dismiss()
            if (dialogMap[context] === dialog) dialogMap.remove(context)
        }

        customDialog.customView.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            dialog.dismiss()
            if (dialogMap[context] === dialog) dialogMap.remove(context)
        }

        dialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(customDialog)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setAutoUnsafePlacePadding(false)
            .show()

        dialogMap[context] = dialog
    }

    /**
     * The cancel button runs leftCallback and the OK button runs rightCallback.
     */
    fun showDialog(context: Context, title: String, leftCallback: () -> Unit, rightCallback: () -> Unit, isPortrait: Boolean = true) {

        hideDialog(context)
        val customDialog = AMBottomTitleSheetBindView(R.layout.layout_bottom_title_alert, context, isPortrait)
        val titleTextView = customDialog.customView.findViewById<TextView>(R.id.title_text)
        titleTextView.text = title
        val dialog = CustomDialog.build()
        customDialog.customView.findViewById<TextView>(R.id.ok_btn).setOnClickListener {
            rightCallback()
            dialog.dismiss()
            if (dialogMap[context] === dialog) dialogMap.remove(context)
        }

        customDialog.customView.findViewById<TextView>(R.id.cancel_btn).setOnClickListener {
            leftCallback()
            dialog.dismiss()
            if (dialogMap[context] === dialog) dialogMap.remove(context)
        }

        dialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(customDialog)
            .setAlign(CustomDialog.ALIGN.BOTTOM)
            .setCancelable(false)
            .setAutoUnsafePlacePadding(false)
            .show()

        dialogMap[context] = dialog
    }

    fun hideDialog(context: Context) {
        // Drops entries of destroyed Activities, then skips dismissing for a destroyed one.
        dialogMap.keys.removeAll { it is Activity && it.isDestroyed }
        if (context is Activity && (context).isDestroyed == true) return
        // The dialog is dismissed only if it is showing, but its entry is removed either way.
        if (dialogMap[context]?.isShow == true) {
            dialogMap[context]?.dismiss()
        }
        dialogMap.remove(context)
    }
}
