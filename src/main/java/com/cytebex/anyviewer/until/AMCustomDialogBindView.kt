/*
 * A base OnBindView for CustomDialog, built from a layout id or a ready view, whose onBind does
 * nothing unless overridden.
 */
package com.cytebex.anyviewer.until

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

abstract class AMCustomDialogBindView : OnBindView<CustomDialog> {
    constructor(layoutId: Int) : super(layoutId)
    constructor(customView: View) : super(customView)

    override fun onBind(dialog: CustomDialog?, v: View?) {
    }
}
