/*
 * Binds a DialogX custom dialog to a layout id and moves the bound view clear of the safe area:
 * off the bottom edge in portrait and off the right edge in landscape.
 */
package com.cytebex.anyviewer.root.sub.control

import android.view.View
import android.widget.RelativeLayout
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.until.dipToPx
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

//控制菜单样式
class AMControlMenuBindView(
    id: Int,
    val context: BaseActivity<*>,
    val isPortrait: Boolean = true
) : OnBindView<CustomDialog>(id) {
    /**
     * The margin is the activity's safe margin plus 72 dp, so a 60 px safe margin on a 3x screen
     * gives 276 px. The bound view must sit in a RelativeLayout, or the cast throws.
     */
    override fun onBind(dialog: CustomDialog?, v: View?) {
        dialog?.let {
            v?.let {
                if (isPortrait) {
                    val linearLayoutCompat = v.layoutParams as RelativeLayout.LayoutParams
                    linearLayoutCompat.bottomMargin =
                        context.m_bottomSafeMargin + dipToPx(context, 72)
                } else {
                    val linearLayoutCompat = v.layoutParams as RelativeLayout.LayoutParams
                    linearLayoutCompat.rightMargin=context.m_rightSafeMargin+dipToPx(context,72)
                }
            }
        }
    }
}
