/*
 * Shows a vertical list of mouse-menu rows built from dataSource and reports the user's choices
 * through callback. Each row is bound as one of three kinds. The virtual mouse row has an on/off
 * switch, a touch/pointer segment and a three-step size slider. The switch row reflects
 * openWheelVibrator. The plain row runs the item's own callback when tapped. The slider keeps its
 * selection in m_level, which both the track's tap handler and the thumb's drag handler read and
 * write, while m_lastPoint carries the previous finger position between drag events.
 */
package com.cytebex.anyviewer.root.sub.control.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseFragment
import com.cytebex.anyviewer.databinding.LayoutBottomMouseMenuBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMVirtualMouseLevel
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMCustomSwitch
import com.cytebex.anyviewer.until.AMRecyleViewAdapter
import com.cytebex.anyviewer.until.dipToPx

@SuppressLint("ClickableViewAccessibility", "NewApi")
class AMMouseMenuFragments(val dataSource: List<AMModelAdapter>, val callback: AMMouseMenuFragmentsCallback): BaseFragment<LayoutBottomMouseMenuBinding>() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // BD has to be set here, because initContentView and reloadData both reach their views
        // through it.
        BD = LayoutBottomMouseMenuBinding.inflate(inflater)
        rootView = BD.root
        return rootView!!
    }

    override fun initContentView() {
        handleMouseMenu(BD.mouseMenuRecyclerView)
    }

    fun reloadData() {
        // Guards against calls made before onCreateView, while the lateinit BD is still unset and
        // reading it would throw.
        if (this::BD.isInitialized) {
            BD.mouseMenuRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Size level currently shown by the slider. It is reloaded from the user preference on each
     * bind of the mouse row, and both the track handler and the thumb handler change it.
     */
    private var m_level: AMVirtualMouseLevel = AMVirtualMouseLevel.Unknown
    /**
     * Raw screen position of the previous drag event. The value (0, 0) means no drag is in
     * progress, so the next move only records its position.
     */
    private var m_lastPoint: Point = Point(0, 0)

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility", "NotifyDataSetChanged")
    private fun handleMouseMenu(recycleView: RecyclerView) {
        recycleView.visibility = View.VISIBLE
        recycleView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recycleView.adapter = object : AMRecyleViewAdapter<AMModelAdapter>(dataSource) {
            override fun getLayoutResourceId(): Int {
                return R.layout.layout_image_menu_item
            }

            override fun bindViewHolder(
                holder: AMRecyleViewHolder,
                position: Int,
                item: AMModelAdapter
            ) {
                // Rows are recycled, so every bind resets the shared views: only the normal
                // content is shown, and any click listener a plain row left behind is cleared.
                holder.itemView.findViewById<View>(R.id.image_quality_content).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.normal_content).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.privacy_content).visibility = View.GONE
                holder.itemView.setOnClickListener(null)
                // icon must be non-null for every item, or the !! throws.
                holder.itemView.findViewById<ImageView>(R.id.normal_icon).setImageResource(item.icon!!)
                if (item.isVirtualMouse) {
                    val segmentView = holder.itemView.findViewById<AMSegmentView>(R.id.normal_segment)
                    val mouseSw = holder.itemView.findViewById<AMCustomSwitch>(R.id.normal_sw)
                    segmentView.visibility = View.VISIBLE
                    val entrys = mutableListOf(getString(R.string.CON_TouchMode), getString(R.string.CON_PointMode))
                    // v is 1 in touch mode, and v1 flips its lowest bit. Touch mode therefore
                    // selects segment 0 (touch) and pointer mode selects segment 1, while the size
                    // track is shown only in touch mode.
                    val v = if (AMUserManager.getUserPreference().isTouchMode) 1 else 0
                    val v1 = v.inv() and 1
                    val mouseTrack = holder.itemView.findViewById<View>(R.id.mouse_track)
                    mouseTrack.visibility = if (v == 1) View.VISIBLE else View.GONE
                    val mouseThumb = holder.itemView.findViewById<ImageView>(R.id.mouse_thumb)
                    m_level = AMUserManager.getUserPreference().virtualMouseLevel
                    // Posted so the track has been laid out and its width is known. With a 300px
                    // track and 14dp = 42px, Normal puts the thumb at 150 - 42 = 108 and Big at
                    // 300 - 84 = 216; the offsets treat the thumb as 28dp wide.
                    mouseThumb.post {
                        when(AMUserManager.getUserPreference().virtualMouseLevel) {
                            AMVirtualMouseLevel.Small -> {
                                mouseThumb.x = 0f
                            }
                            AMVirtualMouseLevel.Normal -> {
                                mouseThumb.x = (mouseTrack.width * 0.5 - dipToPx(requireContext(), 14)).toFloat()
                            }
                            AMVirtualMouseLevel.Big -> {
                                mouseThumb.x = (mouseTrack.width - dipToPx(requireContext(), 28)).toFloat()
                            }
                            else -> {

                            }
                        }
                    }
                    // Tapping the left, middle or right area of the track selects a level
                    mouseTrack.setOnTouchListener { v2, ev ->
                        if (ev.action == MotionEvent.ACTION_DOWN) {
                            val o1 = m_level
                            val location = IntArray(2)
                            v2.getLocationOnScreen(location)
                            // Converts the raw screen X into an X measured from the track's left
                            // edge.
                            val x = ev.rawX - location[0]
                            AMLog("mouseTrack: $x - ${mouseTrack.width} ${mouseTrack.width * 0.5 - dipToPx(requireContext(), 14)} ${mouseTrack.width * 0.5 + dipToPx(requireContext(), 14)}")
                            var px = 0f
                            // There are three hit zones: the first 28dp selects Small, 28dp
                            // centred on the middle selects Normal, and the last 28dp selects Big.
                            // A tap between zones leaves m_level unchanged and does nothing. For a
                            // 300px track with 28dp = 84px, x = 120 lies in 108..192 and selects
                            // Normal.
                            if (x >= 0 && x <= dipToPx(requireContext(), 28)) {
                                m_level = AMVirtualMouseLevel.Small
                            }else if (x >= mouseTrack.width * 0.5 - dipToPx(requireContext(), 14) && x <= mouseTrack.width * 0.5 + dipToPx(requireContext(), 14)) {
                                m_level = AMVirtualMouseLevel.Normal
                                px = (mouseTrack.width * 0.5 - dipToPx(requireContext(), 14)).toFloat()
                            }else if (x >= mouseTrack.width - dipToPx(requireContext(), 28) && x <= mouseTrack.width) {
                                m_level = AMVirtualMouseLevel.Big
                                px = (mouseTrack.width - dipToPx(requireContext(), 28)).toFloat()
                            }
                            // The thumb slides to the chosen stop over 250 ms, and the callback
                            // fires only when the level actually changed; for Small, px stays 0.
                            if (o1 != m_level) {
                                val va = ValueAnimator.ofFloat(mouseThumb.x, px)
                                va.duration = 250
                                va.addUpdateListener {
                                    mouseThumb.x = it.animatedValue.toString().toFloat()
                                }
                                va.start()
                                callback.onChangeTouchVirtualMouseLevel(m_level)
                            }
                        }
                        // Returning true consumes every event on the track, not only ACTION_DOWN.
                        true
                    }
                    // Dragging the thumb moves it freely; on release it snaps to the nearest level
                    mouseThumb.setOnTouchListener { v2, ev ->
                        when (ev.action) {
                            MotionEvent.ACTION_MOVE -> {
                                // ACTION_DOWN is not handled, so the first move of a drag only
                                // records the anchor point and moves nothing.
                                if (m_lastPoint.equals(0, 0)) {
                                    m_lastPoint = Point(ev.rawX.toInt(), ev.rawY.toInt())
                                    return@setOnTouchListener true
                                }
                                val offsetX = (ev.rawX - m_lastPoint.x)
                                val pointX = (mouseThumb.x)
                                AMLog("mouseThumb: $offsetX $pointX ${mouseTrack.width}")
                                var p = pointX + offsetX
                                // Clamps the thumb to its travel range, from 0 to the track width
                                // minus 28dp.
                                if (p < 0) {
                                    p = 0f
                                }else if (p > mouseTrack.width - dipToPx(requireContext(), 28)) {
                                    p = (mouseTrack.width - dipToPx(requireContext(), 28)).toFloat()
                                }
                                mouseThumb.x = p
                                mouseThumb.requestLayout()
                                m_lastPoint = Point(ev.rawX.toInt(), ev.rawY.toInt())
                            }
                            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                // Clearing the anchor makes the next drag start afresh.
                                m_lastPoint = Point(0, 0)
                                // width is a quarter of the thumb's travel range, and smallR and
                                // bigR are the thumb-centre positions at one and three quarters of
                                // it. For a 300px track with 14dp = 42px: travel 216, quarter 54,
                                // smallR 96, bigR 204. A centre at 150 snaps to Normal (x = 108),
                                // and a centre at 90 snaps to Small (x = 0).
                                val width = ((mouseTrack.width - dipToPx(requireContext(), 28)) / 4)
                                val smallR = dipToPx(requireContext(), 14) + width.toFloat()
                                val bigR = dipToPx(requireContext(), 14) + (width * 3).toFloat()
                                AMLog("mouseThumb up")
                                // Compares the thumb's centre, not its left edge, against the
                                // boundaries.
                                val pointX = mouseThumb.x + mouseThumb.width * 0.5f
                                val o1 = m_level
                                var px = 0f
                                if (pointX < smallR){
                                    if (m_level != AMVirtualMouseLevel.Small) {
                                        m_level = AMVirtualMouseLevel.Small
                                    }
                                }else if (pointX >= smallR && pointX <= bigR) {
                                    px = (mouseTrack.width * 0.5 - dipToPx(requireContext(), 14)).toFloat()
                                    if (m_level != AMVirtualMouseLevel.Normal) {
                                        m_level = AMVirtualMouseLevel.Normal
                                    }
                                }else {
                                    px = (mouseTrack.width - dipToPx(requireContext(), 28)).toFloat()
                                    if (m_level != AMVirtualMouseLevel.Big) {
                                        m_level = AMVirtualMouseLevel.Big
                                    }
                                }
                                // The callback fires only on a level change, but the snap
                                // animation runs on every release, so the thumb never rests
                                // between stops.
                                if (o1 != m_level) {
                                    callback.onChangeTouchVirtualMouseLevel(m_level)
                                }
                                val va = ValueAnimator.ofFloat(mouseThumb.x, px)
                                va.duration = 250
                                va.addUpdateListener {
                                    mouseThumb.x = it.animatedValue.toString().toFloat()
                                }
                                va.start()
                            }
                        }
                        true
                    }
                    segmentView.setItems(entrys, v1)
                    // Index 0 is touch mode, and the size track stays visible only while touch
                    // mode is chosen.
                    segmentView.setOnSegmentCheckedChangedListener { index, text ->
                        when (index) {
                            0 -> {
                                callback.onOperationModeChanged(true)
                            }
                            1 -> {
                                callback.onOperationModeChanged(false)
                            }
                        }
                        mouseTrack.visibility = if (index != 0) View.GONE else View.VISIBLE
                    }
                    holder.itemView.findViewById<TextView>(R.id.normal_title).text = item.title
                    holder.itemView.findViewById<TextView>(R.id.normal_sub_title).visibility = View.GONE
                    mouseSw.visibility = View.VISIBLE
                    // The new switch state is written to the user preference before the callback,
                    // so later binds show it.
                    mouseSw.setOn(AMUserManager.getUserPreference().isOpenMouse)
                    mouseSw.setOnSwitchChangedListener {
                        AMUserManager.getUserPreference().apply {
                            isOpenMouse = it
                            AMUserManager.updateUserPreference(this)
                        }
                        callback.onVirtrualMouseChanged(it)
                    }
                }else if (item.hasSwitch) {
                    // Hides the segment and size track that a recycled virtual mouse row may have
                    // left visible.
                    holder.itemView.findViewById<View>(R.id.normal_segment).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.mouse_track).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.normal_title).text = item.title
                    holder.itemView.findViewById<TextView>(R.id.normal_sub_title).visibility = View.GONE
                    val swView = holder.itemView.findViewById<AMCustomSwitch>(R.id.normal_sw)
                    swView.visibility = View.VISIBLE
                    // Shows openWheelVibrator but only reports changes through onSwitchChanged;
                    // unlike the mouse switch, this row does not write the preference itself.
                    swView.setOn(AMUserManager.getUserPreference().openWheelVibrator)
                    swView.setOnSwitchChangedListener {
                        callback.onSwitchChanged(it)
                    }
                }else {
                    holder.itemView.findViewById<View>(R.id.normal_segment).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.mouse_track).visibility = View.GONE
                    holder.itemView.findViewById<TextView>(R.id.normal_title).text = item.title
                    holder.itemView.findViewById<TextView>(R.id.normal_sub_title).visibility = View.VISIBLE
                    holder.itemView.findViewById<AMCustomSwitch>(R.id.normal_sw).visibility = View.GONE
                    // Only plain rows respond to taps. item.callback may be null, and then a tap
                    // does nothing.
                    holder.itemView.setOnClickListener {
                        item.callback?.invoke(item)
                    }
                }
            }
        }
    }
}
