/*
 * Shows a gesture help screen: a vertical list of eight entries, each pairing a guide image with a
 * gesture title and a subtitle. initDataSource fills the activity's dataSource list once. The
 * inner adapter reads that same list directly for the item count and for every row, so the rows
 * show whatever the list holds when the RecyclerView lays out. The only action is the navigation
 * bar's back button, which finishes the activity.
 */
package com.cytebex.anyviewer.root.sub.setting.gesture

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.databinding.ActivitySettingGestureBinding
import com.cytebex.anyviewer.model.AMModelAdapter
import com.cytebex.anyviewer.until.AMNavigationBar

class AMSettingGestureActivity : BaseActivity<ActivitySettingGestureBinding>() {

    private lateinit var gesture_navi: AMNavigationBar
    private lateinit var gesture_list: RecyclerView

    /**
     * Shared with the inner adapter; it is mutable so initDataSource can append to it in place.
     */
    private var dataSource = mutableListOf<AMModelAdapter>()

    override fun initContentView() {
        this.gesture_navi = BD.gestureNavi
        this.gesture_list = BD.gestureList

        // Vertical and not reversed, so item 0 sits at the top.
        this.gesture_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adp: AMSettingGestureAdapter = AMSettingGestureAdapter()
        gesture_list.adapter = adp
    }

    override fun initActions() {
        this.gesture_navi.navi_back.setOnClickListener {
            finish()
        }
    }

    override fun initDataSource() {
        // This guard keeps a repeated call from appending a second set of eight items.
        if (dataSource.count() > 0){
            return
        }
        // The three lists are parallel, so entry i of each makes one row. They must keep the same
        // length and order, because a shorter text list would throw at guideTextIds[index].
        val imagesIds = listOf(R.mipmap.guide_ong_click_it_once, R.mipmap.guide_one_double_click, R.mipmap.guide_one_press_short, R.mipmap.guide_one_press_long, R.mipmap.guide_two_click_it_once, R.mipmap.guide_two_moving_up_and_down, R.mipmap.guide_two_move_left_and_right, R.mipmap.guide_two_zoom)
        val guideTextIds = listOf<String>(getString(R.string.GES_ShortPress), getString(R.string.GES_DoubleShortPress), getString(R.string.GES_SelectOrMove), getString(R.string.GES_ClickMouseRight), getString(R.string.GES_ClickMouseRight), getString(R.string.GES_ClickMouseWheel), getString(R.string.GES_ImageHorizonMove), getString(R.string.GES_ScaleWindow))
        val guideSubTextIds = listOf<String>(getString(R.string.GES_SingleTapOrSelect), getString(R.string.GES_DoubleClickMouseLeft), getString(R.string.GES_QickLongPress), getString(R.string.GES_LongPress), getString(R.string.GES_TwoFingerShortPress), getString(R.string.GES_TwoFingerUpAndDownPan), getString(R.string.GES_TwoFingerLeftAndRightMove), getString(R.string.GES_TwoFingerScale))
        // The range is 1-based and is shifted back to 0-based below: with 8 images, index runs
        // 1..8 and becomes 0..7.
        for (index in 1..imagesIds.count()){
            val index: Int = index - 1
            // The icon comes from the image id, and the other two constructor arguments are null.
            val item: AMModelAdapter = AMModelAdapter(imagesIds[index], null, null)
            item.title = guideTextIds[index]
            item.subTitle = guideSubTextIds[index]
            dataSource.add(item)
        }
    }


    /**
     * Joins two strings with two spaces and makes only the first part bold and a fixed color. For
     * "Tap" and "select", the result is "Tap  select" with both spans covering characters 0 to 3,
     * end exclusive.
     */
    private fun getSpannableString(text1: String, text2: String): SpannableString{
        val str1 = text1 + "  " + text2
        val spanStr = SpannableString(str1)
        val span = ForegroundColorSpan(Color.parseColor("#3078F8"))
        spanStr.setSpan(span, 0, text1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        val styleSpan = StyleSpan(Typeface.BOLD)
        spanStr.setSpan(styleSpan, 0, text1.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return spanStr
    }

    inner class AMSettingGestureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class AMSettingGestureAdapter : RecyclerView.Adapter<AMSettingGestureViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AMSettingGestureViewHolder {
            val layoutView = LayoutInflater.from(parent.context).inflate(R.layout.layout_setting_gesture_list_item, parent, false)
            return AMSettingGestureViewHolder(layoutView)
        }

        override fun onBindViewHolder(holder: AMSettingGestureViewHolder, position: Int) {

            // A null icon leaves the image view untouched.
            if (dataSource[position].icon != null){
                val imageView = holder.itemView.findViewById<ImageView>(R.id.gesture_item_bg)
                // Uses the activity's getDrawable, which is reachable because this adapter is an
                // inner class.
                imageView.setImageDrawable(getDrawable(dataSource[position].icon!!))
            }

            holder.itemView.findViewById<TextView>(R.id.gesture_item_text).text = dataSource[position].title;

            holder.itemView.findViewById<TextView>(R.id.gesture_item_sub_text).text = dataSource[position].subTitle;
        }

        override fun getItemCount(): Int {
            return dataSource.count()
        }
    }

}
