/*
 * Shows each AMModelAdapter in the list as a bottom-bar row with its title and icon, and on a tap
 * passes the row's model to that model's own callback.
 */
package com.cytebex.anyviewer.root.sub.control

import android.widget.ImageView
import android.widget.TextView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.until.AMRecyleViewAdapter

class AMBottomBarAdapter(list : MutableList<AMModelAdapter> ) : AMRecyleViewAdapter<AMModelAdapter>(list) {

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_control_bottom_bar_item;
    }

    override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
        holder.itemView.findViewById<TextView>(R.id.title_text).text = item.title
        // icon must be set: the !! throws a NullPointerException during binding when it is null.
        holder.itemView.findViewById<ImageView>(R.id.icon_image).setImageResource(item.icon!!)
        holder.itemView.setOnClickListener {
            if (item.callback != null) {
                item.callback?.invoke(item)
            }
        }

    }
}
