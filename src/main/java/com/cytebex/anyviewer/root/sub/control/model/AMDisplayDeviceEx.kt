package com.cytebex.anyviewer.root.sub.control.model

import com.google.gson.annotations.SerializedName

/**
 * Represents a display/monitor connected to the controlled device.
 */
class AMDisplayDeviceEx {
    /** Unique identifier for the display device */
    @SerializedName("m11") 
    var devId: Int = 0

    /** Coordinates of the display within the multi-monitor layout */
    @SerializedName("m13") 
    var coordinate: AMCoord = AMCoord()

    /** Indicates if this is the primary display */
    @SerializedName("m12") 
    var isPrimary: Boolean = false

    /** Original screen width */
    @SerializedName("m15") 
    var originWidth: Int = 0

    /** Original screen height */
    @SerializedName("m16") 
    var originHeight: Int = 0

    /** Supported display modes for this monitor */
    @SerializedName("m14") 
    var arrDevModes: List<AMDisplayDeviceMode> = listOf()

    /** Selection state */
    var isSelected: Boolean = false
}
