/*
 * Models a remote device parsed by Gson, with short JSON keys mapped through SerializedName, while
 * unannotated fields keep their Kotlin names as keys. getShowName and getSortName build display
 * text from the remark, teamRemark and nickName fields.
 */
package com.cytebex.anyviewer.model

import com.github.promeg.pinyinhelper.Pinyin
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale
import kotlin.text.first

class AMDevice : Serializable, Cloneable {
    @SerializedName("m11")
    var nId = 0
    var enterpriseId = 0

    @SerializedName("m12")
    var nickName = ""

    var iconResourceId = 0

    @SerializedName("m13")
    var deviceId: Long = 0

    @SerializedName("m14")
    var onLine = false

    @SerializedName("m15")
    var remark = ""

    var teamRemark = ""

    var locked = 0

    @SerializedName("m16")
    var category = 0

    @SerializedName("m18")
    var password = ""

    @SerializedName("m19")
    var orderDate = ""

    @SerializedName("m20")
    var deviceOption = 0

    @SerializedName("m21")
    var lastDate = ""

    @SerializedName("m22")
    var loginDate = ""

    @SerializedName("m23")
    var devType = 0

    @SerializedName("m24")
    var isLoginCurrentDevice = false

    @SerializedName("m25")
    var folderID = 0

    @SerializedName("m26")
    var defaultSessionOption : Long = 0

    /**
     * Starts as an empty object rather than null.
     */
    var attribute = AMDeviceAttribute()

    /**
     * Shallow copy: the clone shares the same attribute object, so a change to it shows in both
     * devices.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Takes the first character of remark's pinyin, else nickName's, uppercased, so remark
     * "office" gives "O". With both empty it returns "", and teamRemark is not consulted.
     */
    fun getSortName(): String {
        return if (remark.isNotEmpty()) {
            Pinyin.toPinyin(remark, "")
                .first().toString().uppercase(Locale.ROOT)
        } else if (nickName.isNotEmpty()) {
            Pinyin.toPinyin(nickName, "")
                .first().toString().uppercase(Locale.ROOT)
        } else ""
    }

    /**
     * Falls back from remark to teamRemark to nickName to the numeric deviceId, so the result is
     * never empty. For example, all three blank with deviceId 42 gives "42".
     */
    fun getShowName(): String {
        return if (remark.isNotEmpty()) {
            remark
        }else if (teamRemark.isNotEmpty()) {
            teamRemark
        } else if (nickName.isNotEmpty()) {
            nickName
        } else {
            deviceId.toString()
        }
    }
}
