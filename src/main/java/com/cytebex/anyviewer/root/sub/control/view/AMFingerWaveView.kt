package com.cytebex.anyviewer.root.sub.control.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.cytebex.anyviewer.databinding.LayoutFingerWaveBinding

/**
 * The ripple drawn where a tap was sent to the remote screen: three rings grow and fade one after
 * the other, then the view removes itself from its parent.
 */
class AMFingerWaveView(context: Context) : RelativeLayout(context) {
    private val binding = LayoutFingerWaveBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        private const val WAVE_DURATION = 600L
        private const val WAVE_DELAY = 150L

        /**
         * Shows one ripple centred at (x, y) in the coordinates of parent.
         */
        fun showWave(context: Context, parent: ViewGroup, x: Number, y: Number) {
            val wave = AMFingerWaveView(context)
            wave.visibility = View.INVISIBLE
            parent.addView(wave, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The size is known only after layout, so centring waits for it.
            wave.post {
                wave.x = x.toFloat() - wave.width / 2f
                wave.y = y.toFloat() - wave.height / 2f
                wave.visibility = View.VISIBLE
                wave.startWave(parent)
            }
        }
    }

    private fun startWave(parent: ViewGroup) {
        val waves = listOf(binding.fingerWave1, binding.fingerWave2, binding.fingerWave3)
        waves.forEachIndexed { index, v ->
            v.scaleX = 0f
            v.scaleY = 0f
            v.alpha = 1f
            val animator = v.animate()
                .scaleX(1f)
                .scaleY(1f)
                .alpha(0f)
                .setStartDelay(index * WAVE_DELAY)
                .setDuration(WAVE_DURATION)
            if (index == waves.size - 1) {
                animator.withEndAction { parent.removeView(this) }
            }
            animator.start()
        }
    }
}
