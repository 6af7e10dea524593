/*
 * Gson fills this client record from the JSON keys m11 to m19 through SerializedName; a key
 * missing from the JSON leaves its field at zero or an empty string.
 */
package com.cytebex.anyviewer.root.model

import com.google.gson.annotations.SerializedName

class AMRFBClient {
    @SerializedName("m16")
    var devType = 0

    @SerializedName("m11")
    var sessionId = 0

    @SerializedName("m12")
    var nickName = ""

    @SerializedName("m13")
    var deviceId: Long = 0

    @SerializedName("m14")
    var communicationMode: Long = 0

    @SerializedName("m15")
    var roleType = 0

    @SerializedName("m17")
    var email = ""

    @SerializedName("m18")
    var mobile: Long = 0

    @SerializedName("m19")
    var teamName = ""
}
