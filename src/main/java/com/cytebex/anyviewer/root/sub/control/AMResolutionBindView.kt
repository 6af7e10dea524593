/*
 * Gives a DialogX CustomDialog its layout by resource id through the OnBindView base class.
 */
package com.cytebex.anyviewer.root.sub.control

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMResolutionBindView(id: Int) : OnBindView<CustomDialog>(id) {
    override fun onBind(dialog: CustomDialog?, v: View?) {

    }
}
