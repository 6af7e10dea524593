/*
 * Adds the current device, by its device id, to the user's account as one of the user's own
 * devices through the transaction bridge.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.model.AMUser
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.DeviceCatgory

fun deviceBindWhenLogin(user: AMUser) {
  //设备绑定
  AMTranscationBridge.getInstance().AddDeviceToList(
    user.accountId, AMUserManager.getDeviceId(), DeviceCatgory.DC_MY_DEVICE.value, "",
    "", true, 0
  )
}
