/*
 * Binds each AMControlMenu to a desktop-edit grid cell showing its icon, title and a background
 * chosen by isShortCutSelected. A click passes the menu to its action when one is set. The adapter
 * reads the given list directly, so it holds no copy or padding of its own.
 */
package com.cytebex.anyviewer.root.sub.control

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMControlMenu

class AMEditDesktopAdapter(val dataSource: List<AMControlMenu>) : RecyclerView.Adapter<AMEditDesktopViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMEditDesktopViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_edit_desktop_alert_item, parent, false)
        return AMEditDesktopViewHolder(view)
    }

    override fun onBindViewHolder(holder: AMEditDesktopViewHolder, position: Int) {
        val model = dataSource[position]
        holder.itemView.findViewById<ImageView>(R.id.edit_desktop_item_img).setImageResource(model.icon)
        holder.itemView.findViewById<TextView>(R.id.edit_desktop_item_text).setText(model.title)
        // The selected and normal backgrounds come from the menu model itself, so each entry can
        // style its own highlight.
        if (model.isShortCutSelected){
            holder.itemView.findViewById<View>(R.id.edit_desktop_item_bg).setBackgroundResource(model.backgroundSelected)
        }else{
            holder.itemView.findViewById<View>(R.id.edit_desktop_item_bg).setBackgroundResource(model.backgroundNormal)
        }

        // The listener captures this position's model; rebinding a recycled holder replaces it
        // with the new row's model.
        holder.itemView.setOnClickListener {
            if (model.action != null){
                model.action.let {
                    it?.invoke(model)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSource.size
    }

}
