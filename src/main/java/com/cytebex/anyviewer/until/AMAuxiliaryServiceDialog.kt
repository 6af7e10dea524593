/*
 * Shows a non-cancelable dialog about turning on the app's accessibility service, one per Context,
 * using the same map-keyed show, dismiss and query pattern as the other alert objects. The two tip
 * strings come from format resources with the accessibility_service_name text inserted, and that
 * name is made bold with a StyleSpan placed by indexOf. The left button closes the dialog through
 * dismissDialog and then runs leftAction. The right button only runs rightAction and leaves the
 * dialog showing, so the caller decides when to dismiss it.
 */
package com.cytebex.anyviewer.until

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.kongzue.dialogx.dialogs.CustomDialog

object AMAuxiliaryServiceDialog {
    private val dialogMap = mutableMapOf<Context, CustomDialog>()

    fun showDialog(context: Context, leftAction: (() -> Unit)?, rightAction: (() -> Unit)?) {
        if (context is Activity && context.isDestroyed) {
            return
        }
        dismissDialog(context)
        val bindView = AMAlertBindView(R.layout.alert_auxiliary_service)

        val topTextId = bindView.customView.findViewById<TextView>(R.id.auxiliary_alert_top_text)
        // Each format string must include the name: the span range comes from indexOf, and a start
        // of -1 would make setSpan throw.
        val topTips = context.getString(R.string.AV_OpenAuxiliaryServiceTopTips, context.getString(R.string.accessibility_service_name))
        val appName = context.getString(R.string.accessibility_service_name)
        val topTipsStart = topTips.indexOf(appName)
        // For example, a 6-character name found at index 10 gives a bold span over [10, 16).
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge unbolded.
        val topTipsEnd = topTipsStart + appName.length
        val topTipsSpannable = SpannableString(topTips)
        topTipsSpannable.setSpan(StyleSpan(Typeface.BOLD), topTipsStart, topTipsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        topTextId.text = topTipsSpannable

        val bottomTextId = bindView.customView.findViewById<TextView>(R.id.auxiliary_alert_bottom_text)
        val accessible = context.getString(R.string.AV_Accessible)
        // The bottom tips take the accessible label first and the name second; only the first
        // occurrence of the name is made bold.
        val bottomTips = context.getString(R.string.AV_OpenAuxiliaryServiceBottomTips, accessible, appName)
        val bottomTipsStart = bottomTips.indexOf(appName)
        val bottomTipsEnd = bottomTipsStart + appName.length
        val bottomTipsSpannable = SpannableString(bottomTips)
        bottomTipsSpannable.setSpan(StyleSpan(Typeface.BOLD), bottomTipsStart, bottomTipsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        bottomTextId.text = bottomTipsSpannable

        val alertCancelBtn = bindView.customView.findViewById<TextView>(R.id.auxiliary_alert_left_btn)
        val alertSureBtn = bindView.customView.findViewById<TextView>(R.id.auxiliary_alert_right_btn)

        (context as Activity).runOnUiThread {
            val dialog = CustomDialog.build()
                .setMaskColor(Color.parseColor("#7F000000"))
                .setCustomView(bindView)
                .setAlign(CustomDialog.ALIGN.CENTER)
                .setCancelable(false)
                .setAutoUnsafePlacePadding(false)
                .show()
            dialogMap[context] = dialog

            // dismissDialog also removes the entry before leftAction runs.
            alertCancelBtn.setOnClickListener {
                dismissDialog(context)
                leftAction?.invoke()
            }

            // 右侧按钮不关闭弹窗
            alertSureBtn.setOnClickListener {
                // The entry stays in dialogMap, so isShowDialog keeps returning true until
                // dismissDialog is called.
                rightAction?.invoke()
            }
        }
    }

    /** 移除当前页面绑定的弹窗
     */
    fun dismissDialog(context: Context) {
        // As in the other dialogs, a destroyed activity only loses its entry.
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
        return if (dialogMap.isEmpty()) false else dialogMap[context] != null
    }

}
