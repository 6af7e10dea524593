/*
 * Account record that Gson fills from m-keyed JSON, combining server limits and subscription data
 * with in-memory device bookkeeping. Each device sits both in mineList or connList and in
 * deviceMap, where its key is the device id's decimal text followed by a category value.
 * searchDevice reads that map, and removeDevice clears a device from one list and from the map.
 * Fields without @SerializedName use their Kotlin names under Gson's default naming.
 */
package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class AMUser : Serializable {
    //账号ID
    @SerializedName("m11")
    var accountId = 0

    //昵称
    @SerializedName("m12")
    var nickName: String = ""

    // 用户名
    @SerializedName("m13")
    var account: String = ""

    // 账号类型
    @SerializedName("m14")
    var accountType = 0

    // 是否自动订阅
    @SerializedName("m15")
    var autoSubscript = false

    // 订阅时间段
    @SerializedName("m16")
    var subscriptionPeriod: Long = 0

    //订阅种类
    @SerializedName("m17")
    var subscriptType: Long = 0

    @SerializedName("m18")
    var controlledFeature: Long = 0

    @SerializedName("m19")
    var controllerFeature: Long = 0

    @SerializedName("m20")
    var otherFeature: Long = 0

    @SerializedName("m21")
    var bindDevThreshold = 0  //绑定设备数限制阈值

    @SerializedName("m22")
    var manageDevThreshold = 0  //管理设备数限制阈值

    @SerializedName("m23")
    var vncSpeedThreshold = 0  //VNC 传输速度

    @SerializedName("m24")
    var fileTransSpeedThreshold = 0  //文件传输速度

    @SerializedName("m25")
    var fileTransferCountThreshold = 0  //单次支持文件传输数量

    @SerializedName("m26")
    var fileTransferSizeThreshold = 0  //单次支持文件传输总大小

    //设备列表
    @SerializedName("m27")
    var deviceList: MutableList<AMDevice> = mutableListOf()

    @SerializedName("m28")
    var isInternal = false // 是否内部账号

    // 账号是否过期
    @SerializedName("m29")
    var isExpired = false

    @SerializedName("m30")
    var preAccountType = 0  // 之前的账号类型

    @SerializedName("m31")
    var forceBinding = false  // 当前登录账号是否需要被强制绑定

    // 订阅方式
    @SerializedName("m32")
    var subsMethod: Int = 0

    // 企业列表
    @SerializedName("m33")
    var enterpriseList: MutableList<AMEnterpriseBase> = mutableListOf()

    // 登录时间s
    @SerializedName("m34")
    var lastLoginTime: Long = 0

    // 账号创建时间s
    @SerializedName("m35")
    var creatingTime: Long = 0

    // 账号头像图片index
    @SerializedName("m36")
    var iconIndex: Int = 0

    @SerializedName("m37")
    var fps: Int = 0

    // 每列网墙展示个数
    @SerializedName("m38")
    var screenWallDevThreshold = 0

    // 网墙展示列数
    @SerializedName("m39")
    var screenWallsThreshold = 0

    // 账号绑定手机号
    @SerializedName("m40")
    var mobile: Long = 0

    // 第三方认证账号列表
    @SerializedName("m41")
    var thirdAuthArray: MutableList<AMThirdAuth> = mutableListOf()

    /**
     * 获取第三方平台信息
     * @param authType 第三方认证类型
     * @return 如果存在就返回
     */
    open fun getThirdAuthWithAuthType(authType: Int): AMThirdAuth? {
        // A linear scan returns the first entry whose authMethod matches, so later duplicates are
        // never reached. An empty list yields null.
        for (thirdAuth in thirdAuthArray) {
            if (thirdAuth.authMethod == authType) {
                return thirdAuth
            }
        }
        return null
    }

    var password: String = ""  // 账号密码

    var acceptTimes = 0

    var ctrlTimes = 0

    var projectionTimes = 0

    var isLogin = false

    // 存储被控和控制的设备
    var connList: MutableList<AMDevice> = mutableListOf()

    var mineList: MutableList<AMDevice> = mutableListOf()

    /**
     * The key is deviceId.toString() concatenated with a category value, with no separator.
     * searchDevice and removeDevice both build their keys this way.
     */
    var deviceMap: MutableMap<String, AMDevice> = mutableMapOf()

    var ctrlDevSet: MutableSet<Long> = mutableSetOf()

    var acceptDevSet: MutableSet<Long> = mutableSetOf()

    /**
     * The val fixes only the map reference, so entries can still be added and removed.
     */
    val pwdMap: MutableMap<Long, String> = mutableMapOf()

    var noticeMap: MutableMap<String, Boolean> = mutableMapOf()

    // 各种属性位
    @SerializedName("m100")
    var propertyMask = 0

    open fun searchDevice(deviceId: Long, isMine: Boolean): AMDevice? {
        return if (isMine) {
            // isMine picks the my-device category, and false picks the managed-device category. An
            // id that is stored only under the other category returns null.
            deviceMap[deviceId.toString() + DeviceCatgory.DC_MY_DEVICE.value]
        } else {
            deviceMap[deviceId.toString() + DeviceCatgory.DC_MANAGED_DEVICE.value]
        }
    }

    open fun removeDevice(device: AMDevice, isMine: Boolean) {
        if (isMine) {
            mineList.remove(device)
        } else {
            connList.remove(device)
        }
        // The map key comes from device.category while the list comes from isMine, so callers must
        // pass an isMine that matches the device's category to keep both in step. List removal
        // uses equals and drops only the first match.
        deviceMap.remove(device.deviceId.toString() + device.category)
    }
}
