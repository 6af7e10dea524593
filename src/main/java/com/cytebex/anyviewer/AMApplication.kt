package com.cytebex.anyviewer

import android.app.Application
import com.cytebex.anyviewer.until.AMNetworkManager
import com.cytebex.anyviewer.until.AMUploadManager
import com.cytebex.anyviewer.wxapi.AMWeChatHelper
import com.kongzue.dialogx.DialogX
import com.lzy.okgo.OkGo
import com.tencent.mmkv.MMKV

/**
 * The process-wide start-up that the screens and services expect to have run: the key-value
 * store first (AMUserManager reads it when first touched), then dialogs, HTTP, the network
 * monitor, WeChat, the install time and the native core.
 */
class AMApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        DialogX.init(this)
        OkGo.getInstance().init(this)
        AMNetworkManager.startNetworkMonitor()
        AMWeChatHelper.init(applicationContext)
        AMUploadManager.storeFistLanuchTime()
        System.loadLibrary("native-lib")
    }
}
