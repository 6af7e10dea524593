/*
 * Draws an on/off switch as a rounded track in the on or off colour, with a circular thumb inset 2
 * px from the edges. Colours, animation duration and the initial state can come from XML
 * attributes, and a click toggles the switch with animation. setOn changes the state, moves the
 * thumb either instantly or through a ValueAnimator, and then notifies the single listener.
 * onSizeChanged recomputes the thumb position from isOn, replacing any position set before layout.
 */
package com.cytebex.anyviewer.until

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.cytebex.anyviewer.R

class AMCustomSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Writing isOn directly skips the thumb move, the redraw and the listener, while setOn does
     * all three.
     */
    var isOn = false
    var onColor = Color.parseColor("#3078F8")
    var offColor = Color.parseColor("#2C2D2F")
    var thumbColor = Color.WHITE
    var animationDuration = 250L

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var thumbRadius = 0f
    private var thumbCx = 0f
    private var thumbCy = 0f

    private var listener: ((Boolean) -> Unit)? = null

    init {
        // 加载自定义属性
        attrs?.let {
            // An absent attribute keeps the declared default, and isOn falls back to false. No
            // listener is set yet, so the initial state is never reported.
            val a = context.obtainStyledAttributes(attrs, R.styleable.AMCustomSwitch)
            onColor = a.getColor(R.styleable.AMCustomSwitch_onColor, onColor)
            offColor = a.getColor(R.styleable.AMCustomSwitch_offColor, offColor)
            thumbColor = a.getColor(R.styleable.AMCustomSwitch_thumbColor, thumbColor)
            animationDuration =
                a.getInteger(R.styleable.AMCustomSwitch_animationDuration, animationDuration.toInt())
                    .toLong()
            isOn = a.getBoolean(R.styleable.AMCustomSwitch_isOn, false)
            a.recycle()
        }
        setClickable(true)
        setOnClickListener {
            // 默认带动画
            toggle(animated = true)
        }
        trackPaint.style = Paint.Style.FILL
        thumbPaint.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val padding = 2f
        // The thumb diameter is the height minus 4 px. For example, a 30 px high view gets radius
        // 13, with its centre at 15 px when off, or at 50 - 13 - 2 = 35 px when on in a 50 px wide
        // view.
        thumbRadius = (h - padding * 2) / 2f
        thumbCy = h / 2f

        thumbCx = if (isOn) w - thumbRadius - padding else thumbRadius + padding
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制轨道
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        trackPaint.color = if (isOn) onColor else offColor
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(rect, height / 2f, height / 2f, trackPaint)

        // 绘制滑块
        thumbPaint.color = thumbColor
        canvas.drawCircle(thumbCx, thumbCy, thumbRadius, thumbPaint)
    }
    /**
     * 监听开关变化
     */
    fun setOnSwitchChangedListener(l: (Boolean) -> Unit) {
        listener = l
    }

    fun removeSwitchChangedListener() {
        listener = null
    }
    /**
     * 切换开关状态（默认带动画）
     */
    fun toggle(animated: Boolean = true) {
        setOn(!isOn, animated)
    }

    /**
     * 设置开关状态
     */
    fun setOn(on: Boolean, animated: Boolean = true) {
        // Setting the current state again does nothing and does not notify.
        if (isOn != on) {
            isOn = on
            updateThumbPosition(animated)
            listener?.invoke(isOn)
        }
    }

    private fun updateThumbPosition(animated: Boolean) {
        // Uses the same 2 px inset as onSizeChanged, and the two must stay in step.
        val endX = if (isOn) width - thumbRadius - 2f else thumbRadius + 2f
        if (!animated) {
            thumbCx = endX
            invalidate()
            return
        }

        // The animation starts from the current thumbCx and stores each frame's value before
        // redrawing. The track colour changes at once; only the thumb moves.
        ValueAnimator.ofFloat(thumbCx, endX).apply {
            duration = animationDuration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                thumbCx = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }
}
