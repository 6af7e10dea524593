/*
 * Supplies a layout id to a DialogX CustomDialog and holds optional save and cancel callbacks for
 * callers to set; onBind attaches nothing to the view.
 */
package com.cytebex.anyviewer.root.sub.control

import android.view.View

import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMEditDesktopBindView(layoutId: Int) : OnBindView<CustomDialog>(layoutId)  {
    var saveCallback:(() -> Unit)? = null
    var cancelCallback:(() -> Unit)? = null

    override fun onBind(dialog: CustomDialog?, v: View?) {
    }
}
