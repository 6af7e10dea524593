/*
 * Builds control menu rows, sizing each view at creation from watch-screen mode, orientation and
 * screen size, then binding its icon, title, optional down arrow and click action. In watch-screen
 * mode the rows share the screen width in portrait, or the height in landscape capped at 90dp,
 * evenly by item count. Otherwise portrait rows are 100dp high and landscape rows get a third of
 * the screen height minus 88dp. A tap calls the item's own action with that item.
 */
package com.cytebex.anyviewer.root.sub.control

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMControlMenu
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.until.AMControlMenuItemType
import com.cytebex.anyviewer.until.dipToPx
import com.blankj.utilcode.util.ScreenUtils

class AMDeviceControlMenuItemAdapter(
    val dataSource: List<AMControlMenu>,
    val context: Context,
    val isPortrait: Boolean,
    val fixHeight: Boolean = true
) : RecyclerView.Adapter<AMDeviceControlToolItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMDeviceControlToolItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_control_menu_alert_item, parent, false)
        if (AMConnectData.isWatchScreen) {
            if (isPortrait) {
                // onCreateViewHolder runs only when getItemCount is above zero, so this division
                // never sees zero; a 1080px-wide screen with 6 items gives 180px each.
                view.layoutParams.width = ScreenUtils.getScreenWidth() / dataSource.size
                view.layoutParams.height = context.dipToPx(100)
            } else {
                // At density 3 with a 2000px screen and 5 items, (2000 - 60) / 5 = 388px, then
                // capped to 90dp = 270px.
                var height = (ScreenUtils.getScreenHeight() - context.dipToPx(20)) / dataSource.size
                height = if (height > context.dipToPx(90)) context.dipToPx(90) else height
                view.layoutParams.height = height
            }
        } else {
            if (isPortrait) {
                view.layoutParams.height = context.dipToPx(100)
            } else {
                // At density 3 with a 2000px screen, (2000 - 264) / 3 = 578px.
                val height = (ScreenUtils.getScreenHeight() - context.dipToPx(88)) / 3
                view.layoutParams.height = height
            }
        }

        return AMDeviceControlToolItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: AMDeviceControlToolItemViewHolder, position: Int) {
        val menu = dataSource[position]
        // A selected item must have a non-null selectIcon, or the !! throws NullPointerException.
        if (menu.isSelected) {
            holder.itemView.findViewById<ImageView>(R.id.control_menu_alert_item_image_view).setImageResource(menu.selectIcon!!)
        } else {
            holder.itemView.findViewById<ImageView>(R.id.control_menu_alert_item_image_view).setImageResource(menu.icon)
        }
        holder.itemView.findViewById<TextView>(R.id.control_menu_alert_item_text).setText(menu.title)

        // These four types get an 8x9dp down arrow right of the text; setBounds is needed because
        // setCompoundDrawables draws with the bounds as given. The else branch clears the arrow so
        // recycled views don't keep it.
        if (menu.type == AMControlMenuItemType.AMControlMenuItemPowerManager ||
            menu.type == AMControlMenuItemType.AMControlMenuItemImageQuality ||
            menu.type == AMControlMenuItemType.AMControlMenuItemResolution ||
            menu.type == AMControlMenuItemType.AMControlMenuItemOpenWindow
        ) {
            val drawable = context.getDrawable(R.mipmap.icon_text_down_arrow)
            drawable?.setBounds(0, 0, context.dipToPx(8), context.dipToPx(9))
            holder.itemView.findViewById<TextView>(R.id.control_menu_alert_item_text).setCompoundDrawables(null, null, drawable, null)
        } else {
            holder.itemView.findViewById<TextView>(R.id.control_menu_alert_item_text).setCompoundDrawables(null, null, null, null)
        }

        // The listener is replaced on each bind, so a recycled view runs the current item's
        // action; a null action does nothing.
        holder.itemView.setOnClickListener {
            menu.action?.invoke(menu)
        }
    }

    override fun getItemCount() = dataSource.size

}
