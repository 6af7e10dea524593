/*
 * Orders in which the device list can be sorted.
 */
package com.cytebex.anyviewer.until

enum class AMDeviceSortType {
    // 按设备名称排序
    ByName,

    // 按上次连接设备时间排序
    ByLastConnectDate,

    // 按上次登录时间排序
    ByLastLoginDate
}
