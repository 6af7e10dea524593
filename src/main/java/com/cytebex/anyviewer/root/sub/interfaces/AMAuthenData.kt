package com.cytebex.anyviewer.root.sub.interfaces

import android.view.View
import com.cytebex.anyviewer.model.AMDevice
import com.cytebex.anyviewer.until.AMOpeatorMode

/**
 * State of the connect attempt that AMAuthenInterface runs. One instance is shared by the whole
 * process: the list and device info screens put the target device here, the screen hosting the
 * safe code view registers it here, and the flow reads both when the answers arrive.
 */
object AMAuthenData {
    // 目标设备
    var device = AMDevice()

    // 本次连接
    var isCancel = false
    var isManual = false
    var contrlMethod = ""
    var opMode = AMOpeatorMode.OT_NORMAL.value
    var isWatchScreen = false
    var isLock = false
    var needSaveHistory = false
    var isConnectSuccess = false
    var reConnectCount = 0

    // 发起连接的界面
    var isShowDeviceInfo = false
    var codeView: View? = null
    var isShowCodeView = false
    var shouldShowCodeView = false
    var visibleWindowHeight = 0
    var currentKeyboardHeight = 0

    /**
     * 重置上次连接的数据
     *
     * Resets the fields of one attempt; callers set the mode fields after it. The device, its
     * lock state and the state of the screen (code view, device info flag, keyboard heights) are
     * kept, because the device info screen calls this right before connecting to its device.
     */
    fun clearAll() {
        isCancel = false
        isManual = false
        contrlMethod = ""
        opMode = AMOpeatorMode.OT_NORMAL.value
        isWatchScreen = false
        needSaveHistory = false
        isConnectSuccess = false
        reConnectCount = 0
    }
}
