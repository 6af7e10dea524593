package com.cytebex.anyviewer.root.sub.control

import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.root.sub.interfaces.AMConnectData
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.ImageQualityType

suspend fun AMDeviceControlActivity.doFirstImageShowTask() {
    // 启动保持会话连接的通信通道
    AMTranscationBridge.getInstance().SendKeepSessionLive(true)
    // The session runs at the chosen quality; the diagnose panel and the disconnect report read it here.
    AMConnectData.imageQualityType = AMUserManager.getUserPreference().imageQuality
    // 非均衡模式时发送图像质量设置
    if (AMUserManager.getUserPreference().imageQuality != ImageQualityType.IQT_EQUILIBRIUM_MODE) {
        AMTranscationBridge.getInstance().SendClientSettings(
            AMConnectData.sessionId,
            0,
            if (AMConnectData.isHiddenWallPaper) 1 else 0,
            AMUserManager.getUserPreference().imageQuality.value
        )
    }
}
