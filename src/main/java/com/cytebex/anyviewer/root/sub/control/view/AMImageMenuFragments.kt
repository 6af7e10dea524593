/*
 * Fills a vertical list of menu rows from AMModelAdapter entries. Each row's item view holds three
 * layouts, and only one is shown: an image-quality segment, a privacy switch, or a normal row that
 * is either a resolution and screen picker or a titled switch. Screen and quality choices go out
 * through the AMImageMenuFragmentsCallback passed at construction, while switch toggles and row
 * taps go to each item's own callback. onCreateView inflates the binding, initContentView sets a
 * linear layout manager and then builds the adapter. reloadImageMenuView can be called again to
 * rebuild the adapter from the current dataSource and screenIndex, and does nothing before the
 * binding exists.
 */
package com.cytebex.anyviewer.root.sub.control.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.LayoutBottomImageMenuBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMCustomSwitch
import com.cytebex.anyviewer.until.AMRecyleViewAdapter

/**
 * screenIndex selects the initial screen segment, and -1 selects the all-screens segment.
 */
class AMImageMenuFragments(dataSource: List<AMModelAdapter>,
                           screenIndex: Int,
                           val callback: AMImageMenuFragmentsCallback) : BaseFragment<LayoutBottomImageMenuBinding>() {

    /**
     * Kept as mutable properties so a caller can replace them and then call reloadImageMenuView to
     * show the new values.
     */
    var dataSource : List<AMModelAdapter> = dataSource
    var screenIndex = screenIndex


    override fun initContentView() {
        handleImageMenu(BD.imageMenuRecyclerView)
    }

    private fun handleImageMenu(recyclView: RecyclerView){
        recyclView.visibility = View.VISIBLE
        recyclView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        reloadImageMenuView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the binding is stored so reloadImageMenuView can reach the
        // recycler view.
        BD = LayoutBottomImageMenuBinding.inflate(inflater)
        rootView = BD.root
        return rootView!!
    }

    fun reloadImageMenuView() {
        // Skips the rebuild if called before onCreateView has set the lateinit binding.
        if (this::BD.isInitialized) {
            BD.imageMenuRecyclerView.adapter = object : AMRecyleViewAdapter<AMModelAdapter>(dataSource) {
                override fun getLayoutResourceId(): Int {
                    return R.layout.layout_image_menu_item
                }

                // Every branch sets the visibility of all three content views, because a recycled
                // holder may still show another branch's layout.
                override fun bindViewHolder(holder: AMRecyleViewHolder, position: Int, item: AMModelAdapter) {
                    if (item.isImageQuality) {
                        holder.itemView.findViewById<View>(R.id.image_quality_content).visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.normal_content).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.privacy_content).visibility = View.GONE

                        // Maps the saved preference to a segment position; any other quality type
                        // leaves the first segment selected.
                        var currentIndex = 0
                        when (AMUserManager.getUserPreference().imageQuality) {
                            ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY -> currentIndex = 0
                            ImageQualityType.IQT_EQUILIBRIUM_MODE -> currentIndex = 1
                            ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY -> currentIndex = 2
                            else -> {}
                        }
                        holder.itemView.findViewById<AMSegmentView>(R.id.image_quality_segment).setItems(
                            listOf(getString(R.string.AV_SpeedImage), getString(R.string.AV_BalanceImage), getString(R.string.AV_QualityImage)),currentIndex)
                        // The reverse of the mapping above; positions outside 0 to 2 are ignored.
                        holder.itemView.findViewById<AMSegmentView>(R.id.image_quality_segment).setOnSegmentCheckedChangedListener { index, _ ->
                            when (index) {
                                0 -> { callback.onImageQualityChanged(ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY) }
                                1 -> { callback.onImageQualityChanged(ImageQualityType.IQT_EQUILIBRIUM_MODE) }
                                2 -> { callback.onImageQualityChanged(ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY) }
                            }
                        }
                    }else if (item.isPrivacy) {

                        holder.itemView.findViewById<View>(R.id.image_quality_content).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.normal_content).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.privacy_content).visibility = View.VISIBLE

                        // Privacy rows must carry an icon; a null icon throws here.
                        holder.itemView.findViewById<ImageView>(R.id.privacy_icon).setImageResource(item.icon!!)

                        holder.itemView.findViewById<AMCustomSwitch>(R.id.privacy_sw).setOn(item.isSelected)
                        holder.itemView.findViewById<AMCustomSwitch>(R.id.privacy_sw).setOnSwitchChangedListener { _ ->
                            item.callback?.invoke(item)
                        }

                    }else {
                        holder.itemView.findViewById<View>(R.id.image_quality_content).visibility = View.GONE
                        holder.itemView.findViewById<View>(R.id.normal_content).visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.privacy_content).visibility = View.GONE

                        holder.itemView.findViewById<ImageView>(R.id.normal_icon).setImageResource(item.icon!!)
                        if (item.isResolution) {

                            // 显示分辨率分段控件
                            if (item.isMutipleScreen!!) {
                                // isMutipleScreen must be non-null for resolution rows, or the
                                // check above throws.
                                holder.itemView.findViewById<AMSegmentView>(R.id.normal_segment).apply {
                                    visibility = View.VISIBLE
                                    val items = mutableListOf<String>()

                                    val deviceInfo = AMConnectData.deviceInfo!!
                                    val screenCount = deviceInfo.displayDeviceCount

                                    // With more than three screens, only the first label keeps the
                                    // screen prefix so the segments stay short. Example: 4 screens
                                    // gives prefix+1, 2, 3, 4, then the all-screens label at index
                                    // 4; 2 screens gives prefix+1, prefix+2, all screens.
                                    for (i in 0 until screenCount) {
                                        if (screenCount > 3){
                                            if (i == 0) {
                                                items.add(getString(R.string.AV_Screen) + "${i + 1}")
                                            }else {
                                                items.add("${i + 1}")
                                            }
                                        }else {
                                            items.add(getString(R.string.AV_Screen) + "${i + 1}")
                                        }
                                    }
                                    val allScreensText = getString(R.string.AV_AllScreens)
                                    // Inserting at screenCount equals the list size, so the
                                    // all-screens label is always the last segment.
                                    items.add(screenCount, allScreensText)

                                    // -1 selects the all-screens segment at position screenCount.
                                    val defaultIndex = if (screenIndex == -1) screenCount else screenIndex
                                    setItems(items, defaultIndex)

                                    // Turns the last segment back into -1 and passes any other
                                    // position through as a screen index.
                                    setOnSegmentCheckedChangedListener { index, _ ->
                                        if (index == screenCount) {
                                            callback.onSwitchScreen(-1)
                                        } else {
                                            callback.onSwitchScreen(index)
                                        }
                                    }
                                }
                            } else {
                                holder.itemView.findViewById<View>(R.id.normal_segment).visibility = View.GONE
                            }

                            holder.itemView.findViewById<TextView>(R.id.normal_title).text = getString(R.string.AV_ScreenResolution)
                            holder.itemView.findViewById<TextView>(R.id.normal_sub_title).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.normal_sub_title).text = item.subTitle

                            // Resolution rows have no switch; tapping the whole row runs the item
                            // callback.
                            holder.itemView.findViewById<View>(R.id.normal_sw).visibility = View.GONE

                            holder.itemView.setOnClickListener {
                                item.callback?.invoke(item)
                            }

                        }else {
                            holder.itemView.findViewById<View>(R.id.normal_segment).visibility = View.GONE
                            // Clears any click listener left on a recycled holder by a resolution
                            // row.
                            holder.itemView.setOnClickListener(null)
                            holder.itemView.findViewById<TextView>(R.id.normal_title).text = item.title

                            holder.itemView.findViewById<TextView>(R.id.normal_sub_title).visibility = View.GONE
                            holder.itemView.findViewById<View>(R.id.normal_sw).visibility = View.VISIBLE
                            holder.itemView.findViewById<AMCustomSwitch>(R.id.normal_sw).setOn(item.isSelected)
                            holder.itemView.findViewById<AMCustomSwitch>(R.id.normal_sw).setOnSwitchChangedListener { _ ->
                                item.callback?.invoke(item)
                            }
                        }
                    }
                }
            }
        }
    }
}
