/*
 * Shows the user's saved key combinations in a grid and, on a tap, either opens the custom
 * keyboard editor, sends one simple event, passes the item to a mouse callback, or sends key-down
 * and then key-up events through the transaction bridge. reloadDataSource refills one list from
 * the user manager, picking the Mac or the general set by device type, and gives each item the
 * activity as its context. The adapter built in initDataSource is given that list. onStart reloads
 * it and redraws the grid only when the refresh flag is set. clearContext and onDestroy detach the
 * context and empty the list.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentCustomKeyboardLandBinding
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.control.AMCustomKeyboardActivity
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.DeviceType
import com.cytebex.anyviewer.transcation.MessageType
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.pxToDip
import com.blankj.utilcode.util.BarUtils
import com.kongzue.dialogx.dialogs.CustomDialog

class AMCustomKeybaordLandFragment : BaseFragment<FragmentCustomKeyboardLandBinding>() {
    private lateinit var keyboard_custom_content_view: View
    private lateinit var keyboard_custom_recyler_view: RecyclerView
    private var keyboard_custom_tips: TextView? = null
    /**
     * Cleared and refilled in place rather than replaced, so the reference handed to the adapter
     * stays the same object across reloads.
     */
    private var dataSource: MutableList<AMKeyboardCombine> = mutableListOf()
    /**
     * Dismissed before the editor is opened from the settings tile, and dropped in onDestroy.
     */
    var menuDialog: CustomDialog? = null
    /**
     * Receives items whose first combine is a mouse event; while it is null, tapping such an item
     * does nothing.
     */
    var callback: ((AMKeyboardCombine) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // Reloads on every start so combinations edited in the editor activity are picked up, but
        // the grid is redrawn only when the refresh flag is set.
        this.reloadDataSource()

        if (AMConnectData.freshCustomKeybaordFlag) {
            this.keyboard_custom_recyler_view.adapter?.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if(callback != null){
            callback = null
        }
        if (menuDialog != null) {
            menuDialog = null
        }
        // Detaches the activity from every item before the list is emptied.
        clearContext()
        dataSource.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.BD = FragmentCustomKeyboardLandBinding.inflate(inflater)

        this.keyboard_custom_content_view = this.bd.keyboardCustomContentView
        this.keyboard_custom_recyler_view = this.bd.keyboardCustomRecylerView

        this.rootView = this.bd.root
        return this.rootView!!
    }

    override fun initContentView() {
        // The status bar height becomes both the left and the right margin, so a 24 px bar gives
        // 24 px on each side; both casts return the same params object.
        val stateHeight = BarUtils.getStatusBarHeight()
        var lp = this.keyboard_custom_content_view.layoutParams as MarginLayoutParams
        lp.leftMargin = stateHeight
        lp = this.keyboard_custom_content_view.layoutParams as MarginLayoutParams
        lp.rightMargin = stateHeight
        this.keyboard_custom_recyler_view.layoutManager = GridLayoutManager(this.requireContext(), 8)

    }

    override fun initDataSource() {

        this.reloadDataSource()

        this.keyboard_custom_recyler_view.adapter =
            object : AMRecyleViewAdapter<AMKeyboardCombine>(this.dataSource) {
                override fun getLayoutResourceId(): Int {
                    return R.layout.layout_custom_keyboard_item
                }

                override fun bindViewHolder(
                    holder: AMRecyleViewHolder,
                    position: Int,
                    item: AMKeyboardCombine
                ) {
                    val index = holder.itemView.findViewById<TextView>(R.id.custom_index)
                    val title = holder.itemView.findViewById<TextView>(R.id.custom_title)
                    val setting = holder.itemView.findViewById<TextView>(R.id.custom_setting)

                    // Holders are recycled, so the settings tile clears the index and title left
                    // over from a previous binding.
                    if (item.isSetting) {
                        setting.visibility = View.VISIBLE
                        setting.text = this@AMCustomKeybaordLandFragment.getString(R.string.SET_Title)
                        index.text = ""
                        title.text = ""
                    } else {
                        setting.visibility = View.INVISIBLE
                        index.text = item.index.toString()
                        title.text = item.combinesText

                        // The title is measured at size 15 and compared with one column's share of
                        // the grid: (width from pxToDip − 25) / column, with 8 columns in
                        // landscape (orientation 2) and 4 otherwise. For a width of 800, landscape
                        // gives 96.875, so a title measuring 100 shrinks to 12 and one measuring
                        // 90 stays at 15.
                        val paint = Paint()
                        paint.textSize = 15f
                        val textWidth = paint.measureText(item.combinesText)
                        val activity = this@AMCustomKeybaordLandFragment.activity
                        if (activity != null) {
                            val column =
                                if (this@AMCustomKeybaordLandFragment.resources.configuration.orientation == 2) 8 else 4
                            if (textWidth >= (activity.pxToDip(this@AMCustomKeybaordLandFragment.keyboard_custom_recyler_view.width) - 25) / column){
                                title.textSize = 12f
                            }else{
                                title.textSize = 15f
                            }
                        }
                    }
                    // Set again on each bind so the listener refers to the item now shown.
                    holder.itemView.setOnClickListener {
                        this@AMCustomKeybaordLandFragment.handleClickItem(item)
                    }
                }

            }

        this.keyboard_custom_recyler_view.adapter?.notifyDataSetChanged()
    }

    private fun handleClickItem(item: AMKeyboardCombine) {
        if (item.isSetting) {

            this.menuDialog?.dismiss()

            this.pushActivity(AMCustomKeyboardActivity::class.java)
        } else {
            // A known message type is sent as one simple event, and the item's keys are ignored.
            if(item.combineType != MessageType.MT_UNKNOWN){
                AMTranscationBridge.getInstance().SendSimpleEvent(item.combineType.value)
            }else{
                // Only the first combine decides whether the item counts as a mouse action.
                if(item.combines.isNotEmpty() && item.combines.first().config.isMouseEvent){
                    if(this.callback != null){
                        this.callback?.let { it(item) }
                    }
                }else{
                    if(item.combines.isEmpty()) {
                        this.pushActivity(AMCustomKeyboardActivity::class.java)
                    }else{
                        // hasShift means the item includes a shift key; noShift stays true only if
                        // no combine has a shifted value.
                        val hasShift = item.types.contains(AMKeyboardType.AMKeyBoardTypeShift)
                        var noShift = true
                        for(combine in item.combines){
                            if(combine.config.shiftValue != 0){
                                noShift = false
                                break
                            }
                        }
                        // When a key carries its own shifted value, the separate shift key is not sent.
                        for(combine in item.combines){
                            // With [Shift, key with shiftValue S], noShift is false, so Shift is
                            // skipped and S is sent. With [Shift, A] and no shifted values, both
                            // keys are pressed in list order.
                            if(noShift || combine.config.type != AMKeyboardType.AMKeyBoardTypeShift){
                                if(combine.config.shiftValue != 0 && hasShift){
                                    AMTranscationBridge.getInstance().SendKeyboardEvent(true,combine.config.shiftValue)
                                }else{
                                    AMTranscationBridge.getInstance().SendKeyboardEvent(true,combine.config.keyValue)
                                }
                            }
                        }
                        // Releases follow the same order as the presses, not the reverse, and the
                        // same keys are skipped.
                        for(combine in item.combines){
                            if(noShift || combine.config.type != AMKeyboardType.AMKeyBoardTypeShift){
                                if(combine.config.shiftValue != 0 && hasShift){
                                    AMTranscationBridge.getInstance().SendKeyboardEvent(false,combine.config.shiftValue)
                                }else{
                                    AMTranscationBridge.getInstance().SendKeyboardEvent(false,combine.config.keyValue)
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    private fun reloadDataSource(){

        this.dataSource.clear()

        // A Mac device loads the Mac-specific list, and every other device type loads the general
        // one.
        val keyboards = if(AMConnectData.devType == DeviceType.RDT_MAC.value){
            AMUserManager.getUserCustomMacKeyboard()
        }else{
            AMUserManager.getUserCustomKeyboard()
        }
        this.dataSource.addAll(keyboards)
        // Each item keeps a reference to the activity until clearContext sets it back to null.
        keyboards.forEach { it.context = this.activity }
    }

    public fun clearContext(){
        this.dataSource.forEach { it.context = null }
    }
}
