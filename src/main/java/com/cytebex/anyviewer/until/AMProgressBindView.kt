/*
 * Inflates a layout by resource id for a DialogX CustomDialog. onBind does nothing, so callers
 * fill the view themselves.
 */
package com.cytebex.anyviewer.until

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMProgressBindView(layoutId: Int) : OnBindView<CustomDialog>(layoutId) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
    }
}
