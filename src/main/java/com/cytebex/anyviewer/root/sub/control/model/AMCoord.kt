package com.cytebex.anyviewer.root.sub.control.model

import com.google.gson.annotations.SerializedName

/**
 * Position of a monitor in the controlled device's multi-monitor layout (AMDisplayDeviceEx.coordinate).
 */
class AMCoord {
    @SerializedName("m11")
    var x: Int = 0

    @SerializedName("m12")
    var y: Int = 0
}
