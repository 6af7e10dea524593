/*
 * Binds a list of AMModelAdapter items to selectable rows, showing each item's title and a check
 * mark when isSelected is true. A tap on a row first runs that item's own callback with the item.
 * It then runs the adapter-wide callback with the row position, which AMFeedbackTypeBindView sets
 * to close its dialog.
 */
package com.cytebex.anyviewer.root.sub.setting.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.databinding.LayoutFeedbackAlertItemBinding
import com.cytebex.anyviewer.model.AMModelAdapter

class AMFeedBackAlertAdapter (val dataSource: List<AMModelAdapter>) : RecyclerView.Adapter<AMFeedBackAlertViewHolder>(){

    /**
     * These are reassigned on every onCreateViewHolder call, so they only ever hold the views of
     * the most recently created row.
     */
    private lateinit var m_binding: LayoutFeedbackAlertItemBinding
    private lateinit var feedback_alert_item_text: TextView
    private lateinit var feedback_alert_item_check: ImageView

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMFeedBackAlertViewHolder {
        val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_feedback_alert_item, parent, false)
        m_binding = LayoutFeedbackAlertItemBinding.inflate(LayoutInflater.from(parent.context))
        feedback_alert_item_text = m_binding.feedbackAlertItemText
        feedback_alert_item_check = m_binding.feedbackAlertItemCheck
        return AMFeedBackAlertViewHolder(m_binding.root)
    }

    /**
     * Set from outside, and run after the item's own callback on every row tap; it stays null
     * until a caller assigns it.
     */
    var callback: ((position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: AMFeedBackAlertViewHolder, position: Int) {
        // The row's own views: the fields above belong to the last holder created.
        val feedback_alert_item_text = holder.itemView.findViewById<TextView>(R.id.feedback_alert_item_text)
        val feedback_alert_item_check = holder.itemView.findViewById<ImageView>(R.id.feedback_alert_item_check)
        feedback_alert_item_text.text = dataSource[position].title
        // INVISIBLE rather than GONE keeps the check mark's space, so titles line up whether or
        // not a row is selected.
        if (dataSource[position].isSelected){
            feedback_alert_item_check.visibility = View.VISIBLE
        } else {
            feedback_alert_item_check.visibility = View.INVISIBLE
        }

        // Binding again replaces this listener, so each holder has exactly one click handler, and
        // it runs the item callback first and the adapter callback second.
        holder.itemView.setOnClickListener {
            if (dataSource[position].callback != null) {
                dataSource[position].callback?.invoke(dataSource[position])
            }
            callback?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return dataSource.count()
    }


}
