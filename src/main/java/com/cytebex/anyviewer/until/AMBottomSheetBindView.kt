/*
 * Sets up a bottom-menu CustomDialog once its layout is bound. The cancel text dismisses the
 * dialog, and in portrait the cancel row is lifted above a navigation bar. Taps on list rows also
 * dismiss it, through the adapter callback.
 */
package com.cytebex.anyviewer.until

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMBottomSheetBindView(layoutId: Int, val context: Context, val isPortrait: Boolean = true) : OnBindView<CustomDialog>(layoutId) {

    override fun onBind(dialog: CustomDialog?, v: View?) {
        if (dialog != null && v != null) {
            v.findViewById<TextView>(R.id.bottom_menu_alert_cancel).setOnClickListener {
                dialog.dismiss();
            }
            // The margin changes only in portrait when a navigation bar exists: it becomes the bar
            // height plus dipToPx(context, 14). The cast assumes the cancel view's parent is a
            // LinearLayout.
            if (isPortrait) {
                if (ImmersionBar.hasNavigationBar(context)) {
                    val layoutParams = v.findViewById<TextView>(R.id.bottom_menu_alert_cancel).layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = BarUtils.getNavBarHeight() + dipToPx(context, 14)
                }
            }
            // The recycler must already hold an AMBottomSheetAdapter. Assigning its callback
            // replaces any earlier one, so every row tap dismisses the dialog after the row's own
            // callback.
            val adapter = v.findViewById<RecyclerView>(R.id.bottom_menu_alert_recycler_view).adapter
            (adapter as AMBottomSheetAdapter).callback = {
                dialog.dismiss()
            }
        }
    }

}
