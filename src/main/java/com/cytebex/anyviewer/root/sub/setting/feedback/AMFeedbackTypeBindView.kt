/*
 * Wires a DialogX CustomDialog's feedback type list so that choosing any row, or tapping the type
 * label, dismisses the dialog.
 */
package com.cytebex.anyviewer.root.sub.setting.feedback

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

class AMFeedbackTypeBindView(view: View) : OnBindView<CustomDialog>(view) {
    override fun onBind(dialog: CustomDialog?, v: View?) {
        if (dialog == null || v == null) {
            return
        }

        val feedbackList = v.findViewById<RecyclerView>(R.id.feedback_alert_list)
        // The list must already have an AMFeedBackAlertAdapter set before onBind runs; otherwise
        // this cast throws.
        val mAdapter = feedbackList.adapter as AMFeedBackAlertAdapter
        // This replaces any callback set earlier, and the row position it receives is ignored.
        mAdapter.callback = {
            dialog.dismiss()
        }

        val feedback_alert_type = v.findViewById<TextView>(R.id.feedback_alert_type)
        feedback_alert_type.setOnClickListener {
            dialog.dismiss()
        }
    }
}
