/*
 * An OnBindView for CustomDialog, built from a layout id or an existing view; onBind leaves the
 * view untouched.
 */
package com.cytebex.anyviewer.until

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMAlertBindView : OnBindView<CustomDialog> {
    constructor(layoutId: Int) : super(layoutId)
    constructor(view: View) : super(view)

    override fun onBind(dialog: CustomDialog?, v: View?) {
    }

}
