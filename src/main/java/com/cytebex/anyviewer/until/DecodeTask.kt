/*
 * Builds an RGB_565 Bitmap from an int pixel array and hands it to the listener.
 */
package com.cytebex.anyviewer.until

import android.graphics.Bitmap

class DecodeTask(
    private val data: IntArray,
    private val width: Int,
    private val height: Int,
    private val listener: DecodeListener
) {
    fun execute() {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        // The stride is width, so data must hold at least width * height values.
        bitmap.setPixels(data, 0, width, 0, 0, width, height)
        listener.onDecodeComplete(bitmap)
    }
}
