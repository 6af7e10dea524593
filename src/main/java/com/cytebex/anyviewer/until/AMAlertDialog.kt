/*
 * Shows a centered, non-cancelable alert with a title, a message and one or two buttons, and keeps
 * at most one dialog per Context in dialogMap. Every public show overload funnels into showDialog.
 * showDialog dismisses any earlier dialog for that context, fills in the inflated views, then
 * builds and shows the CustomDialog on the activity's UI thread. Button listeners are attached
 * after show returns; each one dismisses, removes the entry and then runs its callback.
 * dismissDialog and isShowDialog read the same map, so callers must pass the same context they
 * used for show.
 */
package com.cytebex.anyviewer.until

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.kongzue.dialogx.dialogs.CustomDialog

object AMAlertDialog {
    private val dialogMap = mutableMapOf<Context, CustomDialog>()

    fun show(context: Context, title: String?, message: String, action: (() -> Unit)?) {
        // Single-button form: the left button and its line are hidden, and action runs from the
        // right button.
        showDialog(context, false, title, message, null, null, action)
    }

    fun show(context: Context, title: String?, message: SpannableString, action: (() -> Unit)?) {
        showDialog(context, false, title, message, null, null, action)
    }

    fun show(
        context: Context,
        title: String?,
        message: Spannable,
        leftAction: (() -> Unit)?,
        rightAction: (() -> Unit)?
    ) {
        // Two-button form with default titles: leftAction runs from the left button and
        // rightAction from the right.
        showDialog(context, true, title, message, null, leftAction, rightAction)
    }

    fun show(
        context: Context,
        title: String?,
        message: String,
        leftAction: (() -> Unit)?,
        rightAction: (() -> Unit)?
    ) {
        showDialog(context, true, title, message, null, leftAction, rightAction)
    }

    fun show(
        context: Context,
        title: String?,
        message: String,
        actionTitles: List<String>,
        leftAction: (() -> Unit)?,
        rightAction: (() -> Unit)?
    ) {
        // Two titles give two buttons, so listOf("No", "Yes") puts "No" on the left and "Yes" on
        // the right. One title gives only the right button, with that text. Zero titles, or more
        // than two, give a single button with its default text.
        showDialog(context, actionTitles.size == 2, title, message, actionTitles, leftAction, rightAction)
    }

    /** 加载弹窗
     * @param context 所在页面的上下文引用，用作key，方便后续解除弹窗绑定
     * @param moreAction 是否需要显示左侧按钮
     * @param myTitle 标题文字，为null时显示默认标题
     * @param message 消息文字
     * @param actionTitles 按钮标题文字
     * @param leftAction 左侧按钮响应事件
     * @param rightAction 右侧按钮响应事件
     */
    private fun showDialog(
        context: Context,
        moreAction: Boolean,
        myTitle: String?,
        message: CharSequence,
        actionTitles: List<String>?,
        leftAction: (() -> Unit)?,
        rightAction: (() -> Unit)?
    ) {
        // For a destroyed activity nothing is shown and no entry is stored.
        if (context is Activity && context.isDestroyed) {
            return
        }
        // Keeps one dialog per context: any earlier one is dismissed before the new view is
        // inflated.
        dismissDialog(context)
        val bindView = AMAlertBindView(R.layout.alert_dialog)

        val alertTitle = bindView.customView.findViewById<TextView>(R.id.alert_title)
        val alertMessage = bindView.customView.findViewById<TextView>(R.id.alert_message)
        val alertCancelBtn = bindView.customView.findViewById<TextView>(R.id.alert_cancel_btn)
        val alertSureBtn = bindView.customView.findViewById<TextView>(R.id.alert_sure_btn)
        val alertLine = bindView.customView.findViewById<View>(R.id.alert_line)

        // The line view follows the left button's visibility.
        alertCancelBtn.visibility = if (moreAction) View.VISIBLE else View.GONE
        alertLine.visibility = if (moreAction) View.VISIBLE else View.GONE

        // A null title falls back to the AV_Tips string resource.
        alertTitle.text = myTitle ?: context.resources.getString(R.string.AV_Tips)
        alertMessage.text = message

        if (actionTitles != null && actionTitles.size == 1) {
            alertSureBtn.text = actionTitles[0]
        } else if (actionTitles != null && actionTitles.size == 2) {
            alertCancelBtn.text = actionTitles[0]
            alertSureBtn.text = actionTitles[1]
        }

        (context as Activity).runOnUiThread {
            // The dialog is built inside runOnUiThread, so showDialog may be called from any
            // thread. Off the UI thread, isShowDialog can return false for a short time after the
            // call.
            val dialog = CustomDialog.build()
                .setMaskColor(Color.parseColor("#7F000000"))
                .setCustomView(bindView)
                .setAlign(CustomDialog.ALIGN.CENTER)
                .setCancelable(false)
                .setAutoUnsafePlacePadding(false)
                .show()
            // Keyed by context. The entry is removed when a button dismisses the dialog.
            dialogMap[context] = dialog

            // The entry is removed before the callback runs, so a callback that calls show again
            // for the same context finds no stale entry.
            alertCancelBtn.setOnClickListener {
                dialog.dismiss()
                dialogMap.remove(context)
                leftAction?.invoke()
            }

            alertSureBtn.setOnClickListener {
                dialog.dismiss()
                dialogMap.remove(context)
                rightAction?.invoke()
            }
        }
    }

    /** 移除当前页面绑定的弹窗
     */
    fun dismissDialog(context: Context) {
        // For a destroyed activity only the entry is dropped, and no dismiss is attempted.
        if (context is Activity && context.isDestroyed) {
            dialogMap.remove(context)
            return
        }
        // dismiss is called only while the dialog is showing; the entry is removed in either case.
        dialogMap[context]?.let {
            if (it.isShow) {
                dialogMap[context]?.dismiss()
            }
        }
        dialogMap.remove(context)
    }

    /**
     * The isEmpty check only short-circuits; the result equals dialogMap[context] != null.
     */
    fun isShowDialog(context: Context): Boolean {
        // True while an entry exists for this context.
        return if (dialogMap.isEmpty()) false else dialogMap[context] != null
    }
}
