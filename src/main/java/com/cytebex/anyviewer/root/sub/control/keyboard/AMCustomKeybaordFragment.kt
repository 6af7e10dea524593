/*
 * Shows the user's saved key combinations in a grid and turns a tap on one into input events sent
 * through AMTranscationBridge. The list is reloaded from AMUserManager in initDataSource and in
 * every onStart. The Mac set is used when AMConnectData.devType is RDT_MAC. Each item is given the
 * host activity as its context, and onDestroy clears that context again. The orientation picks the
 * layout: landscape gets 8 columns and side margins equal to the status bar height, portrait gets
 * 4. A tap opens the editor activity, sends one simple event, passes mouse items to callback, or
 * presses all keys and then releases them.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import android.annotation.SuppressLint
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentCustomKeybaordBinding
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

class AMCustomKeybaordFragment : BaseFragment<FragmentCustomKeybaordBinding>() {

    /**
     * Only one of these two views is assigned, depending on orientation. The tips view is set only
     * in portrait, and the content view only in landscape.
     */
    private lateinit var keyboard_custom_tips: TextView
    private lateinit var keyboard_custom_recyler_view: RecyclerView
    private lateinit var keyboard_custom_content_view: View

    /**
     * The adapter holds this same list. reloadDataSource changes it in place, so the grid shows
     * new contents only after notifyDataSetChanged.
     */
    private val dataSource = mutableListOf<AMKeyboardCombine>()

    /**
     * Receives the items whose first combine is a mouse event. onDestroy clears it.
     */
    var callback: ((AMKeyboardCombine) -> Unit)? = null
    /**
     * Dismissed before the editor opens from the settings item.
     */
    var menuDialog: CustomDialog? = null

    override fun onStart() {
        super.onStart()
        // The list is refilled on every start, but the adapter is notified only when
        // freshCustomKeybaordFlag is set.
        reloadDataSource()
        if (AMConnectData.freshCustomKeybaordFlag) {
            keyboard_custom_recyler_view.adapter?.notifyDataSetChanged()
        }
    }


    override fun onDestroy() {
        super.onDestroy()

        callback?.let { callback = null }
        menuDialog?.let { menuDialog = null }

        // Must run before dataSource.clear(), because clearContext walks dataSource. In the other
        // order the items would keep their activity reference.
        clearContext()
        dataSource.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        BD = FragmentCustomKeybaordBinding.inflate(inflater)

        // The binding fields are nullable because each view exists in only one layout variant. The
        // !! is reached only in the orientation that has that view.
        if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            keyboard_custom_content_view = bd.keyboardCustomContentView!!
            keyboard_custom_recyler_view = bd.keyboardCustomRecylerView
        } else {
            keyboard_custom_tips = bd.keyboardCustomTips!!
            keyboard_custom_recyler_view = bd.keyboardCustomRecylerView
        }

        rootView = bd.root
        return rootView!!

    }

    override fun initContentView() {

        // These counts must match the 8 and 4 used in bindViewHolder to size titles.
        val columns = if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            val statusHeight = BarUtils.getStatusBarHeight()
            (keyboard_custom_content_view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = statusHeight
            (keyboard_custom_content_view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = statusHeight
            8
        } else {
            4
        }
        keyboard_custom_recyler_view.layoutManager = GridLayoutManager(requireContext(), columns)

    }

    override fun initDataSource() {
        reloadDataSource()
        keyboard_custom_recyler_view.adapter = object : AMRecyleViewAdapter<AMKeyboardCombine>(dataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_custom_keyboard_item
            }

            @SuppressLint("SetTextI18n")
            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMKeyboardCombine) {

                val custom_index = holder.itemView.findViewById<TextView>(R.id.custom_index)
                val custom_title = holder.itemView.findViewById<TextView>(R.id.custom_title)
                val custom_setting = holder.itemView.findViewById<TextView>(R.id.custom_setting)
                // The settings tile shows only its label, and its index and title are blanked.
                if (item.isSetting) {
                    custom_setting.visibility = View.VISIBLE
                    custom_setting.text = getString(R.string.SET_Title)
                    custom_index.text = ""
                    custom_title.text = ""
                } else {
                    custom_setting.visibility = View.INVISIBLE
                    custom_index.text = item.index.toString()
                    custom_title.text = item.combinesText

                    val textPaint = Paint().apply {
                        textSize = 15f // 设置字体大小
                    }
                    // The title is measured with a 15 px Paint and compared with one column's
                    // share of the width in dp, less 25. For example, a width of 385 dp in
                    // portrait gives (385 - 25) / 4 = 90, so a title measuring 90 or more drops to
                    // 12sp.
                    val length = textPaint.measureText(item.combinesText)
                    activity?.let {
                        val columns = if (resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
                            8
                        } else {
                            4
                        }
                        if (length >= (it.pxToDip(keyboard_custom_recyler_view.width) -  25) / columns) {
                            custom_title.textSize = 12f// 设置为12sp
                        } else {
                            custom_title.textSize = 15f
                        }
                    }
                }

                // The listener is set again on each bind, so a recycled row always acts on its
                // current item.
                holder.itemView.setOnClickListener {
                    handleClickItem(item)
                }
            }
        }

        keyboard_custom_recyler_view.adapter?.notifyDataSetChanged()
    }

    private fun handleClickItem(item: AMKeyboardCombine) {

        // The checks run in order: settings, simple event, mouse, empty, then keys. An item takes
        // only the first branch that matches.
        if (item.isSetting) {
            menuDialog?.dismiss()
            pushActivity(AMCustomKeyboardActivity::class.java)
            return
        }

        // Any known combineType is sent as one event value, and no key presses are sent.
        if (item.combineType != MessageType.MT_UNKNOWN) {
            AMTranscationBridge.getInstance().SendSimpleEvent(item.combineType.value)
            return
        }

        // Only the first combine is checked to decide whether the item is a mouse item.
        if (item.combines.isNotEmpty() && item.combines.first().config.isMouseEvent) {
            callback?.invoke(item)
            return
        }

        if (item.combines.isEmpty()) {
            pushActivity(AMCustomKeyboardActivity::class.java)
            return
        } else {
            // eg left shift + left control + f

            val containShift = item.types.contains(AMKeyboardType.AMKeyBoardTypeShift)
            // false once any key carries its own shifted value; plain shift keys are then skipped
            var hasShadeShift = true
            // If any key has a shiftValue, the plain Shift keys are skipped in both passes. The
            // shifted code then stands in for Shift.
            for (keyboardEnum in item.combines) {
                if (keyboardEnum.config.shiftValue != 0) {
                    hasShadeShift = false
                }
            }
            // Press pass, in list order. When the combo has Shift and a key has a shiftValue, that
            // code is sent instead of keyValue. For example, Shift plus a key with a shiftValue
            // sends only that shiftValue down.
            for (keyboardEnum in item.combines) {
                if (!hasShadeShift) {
                    if (keyboardEnum.config.type == AMKeyboardType.AMKeyBoardTypeShift) {
                        continue
                    }
                }
                if (containShift) {
                    if (keyboardEnum.config.shiftValue != 0) {
                        AMTranscationBridge.getInstance()
                            .SendKeyboardEvent(true, keyboardEnum.config.shiftValue)
                        continue
                    }
                }
                AMTranscationBridge.getInstance().SendKeyboardEvent(true, keyboardEnum.config.keyValue)
            }
            // Release pass with the same filtering and the same order, so every code pressed above
            // gets a matching key-up.
            for (keyboardEnum in item.combines) {
                if (!hasShadeShift) {
                    if (keyboardEnum.config.type == AMKeyboardType.AMKeyBoardTypeShift) {
                        continue
                    }
                }

                if (containShift) {
                    if (keyboardEnum.config.shiftValue != 0) {
                        AMTranscationBridge.getInstance()
                            .SendKeyboardEvent(false, keyboardEnum.config.shiftValue)
                        continue
                    }
                }

                AMTranscationBridge.getInstance().SendKeyboardEvent(false, keyboardEnum.config.keyValue)
            }
        }
    }

    /**
     * Clears and refills the list without notifying the adapter. The callers decide when to
     * notify.
     */
    private fun reloadDataSource() {
        dataSource.clear()
        val combines = if (AMConnectData.devType == DeviceType.RDT_MAC.value)
            AMUserManager.getUserCustomMacKeyboard() else
            AMUserManager.getUserCustomKeyboard()
        dataSource.addAll(combines)
        for (item in combines) {
            // activity is null when the fragment is detached, and the items then get a null
            // context.
            item.context = activity
        }
    }

    /**
     * Drops each item's reference to the activity. onDestroy calls it.
     */
    fun clearContext() {
        for (item in dataSource) {
            item.context = null
        }
    }

}
