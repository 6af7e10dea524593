/*
 * Shows a grid of control-menu items that the user can toggle into or out of a locally saved
 * shortcut set. reloadData picks the item list by remote device type and drops screen switching
 * unless the remote reports more than one display. It marks items already saved through
 * AMDataSourceManager and lays them out in 6 columns, or 4 in portrait. Tapping an item flips its
 * flag and rewrites the saved list with that type's value string added or removed. It then posts
 * MSG_CONTROL_TOOL_RELOAD_NOTIFICATION on the default EventBus.
 */
package com.cytebex.anyviewer.root.sub.control.view

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentCustomFunctionBinding
import com.cytebex.anyviewer.model.AMControlMenu
import com.cytebex.anyviewer.root.sub.control.AMEditDesktopItemDecoration
import com.cytebex.anyviewer.root.sub.control.model.AMDataSourceManager
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.until.AMControlMenuItemType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.dipToPx
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.min
import org.greenrobot.eventbus.EventBus

class AMCustomFunctionFragment :
    BaseFragment<FragmentCustomFunctionBinding>() {

    override fun initContentView() {
        super.initContentView()

        reloadData()
    }

    /**
     * Can run more than once: the layout manager and adapter are replaced on every call, but the
     * item decoration is added only the first time.
     */
    fun reloadData() {
        // Is 1 only when deviceInfo is known and reports more than one display; a null deviceInfo
        // counts as a single display.
        val activeScreencount =
            if (AMConnectData.deviceInfo != null && AMConnectData.deviceInfo!!.displayDeviceCount > 1) 1 else 0

        var allItems: List<AMControlMenuItemType> = emptyList()
        // RDT_MAC remotes get 10 items, without voice, show desktop, open window, black screen and
        // switch screen; every other type gets all 15.
        if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
            allItems = listOf(
                AMControlMenuItemType.AMControlMenuItemClose,
                AMControlMenuItemType.AMControlMenuItemPowerManager,
                AMControlMenuItemType.AMControlMenuItemImageQuality,
                AMControlMenuItemType.AMControlMenuItemResolution,
                AMControlMenuItemType.AMControlMenuItemHideWallpaper,
                AMControlMenuItemType.AMControlMenuItemVirtualMouse,
                AMControlMenuItemType.AMControlMenuItemRotation,
                AMControlMenuItemType.AMControlMenuItemKeyboard,
                AMControlMenuItemType.AMControlMenuItemConnectDiagnose,
                AMControlMenuItemType.AMControlMenuItemFileTransfer
            )
        } else {
            allItems = listOf(
                AMControlMenuItemType.AMControlMenuItemClose,
                AMControlMenuItemType.AMControlMenuItemPowerManager,
                AMControlMenuItemType.AMControlMenuItemImageQuality,
                AMControlMenuItemType.AMControlMenuItemVoice,
                AMControlMenuItemType.AMControlMenuItemShowDesktop,
                AMControlMenuItemType.AMControlMenuItemResolution,
                AMControlMenuItemType.AMControlMenuItemOpenWindow,
                AMControlMenuItemType.AMControlMenuItemBlackScreen,
                AMControlMenuItemType.AMControlMenuItemHideWallpaper,
                AMControlMenuItemType.AMControlMenuItemVirtualMouse,
                AMControlMenuItemType.AMControlMenuItemSwitchScreen,
                AMControlMenuItemType.AMControlMenuItemRotation,
                AMControlMenuItemType.AMControlMenuItemKeyboard,
                AMControlMenuItemType.AMControlMenuItemConnectDiagnose,
                AMControlMenuItemType.AMControlMenuItemFileTransfer
            )
        }

        // Saved shortcuts are held as the string form of each type's value, so every membership
        // check here compares type.value.toString().
        val localCustomTypes = AMDataSourceManager.getManager().getLocalCustomItemTypes()

        val showItems: MutableList<AMControlMenu> = ArrayList()
        for (type in allItems) {
            // Switching screens only makes sense with more than one display
            if (activeScreencount == 0 && type == AMControlMenuItemType.AMControlMenuItemSwitchScreen) {
                continue
            }
            val item = AMDataSourceManager.getManager().findItemWithType(type)
            // The selected state is rebuilt from the saved list on each reload rather than kept
            // from earlier taps.
            item.isShortCutSelected = localCustomTypes.contains(type.value.toString())
            showItems.add(item)
        }

        var columnCount = 6
        if (ScreenUtils.isPortrait()) {
            columnCount = 4
        }
        var padding = dipToPx(requireActivity(), 10)
        if (ScreenUtils.isPortrait()) {
            // Spreads the width left after the 80 dp cells over two gaps per column boundary,
            // using integer division. For example, at 1080 px wide, if 80 dp is 240 px: (1080 -
            // 960) / 10 = 12.
            padding = (resources.displayMetrics.widthPixels - dipToPx(requireActivity(), 80) * columnCount) / ((columnCount + 1) * 2)
            // The result goes negative when four 80 dp cells do not fit the screen width, so it is
            // clamped to zero.
            if (padding < 0) {
                padding = 0
            }
        }
        if (this.bd.functionRecyclerView.itemDecorationCount == 0) {
            // Both spacing values are capped at 10 dp; in landscape padding already equals 10 dp,
            // so the cap only changes portrait.
            this.bd.functionRecyclerView.addItemDecoration(
                AMEditDesktopItemDecoration(
                    columnCount,
                    min(padding, dipToPx(requireActivity(), 10)),
                    min(padding, dipToPx(requireActivity(), 10))
                )
            )
        }
        this.bd.functionRecyclerView.layoutManager = GridLayoutManager(requireActivity(), columnCount)
        this.bd.functionRecyclerView.adapter = object : AMRecyleViewAdapter<AMControlMenu>(showItems) {

            override fun getLayoutResourceId(): Int
                = R.layout.layout_edit_desktop_alert_item

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMControlMenu) {
                val imgV = holder.itemView.findViewById<ImageView>(R.id.edit_desktop_item_img)
                // Every item shown must carry an editIcon; a null one throws here.
                imgV.setImageResource(item.editIcon!!)
                holder.itemView.findViewById<TextView>(R.id.edit_desktop_item_text).setText(item.title)
                holder.itemView.findViewById<View>(R.id.edit_desktop_item_bg).setSelected(item.isShortCutSelected)

                holder.itemView.setOnClickListener {
                    // The flag is flipped before the whole list is redrawn, so the new selected
                    // state appears at once.
                    item.isShortCutSelected = !item.isShortCutSelected
                    (this@AMCustomFunctionFragment.bd.functionRecyclerView.adapter as AMRecyleViewAdapter<*>).notifyDataSetChanged()
                    // The saved list is read fresh on each tap and copied before changing it. The
                    // contains checks keep duplicates out and skip the write when nothing would
                    // change.
                    val localTypes = AMDataSourceManager.getManager().getLocalCustomItemTypes()
                    if (item.isShortCutSelected) {
                        if (!localTypes.contains(item.type.value.toString())) {
                            val newItems: MutableList<String> = ArrayList()
                            newItems.addAll(localTypes)
                            newItems.add(item.type.value.toString())
                            AMDataSourceManager.getManager().updateLocalCustomItem(newItems)
                        }
                    } else {
                        if (localTypes.contains(item.type.value.toString())) {
                            val newItems: MutableList<String> = ArrayList()
                            newItems.addAll(localTypes)
                            // Removes only the first matching entry; the check above guarantees
                            // one exists.
                            newItems.remove(item.type.value.toString())
                            AMDataSourceManager.getManager().updateLocalCustomItem(newItems)
                        }
                    }

                    val message: AMTranscationMessage = AMTranscationMessage(
                        AMTranscationMessageType.MSG_CONTROL_TOOL_RELOAD_NOTIFICATION
                    )
                    // Posted after every tap, even when the saved list was already in the wanted
                    // state and was not rewritten.
                    EventBus.getDefault().post(message)
                }
            }
        }
    }
}
