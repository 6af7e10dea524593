/*
 * Builds the rows for a RecyclerView of control-tool icons from a list of AMControlMenu entries,
 * copying that list once at construction. When there are more than maxCount entries, an
 * Unknown-type header and footer are added around them. onBindViewHolder draws any Unknown-type
 * row as an invisible 16dp spacer that ignores clicks. It draws every other row as a 52dp icon
 * that invokes the menu's action on click. getItemCount counts the padded copy, so positions
 * include the spacers.
 */
package com.cytebex.anyviewer.root.sub.control

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMControlMenu
import com.cytebex.anyviewer.until.AMControlMenuItemType
import com.cytebex.anyviewer.until.dipToPx

class AMDeviceControlToolItemAdapter(val dataSource: List<AMControlMenu>, val context: Context) :
    RecyclerView.Adapter<AMDeviceControlToolItemViewHolder>() {

    /**
     * Padded copy that all binding and counting read; filled only in init, so later changes to the
     * list passed in are not reflected.
     */
    private var realDataSource = mutableListOf<AMControlMenu>()
    /**
     * Read only in init, so changing it afterwards has no effect on the padding.
     */
    private var maxCount = 5

    init {
        realDataSource.clear()
        dataSource.let {
            // Padding applies only above the limit: 5 menus give 5 rows, 7 menus give 9 rows with
            // a spacer at each end.
            if (it.size > maxCount) {
                var header = AMControlMenu(0, null, 0, AMControlMenuItemType.AMControlMenuItemUnknown, null)
                var footer = AMControlMenu(0, null, 0, AMControlMenuItemType.AMControlMenuItemUnknown, null)
                realDataSource.add(header)
                realDataSource.addAll(it)
                realDataSource.add(footer)
            } else {
                realDataSource.addAll(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMDeviceControlToolItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_control_tool_item, parent, false)
        return AMDeviceControlToolItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: AMDeviceControlToolItemViewHolder, position: Int) {
        val menu = realDataSource[position]
        val background = holder.itemView.findViewById<View>(R.id.control_item_background)
        val view = holder.itemView.findViewById<ImageView>(R.id.control_item_image_view)

        if (menu.type == AMControlMenuItemType.AMControlMenuItemUnknown) {
            view.visibility = View.INVISIBLE
            background.visibility = View.INVISIBLE
            // Height is set in both branches because recycled holders can move between spacer and
            // icon rows.
            holder.itemView.layoutParams.height = dipToPx(context, 16)
        } else {
            view.visibility = View.VISIBLE
            holder.itemView.layoutParams.height = dipToPx(context, 52)
            // A selected row shows selectIcon only when it is non-null; otherwise the image is
            // left as it was.
            if (menu.isSelected) {
                menu.selectIcon
                    ?.let { view.setImageResource(it) }
            }else{
                view.setImageResource(menu.icon)
            }
            background.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener {
            // Spacer rows and rows without an action do nothing when clicked; otherwise the menu
            // itself is passed to its action.
            if ((menu.type != AMControlMenuItemType.AMControlMenuItemUnknown) && (menu.action != null)){
                menu.action.let { it?.invoke(menu) }
            }
        }
    }

    override fun getItemCount(): Int {
        return realDataSource.size
    }


}
