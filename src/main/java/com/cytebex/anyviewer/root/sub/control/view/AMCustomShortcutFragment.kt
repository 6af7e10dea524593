/*
 * Shows the user's saved custom key combinations as a grid of tappable tiles, reading the Mac list
 * or the other list depending on AMConnectData.devType. reloadData does all the work: it picks 4
 * or 8 columns by orientation, derives tile spacing and width from the screen width, and installs
 * a new adapter over the list. It runs once when the content view is initialised and again in
 * onStart while AMConnectData.freshCustomKeybaordFlag is true. A tap either opens
 * AMCustomKeyboardActivity or toggles the tile's selection, writes the whole list back through
 * AMUserManager and then runs the item's checkAction.
 */
package com.cytebex.anyviewer.root.sub.control.view

import android.content.res.Configuration
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentCustomShortcutBinding
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.AMCustomKeyboardActivity
import com.cytebex.anyviewer.root.sub.control.AMEditDesktopItemDecoration
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardCombine
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.dipToPx
import com.cytebex.anyviewer.until.pxToDip
import com.blankj.utilcode.util.ScreenUtils

class AMCustomShortcutFragment : BaseFragment<FragmentCustomShortcutBinding>() {
    override fun initContentView() {
        super.initContentView()
        reloadData()
    }


    override fun onStart() {
        super.onStart()
        // Only reloads while the shared flag is set; otherwise the adapter built by the earlier
        // call stays in place.
        if (AMConnectData.freshCustomKeybaordFlag){
            reloadData()
        }

    }


    fun reloadData(){
        // The same list object is handed to the adapter and later saved back on each tap, so
        // toggles are written to the store the list was read from.
        var list = if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
            AMUserManager.getUserCustomMacKeyboard()
        } else{
            AMUserManager.getUserCustomKeyboard()
        }

        var spanCount = 4
        // Starts at 6 dp; landscape keeps this value, portrait replaces it below.
        var rowSapce : Int = dipToPx(requireActivity(), 6)
        if (ScreenUtils.isPortrait()) {
            spanCount = 4
        }else {
            spanCount = 8
        }
        if (ScreenUtils.isPortrait()) {
            val screenWidth = resources.displayMetrics.widthPixels
            val itemWidth = dipToPx(requireActivity(), 80)
            // Splits the leftover width over two gaps per column edge. Example: 1080 px wide, 80
            // dp = 220 px at density 2.75, so (1080 - 880) / (5 * 2) = 20 px; tiles wider than the
            // screen give a negative value, clamped to 0.
            rowSapce = (screenWidth - itemWidth * spanCount) / ((spanCount + 1) * 2)
            if (rowSapce < 0) {
                rowSapce = 0
            }
        }

        // addItemDecoration stacks, so the decoration is added only on the first call; later
        // reloads keep the span count and spacing from that first call.
        if (BD.shortcutRecyclerView.itemDecorationCount == 0) {
            // Both spacing arguments are capped at 6 dp, so the portrait value only ever shrinks
            // the default gap.
            BD.shortcutRecyclerView.addItemDecoration(
                AMEditDesktopItemDecoration(spanCount,
                    minOf(rowSapce, dipToPx(requireActivity(), 6) ),
                    minOf(rowSapce, dipToPx(requireActivity(), 6) ))
            )
        }

        BD.shortcutRecyclerView.layoutManager = GridLayoutManager(requireActivity(), spanCount)
        val adapter = object : AMRecyleViewAdapter<AMKeyboardCombine>(list){
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_custom_shortcut_item
            }

            public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMRecyleViewAdapter<AMKeyboardCombine>.AMRecyleViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(getLayoutResourceId(), parent, false)
                // In landscape the width is (screen width - 20 dp - 2 * rowSapce * spanCount) /
                // spanCount, capped at 80 dp. Example at density 3, 2400 px: (2400 - 60 - 18 * 8 *
                // 2) / 8 = 256 px, capped to 240 px. Portrait keeps the width from the layout.
                if (!ScreenUtils.isPortrait()) {
                    var itemWidth = ScreenUtils.getScreenWidth() - dipToPx(requireActivity(), 20)
                    itemWidth = (itemWidth - rowSapce * spanCount * 2) / spanCount
                    val maxwidth = dipToPx(requireActivity(), 80)
                    if (itemWidth > maxwidth) {
                        itemWidth = maxwidth
                    }
                    view.layoutParams.width = itemWidth
                }

                return AMRecyleViewHolder(view)
            }

            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMKeyboardCombine) {
                holder.itemView.findViewById<TextView>(R.id.custom_shortcut_index).text = item.index.toString()
                holder.itemView.findViewById<View>(R.id.custom_shortcut_background).isSelected = item.isShortCutSelected

                holder.itemView.findViewById<View>(R.id.custom_shortcut_setting).visibility = if (item.isSetting) View.VISIBLE else View.GONE
                val custom_shortcut_title = holder.itemView.findViewById<TextView>(R.id.custom_shortcut_title)
                custom_shortcut_title.text = item.combinesText
                // Measures the title at size 15 to decide whether it fits one column before the
                // view is laid out.
                val paint = Paint()
                paint.textSize = 15f
                val textWidth = paint.measureText(item.combinesText)
                // Guards against binding while the fragment is detached, where requireActivity
                // would throw.
                if (activity != null) {
                     // Recomputed from the current configuration instead of the outer spanCount.
                     // Example: 360 dp portrait gives a limit of (360 - 25) / 4 = 83.75; a wider
                     // title drops to size 12.
                     var spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 8 else 4
                    if (textWidth >= (pxToDip(requireActivity(), ScreenUtils.getScreenWidth()) - 25) / spanCount)
                        custom_shortcut_title.textSize = 12F
                    else
                        custom_shortcut_title.textSize = 15F
                }
                // Setting tiles show only the setting view; INVISIBLE rather than GONE keeps the
                // index and title space so tiles stay the same size.
                if (item.isSetting){
                    holder.itemView.findViewById<View>(R.id.custom_shortcut_setting).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.custom_shortcut_index).visibility = View.INVISIBLE
                    holder.itemView.findViewById<TextView>(R.id.custom_shortcut_title).visibility = View.INVISIBLE
                }else {
                    holder.itemView.findViewById<View>(R.id.custom_shortcut_setting).visibility = View.INVISIBLE
                    holder.itemView.findViewById<TextView>(R.id.custom_shortcut_index).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.custom_shortcut_title).visibility = View.VISIBLE
                }
                holder.itemView.setOnClickListener {
                    if (item.isSetting) {
                        pushActivity(AMCustomKeyboardActivity::class.java)
                    }else {
                        // A tile with no key combination opens the editor instead of toggling.
                        if (item.combines.isEmpty()) {
                            pushActivity(AMCustomKeyboardActivity::class.java)
                            return@setOnClickListener
                        }
                        // Mutates the item in place, persists the full list, then redraws only
                        // this row.
                        item.isShortCutSelected = !item.isShortCutSelected
                        if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
                            AMUserManager.updateUserCustomMacKeyboard(list)
                        } else {
                            AMUserManager.updateUserCustomKeyboard(list)
                        }
                        (BD.shortcutRecyclerView.adapter as AMRecyleViewAdapter<*>).notifyItemChanged(position)

                        AMLog("checkAction = $item")
                        // checkAction receives the item after its selection has been flipped.
                        item.checkAction?.invoke(item)
                    }
                }
            }
        }
        BD.shortcutRecyclerView.adapter = adapter
    }
}
