/*
 * Shows the user's custom shortcut combinations as toggle tiles, plus settings entries drawn as a
 * bold "+" tile. Tapping a settings tile closes the activity's edit dialog if it is open and opens
 * AMCustomKeyboardActivity. Tapping any other tile toggles its selected flag and saves the flag
 * into the custom shortcut list for the connected device type. It then runs the tile's
 * checkAction, and when the tile became selected it also unfolds the shortcut bar and has the
 * activity reload it.
 */
package com.cytebex.anyviewer.root.sub.control

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardCombine
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter

internal class QuickOptCustomAdapter(private val combineList :MutableList<AMKeyboardCombine>, private val activity : AMDeviceControlActivity) : AMRecyleViewAdapter<AMKeyboardCombine>(combineList) {

    override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMKeyboardCombine) {
        // Every property set here is set again in the other branch, because a recycled holder
        // keeps the typeface, size, selection and check mark of the row it last showed.
        if (item.isSetting ) {
            holder.itemView.findViewById<TextView>(R.id.shortcut_title).setText("+")
            holder.itemView.findViewById<TextView>(R.id.shortcut_title).setTypeface(null, Typeface.BOLD)
            holder.itemView.findViewById<TextView>(R.id.shortcut_title).textSize = 18f
            // A settings tile never shows as selected and never has a check mark.
            holder.itemView.findViewById<View>(R.id.shortcut_background).isSelected = false
            holder.itemView.findViewById<View>(R.id.shortcut_check).visibility = View.GONE
        } else {
            holder.itemView.findViewById<TextView>(R.id.shortcut_title).setText(item.combinesText)
            holder.itemView.findViewById<TextView>(R.id.shortcut_title).setTypeface(null, Typeface.NORMAL)
            holder.itemView.findViewById<View>(R.id.shortcut_background).isSelected = item.isShortCutSelected
            holder.itemView.findViewById<View>(R.id.shortcut_check).visibility = if (item.isShortCutSelected) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // As in QuickOptAdapter, exactly three keys give size 12 and any other count gives 14.
            if (item.combines.size == 3) {
                holder.itemView.findViewById<TextView>(R.id.shortcut_title).textSize = 12f
            } else {
                holder.itemView.findViewById<TextView>(R.id.shortcut_title).textSize = 14f
            }
        }

        holder.itemView.findViewById<View>(R.id.shortcut_background).setOnClickListener {

            // item is the one captured at bind time; each rebind sets a new listener, so it
            // matches the row currently shown.
            if (item.isSetting) {
                activity.m_editDialog?.dismiss()
                activity.pushActivity(AMCustomKeyboardActivity::class.java)
            } else {
                val currentPosition = holder.bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // combineList is read at the click-time position; a tap while the holder is
                    // unbound (NO_POSITION) does nothing.
                    val keyCombine = combineList[currentPosition]
                    keyCombine.isShortCutSelected = !keyCombine.isShortCutSelected
                    notifyDataSetChanged()

                    if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
                        val shortcutList = AMUserManager.getUserCustomMacKeyboard().toMutableList()
                        // find updates only the first stored entry with the same combinesText;
                        // with no match the list is saved unchanged.
                        shortcutList.find { it.combinesText == item.combinesText }?.isShortCutSelected = keyCombine.isShortCutSelected
                        AMUserManager.updateUserCustomMacKeyboard(shortcutList)
                    } else {
                        val shortcutList = AMUserManager.getUserCustomKeyboard().toMutableList()
                        shortcutList.find { it.combinesText == item.combinesText }?.isShortCutSelected = keyCombine.isShortCutSelected
                        AMUserManager.updateUserCustomKeyboard(shortcutList)
                    }

                    if (item.checkAction != null) {
                        item.checkAction?.invoke(item)
                    }

                    // Deselecting leaves foldShortBar and the shortcut bar untouched.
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
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_quick_opt_item
    }
}
