/*
 * Top-level update response: two version records under separate Android keys, plus notification
 * lists grouped by a string key.
 */
package com.cytebex.anyviewer.root

import com.google.gson.annotations.SerializedName

class AMUpdateVersionResponse {
    @SerializedName("AnyViewer-Android")
    var data : AMUpdateVersion? = null
    @SerializedName("AnyViewer-Android-CN")
    var dataEx : AMUpdateVersion? = null
    @SerializedName("Notification")
    var notiInfo : Map<String, List<AMNotification>>? = null
}
