/*
 * A device folder linked to its parent by parentId. Only id, parentId and name carry
 * SerializedName keys. The rest start false, zero or empty, with devices a mutable list.
 */
package com.cytebex.anyviewer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AMEnterpriseFolder: Serializable {
    @SerializedName("m11")
    var id = 0

    @SerializedName("m12")
    var parentId = 0

    @SerializedName("m13")
    var name = ""

    var show = false

    var isSearch = false

    var isSelected = false

    var onlineCount = 0

    var devices: MutableList<AMDevice> = arrayListOf()
}
