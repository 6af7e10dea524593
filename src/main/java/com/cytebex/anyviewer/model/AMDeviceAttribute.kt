/*
 * Holds a device's descriptive details, such as names, remark, last IP and login and connection
 * times, read by Gson from short keys. The same keys map to different fields than in AMDevice; m12
 * is deviceId here but nickName there.
 */
package com.cytebex.anyviewer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AMDeviceAttribute : Serializable {
    @SerializedName("m20")
    var category = 0

    @SerializedName("m18")
    var deviceDes = 0

    @SerializedName("m12")
    var deviceId: Long = 0

    @SerializedName("m21")
    var deviceType = 0

    @SerializedName("m13")
    var nickName = ""

    @SerializedName("m14")
    var computerName = ""

    @SerializedName("m19")
    var remark = ""


    @SerializedName("m15")
    var lastIp = ""

    @SerializedName("m16")
    var lastLoginTime = ""

    @SerializedName("m17")
    var lastConnTime = ""
}
