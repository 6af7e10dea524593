/*
 * Shows a landscape grid of keyboard shortcuts that, when tapped, are sent as key events to the
 * connected remote device. initDataSource builds one AMKeyboardCombine per shortcut from two
 * parallel lists, one of key types and one of title string ids, picking a Command-based set for a
 * Mac device and a Control/Win/Alt set otherwise. Each item carries its own click action, which
 * goes through AMTranscationBridge. The lateinit views are assigned in onCreateView, so
 * initContentView and initDataSource must run after it.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentShortcutKeyboardLandBinding
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.blankj.utilcode.util.BarUtils

class AMShortCutKeyboardLandFragment : BaseFragment<FragmentShortcutKeyboardLandBinding>() {

    /**
     * Built once and kept for the fragment's whole life, not just its view's. Because it is only
     * cleared in onDestroy, a recreated view reuses the existing items instead of rebuilding them.
     */
    private val dataSource: MutableList<AMKeyboardCombine> = mutableListOf()

    private var keyboard_shortcut_tips: TextView? = null
    private lateinit var keyboard_shortcut_content_view: View
    private lateinit var keyboard_shortcut_recyler_view: RecyclerView

    override fun onDestroy() {
        super.onDestroy()
        dataSource.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View? {
        BD = FragmentShortcutKeyboardLandBinding.inflate(inflater)
        BD.apply {
            // These lateinit fields must be assigned here before any other method touches them, or
            // an UninitializedPropertyAccessException is thrown.
            keyboard_shortcut_content_view = keyboardShortcutContentView
            keyboard_shortcut_recyler_view = keyboardShortcutRecylerView

            rootView = root
        }

        return rootView
    }

    override fun initContentView() {
        // The same status bar height goes into both the left and right margin, so the content
        // stays horizontally centred. The casts below throw ClassCastException if the parent's
        // layout params are not MarginLayoutParams.
        val sh = BarUtils.getStatusBarHeight()
        (keyboard_shortcut_content_view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = sh
        (keyboard_shortcut_content_view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = sh

        // Each device set has 16 shortcuts, so eight columns lay them out as two rows of eight.
        keyboard_shortcut_recyler_view.layoutManager = GridLayoutManager(requireContext(), 8)
    }

    override fun initDataSource() {
        // Both lists are filled only on the first call. If AMConnectData.devType changes later in
        // the same fragment instance, the old set stays.
        if (dataSource.isEmpty()) {

        var keyCodeArray = mutableListOf<MutableList<AMKeyboardType>>()
        var titleCodeArray: MutableList<Int> = mutableListOf()

        // Mac targets get Command combinations; every other device type falls to the else branch.
        if (AMConnectData.devType == DeviceType.RDT_MAC.value) {
            keyCodeArray = mutableListOf(
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeC),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeV),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeX),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeA),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeZ),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeI),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeN),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeS),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeF),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeW),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeQ),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeComma),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeTab),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeSpace),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeShift, AMKeyboardType.AMKeyBoardTypeNum3),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeCommand, AMKeyboardType.AMKeyBoardTypeShift, AMKeyboardType.AMKeyBoardTypeNum4))

            titleCodeArray = mutableListOf(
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
            keyCodeArray =  mutableListOf(
                mutableListOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeC),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeV),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeX),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeA),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeZ),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeS),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeD),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeTab),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeAlt, AMKeyboardType.AMKeyBoardTypeF4),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeR),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeL),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeE),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeShift, AMKeyboardType.AMKeyBoardTypeEsc),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeContrl, AMKeyboardType.AMKeyBoardTypeAlt, AMKeyboardType.AMKeyBoardTypeDel),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeAlt, AMKeyboardType.AMKeyBoardTypePrtScr),
                mutableListOf(AMKeyboardType.AMKeyBoardTypeWin, AMKeyboardType.AMKeyBoardTypeQ)
            )

            titleCodeArray = mutableListOf(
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

        // The loop is bounded by the title list and indexes keyCodeArray by the same position, so
        // the key list needs at least as many entries. Both sets have 16. For example, index 0 on
        // Mac pairs Command+C with AV_ShortCutsCopy.
        val len = titleCodeArray.size
        for (index in 0 until len) {
            val keys = mutableListOf<AMKeyboard>()
            // The !! throws a NullPointerException if AMKeyboardManager has no config for one of
            // these key types.
            keyCodeArray[index].forEach { keys += AMKeyboard(AMKeyboardManager.getKeyboardConfig(it)!!, null) }
            val title = titleCodeArray[index]
            // The lambda receives the item it belongs to. A known combineType is sent as a single
            // simple event; only MT_UNKNOWN falls back to individual key events.
            val item = AMKeyboardCombine(0, title, keys) {
                if (it.combineType != MessageType.MT_UNKNOWN) {
                    AMTranscationBridge.getInstance().SendSimpleEvent(it.combineType.value)
                }
                else {
                    // press all keys of the combination, then release them
                    it.combines.map { v ->  AMTranscationBridge.getInstance()
                        .SendKeyboardEvent(true, v.config.keyValue)}
                    // Keys are released in the same order they were pressed, so Command+Shift+3
                    // goes out as Command, Shift and 3 down, then Command, Shift and 3 up. map is
                    // used only for its side effects.
                    it.combines.map { v ->  AMTranscationBridge.getInstance()
                        .SendKeyboardEvent(false, v.config.keyValue)}
                }
            }
            dataSource += item
        }
        }

        // A new adapter is attached on every call, even when dataSource was already built, so a
        // recreated RecyclerView still gets its items.
        keyboard_shortcut_recyler_view.adapter = object : AMRecyleViewAdapter<AMKeyboardCombine>(dataSource) {
            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMKeyboardCombine) {
                val shortcut_title = holder.itemView.findViewById<TextView>(R.id.shortcut_title)
                val shortcut_subTitle = holder.itemView.findViewById<TextView>(R.id.shortcut_subTitle)
                shortcut_title.text = item.combinesText
                // title is nullable; a null id leaves the subtitle text null instead of calling
                // getString.
                shortcut_subTitle.text = item.title?.let { getString(it) }

                // Three-key combinations get 12sp text, and all others get 15sp. The explicit else
                // matters because holders are recycled: without it, a two-key item bound to a
                // holder that last showed a three-key item would keep 12sp.
                if (item.combines.size == 3) {
                    shortcut_title.textSize = 12f
                }
                else {
                    shortcut_title.textSize = 15f
                }

                // The listener is replaced on each bind, so a recycled holder fires the action of
                // the item it currently shows.
                holder.itemView.setOnClickListener { item.action?.invoke(item) }
            }

            // This layout must contain views with ids shortcut_title and shortcut_subTitle, or the
            // lookups in bindViewHolder find nothing.
            override fun getLayoutResourceId(): Int {return R.layout.layout_shortcut_keyboard_item}
        }
    }
}
