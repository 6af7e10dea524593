/*
 * Maps integer image-quality codes 0 to 5 to constants; fromInt returns IQT_AUTOMATIC for any
 * other code, so 6 and 0 give the same result.
 */
package com.cytebex.anyviewer.transcation

enum class ImageQualityType(val value: Int) {
    IQT_AUTOMATIC(0),
    IQT_EQUILIBRIUM_MODE(1),
    IQT_DISPLAY_SPEED_PRIORITY(2),
    IQT_IMAGE_QUALITY_PRIORITY(3),
    IQT_LOW_QUALITY(4),
    IQT_HIGHEST_QUALITY(5);

    companion object {
        fun fromInt(v: Int): ImageQualityType = values().find { it.value == v } ?: IQT_AUTOMATIC
    }
}
