/*
 * Shows dataSource as a horizontally paged grid of icon-and-title tiles, rows by cols per page,
 * where tapping a tile runs its item's callback if one is set. reloadOptMenuView builds a fresh
 * layout manager and adapter on each call. initContentView runs it once the binding exists.
 */
package com.cytebex.anyviewer.root.sub.control.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.LayoutBottomOptMenuBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.gcssloop.widget.PagerGridLayoutManager

@SuppressLint("ClickableViewAccessibility")
class AMOptMenuFragments(val dataSource: List<AMModelAdapter>, val rows: Int, val cols: Int): BaseFragment<LayoutBottomOptMenuBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // BD must be set here, because reloadOptMenuView does nothing until it is.
        BD = LayoutBottomOptMenuBinding.inflate(inflater)
        rootView = BD.root
        return rootView!!
    }

    override fun initContentView() {
        reloadOptMenuView()
    }

    fun reloadOptMenuView() {
        if (this::BD.isInitialized) {
            // A call made before onCreateView is skipped silently. Each call replaces the layout
            // manager and adapter, so the grid redraws from the current dataSource.
            val layoutManager = PagerGridLayoutManager(
                rows,
                cols,
                PagerGridLayoutManager.HORIZONTAL
            )
            BD.optMenuRecyclerView.layoutManager = layoutManager
            BD.optMenuRecyclerView.adapter = object : AMRecyleViewAdapter<AMModelAdapter>(dataSource) {
                override fun getLayoutResourceId(): Int {
                    return R.layout.layout_control_menu_alert_item
                }

                override fun bindViewHolder(
                    holder: AMRecyleViewHolder,
                    position: Int,
                    item: AMModelAdapter
                ) {
                    // INVISIBLE rather than GONE keeps a disabled item's slot, so the other items
                    // stay in the same grid positions.
                    holder.itemView.visibility = if (item.disabled) View.INVISIBLE else View.VISIBLE
                    // icon must be non-null, or the !! throws.
                    holder.itemView.findViewById<ImageView>(R.id.control_menu_alert_item_image_view).setImageResource(item.icon!!)
                    val textView = holder.itemView.findViewById<TextView>(R.id.control_menu_alert_item_text)
                    textView.text = item.title
                    textView.setCompoundDrawables(null, null, null, null)
                    // Rows are recycled, so the colour is set on every bind. Without the white
                    // fallback, a tile would keep the previous item's titleColor.
                    if (item.titleColor != null) {
                        textView.setTextColor(item.titleColor!!)
                    }else {
                        textView.setTextColor(Color.WHITE)
                    }
                    holder.itemView.setOnClickListener {
                        item.callback?.invoke(item)
                    }
                }
            }
        }
    }
}
