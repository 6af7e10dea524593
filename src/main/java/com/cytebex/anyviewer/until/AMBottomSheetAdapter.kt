/*
 * Turns a list of AMModelAdapter items into bottom-menu rows, showing spannableString for selected
 * items and title otherwise.
 */
package com.cytebex.anyviewer.until

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMModelAdapter

class AMBottomSheetAdapter(val dataSource: List<AMModelAdapter>): RecyclerView.Adapter<AMBottemSheetViewHolder>() {

    /**
     * AMBottomSheetBindView sets this to dismiss the dialog; it receives the tapped position.
     */
    var callback: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AMBottemSheetViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_bottom_menu_alert_item, parent, false)
        return AMBottemSheetViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AMBottemSheetViewHolder, position: Int) {
        val model = dataSource[position];
        if (model.isSelected) {
            holder.itemView.findViewById<TextView>(R.id.bottom_menu_alert_item_text).text = model.spannableString;
        } else {
            holder.itemView.findViewById<TextView>(R.id.bottom_menu_alert_item_text).text = model.title
        }
        // The last row hides its separator with INVISIBLE, which keeps the space. With 3 items,
        // only position 2 hides it.
        if (position == dataSource.size - 1) {
            holder.itemView.findViewById<View>(R.id.bottom_menu_alert_item_line).visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<View>(R.id.bottom_menu_alert_item_line).visibility = View.VISIBLE
        }
        // The model's own callback runs first, then the adapter-level one. The position is the one
        // captured when the row was bound.
        holder.itemView.setOnClickListener {
            model.callback?.invoke(model);
            this.callback?.invoke(position)
        }
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }
}
