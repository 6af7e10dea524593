/*
 * Shows the preset keyboard shortcut combinations as toggle tiles. A tap flips the tile's selected
 * flag and writes the new flag into the stored shortcut list chosen by the connected device type,
 * Mac or other. It then runs the item's checkAction. Selecting a tile also unfolds the shortcut
 * bar in the user preference and makes the activity reload the bar and its data.
 */
package com.cytebex.anyviewer.root.sub.control

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardCombine
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter

internal class QuickOptAdapter(list : MutableList<AMKeyboardCombine>, private val activity : AMDeviceControlActivity) : AMRecyleViewAdapter<AMKeyboardCombine>(list) {
    override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMKeyboardCombine) {
        holder.itemView.findViewById<TextView>(R.id.shortcut_title).setText(item.combinesText)
        holder.itemView.findViewById<View>(R.id.shortcut_background).isSelected = item.isShortCutSelected
        holder.itemView.findViewById<View>(R.id.shortcut_check).visibility = if (item.isShortCutSelected) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Combinations of exactly three keys get the smaller size 12; any other count, such as
        // one, two or four, gets 14.
        if (item.combines.size == 3) {
            holder.itemView.findViewById<TextView>(R.id.shortcut_title).textSize = 12f
        } else {
            holder.itemView.findViewById<TextView>(R.id.shortcut_title).textSize = 14f
        }

        holder.itemView.findViewById<View>(R.id.shortcut_background).setOnClickListener {
            // The position is read at click time, not from bind time, because rows can move;
            // NO_POSITION means the holder is no longer bound, and the tap is then ignored.
            val currentPosition = holder.bindingAdapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                val keyCombine = dataSource[currentPosition]
                keyCombine.isShortCutSelected = !keyCombine.isShortCutSelected
                // Redraws every row so the background and check mark reflect the new flag.
                notifyDataSetChanged()

                if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
                    val shortcutList = AMUserManager.getUserShortcutMacKeyboard().toMutableList()
                    // The stored entry is matched by combinesText; if none matches, the list is
                    // written back unchanged.
                    shortcutList.find { it.combinesText == item.combinesText }?.isShortCutSelected = keyCombine.isShortCutSelected
                    AMUserManager.updateUserShortcutMacKeyboard(shortcutList)
                } else {
                    val shortcutList = AMUserManager.getUserShortcutKeyboard().toMutableList()
                    shortcutList.find { it.combinesText == item.combinesText }?.isShortCutSelected = keyCombine.isShortCutSelected
                    AMUserManager.updateUserShortcutKeyboard(shortcutList)
                }

                if (item.checkAction != null) {
                    item.checkAction?.invoke(item)
                }

                // Only selecting has this effect; deselecting leaves the preference and the bar as
                // they are.
                if (keyCombine.isShortCutSelected) {
                    val preference = AMUserManager.getUserPreference()
                    preference.foldShortBar = false
                    AMUserManager.updateUserPreference(preference)
                    activity.reloadShortcutBarUI()
                    activity.reloadShortcutData()
                }
            }

        }


    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_quick_opt_item
    }
}
