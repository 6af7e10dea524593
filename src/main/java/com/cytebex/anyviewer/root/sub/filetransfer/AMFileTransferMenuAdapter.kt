/*
 * Binds AMModelAdapter entries to rows of a file-transfer menu: each row shows the item's icon and
 * title and an optional divider, and passes the item to its own callback when tapped.
 */
package com.cytebex.anyviewer.root.sub.filetransfer

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.until.AMRecyleViewAdapter

class AMFileTransferMenuAdapter(list: List<AMModelAdapter>) :
    AMRecyleViewAdapter<AMModelAdapter>(list) {

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_file_trans_menu_list
    }

    override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
        // The icon is force-unwrapped, so every item given to this adapter needs an icon resource.
        holder.itemView.findViewById<ImageView>(R.id.icon_image_view).setImageResource(item.icon!!)
        holder.itemView.findViewById<TextView>(R.id.text_view).text = item.title
        holder.itemView.findViewById<View>(R.id.line_view)
            .setVisibility(if (item.showLine) View.VISIBLE else View.GONE)
        holder.itemView.setOnClickListener {
            if(item.callback != null){
                item.callback!!.invoke(item)
            }
        }
    }


}
