package com.cytebex.anyviewer.base

/**
 * One incoming connect request, parsed by Gson from the MSG_CONNECT_REQUEST data and queued in
 * AMTranscationBridge.connectReqList. dstDeviceId is the requesting device. timeMills is not part
 * of the message: the bridge sets it on arrival, and the request counts as expired 30 s later.
 * nickName is replaced by the device's show name when the device is in the user's list.
 */
class AMConnectRequestInfo {
    var dstDeviceId: Long = 0
    var opMode: Int = 0
    var option: Int = 0
    var devType: Int = 0
    var nickName: String = ""
    var email: String = ""
    var mobile: Long = 0
    var enterpriseName: String = ""
    var timeMills: Long = 0
}
