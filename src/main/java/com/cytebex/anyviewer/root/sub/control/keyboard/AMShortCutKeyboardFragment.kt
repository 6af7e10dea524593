/*
 * Shows a grid of ready-made keyboard shortcuts for the connected remote machine and sends the
 * chosen combination when a cell is tapped. onCreateView inflates the binding and captures the
 * views that exist in the current orientation; initContentView sizes the grid and initDataSource
 * builds the entries and attaches the adapter, and both rely on those captured views. The entry
 * list lives as long as the fragment, is shared with the adapter, is built only while empty and is
 * emptied in onDestroy. A tapped entry either sends one event code or presses and then releases
 * its keys through AMTranscationBridge.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentShortcutKeybaordBinding
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardType.*
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.blankj.utilcode.util.BarUtils

class AMShortCutKeyboardFragment : BaseFragment<FragmentShortcutKeybaordBinding>() {

    /**
     * Set only in landscape and read only under the same landscape check in initContentView;
     * reading it in portrait would throw because the lateinit property stays uninitialized.
     */
    private lateinit var keyboard_shortcut_content_view : View
    private lateinit var keyboard_shortcut_tips : TextView
    private lateinit var keyboard_shortcut_recyler_view : RecyclerView

    /**
     * Holds the entries in grid order; the adapter is given this same list, so clearing it in
     * onDestroy leaves the adapter with nothing to show.
     */
    private val dataSource = mutableListOf<AMKeyboardCombine>()

    override fun onDestroy() {
        super.onDestroy()
        dataSource.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        BD  = FragmentShortcutKeybaordBinding.inflate(inflater)
        if(resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            // The binding exposes these views as nullable because each exists in only one
            // orientation's layout, so the non-null assertion is applied only in the orientation
            // that has the view.
            this.keyboard_shortcut_content_view = bd.keyboardShortcutContentView!!
            this.keyboard_shortcut_recyler_view = bd.keyboardShortcutRecylerView
        } else {
            this.keyboard_shortcut_tips = bd.keyboardShortcutTips!!
            this.keyboard_shortcut_recyler_view = bd.keyboardShortcutRecylerView
        }
        return bd.root.also { rootView = it }
    }

    override fun initContentView() {
        var spanCount = 4
        // Landscape pads both sides by the status bar height and doubles the columns, so the 16
        // entries fill 2 rows of 8 instead of 4 rows of 4 in portrait.
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            (keyboard_shortcut_content_view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = statusBarHeight
            (keyboard_shortcut_content_view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = statusBarHeight
            spanCount = 8
        }
        keyboard_shortcut_recyler_view.layoutManager = GridLayoutManager(requireContext(),spanCount)
    }



    override fun initDataSource() {
        // A filled list means the entries were already built, so they are not appended a second
        // time. A recreated view still gets its adapter assigned below.
        if(dataSource.isNotEmpty() && keyboard_shortcut_recyler_view.adapter != null)
            return

        // These are parallel lists: the combination at index i is labelled by the string resource
        // at index i, so both must keep the same order, and the key list must be at least as long
        // as the label list that drives the loop.
        val shortCutsList : List<List<AMKeyboardType>>
        val shortCutsActionList : List<Int>

        // A Mac host gets Command-based shortcuts; every other device type gets Ctrl, Win and Alt
        // combinations.
        if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
            shortCutsList = listOf(
                listOf(AMKeyBoardTypeCommand , AMKeyBoardTypeC),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeV),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeX),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeA),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeZ),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeI),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeN),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeS),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeF),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeW),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeQ),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeComma),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeTab),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeSpace),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeShift, AMKeyBoardTypeNum3),
                listOf(AMKeyBoardTypeCommand, AMKeyBoardTypeShift, AMKeyBoardTypeNum4))

            shortCutsActionList = listOf(
                R.string.AV_ShortCutsCopy,
                R.string.AV_ShortCutsPast,
                R.string.AV_ShortCutsCut,
                R.string.AV_ShortCutsSelectAll,
                R.string.AV_ShortCutsUndo,
                R.string.AV_ShowIntro,
                R.string.AV_CreateNew,
                R.string.AV_ShortCutsSave,
                R.string.AV_Find,
                R.string.AV_ShortCutsCloseWindow,
                R.string.AV_ExitApp,
                R.string.SET_Title,
                R.string.AV_ShortCutsSwitchWindow,
                R.string.AV_Spotlight,
                R.string.AV_FullScreenShots,
                R.string.AV_PartScreenShots)
        }
        else {

            shortCutsList = listOf(
                listOf(AMKeyBoardTypeContrl , AMKeyBoardTypeC),
                listOf(AMKeyBoardTypeContrl, AMKeyBoardTypeV),
                listOf(AMKeyBoardTypeContrl, AMKeyBoardTypeX),
                listOf(AMKeyBoardTypeContrl, AMKeyBoardTypeA),
                listOf(AMKeyBoardTypeContrl, AMKeyBoardTypeZ),
                listOf(AMKeyBoardTypeContrl, AMKeyBoardTypeS),
                listOf(AMKeyBoardTypeWin, AMKeyBoardTypeD),
                listOf(AMKeyBoardTypeWin, AMKeyBoardTypeTab),
                listOf(AMKeyBoardTypeAlt, AMKeyBoardTypeF4),
                listOf(AMKeyBoardTypeWin, AMKeyBoardTypeR),
                listOf(AMKeyBoardTypeWin, AMKeyBoardTypeL),
                listOf(AMKeyBoardTypeWin, AMKeyBoardTypeE),
                listOf(AMKeyBoardTypeContrl, AMKeyBoardTypeShift, AMKeyBoardTypeEsc),
                listOf(AMKeyBoardTypeContrl, AMKeyBoardTypeAlt, AMKeyBoardTypeDel),
                listOf(AMKeyBoardTypeAlt, AMKeyBoardTypePrtScr),
                listOf(AMKeyBoardTypeWin, AMKeyBoardTypeQ))

            shortCutsActionList = listOf(
                R.string.AV_ShortCutsCopy,
                R.string.AV_ShortCutsPast,
                R.string.AV_ShortCutsCut,
                R.string.AV_ShortCutsSelectAll,
                R.string.AV_ShortCutsUndo,
                R.string.AV_ShortCutsSave,
                R.string.AV_ShortCutsBackDesktop,
                R.string.AV_ShortCutsSwitchWindow,
                R.string.AV_ShortCutsCloseWindow,
                R.string.AV_ShortCutsRun,
                R.string.AV_ShortCutsLockSystem,
                R.string.AV_ShortCutsExplorer,
                R.string.AV_ShortCutsTaskManage,
                R.string.AV_ShortCutsSafeWindow,
                R.string.AV_ShortCutsScreenShot,
                R.string.AV_ShortCutsSearch)
        }

        // Fills the list only while it is empty, so on a recreated view the existing entries are
        // kept and the lists built above are simply discarded.
        if (dataSource.isEmpty()) for(index in shortCutsActionList.indices) {
            val combs = shortCutsList[index]
            val keys : MutableList<AMKeyboard> = mutableListOf()
            for(type in combs) {
                // Every key type used in a shortcut must have a config in AMKeyboardManager; a
                // missing one fails here with a NullPointerException.
                val config = AMKeyboardManager.getKeyboardConfig(type)!!
                keys.add(AMKeyboard(config, null))
            }
            val title = shortCutsActionList[index]
            // The trailing lambda is the entry's action, which the click listener runs with the
            // entry itself.
            val combine = AMKeyboardCombine(0,title,keys) {
                // An entry whose combineType is set sends that single event code instead of its
                // individual keys.
                if(it.combineType != MessageType.MT_UNKNOWN){
                    AMTranscationBridge.getInstance().SendSimpleEvent((it.combineType.value))
                }
                else {
                    // press all keys of the combination, then release them
                    it.combines.map {
                        // For Ctrl+Shift+Esc this sends Ctrl, Shift and Esc down, then Ctrl, Shift
                        // and Esc up in that same order, not reversed.
                        AMTranscationBridge.getInstance().SendKeyboardEvent(true,it.config.keyValue)
                    }
                    it.combines.map {
                        AMTranscationBridge.getInstance().SendKeyboardEvent(false,it.config.keyValue)
                    }
                }

            }
            dataSource.add(combine)
        }


        // Assigned on every call that gets past the early return, so a recreated view whose
        // adapter is null gets a new adapter over the existing list.
        keyboard_shortcut_recyler_view.adapter = object: AMRecyleViewAdapter<AMKeyboardCombine>(dataSource) {

            override fun getLayoutResourceId(): Int {
                return R.layout.layout_shortcut_keyboard_item
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMKeyboardCombine) {
                val shortcutTitleLabel = holder.itemView.findViewById<TextView>(R.id.shortcut_title)
                val shortcutSubtitleLabel = holder.itemView.findViewById<TextView>(R.id.shortcut_subTitle)
                shortcutTitleLabel.text = item.combinesText
                // The subtitle is the looked-up action label; a null title leaves the label empty.
                shortcutSubtitleLabel.text = item.title?.let { getString(it) }
                // Three-key combinations get a 12 sp title and all others 15 sp; the size is set
                // in both branches because a recycled holder keeps the size from its last bind.
                if(item.combines.size == 3) {
                    shortcutTitleLabel.textSize = 12f
                } else {
                    shortcutTitleLabel.textSize = 15f
                }
                // The listener is replaced on each bind so that a recycled holder runs the action
                // of the item it now shows.
                holder.itemView.setOnClickListener {
                    item.action?.invoke(item)
                }
            }
        }
    }
}
