/*
 * Binds the current device to the given user's account as a my-device entry through the bridge.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.model.AMUser
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.DeviceCatgory

// 登录时将本设备绑定到账户
fun deviceBindWhenLogin(user: AMUser) {
    // The device ID comes from AMUserManager rather than the user, and the remaining arguments are
    // fixed.
    AMTranscationBridge
        .getInstance()
        .AddDeviceToList(
            user.accountId,
            AMUserManager.deviceId,
            DeviceCatgory.DC_MY_DEVICE.value,
            "", "", true, 0
        )
}
