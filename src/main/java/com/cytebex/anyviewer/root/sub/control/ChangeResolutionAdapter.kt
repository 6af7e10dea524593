/*
 * Lists the AMDisplayDeviceMode entries of one display as selectable rows. Each row shows the
 * mode's title, a check mark when the mode is selected and an origin tag when its size equals the
 * display's native size, and a tap hands the mode to its callback.
 */
package com.cytebex.anyviewer.root.sub.control

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.root.sub.control.model.AMDisplayDeviceEx
import com.cytebex.anyviewer.root.sub.control.model.AMDisplayDeviceMode
import com.cytebex.anyviewer.until.AMRecyleViewAdapter

class ChangeResolutionAdapter(private val displayDevice : AMDisplayDeviceEx, list : MutableList<AMDisplayDeviceMode>) : AMRecyleViewAdapter<AMDisplayDeviceMode>(list) {

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_resolution_alert_item
    }

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(
        holder: AMRecyleViewHolder,
        position: Int,
        item: AMDisplayDeviceMode
    ) {
        val selectMarkImageView = holder.itemView.findViewById<ImageView>(R.id.resolution_item_selected)
        val titleTextView = holder.itemView.findViewById<TextView>(R.id.resolution_item_text)
        val originMarkTextView = holder.itemView.findViewById<TextView>(R.id.resolution_item_origin)

        titleTextView.text = item.title
        // Both visibility branches are set because a recycled row keeps its last state; INVISIBLE
        // keeps the mark's space in the layout.
        if (item.isSelected) {
            selectMarkImageView.visibility = View.VISIBLE
        } else {
            selectMarkImageView.visibility = View.INVISIBLE
        }

        // Marks the display's native resolution
        if (displayDevice.originWidth == item.width && displayDevice.originHeight == item.height) {
            originMarkTextView.visibility = View.VISIBLE
        } else {
            originMarkTextView.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener {
            if (item.callback != null) {
                item.callback?.invoke(item)
            }
        }
    }
}
