/*
 * Describes an enterprise with its account and device limits and nested lists of child accounts,
 * device folders and devices, each parsed by Gson from short keys. The lists default to empty, so
 * readers can iterate them without a null check when a key is absent.
 */
package com.cytebex.anyviewer.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AMEnterpriseBase: Serializable {
    @SerializedName("m11")
    var id = 0

    @SerializedName("m12")
    var name = ""

    @SerializedName("m13")
    var code = ""

    @SerializedName("m14")
    var childAccountThreshold = 0

    @SerializedName("m15")
    var devThreshold = 0

    @SerializedName("m18")
    var subscriptionPeriod : Long = 0

    @SerializedName("m19")
    var childAccount: List<AMEnterpriseAccount> = arrayListOf()

    @SerializedName("m16")
    var deviceFolder: List<AMEnterpriseFolder> = arrayListOf()

    @SerializedName("m17")
    var deviceList: List<AMDevice> = arrayListOf()

}
