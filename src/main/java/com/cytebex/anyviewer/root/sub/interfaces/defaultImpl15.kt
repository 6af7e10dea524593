package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.updateSafeCodeRequest(pw:String) {
    // pw is forwarded unchanged with the target id.
    AMTranscationBridge.getInstance().sendAuthenticationRequest(AMAuthenData.device.deviceId,pw)
}
