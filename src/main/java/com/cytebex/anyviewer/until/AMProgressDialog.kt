/*
 * Shows a modal DialogX progress dialog with an animated GIF and tracks at most one dialog per
 * Context in dialogMap. Each showDialog first dismisses the dialog held for that context, so
 * repeated calls replace it rather than stack. The two-argument variant hides the button and
 * separator. The variant with action keeps the button, which closes the dialog and then runs
 * action. Entries stay in the map until dismissDialog or the button removes them, and
 * fitProgressDialogSize works only on the dialog recorded for the given context.
 */
package com.cytebex.anyviewer.until

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.kongzue.dialogx.dialogs.CustomDialog

object AMProgressDialog {

    /**
     * isShowDiaolog checks only whether an entry exists, not whether the dialog is still visible.
     */
    private val dialogMap = mutableMapOf<Context, CustomDialog>()

    fun showDialog(context: Context, title: String) {
        dismissDialog(context)
        val dialogView = AMProgressBindView(R.layout.alert_progress)
        dialogView.customView.findViewById<TextView>(R.id.alert_progress_title).text = title
        dialogView.customView.findViewById<TextView>(R.id.alert_progress_btn).visibility = View.GONE
        dialogView.customView.findViewById<View>(R.id.alert_separate_line).visibility = View.GONE
        val viewParams = dialogView.customView.findViewById<View>(R.id.alert_progress_view).layoutParams as ViewGroup.MarginLayoutParams
        // This bottom margin is set only in the variant without a button.
        viewParams.bottomMargin = dipToPx(context, 20)

        val progressImg = dialogView.customView.findViewById<ImageView>(R.id.alert_progress_img)
        // The night bits of uiMode choose the GIF: UI_MODE_NIGHT_YES gives the dark animation, and
        // any other value gives the light one.
        val isDarkMode = (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

        val gifResource = if (isDarkMode) R.raw.icon_connecting_dark else R.raw.icon_connecting

        Glide.with(progressImg)
            .asGif()
            .load(gifResource)
            .into(progressImg)

        val dialog = CustomDialog.build()
        // "#7F000000" is black at alpha 127 of 255, about half opacity. With setCancelable(false),
        // back presses do not close the dialog, so dismissDialog or the button must close it.
        dialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(dialogView)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(false)
            .setAutoUnsafePlacePadding(false)
            .show()
        // The entry is recorded after show() and replaces any entry for this context.
        dialogMap[context] = dialog
    }

    fun showDialog(context: Context, title: String, action:(() -> Unit)) {
        dismissDialog(context)
        val dialogView = AMProgressBindView(R.layout.alert_progress)
        dialogView.customView.findViewById<TextView>(R.id.alert_progress_title).text = title
        val progressImg = dialogView.customView.findViewById<ImageView>(R.id.alert_progress_img)
        val isDarkMode = (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES

        val gifResource = if (isDarkMode) R.raw.icon_connecting_dark else R.raw.icon_connecting

        Glide.with(progressImg)
            .asGif()
            .load(gifResource)
            .into(progressImg)

        val dialog = CustomDialog.build()
        dialog.setMaskColor(Color.parseColor("#7F000000"))
            .setCustomView(dialogView)
            .setAlign(CustomDialog.ALIGN.CENTER)
            .setCancelable(false)
            .setAutoUnsafePlacePadding(false)
            .show()
        dialogMap[context] = dialog
        // The button closes the dialog and removes its map entry.
        dialogView.customView.findViewById<TextView>(R.id.alert_progress_btn).setOnClickListener {
            dialog.dismiss()
            dialogMap.remove(context)
            // action runs after the entry is removed, so it can call showDialog again for the same
            // context without losing the new entry.
            action()
        }
    }

    fun dismissDialog(context: Context) {
        if (context is Activity) {
            // For a destroyed Activity this drops the map entry and returns early.
            if (context.isDestroyed) {
                dialogMap.remove(context)
                return
            }
        }

        // The map entry is removed below whether or not the dialog was still showing.
        if (dialogMap[context]?.isShow == true) {
            dialogMap[context]?.dismiss()
        }

        dialogMap.remove(context)
    }

    fun isShowDiaolog(context: Context): Boolean {
        return dialogMap[context] != null
    }

    /**
     * This only narrows the dialog: in landscape, a shown dialog whose content is wider than
     * dipToPx(context, 360) is clamped to that width. Content that has not been laid out has width
     * 0 and stays unchanged.
     */
    fun fitProgressDialogSize(context: Context) {
        val dialog = dialogMap[context]
        // 横屏
        if (!ScreenUtils.isPortrait() && dialog?.isShow == true) {
            val page = dialog.customView.findViewById<View>(R.id.alert_progress_content)
            if (page.width > dipToPx(context, 360)) {
                page.layoutParams.width = dipToPx(context, 360)
                page.requestLayout()
            }
        }
    }
}
