/*
 * Device-status, binding, unbinding, nickname and last-connection-time notification callbacks;
 * every method has an empty default body, so implementers override only what they need.
 */
package com.cytebex.anyviewer.root.sub.interface_

interface AMNotificationInterface {
    fun onDeviceStatusChangeNotification(deviceId: Long, onLine: Long) { }
    fun onDeviceBindStatusChangeNotification(deviceId: Long, isBound: Boolean) { }
    fun onUnBindDeviceNotification(deviceId: Long, isMine: Boolean) { }
    fun onUserNickNameUpdateNotification(nickName: String) { }
    fun onUpdateLastConnTimeNotification(deviceId: Long, lastTime: Long) { }
}
