/*
 * Custom navigation bar that inflates a layout with a back icon, a spacer, a title and a
 * right-hand text item. The constructor applies the AMNavigationBar XML attributes to these views.
 * Public setters change them at runtime. changeTitleLayout adjusts the spacer and item widths
 * based on the right item's text width, and it only runs automatically once, in init.
 */
package com.cytebex.anyviewer.until

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.databinding.NavigationBarBinding

class AMNavigationBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    private lateinit var navi_content_view: View
    lateinit var navi_back: ImageView
    private lateinit var navi_space_view: View
    lateinit var navi_title: TextView
    lateinit var navi_right_item: TextView
    private lateinit var m_binding: NavigationBarBinding

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AMNavigationBar, defStyleAttr, defStyleRes)
        // Attaches the inflated layout to this bar. It must come before initView, which reads the
        // views from the binding.
        m_binding = NavigationBarBinding.inflate(LayoutInflater.from(context),this,true)

        initView()

        // Both side items default to hidden. INVISIBLE still keeps their space in the layout.
        if (array.getBoolean(R.styleable.AMNavigationBar_leftItemHidden, true)){
            navi_back.visibility = View.INVISIBLE
        }else{
            navi_back.visibility = View.VISIBLE
        }
        if (array.getBoolean(R.styleable.AMNavigationBar_rightItemHidden, true)){
            navi_right_item.visibility = View.INVISIBLE
        }else{
            navi_right_item.visibility = View.VISIBLE
        }
        navi_right_item.isEnabled = array.getBoolean(R.styleable.AMNavigationBar_rightItemEnable, true)
        // This enable-based colour is overwritten below when rightItemTextColor is set, so the
        // order of these steps decides which colour wins.
        if (array.getBoolean(R.styleable.AMNavigationBar_rightItemEnable, true)){
            navi_right_item.setTextColor(context.getColor(R.color.av_themeColor))
        }else{
            navi_right_item.setTextColor(context.getColor(R.color.av_D7DADE))
        }

        if (array.getString(R.styleable.AMNavigationBar_titleColor) != null){
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as one without a leading # or a known colour name.
            navi_title.setTextColor(Color.parseColor(array.getString(R.styleable.AMNavigationBar_titleColor)))
        }
        if (array.getString(R.styleable.AMNavigationBar_rightItemTextColor) != null){
            navi_right_item.setTextColor(Color.parseColor(array.getString(R.styleable.AMNavigationBar_rightItemTextColor)))
        }
        if (array.getString(R.styleable.AMNavigationBar_naviBackgroundColor) != null){
            navi_content_view.setBackgroundColor(Color.parseColor(array.getString(R.styleable.AMNavigationBar_naviBackgroundColor)))
        }else{
            navi_content_view.setBackgroundColor(context.getColor(R.color.av_backgroundColorLevel1))
        }

        // Without a leftSrc attribute, the back icon keeps whatever the inflated layout sets.
        if (array.getResourceId(R.styleable.AMNavigationBar_leftSrc, 0) != 0){
            navi_back.setImageResource(array.getResourceId(R.styleable.AMNavigationBar_leftSrc, R.mipmap.icon_interface_back_normal))
        }

        navi_title.text = array.getString(R.styleable.AMNavigationBar_title)

        navi_right_item.text = array.getString(R.styleable.AMNavigationBar_rightTitle)

        // Defaults to true, so the title layout is adjusted unless fixSpaceView is set to false.
        // It runs after the right item's text and visibility are set, because it measures them.
        if (array.getBoolean(R.styleable.AMNavigationBar_fixSpaceView,true)){
            changeTitleLayout()
        }

        array.recycle()
    }

    private fun initView(){
        navi_content_view = m_binding.naviContentView
        navi_back = m_binding.naviBack
        navi_space_view = m_binding.naviSpaceView
        navi_title = m_binding.naviTitle
        navi_right_item = m_binding.naviRightItem
    }

    /**
     * Uses the same enabled and disabled colours as init, so calling this replaces any custom
     * rightItemTextColor.
     */
    fun changeRightItemEnable(enable :Boolean){
        navi_right_item.isEnabled = enable
        if (enable){
            navi_right_item.setTextColor(context.getColor(R.color.av_themeColor))
        }else{
            navi_right_item.setTextColor(context.getColor(R.color.av_D7DADE))
        }
    }

    /**
     * Widens the spacer so that the back icon plus the spacer match the right item's text width
     * plus dipToPx(context, 16). For example, with text measuring 40, dipToPx giving 48 and a back
     * width of 60, maxWidth is 88 and the spacer becomes 28. Otherwise the spacer becomes 0 and
     * the right item takes the back icon's width. A right item that is not VISIBLE counts as 0
     * wide.
     */
    fun changeTitleLayout(){
        val rightItemWidth = if (navi_right_item.visibility == View.VISIBLE) {navi_right_item.paint.measureText(navi_right_item.text.toString()).toInt()} else 0
        val maxWidth = rightItemWidth + dipToPx(context,16)
        if (maxWidth > navi_back.layoutParams.width){
            navi_space_view.layoutParams.width = maxWidth - navi_back.layoutParams.width
        }else{
            navi_space_view.layoutParams.width = 0
            navi_right_item.layoutParams.width = navi_back.layoutParams.width
        }
        requestLayout()
    }

    fun setTitle(title: String?){
        navi_title.text = title
    }

    fun setTitleColor(color: Int){
        navi_title.setTextColor(color)
    }

    /**
     * Does not re-run changeTitleLayout, so callers must call it themselves after changing the
     * text if the widths should follow.
     */
    fun setRightTitle(title: String?){
        navi_right_item.text = title
    }

    fun setLeftItemHidden(isHidden: Boolean){
        navi_back.visibility = if (isHidden)  View.INVISIBLE else View.VISIBLE
    }

    fun setRightItemHidden(isHidden: Boolean){
        navi_right_item.visibility = if (isHidden) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Colours this LinearLayout itself, whereas init colours the inner content view.
     */
    fun setNavigationBackgroundColor(color: Int){
        this.setBackgroundColor(color)
    }
}
