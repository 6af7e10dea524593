/*
 * Decodes H.264 (AVC) frames one at a time and shows each decoded frame in an ImageView.
 * initializeDecoder must run first, because the lateinit codec is used by decodeAndDisplay and
 * releaseDecoder and throws if it is read before then. Each decodeAndDisplay call feeds one chunk
 * to the codec and polls once for a finished frame. A finished frame is converted to NV21,
 * compressed to JPEG and turned into a Bitmap. The Bitmap is then posted to the UI thread.
 */
package com.cytebex.anyviewer.until

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.widget.ImageView
import com.cytebex.anyviewer.base.BaseActivity
import java.io.ByteArrayOutputStream
import java.io.IOException

class AMDecodeHelper(private val context: BaseActivity<*>, private val imageView: ImageView) {
    private lateinit var mediaCodec: MediaCodec
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    @Throws(IOException::class)
    fun initializeDecoder(width: Int, height: Int) {
        mWidth = width
        mHeight = height
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)
        mediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        mediaCodec.configure(format, null, null, 0)
        mediaCodec.start()
    }

    fun decodeAndDisplay(byteData: ByteArray) {
        // A timeout of -1 blocks this thread until an input slot frees up, so this should not be
        // called on the UI thread.
        val inputBufferIndex = mediaCodec.dequeueInputBuffer(-1)
        if (inputBufferIndex >= 0) {
            val inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex)
            inputBuffer?.clear()
            inputBuffer?.put(byteData)
            mediaCodec.queueInputBuffer(inputBufferIndex, 0, byteData.size, 0, 0)
        }

        val bufferInfo = MediaCodec.BufferInfo()
        // A timeout of 0 polls without waiting. A negative index, such as a format-change notice
        // or no frame yet, skips display, so a frame may only appear on a later call.
        val outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0)
        if (outputBufferIndex >= 0) {
            val outputBuffer = mediaCodec.getOutputBuffer(outputBufferIndex)
            val outputData = ByteArray(bufferInfo.size)
            outputBuffer?.get(outputData)

            // Uses the size the codec reports for its output, not the size passed at
            // initialisation.
            val width = mediaCodec.outputFormat.getInteger(MediaFormat.KEY_WIDTH)
            val height = mediaCodec.outputFormat.getInteger(MediaFormat.KEY_HEIGHT)

            val colorFormat = if (mediaCodec.outputFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT))
                mediaCodec.outputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT) else -1
            val image = YuvImage(toNv21(outputData, width, height, colorFormat), ImageFormat.NV21, width, height, null)
            val outputStream = ByteArrayOutputStream()
            image.compressToJpeg(Rect(0, 0, width, height), 100, outputStream)
            val imageBytes = outputStream.toByteArray()

            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            context.runOnUiThread {
                imageView.setImageBitmap(bitmap)
            }
            mediaCodec.releaseOutputBuffer(outputBufferIndex, true)
        }
    }

    /**
     * Reorders YUV 4:2:0 chroma into NV21's interleaved V,U order. For a 4x2 frame, frameSize is 8
     * and quarter is 2. Planar input has U at 8..9 and V at 10..11, semi-planar input has U,V
     * pairs at 8..11, and the output holds V,U pairs at 8..11.
     */
    private fun toNv21(data: ByteArray, width: Int, height: Int, colorFormat: Int): ByteArray {
        val frameSize = width * height
        val quarter = frameSize / 4
        val planar = colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
        val semiPlanar = colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
        // Other colour formats, including -1 for an unknown format, and buffers shorter than 1.5 ×
        // width × height are returned unchanged.
        if ((!planar && !semiPlanar) || data.size < frameSize + 2 * quarter) return data
        val nv21 = ByteArray(frameSize + 2 * quarter)
        System.arraycopy(data, 0, nv21, 0, frameSize)
        for (i in 0 until quarter) {
            val u = if (planar) data[frameSize + i] else data[frameSize + 2 * i]
            val v = if (planar) data[frameSize + quarter + i] else data[frameSize + 2 * i + 1]
            nv21[frameSize + 2 * i] = v
            nv21[frameSize + 2 * i + 1] = u
        }
        return nv21
    }

    fun releaseDecoder() {
        mediaCodec.stop()
        mediaCodec.release()
    }
}
