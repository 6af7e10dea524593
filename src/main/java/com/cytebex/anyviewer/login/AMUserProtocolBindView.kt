/*
 * Binds a DialogX custom dialog's protocol buttons, so agreeing runs an optional callback and
 * closing only dismisses.
 */
package com.cytebex.anyviewer.login

import android.view.View

import com.cytebex.anyviewer.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMUserProtocolBindView(layoutId: Int) : OnBindView<CustomDialog>(layoutId) {
    var callback: (() -> Unit)? = null

    override fun onBind(dialog: CustomDialog?, v: View?) {
        // The callback runs before dismissal, and if it is unset, agree just closes the dialog.
        v?.findViewById<View>(R.id.protocol_agree_btn)?.setOnClickListener {
            callback?.invoke()
            dialog?.dismiss()
        }

        v?.findViewById<View>(R.id.protocol_close_btn)?.setOnClickListener {
            dialog?.dismiss()
        }
    }
}
