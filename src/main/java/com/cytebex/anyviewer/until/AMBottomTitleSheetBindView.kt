/*
 * Adjusts layout only: in portrait with a navigation bar, cancel_btn's bottom margin becomes the
 * bar height plus dipToPx(context, 14), which places it above the bar. No click handling is set
 * here.
 */
package com.cytebex.anyviewer.until

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMBottomTitleSheetBindView(layoutId: Int, val context: Context, val isPortrait: Boolean = true) : OnBindView<CustomDialog>(layoutId) {

    override fun onBind(dialog: CustomDialog?, v: View?) {
        if (dialog != null && v != null) {
            if (isPortrait) {
                if (ImmersionBar.hasNavigationBar(context)) {
                    // Assumes cancel_btn sits in a LinearLayout; the cast throws otherwise.
                    val layoutParams = v.findViewById<TextView>(R.id.cancel_btn).layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = BarUtils.getNavBarHeight() + dipToPx(context, 14)
                }
            }
        }
    }
}
