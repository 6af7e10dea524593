/*
 * One enterprise child account with id, role, memo and accountId, read by Gson from short keys,
 * and open for subclassing.
 */
package com.cytebex.anyviewer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AMEnterpriseAccount : Serializable {
    @SerializedName("m11")
    var id = 0

    @SerializedName("m12")
    var role = 0

    @SerializedName("m13")
    var memo = ""

    @SerializedName("m14")
    var accountId: Long = 0
}
