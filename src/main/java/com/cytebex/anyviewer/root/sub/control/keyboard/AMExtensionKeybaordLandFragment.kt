/*
 * Shows a grid of extra keys (Esc, function and navigation keys) and, when one is tapped, sends a
 * key-down and then a key-up for it through AMTranscationBridge. onCreateView inflates the binding
 * and caches the content view and the RecyclerView. initContentView and initDataSource read those
 * lateinit views, so they must run after onCreateView. initContentView sets the margins and the
 * 14-column grid; initDataSource fills dataSource in an order chosen by orientation and attaches
 * an adapter over that same list. onDestroy empties the list.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.FragmentExtensionKeyboardLandBinding
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMExtensionKeybaordLandFragment: BaseFragment<FragmentExtensionKeyboardLandBinding>() {

	/*********************************************
	 *                 UI                        *
	 ********************************************/

	private lateinit var keyboard_extension_content_view: View

	/**
	 * Gets its grid layout manager in initContentView and its adapter in initDataSource.
	 */
	private lateinit var keyboard_extension_recyler_view: RecyclerView

	private var keyboard_extension_tips: TextView? = null

	/*********************************************
	 *               lifecycle                 *
	 ********************************************/
	override fun onDestroy() {
		super.onDestroy()
		// Empties the same list instance that the adapter was built on.
		dataSource.clear()
	}

	/*********************************************
	 *               源数据                *
	 ********************************************/

	private val dataSource = mutableListOf<AMKeyboard>()

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		BD = FragmentExtensionKeyboardLandBinding.inflate(inflater)
		// Cached here so that initContentView and initDataSource can reach these views without the
		// binding.
		keyboard_extension_content_view = bd.keyboardExtensionContentView
		keyboard_extension_recyler_view = bd.keyboardExtensionRecylerView
		rootView = bd.root
		return rootView
	}

	override fun initContentView() {
		// The status bar height is used as both the left and the right margin of the content view.
		val barheight = BarUtils.getStatusBarHeight()
		(keyboard_extension_content_view.layoutParams as MarginLayoutParams).leftMargin = barheight
		(keyboard_extension_content_view.layoutParams as MarginLayoutParams).rightMargin = barheight
		// Each key list below holds 28 keys, which fills exactly two rows. In landscape, Up sits
		// at index 12 and Down at index 26; both give 12 mod 14 = 12, so they share column 13.
		// This holds only when every config lookup succeeds.
		val layoutManager = GridLayoutManager(requireContext(), 14)
		keyboard_extension_recyler_view.layoutManager = layoutManager
	}

	override fun initDataSource() {
		// Clearing first means a repeated call rebuilds the list instead of appending a second
		// copy of the keys.
		if (dataSource.isNotEmpty()) dataSource.clear()
		// Only ORIENTATION_PORTRAIT picks the first order; landscape and any other value use the
		// second.
		val defaultKeys2 = when (resources.configuration.orientation) {
			Configuration.ORIENTATION_PORTRAIT -> listOf<AMKeyboardType>(
				AMKeyboardType.AMKeyBoardTypeEsc,
				AMKeyboardType.AMKeyBoardTypeTab,
				AMKeyboardType.AMKeyBoardTypeFn,
				AMKeyboardType.AMKeyBoardTypeF1,
				AMKeyboardType.AMKeyBoardTypeF2,
				AMKeyboardType.AMKeyBoardTypeF3,
				AMKeyboardType.AMKeyBoardTypeF4,
				AMKeyboardType.AMKeyBoardTypePrtScr,
				AMKeyboardType.AMKeyBoardTypeScrLK,
				AMKeyboardType.AMKeyBoardTypePause,
				AMKeyboardType.AMKeyBoardTypeF5,
				AMKeyboardType.AMKeyBoardTypeF6,
				AMKeyboardType.AMKeyBoardTypeF7,
				AMKeyboardType.AMKeyBoardTypeF8,
				AMKeyboardType.AMKeyBoardTypeIns,
				AMKeyboardType.AMKeyBoardTypeHome,
				AMKeyboardType.AMKeyBoardTypePageUp,
				AMKeyboardType.AMKeyBoardTypeF9,
				AMKeyboardType.AMKeyBoardTypeF10,
				AMKeyboardType.AMKeyBoardTypeUp,
				AMKeyboardType.AMKeyBoardTypeF11,
				AMKeyboardType.AMKeyBoardTypeEnd,
				AMKeyboardType.AMKeyBoardTypeDel,
				AMKeyboardType.AMKeyBoardTypePageDown,
				AMKeyboardType.AMKeyBoardTypeF12,
				AMKeyboardType.AMKeyBoardTypeLeft,
				AMKeyboardType.AMKeyBoardTypeDown,
				AMKeyboardType.AMKeyBoardTypeRight,
			)
			else -> listOf<AMKeyboardType>(
				AMKeyboardType.AMKeyBoardTypeEsc,
				AMKeyboardType.AMKeyBoardTypeF1,
				AMKeyboardType.AMKeyBoardTypeF2,
				AMKeyboardType.AMKeyBoardTypeF3,
				AMKeyboardType.AMKeyBoardTypeF4,
				AMKeyboardType.AMKeyBoardTypeF5,
				AMKeyboardType.AMKeyBoardTypeF6,
				AMKeyboardType.AMKeyBoardTypeIns,
				AMKeyboardType.AMKeyBoardTypeHome,
				AMKeyboardType.AMKeyBoardTypePageUp,
				AMKeyboardType.AMKeyBoardTypePrtScr,
				AMKeyboardType.AMKeyBoardTypeScrLK,
				AMKeyboardType.AMKeyBoardTypeUp,
				AMKeyboardType.AMKeyBoardTypePause,
				AMKeyboardType.AMKeyBoardTypeTab,
				AMKeyboardType.AMKeyBoardTypeF7,
				AMKeyboardType.AMKeyBoardTypeF8,
				AMKeyboardType.AMKeyBoardTypeF9,
				AMKeyboardType.AMKeyBoardTypeF10,
				AMKeyboardType.AMKeyBoardTypeF11,
				AMKeyboardType.AMKeyBoardTypeF12,
				AMKeyboardType.AMKeyBoardTypeEnd,
				AMKeyboardType.AMKeyBoardTypeDel,
				AMKeyboardType.AMKeyBoardTypePageDown,
				AMKeyboardType.AMKeyBoardTypeFn,
				AMKeyboardType.AMKeyBoardTypeLeft,
				AMKeyboardType.AMKeyBoardTypeDown,
				AMKeyboardType.AMKeyBoardTypeRight,
			)
		}
		// A key whose config lookup returns null is skipped, and every later key moves one grid
		// cell earlier.
		for (index in defaultKeys2.indices) {
			AMKeyboardManager.getKeyboardConfig(defaultKeys2[index])?.let {
				val keyboard = AMKeyboard(it)
				dataSource.add(keyboard)
			}
		}
		// A new adapter is created on each call, but it wraps the same dataSource list.
		keyboard_extension_recyler_view.adapter = object : AMRecyleViewAdapter<AMKeyboard>(dataSource) {
			override fun getLayoutResourceId(): Int {
				return R.layout.layout_extension_keyboard_item
			}

			override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMKeyboard) {
				val titleView = holder.itemView.findViewById<TextView>(R.id.extension_text)
				val imgView = holder.itemView.findViewById<ImageView>(R.id.extension_img)
				val backgroundView = holder.itemView.findViewById<View>(R.id.extension_background)
				backgroundView.setBackgroundResource(item.config.background)
				// An icon takes precedence over the title here; the title text is only assigned
				// when there is no icon.
				if (item.config.icon != null) {
					imgView.setImageResource(item.config.icon!!)
					imgView.visibility = View.VISIBLE
				} else {
					titleView.text = item.config.title
					imgView.visibility = View.INVISIBLE
				}
				// These two assignments set the final visibility regardless of the branch above.
				// The title shows whenever it is non-empty, and the image shows whenever an icon
				// exists.
				titleView.visibility = if (item.config.title?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
				imgView.visibility = if (item.config.icon == null) View.INVISIBLE else View.VISIBLE
				// The listener is replaced on every bind, so a recycled row sends the key of the
				// item it currently shows.
				holder.itemView.setOnClickListener {
					handleItemClick(item)
				}
			}
		}
	}

	/**
	 * A tap becomes a press then a release of the same keyValue. Both are sent in order inside one
	 * coroutine on Dispatchers.IO, which keeps the bridge calls off the main thread. The coroutine
	 * is not tied to the fragment's lifecycle.
	 */
	private fun handleItemClick(item: AMKeyboard) {
		CoroutineScope(Dispatchers.IO).launch {
			AMTranscationBridge.getInstance().SendKeyboardEvent(true, item.config.keyValue)
			AMTranscationBridge.getInstance().SendKeyboardEvent(false, item.config.keyValue)
		}
	}
}
