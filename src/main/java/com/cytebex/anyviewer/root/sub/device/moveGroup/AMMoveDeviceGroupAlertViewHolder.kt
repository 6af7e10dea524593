/*
 * Passes the layout id to the dialog; onBind is empty, so the views are set up by
 * AMMoveDeviceGroupAlert.
 */
package com.cytebex.anyviewer.root.sub.device.moveGroup

import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMMoveDeviceGroupAlertViewHolder(id: Int) : OnBindView<CustomDialog>(id) {
  override fun onBind(dialog: CustomDialog, v: View) {
  }
}
