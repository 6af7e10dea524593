/*
 * Version record read from upper-case JSON keys; the three version parts are strings, empty when
 * the key is missing.
 */
package com.cytebex.anyviewer.root

import com.google.gson.annotations.SerializedName

class AMUpdateVersion {
    @SerializedName("ForceUpdate")
    var forceUpdate : AMForceUpdate? = null
    @SerializedName("MAJORVER")
    var majorVer = ""
    @SerializedName("MINORVER")
    var minorVer = ""
    @SerializedName("THRIDVER")
    var thridVer = ""
    @SerializedName("NOTE")
    var note : Map<String, List<String>>? = null
}
