/*
 * Receives each Bitmap that DecodeTask.execute builds, on the thread that runs it.
 */
package com.cytebex.anyviewer.until

import android.graphics.Bitmap

interface DecodeListener {
    fun onDecodeComplete(bitmap: Bitmap)
}
