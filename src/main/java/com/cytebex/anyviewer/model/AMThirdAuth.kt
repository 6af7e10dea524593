/*
 * Models one third-party login bound to an account. Gson reads and writes it under the short keys
 * m11 to m18, and it is Serializable so it can be passed between components. getDesc turns it into
 * a display label.
 */
package com.cytebex.anyviewer.model

import android.content.Context
import com.cytebex.anyviewer.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AMThirdAuth : Serializable {

    @SerializedName("m11")
    var id: Long=0
    /**账号id*/
    @SerializedName("m12")
    var accountId: Long=0
    /**第三方认证类型*/
    @SerializedName("m13")
    var authMethod: Int=0
    /**第三方认证uuid*/
    @SerializedName("m14")
    var uuid: String=""
    /**第三方认证邮箱, 第三方认证返回的邮箱地址*/
    @SerializedName("m15")
    var email: String=""
    /**第三方认证昵称*/
    @SerializedName("m16")
    var nickName: String=""
    /**第三方头像照片文件名*/
    @SerializedName("m17")
    var avtar: String=""
    /**第三方认证用户名称*/
    @SerializedName("m18")
    var userName: String=""

    /**
     * Checks email, then nickName, then userName, and returns the first that has text. For
     * example, an empty email and nickName with userName "New User" yields the localized string
     * resource.
     */
    open fun getDesc(context: Context): String {
        if (email.isNotEmpty()) {
            return email
        }
        if (nickName.isNotEmpty()) {
            return nickName
        }
        if (userName.isNotEmpty() && userName != "New User") {
            return userName
        }
        return context.getString(R.string.AV_BindDeviceStatus)
    }
}
