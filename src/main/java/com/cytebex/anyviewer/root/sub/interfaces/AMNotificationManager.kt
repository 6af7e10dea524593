/*
 * Applies server-pushed change notifications to the user cached in AMUserManager. Each handler
 * looks up the affected device entries, either through searchDevice (true for the own list, false
 * for the managed list) or through deviceMap, and changes them. Where a handler changes lastDate
 * or the own and managed lists, it re-sorts those lists by lastDate, newest first. It then writes
 * the user back with updateUser and sets reload flags for the affected views. When no user is
 * cached, most handlers change nothing, but the nickname and device-option handlers still set
 * their flag.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.model.AMBindDeviceResponse
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.DeviceCatgory
import com.cytebex.anyviewer.until.AMLog
import com.google.gson.Gson

object AMNotificationManager {

    /**
     * Reload flags are only ever set to true in this object, never cleared, so whatever reads them
     * must reset them itself.
     */
    var reloadConnectRegist = false
    var reloadDeviceRegist = false
    var reloadReceiveRegist = false
    var reloadMyDeviceList = false
    var reloadManDeviceList = false
    var reloadTeamDeviceList = false
    var reloadDeviceInfo = false
    var reloadDeviceAttribute = false
    var reloadUserInfo = false

    /**
     * 昵称更换
     *
     */
    fun onUserNickNameUpdateNotification(nickName: String) {
        // With no cached user the nickname is dropped, but reloadUserInfo is still raised.
        AMUserManager.user?.also { user ->
            user.nickName = nickName
            AMUserManager.updateUser(user)
        }
        reloadUserInfo = true
    }

    /**
     * 最后连接时间更新
     *
     */
    fun onUpdateLastConnTimeNotification(deviceId: Long, lastTime: Long) {
        AMUserManager.user?.also { user ->
            user.searchDevice(deviceId, true)?.also { device ->
                device.lastDate = lastTime.toString()
                // lastDate is a String, so the sort is lexicographic: "1700" ranks above "1699",
                // but "999" also ranks above "1000".
                val subList = user.mineList
                if (subList.size > 1) {
                    subList.sortByDescending { i -> i.lastDate }
                }
            }
            // The same deviceId can sit in both the own and the managed list, so each copy is
            // updated and its own list re-sorted separately.
            user.searchDevice(deviceId, false)?.also { device ->
                device.lastDate = lastTime.toString()
                val subList = user.connList
                if (subList.size > 1) {
                    subList.sortByDescending { i -> i.lastDate }
                }
            }
            AMUserManager.updateUser(user)
            reloadMyDeviceList = true
            reloadManDeviceList = true
        }
    }

    /**
     * 设备连接状态改变
     *
     */
    fun onDeviceStatusChangeNotification(deviceId: Long, timesTamp: Long, onLine: Boolean) {
        // deviceMap keys are the deviceId text followed by the category value, e.g. id 42 with a
        // category value of 1 gives "421". A device missing under a key is silently skipped.
        AMUserManager.user?.also { user ->
            user.deviceMap["" + deviceId + DeviceCatgory.DC_MY_DEVICE.value]?.also { device ->
                device.onLine = onLine
                // Only loginDate changes here, not lastDate, so the lists keep their order and are
                // not re-sorted.
                device.loginDate = timesTamp.toString()
            }
            user.deviceMap["" + deviceId + DeviceCatgory.DC_MANAGED_DEVICE.value]?.also { device ->
                device.onLine = onLine
                device.loginDate = timesTamp.toString()
            }
            AMUserManager.updateUser(user)
            reloadDeviceInfo = true
            reloadMyDeviceList = true
            reloadManDeviceList = true
            reloadTeamDeviceList = true
        }
    }

    /**
     * 解绑设备
     *
     */
    fun onUnBindDeviceNotification(deviceId: Long, isMine: Boolean) {
        // updateUser runs only when the device is found in the chosen list, but the flags are
        // raised whenever a user is cached.
        AMUserManager.user?.also { user ->
            user.searchDevice(deviceId, isMine)?.also { device ->
                user.removeDevice(device, isMine)
                AMUserManager.updateUser(user)
            }
            reloadMyDeviceList = true
            reloadManDeviceList = true
            reloadUserInfo = true
        }
    }

    /**
     * 绑定设备
     *
     */
    fun onBindDeviceNotification(devJson: String) {
        try {
            // Malformed JSON throws here and lands in the catch below, so no cache change is made
            // and no flag is raised.
            val devResponse = Gson().fromJson(devJson, AMBindDeviceResponse::class.java)
            //设置缓存
            devResponse.data?.also { device ->
                val user = AMUserManager.user ?: return
                // An existing own entry with the same id is removed first, so the incoming device
                // replaces it instead of duplicating it. The new entry is then appended and the
                // list re-sorted.
                if (user.searchDevice(device.deviceId, true) != null)
                    user.mineList.remove(user.searchDevice(device.deviceId, true))
                user.mineList.add(device)
                // The map key uses the category value sent in the JSON, not a fixed own-device
                // category.
                user.deviceMap["" + device.deviceId + device.category] = device
                val subList = user.mineList
                if (subList.size > 1) {
                    subList.sortByDescending { i -> i.lastDate }
                }
                // The managed list is touched only when it already holds this device. A device
                // newly bound here is never added to it.
                if (user.searchDevice(device.deviceId, false) != null) {
                    // Cloning keeps the own-list object and the managed-list object separate, so
                    // changing the category to managed does not alter the own entry.
                    val device1 = device.clone() as AMDevice
                    device1.category = DeviceCatgory.DC_MANAGED_DEVICE.value
                    user.connList.remove(user.searchDevice(device.deviceId, false))
                    user.connList.add(device1)
                    user.deviceMap["" + device1.deviceId + device1.category] = device1
                    val subList1 = user.connList
                    if (subList1.size > 1) {
                        subList1.sortByDescending { i -> i.lastDate }
                    }
                }
                AMUserManager.updateUser(user)
            }
            reloadMyDeviceList = true
            reloadManDeviceList = true
            reloadUserInfo = true
        } catch (e: Exception) {
            // Any exception in the block is caught here, including failures from clone or the list
            // edits, which leaves the cache partly updated and skips the flags.
            AMLog("json序列化失败")
        }

    }

    /**
     * 设备备注更改
     *
     */
    fun onDeviceRemarkChangeNotification(deviceId: Long, remark: String) {
        AMUserManager.user?.also { user ->
            if (remark.isNotEmpty()) {
                user.searchDevice(deviceId, true)?.also { device ->
                    device.remark = remark
                }
                user.searchDevice(deviceId, false)?.also { device ->
                    device.remark = remark
                }
                // break@outer stops at the first match across all enterprises, so a device listed
                // under several enterprises has only its first listing changed.
                outer@ for (item in user.enterpriseList) {
                    for (device in item.deviceList) {
                        if (device.deviceId == deviceId) {
                            device.remark = remark
                            break@outer
                        }
                    }
                }
            } else {
                // An empty remark leaves the own and managed copies unchanged. Only the first
                // matching enterprise device falls back to its teamRemark, or to "" when that is
                // empty.
                outer@ for (item in user.enterpriseList) {
                    for (device in item.deviceList) {
                        if (device.deviceId == deviceId) {
                            if (device.teamRemark.isNotEmpty()) device.remark = device.teamRemark
                            else device.remark = ""
                            break@outer
                        }
                    }
                }
            }
            AMUserManager.updateUser(user)
            reloadMyDeviceList = true
            reloadManDeviceList = true
            reloadTeamDeviceList = true
            reloadDeviceInfo = true
            reloadDeviceAttribute = true
            reloadUserInfo = true
        }
    }

    /**
     * 设备昵称更改
     *
     */
    fun onDeviceNickNameChangeNotification(deviceId: Long, nickName: String) {
        // The nickname is written as given, including an empty string, to both the own and managed
        // copies.
        AMUserManager.user?.also { user ->
            user.searchDevice(deviceId, true)?.also { device ->
                device.nickName = nickName
            }
            user.searchDevice(deviceId, false)?.also { device ->
                device.nickName = nickName
            }
            AMUserManager.updateUser(user)
            reloadMyDeviceList = true
            reloadManDeviceList = true
            reloadDeviceInfo = true
            reloadDeviceAttribute = true
            reloadUserInfo = true
        }
    }

    /**
     * 设备密码更改
     *
     */
    fun onBindDevicePasswordUpdateNotification(deviceId: Long, lastDate: Long, password: String) {
        AMUserManager.user?.also { user ->
            user.pwdMap[deviceId] = password
            user.searchDevice(deviceId, true)?.also { device ->
                device.password = password
                device.lastDate = lastDate.toString()
                val subList = user.mineList
                if (subList.size > 1) {
                    subList.sortByDescending { i -> i.lastDate }
                }
            }
            user.searchDevice(deviceId, false)?.also { device ->
                device.password = password
                device.lastDate = lastDate.toString()
                val subList = user.connList
                if (subList.size > 1) {
                    subList.sortByDescending { i -> i.lastDate }
                }
            }
            AMUserManager.updateUser(user)
            reloadMyDeviceList = true
            reloadManDeviceList = true
        }
    }

    //设备登录状态更新
    fun onDevieLoginStatusChangeNoticiation(deviceId: Long, isOnline: Boolean) {
        AMUserManager.user?.also { user ->
            user.searchDevice(deviceId, true)?.also { device ->
                device.isLoginCurrentDevice = isOnline
                val subList = user.mineList
                if (subList.size > 1) {
                    subList.sortByDescending { i -> i.lastDate }
                }
            }
            user.searchDevice(deviceId, false)?.also { device ->
                device.isLoginCurrentDevice = isOnline
                val subList = user.connList
                if (subList.size > 1) {
                    subList.sortByDescending { i -> i.lastDate }
                }
            }
            AMUserManager.updateUser(user)
            reloadMyDeviceList = true
            reloadManDeviceList = true
            reloadDeviceInfo = true
            reloadDeviceAttribute = true
        }
    }

    /**
     * 清空全部设备的验证密码
     *
     */
    fun onClearAllDevicePasswordNotification() {
        AMUserManager.user?.also { user ->
            user.pwdMap.clear()
            // Only the own and managed lists are blanked; devices inside enterpriseList keep their
            // password field.
            for (device in user.mineList) {
                device.password = ""
            }
            for (device in user.connList) {
                device.password = ""
            }
            AMUserManager.updateUser(user)
            reloadMyDeviceList = true
            reloadManDeviceList = true
        }
    }

    /**
     * 更新设备选项
     *
     */
    fun onUpdateDeviceOptionNotification(catgory: Int, option: Int, deviceId: Long) {
        AMUserManager.user?.also { user ->
            user.searchDevice(deviceId, catgory == DeviceCatgory.DC_MY_DEVICE.value)?.also { device ->
                device.deviceOption = option
                AMUserManager.updateUser(user)
            }
        }
        // Raised even when no user is cached or no device matched.
        reloadDeviceInfo = true
    }
}
