/*
 * Plain model for one display mode (width, height, bits per pixel, refresh rate) that Gson maps
 * from the keys m11 to m14, plus a selection flag.
 */
package com.cytebex.anyviewer.root.sub.control.model

import com.google.gson.annotations.SerializedName

class AMDisplayDeviceMode {
    var callback: ((mode: AMDisplayDeviceMode) -> Unit)? = null

    @SerializedName("m11")
    var width: Int = 0

    @SerializedName("m12")
    var height: Int = 0

    @SerializedName("m13")
    var bitsPerpel: Int = 0

    @SerializedName("m14")
    var displayFrequency: Int = 0

    var isSelected: Boolean = false

    val title: String
        get() = this.width.toString() + " x " + this.height
}
