/*
 * Callbacks for device and account notifications, each a no-op by default, so implementers
 * override only the events they handle.
 */
package com.cytebex.anyviewer.root.sub.interfaces

interface AMNotificationInterface {
    fun onDeviceStatusChangeNotification(deviceId: Long, onLine: Long) {}
    fun onDeviceBindStatusChangeNotification(deviceId: Long, isBound: Boolean) {}
    fun onUpdateLastConnTimeNotification(deviceId: Long, lastTime: Long) {}
    fun onUserNickNameUpdateNotification(nickName: String) {}
    fun onUnBindDeviceNotification(deviceId: Long, isMine: Boolean) {}
}
