/*
 * Turns a horizontal RadioGroup into a segmented bar whose radio buttons appear as text-only
 * segments. setItems rebuilds every segment, styles the default one bold with the rounded theme
 * background, and then installs a change listener. That listener restyles every child and reports
 * the checked segment's index and title. The callback field is read only when a change happens, so
 * setOnSegmentCheckedChangedListener can be called before or after setItems.
 */
package com.cytebex.anyviewer.root.sub.control.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.cytebex.anyviewer.R

//« сегментированный контроллер (кнопки переключаются внутри одной плашки)

class AMSegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    /**
     * Holds the index/title callback; while it is null, a change still restyles the segments but
     * reports nothing.
     */
    private var onSegmentCheckedChanged: ((Int, String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    //« заполняет сегменты заголовками, defaultIndex задаёт выбранный сегмент
    fun setItems(titles: List<String>, defaultIndex: Int = -1) {
        // Clears earlier segments so a repeated call replaces them instead of appending; a
        // defaultIndex outside 0 until titles.size leaves no segment checked or highlighted.
        removeAllViews()

        titles.forEachIndexed { index, title ->
            val rb = RadioButton(context).apply {
                id = generateViewId()
                text = title
                gravity = Gravity.CENTER
                buttonDrawable = null // не показываем кружок
                textSize = 14f
                setTextColor(ContextCompat.getColor(context, R.color.av_ffffff))
                typeface = if (index == defaultIndex) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                background = if (index == defaultIndex)
                    ContextCompat.getDrawable(context, R.drawable.theme_color_2_corner_background)
                else null
            }

            // Width 0 with weight 1 splits the bar evenly; with three titles, each segment takes a
            // third of the width less its 2dp margins.
            val params = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            val margin = resources.getDimensionPixelSize(R.dimen.av_2dp)
            params.setMargins(margin, margin, margin, margin)
            rb.layoutParams = params

            addView(rb)

            // The segment is checked here, before the listener is installed below, so the default
            // selection never invokes the callback.
            if (index == defaultIndex) {
                rb.isChecked = true
            }
        }

        // Runs on each check change and walks all children, so the segment selected before loses
        // its background and bold style while the new one gains them.
        setOnCheckedChangeListener { _, checkedId ->
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is RadioButton) {
                    val isSelected = child.id == checkedId
                    child.background = if (isSelected)
                        ContextCompat.getDrawable(context, R.drawable.theme_color_2_corner_background)
                    else null
                    child.setTypeface(Typeface.create(child.typeface, if (isSelected) Typeface.BOLD else Typeface.NORMAL))

                    if (isSelected) {
                        onSegmentCheckedChanged?.invoke(i, child.text.toString())
                    }
                }
            }
        }
    }

    fun setOnSegmentCheckedChangedListener(block: (index: Int, title: String) -> Unit) {
        onSegmentCheckedChanged = block
    }
}
