package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.transcation.AMTranscationBridge

/**
 * 默认实现
 */
fun AMAuthenInterface.defaultImpl15(pw:String?) {
    // pw may be null and is forwarded unchanged with the target id.
    AMTranscationBridge.getInstance().sendAuthenticationRequest(AMAuthenData.device.getDeviceId(),pw)
}
