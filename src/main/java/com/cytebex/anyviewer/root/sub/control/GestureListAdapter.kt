/*
 * Binds gesture entries to rows that show an optional icon, a title and a subtitle. The activity
 * is used only to load the icon drawable, and the rows have no click handling.
 */
package com.cytebex.anyviewer.root.sub.control

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.until.AMRecyleViewAdapter

internal class GestureListAdapter(private val activity : AMDeviceControlActivity, list : MutableList<AMModelAdapter>) : AMRecyleViewAdapter<AMModelAdapter>(list) {

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
        // With a null icon the ImageView is left as it is; otherwise the resource id is resolved
        // through the activity.
        item.icon?.let { icon ->
            holder.itemView.findViewById<ImageView>(R.id.gesture_item_bg)
                .setImageDrawable(activity.getDrawable(icon))
        }
        holder.itemView.findViewById<TextView>(R.id.gesture_item_text).text = item.title
        holder.itemView.findViewById<TextView>(R.id.gesture_item_sub_text).text = item.subTitle

    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_setting_gesture_list_item;
    }
}
