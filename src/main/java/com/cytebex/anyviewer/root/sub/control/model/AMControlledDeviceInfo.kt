package com.cytebex.anyviewer.root.sub.control.model

import com.google.gson.annotations.SerializedName

/**
 * Data model representing the controlled device information.
 * Contains device specs, monitor configurations, and control settings.
 */
open class AMControlledDeviceInfo {
    /** Operating system identifier */
    @SerializedName("m11") 
    var os: Int = 0

    /** Main Version Number */
    @SerializedName("m14") 
    var version: Int = 0

    /** Build version number */
    @SerializedName("m15") 
    var buildNum: Int = 0

    /** Device computer name */
    @SerializedName("m18") 
    var computerName: String = ""

    /** CPU information */
    @SerializedName("m19") 
    var cpu: String = ""

    /** GPU information */
    @SerializedName("m20") 
    var gpu: String = ""

    /** Memory capacity */
    @SerializedName("m21") 
    var memory: Long = 0

    /** Associated account name */
    @SerializedName("m22") 
    var accountName: String = ""

    /** Account email address */
    @SerializedName("m23") 
    var email: String = ""

    /** Icon index */
    @SerializedName("m24") 
    var iconIndex: Long = 0

    /** Indicates if multi-screen is enabled */
    @SerializedName("m25") 
    var enableMultiScreen: Boolean = true

    /** Total number of display devices */
    @SerializedName("m16") 
    var displayDeviceCount: Int = 0

    /** Current display device mode */
    @SerializedName("m13") 
    var curDevMode: AMDisplayDeviceMode? = null

    /** Array of supported display modes */
    @SerializedName("m12") 
    var arrDevModes: List<AMDisplayDeviceMode> = listOf()

    /** Array of connected monitors */
    @SerializedName("m17") 
    var arrMonitors: List<AMDisplayDeviceEx> = listOf()

    /**
     * Retrieves the selected display device at the specified index.
     * 
     * @param index The position of the desired display device
     * @return The selected display device or null if index is out of bounds
     */
    open fun getSelectedDiplayDevice(index: Int): AMDisplayDeviceEx? {
        // Out-of-range or negative indices return null instead of throwing. With two monitors,
        // index 2 or -1 gives null.
        if (index >= 0 && index < arrMonitors.size) {
            return arrMonitors[index]
        }
        return null
    }

    /**
     * Finds the index of the currently selected display device.
     * 
     * @return Index of the selected display device, or -1 if none selected
     */
    open fun getSelectedDisplayDeviceIndex(): Int {
        val count = arrMonitors.size
        // Returns the lowest selected index if several monitors are flagged. Returns -1 for an
        // empty list or when nothing is selected.
        for (i in 0 until count) {
            val disPlay = arrMonitors[i]
            if (disPlay.isSelected) {
                return i
            }
        }
        return -1
    }

    /**
     * Gets the currently selected display device.
     * 
     * @return The selected display device or null if none selected
     */
    open fun getDisplayDeviceSelected(): AMDisplayDeviceEx? {
        val count = arrMonitors.size
        for (i in 0 until count) {
            // Uses the same first-match rule as getSelectedDisplayDeviceIndex, so both refer to
            // the same monitor.
            val disPlay = arrMonitors[i]
            if (disPlay.isSelected) {
                return disPlay
            }
        }
        return null
    }

    /**
     * Marks a specific display device as selected and deselects all others.
     * 
     * @param index The position of the display device to select
     */
    open fun selecteDisplayDevice(index: Int) {
        val count = arrMonitors.size
        for (i in 0 until count) {
            val disPlay = arrMonitors[i]
            // Every monitor's flag is rewritten, so at most one stays selected. An out-of-range
            // index clears all selections.
            disPlay.isSelected = index == i
        }
    }
}
