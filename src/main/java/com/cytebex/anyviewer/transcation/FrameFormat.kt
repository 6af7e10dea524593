/*
 * Maps integer frame-format codes to constants, returning FF_UNKNOWN for any code outside 0 to 3.
 */
package com.cytebex.anyviewer.transcation

enum class FrameFormat(val value: Int) {
    FF_UNKNOWN(0),
    FF_YUV420(1),
    FF_YUV444(2),
    FF_GRAY8(3);

    companion object {
        fun fromInt(v: Int): FrameFormat = values().find { it.value == v } ?: FF_UNKNOWN
    }
}
