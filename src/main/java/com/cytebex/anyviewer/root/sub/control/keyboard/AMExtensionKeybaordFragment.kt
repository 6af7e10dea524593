/*
 * Shows a grid of extra keyboard keys (Esc, function, navigation and arrow keys) and sends each
 * tapped key to the remote side through AMTranscationBridge. onCreateView inflates the binding and
 * picks the views that exist in the current orientation's layout. initContentView then sets the
 * grid's column count and landscape margins, and initDataSource builds the ordered key list, looks
 * up each key's config in AMKeyboardManager and installs the adapter. Both init methods read
 * lateinit views assigned in onCreateView, so they must run after it.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentExtensionKeybaordBinding
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMExtensionKeybaordFragment : BaseFragment<FragmentExtensionKeybaordBinding>() {

    /**
     * Filled by initDataSource and handed by reference to the adapter, so the adapter sees
     * whatever this list holds; onDestroy empties it.
     */
    private val dataSource = mutableListOf<AMKeyboard>()
    /**
     * Assigned only in landscape and keyboard_extension_tips only in portrait; reading the one not
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var keyboard_extension_content_view: View
    private lateinit var keyboard_extension_recyler_view: RecyclerView
    private lateinit var keyboard_extension_tips: TextView

    override fun onDestroy() {
        super.onDestroy()
        dataSource.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        BD = FragmentExtensionKeybaordBinding.inflate(inflater)

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The binding types this view as nullable, so !! throws if the landscape layout lacks
            // it.
            keyboard_extension_content_view = bd.keyboardExtensionContentView!!
            keyboard_extension_recyler_view = bd.keyboardExtensionRecylerView
        } else {
            keyboard_extension_tips = bd.keyboardExtensionTips!!
            keyboard_extension_recyler_view = bd.keyboardExtensionRecylerView
        }

        rootView = bd.root
        return rootView
    }

    override fun initContentView() {
        val orientationLan = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Both key lists hold 28 keys, so 7 columns in portrait give 4 rows and 14 columns in
        // landscape give 2 rows, as long as every config is found.
        var spanCount = 7
        if (orientationLan) {
            // The status bar height is applied as both the left and right margin of the content
            // view in landscape.
            val safeAreaLeft = BarUtils.getStatusBarHeight()
            (keyboard_extension_content_view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = safeAreaLeft
            (keyboard_extension_content_view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = safeAreaLeft
            spanCount = 14
        }
        keyboard_extension_recyler_view.layoutManager = GridLayoutManager(requireContext(), spanCount)
    }

    override fun initDataSource() {
        // Clearing first keeps a repeated call from appending a second copy of every key.
        if(dataSource.isNotEmpty()) {
            dataSource.clear()
        }

        val list = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            listOf(
                AMKeyboardType.AMKeyBoardTypeEsc, AMKeyboardType.AMKeyBoardTypeTab, AMKeyboardType.AMKeyBoardTypeFn,
                AMKeyboardType.AMKeyBoardTypeF1,AMKeyboardType.AMKeyBoardTypeF2,AMKeyboardType.AMKeyBoardTypeF3,
                AMKeyboardType.AMKeyBoardTypeF4,AMKeyboardType.AMKeyBoardTypePrtScr,AMKeyboardType.AMKeyBoardTypeScrLK,AMKeyboardType.AMKeyBoardTypePause,
                AMKeyboardType.AMKeyBoardTypeF5,AMKeyboardType.AMKeyBoardTypeF6,AMKeyboardType.AMKeyBoardTypeF7,
                AMKeyboardType.AMKeyBoardTypeF8,AMKeyboardType.AMKeyBoardTypeIns,AMKeyboardType.AMKeyBoardTypeHome,AMKeyboardType.AMKeyBoardTypePageUp,
                AMKeyboardType.AMKeyBoardTypeF9,AMKeyboardType.AMKeyBoardTypeF10,AMKeyboardType.AMKeyBoardTypeUp,AMKeyboardType.AMKeyBoardTypeF11,AMKeyboardType.AMKeyBoardTypeEnd,AMKeyboardType.AMKeyBoardTypeDel,AMKeyboardType.AMKeyBoardTypePageDown,
                AMKeyboardType.AMKeyBoardTypeF12,AMKeyboardType.AMKeyBoardTypeLeft,AMKeyboardType.AMKeyBoardTypeDown,AMKeyboardType.AMKeyBoardTypeRight
            )
        } else {
            // With 14 columns, Up at index 12 sits directly above Down at index 26 (26 - 14 = 12),
            // flanked by Left and Right. Any key dropped for a missing config shifts every later
            // key one cell.
            listOf(
                AMKeyboardType.AMKeyBoardTypeEsc, AMKeyboardType.AMKeyBoardTypeF1, AMKeyboardType.AMKeyBoardTypeF2,
                AMKeyboardType.AMKeyBoardTypeF3,AMKeyboardType.AMKeyBoardTypeF4,AMKeyboardType.AMKeyBoardTypeF5,
                AMKeyboardType.AMKeyBoardTypeF6,AMKeyboardType.AMKeyBoardTypeIns,AMKeyboardType.AMKeyBoardTypeHome,AMKeyboardType.AMKeyBoardTypePageUp,
                AMKeyboardType.AMKeyBoardTypePrtScr,AMKeyboardType.AMKeyBoardTypeScrLK,AMKeyboardType.AMKeyBoardTypeUp,AMKeyboardType.AMKeyBoardTypePause,
                AMKeyboardType.AMKeyBoardTypeTab,AMKeyboardType.AMKeyBoardTypeF7,AMKeyboardType.AMKeyBoardTypeF8,AMKeyboardType.AMKeyBoardTypeF9,
                AMKeyboardType.AMKeyBoardTypeF10,AMKeyboardType.AMKeyBoardTypeF11,AMKeyboardType.AMKeyBoardTypeF12,AMKeyboardType.AMKeyBoardTypeEnd,
                AMKeyboardType.AMKeyBoardTypeDel,AMKeyboardType.AMKeyBoardTypePageDown,AMKeyboardType.AMKeyBoardTypeFn,AMKeyboardType.AMKeyBoardTypeLeft,
                AMKeyboardType.AMKeyBoardTypeDown,AMKeyboardType.AMKeyBoardTypeRight
            )
        }

        for(i in list.indices) {
            // A key type with no config is skipped silently, and the remaining keys keep their
            // relative order.
            val config = AMKeyboardManager.getKeyboardConfig(list[i])
            if(config == null) {
                continue
            }
            dataSource.add(AMKeyboard(config, null))
        }

        keyboard_extension_recyler_view.adapter = object : AMRecyleViewAdapter<AMKeyboard>(dataSource) {
            override fun getLayoutResourceId(): Int = R.layout.layout_extension_keyboard_item
            override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMKeyboard) {
                val keyboard_extension_text = holder.itemView.findViewById<TextView>(R.id.extension_text)
                val keyboard_extension = holder.itemView.findViewById<ImageView>(R.id.extension_img)
                val keyboard_extension_bg = holder.itemView.findViewById<View>(R.id.extension_background)
                // The background is set on every bind, whatever the key shows.
                keyboard_extension_bg.setBackgroundResource(item.config.background)
                if(item.config.icon != null) {
                    keyboard_extension.setImageResource(item.config.icon!!)
                    keyboard_extension.visibility = View.VISIBLE
                }
                else {
                    keyboard_extension_text.text = item.config.title
                    keyboard_extension.visibility = View.INVISIBLE
                }

                // These two lines decide the final visibility and override the branch above. A
                // title of "Esc" with no icon shows the text and hides the image, and a key with
                // both an icon and a non-empty title shows both. INVISIBLE rather than GONE keeps
                // each cell's size.
                keyboard_extension_text.visibility = if ((item.config.title?.length ?: 0) > 0) View.VISIBLE else View.INVISIBLE
                keyboard_extension.visibility = if (item.config.icon == null) View.INVISIBLE else View.VISIBLE

                // The listener is replaced on every bind, so a recycled holder sends the key of
                // the item now bound to it.
                holder.itemView.setOnClickListener {
                    handleItemClick(item)
                }
            }
        }
    }

    // Sends a key press followed by its release to the remote side.
    private fun handleItemClick(item: AMKeyboard) {
        // Both bridge calls run off the main thread inside one coroutine, so the release is sent
        // only after the press call returns.
        CoroutineScope(Dispatchers.IO).launch {
            AMTranscationBridge.getInstance().SendKeyboardEvent(true, item.config.keyValue)
            AMTranscationBridge.getInstance().SendKeyboardEvent(false, item.config.keyValue)
        }
    }
}
