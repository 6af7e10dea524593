/*
 * Binds a DialogX CustomDialog to a layout id; onBind does nothing, so callers set up the inflated
 * view.
 */
package com.cytebex.anyviewer.until

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMActiveAlertBindView(layoutId: Int) : OnBindView<CustomDialog>(layoutId) {

    override fun onBind(dialog: CustomDialog?, v: View?) {
    }

}
