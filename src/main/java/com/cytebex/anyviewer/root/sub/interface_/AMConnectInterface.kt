/*
 * Callback interface for a remote-control session. Its default methods update the shared
 * AMConnectData state, tear the session down, upload session statistics, map touch points to
 * remote-screen pixels and send pointer and keyboard events through the AMTranscationBridge
 * singleton. onCloseSessionRequest runs on the UI thread and calls releaseObject, which uploads
 * statistics before it clears AMConnectData. The mouse helpers send events only while the bridge
 * reports status 2 for the current session. convertTouchPoint depends on the currentImageSize that
 * onFrameBufferSizeChange stores.
 */
package com.cytebex.anyviewer.root.sub.interface_

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.RectF
import android.util.Size

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.extension.AMHideKeyboard
import com.cytebex.anyviewer.model.AMUserManager
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.transcation.KeyboardType
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.AMProgressDialog
import com.cytebex.anyviewer.until.AMUploadManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface AMConnectInterface {
    /**
     * Must be non-null when the UI block of onCloseSessionRequest runs and when uploadConnectInfo
     * runs, because both dereference it with !!.
     */
    var context: BaseActivity<*>?

    /**
     * 连接超时
     */
    fun onConnectTimeOut() { }

    fun onSendEchoFairled(sessionId: Int) { }

    /**
     * 画面更新
     */
    fun onFrameBufferUpdate(bitmap: Bitmap) { }

    /**
     * 本地画面大小非远程画面大小时返回远程画面大小
     */
    fun onFrameBufferSizeChange(nWidth: Int, nHeight: Int) {
        // A zero in either dimension is ignored and the previous size is kept; convertTouchPoint
        // returns (0, 0) while the stored size has a zero side.
        if (nWidth != 0 && nHeight != 0) {
            AMLog("onFrameBufferSizeChange, ${nWidth}, ${nHeight}")
            AMConnectData.currentImageSize = Size(nWidth, nHeight)
        }
    }

    /**
     * 鼠标光标回调
     */
    fun onCursorShapeChanged(bitmap: Bitmap, hotX: Int, hotY: Int) { }

    /**
     * 获取本地画面
     */
    fun onFrameDataRequest(byteArr: ByteArray) { }

    /**
     * 停止传输画面数据
     */
    fun onStopSendFrameData(nStatus: Long) { }

    /**
     * 回声响应
     */
    fun onEchoReponse(flag: Boolean) { }

    /**
     * 会话关闭回调
     */
    fun onCloseSessionRequest() {
        // Returns early if the activity is already destroyed. A null context makes the safe call
        // below skip the whole UI block.
        if (context?.isDestroyed == true) {
            return
        }

        context?.runOnUiThread {
            AMProgressDialog.dismissDialog(context!!)
            // Set before releaseObject, because the upload inside it reads m_disConnectReason into
            // "e_er".
            AMConnectData.m_disConnectReason = "2"
            // Passing false releases the connection object synchronously on the UI thread instead
            // of closing it on an IO coroutine.
            releaseObject(false)
            context!!.AMHideKeyboard()

            // Finishing the activity and setting ShowRateAlert happen inside the alert's callback,
            // not immediately.
            AMAlertDialog.show(context!!, null, context!!.getString(R.string.AV_DisConnectByOpposite)) {
                context!!.finish()
                AMTranscationBridge.getInstance().ShowRateAlert = true
            }
        }
    }

    fun onDisableMouseKeyboardStatusChanged(enabled: Boolean) { }

    fun onVNCConnectFailred() { }

    /**
     * Statistics are uploaded first, so they are read before clearAll resets them. With true, the
     * close, the audio release and the clear run on Dispatchers.IO, and this method returns before
     * they finish. With false, everything runs on the calling thread.
     */
    fun releaseObject(isActive: Boolean) {
        uploadConnectInfo(this)
        if (isActive) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().CloseConnect(AMConnectData.sessionId, false)
                AMTranscationBridge.getInstance().releaseAudioPlayer()
                AMConnectData.clearAll()
            }
        } else {
            AMTranscationBridge.getInstance().ReleaseConnectObject()
            AMConnectData.clearAll()
        }
    }

    private fun uploadConnectInfo(amci: AMConnectInterface) {
        // The flag is set before the report is built, so repeated calls skip the upload while it
        // stays true.
        if (AMConnectData.m_isUploadDisconnect) return
        AMConnectData.m_isUploadDisconnect = true

        // Element 1 chooses the end type ("Relay" gives "1", anything else "2") and element 2, if
        // present, is the server; e.g. "a/Relay/7" gives "1" and "7", while a string with no "/"
        // leaves both empty.
        val infoArr = AMConnectData.m_closeInfo.split("/")

        var endType = ""
        var serverNum = ""

        if (infoArr.size > 1) {
            if (infoArr[1] == "Relay") {
                endType = "1"
            } else {
                endType = "2"
            }
            serverNum = infoArr.getOrElse(2) { "" }
        }

        // The duration is in whole seconds. Under one second it is 0, and the per-second averages
        // below then stay 0 instead of dividing by zero.
        AMConnectData.m_totalDuration = (System.currentTimeMillis() - AMConnectData.m_startTime) / 1000
        // Quality code: image-quality priority maps to 3, display-speed priority to 1, any other
        // type to 2.
        var imgQuality = "2"
        if (AMConnectData.imageQualityType == ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY)
            imgQuality = "3"
        else if (AMConnectData.imageQualityType == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY)
            imgQuality = "1"
        var deviceCount = 1
        if (AMConnectData.deviceInfo != null) {
            deviceCount = AMConnectData.deviceInfo!!.displayDeviceCount
        }
        var averSpeed: Int = 0
        if (AMConnectData.m_totalDuration != 0L) {
            // e.g. a total of 500 over 10 seconds gives 50.
            averSpeed = (AMConnectData.m_totalSpeed / AMConnectData.m_totalDuration).toInt()
        }

        var averDelayTime = 0L
        // Average delay per echo; stays 0 when no echoes were counted.
        if (AMConnectData.m_totalEchoCount != 0L) {
            averDelayTime = (AMConnectData.m_totalDelayTime / AMConnectData.m_totalEchoCount).toLong()
        }


        var averFrame = 0L
        if (AMConnectData.m_totalDuration != 0L) averFrame = AMConnectData.m_totalFrame / AMConnectData.m_totalDuration


        // c_t is 1 for control and 2 when isWatchScreen is set; c_m_m is 1 in touch mode and 3
        // otherwise. AMUserManager.user must be non-null here.
        val param = hashMapOf<String, Any>(
            "account_id" to AMUserManager.user!!.accountId,
            "dev_id" to AMTranscationBridge.getInstance().GetDeviceIDEncodeString((AMAuthenData.device.deviceId).toString()),
            "t_s" to ((AMConnectData.m_startTime) / 1000),
            "t_e" to (System.currentTimeMillis() / 1000),
            "c_t" to if (!AMConnectData.isWatchScreen) 1 else 2,
            "c_m" to AMConnectData.contrlMethod,
            "c_er" to 3,
            "r_er" to AMConnectData.devType,
            "n_sc_c" to 1,
            "n_sc_r" to deviceCount,
            "e_er" to AMConnectData.m_disConnectReason,
            "s" to endType,
            "server" to serverNum,
            "aver_s" to averSpeed,
            "max_s" to AMConnectData.m_maxSpeed.toInt(),
            "aver_la" to averDelayTime,
            "max_la" to AMConnectData.m_maxDelayTime,
            "aver_fr" to averFrame,
            "p_q" to imgQuality,
            "c_m_m" to if (!AMUserManager.userPreference.isTouchMode) 3 else 1,
        )
        AMUploadManager.uploadDisconnect(amci.context!!, param)
    }

    /**
     * x and y are used as offsets inside rect; only rect's width sets the scale, and the same
     * ratio is applied to both axes. The result is clamped into the remote image, and it is (0, 0)
     * while the remote size is unknown.
     */
    fun <T : Number> convertTouchPoint(rect: RectF, x: T, y: T): Point {
        if (AMConnectData.currentImageSize.width == 0 || AMConnectData.currentImageSize.height == 0) {
            return Point(0, 0)
        }

        var left: Float
        var top: Float
        val viewWidth = rect.width()
        val viewHeight = rect.height()
        var imageWidth = x.toFloat()
        var imageHeight = y.toFloat()


        // 如果app显示区域大于远程屏幕,比例为imageWidth / viewWidth
        if (viewWidth > AMConnectData.currentImageSize.width) {
            val ratio = AMConnectData.currentImageSize.width / viewWidth
            left = imageWidth * ratio
            top = imageHeight * ratio

            if (left < 0) {
                left = 0f
            } else if (left > AMConnectData.currentImageSize.width) {
                left = AMConnectData.currentImageSize.width.toFloat()
            }

            if (top < 0) {
                top = 0f
            } else if (top > AMConnectData.currentImageSize.height) {
                top = AMConnectData.currentImageSize.height.toFloat()
            }

        } else {
            // Both branches compute x * remoteWidth / viewWidth; e.g. view width 1000 and remote
            // width 2000 give ratio 0.5, so x 300 maps to 600. In this branch an overflowing top
            // becomes height - 1.
            val ratio = viewWidth / AMConnectData.currentImageSize.width
            left = imageWidth / ratio
            top = imageHeight / ratio

            if (left < 0) {
                left = 0f
            } else if (left > AMConnectData.currentImageSize.width) {
                left = AMConnectData.currentImageSize.width.toFloat()
            }

            if (top < 0) {
                top = 0f
            } else if (top > AMConnectData.currentImageSize.height) {
                top = AMConnectData.currentImageSize.height.toFloat() - 1
            }
        }
        return Point(left.toInt(), top.toInt())
    }

    /**
     * Sends the given button mask and then a mask of 0 at the same point, i.e. press then release
     * in VNC pointer terms.
     */
    fun <T : Number> sendSingleMouseEvent(event: Int, x: T, y: T) {
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId) == 2) {
            AMTranscationBridge.getInstance().SendPointerEvent(event, x.toInt(), y.toInt())
            AMTranscationBridge.getInstance().SendPointerEvent(0, x.toInt(), y.toInt())
        }
    }

    /**
     * Two full press/release pairs back to back; the status is checked here and again inside each
     * single click.
     */
    fun <T : Number> sendDoubleClickMouseEvent(event: Int, x: T, y: T) {
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId) == 2) {
            sendSingleMouseEvent(event, x, y)
            sendSingleMouseEvent(event, x, y)
        }
    }

    /**
     * When horizontal, right Shift is held around the press/release pair and released last, so the
     * wheel event arrives with Shift down.
     */
    fun <T : Number> sendMiddleMouseEvent(event: Int, x: T, y: T, isHorizontal: Boolean = false) {
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId) == 2) {
            if (isHorizontal) {
                // 执行按下 Shift 键
                AMTranscationBridge.getInstance().SendKeyboardEvent(true, KeyboardType.XK_Shift_R.value)
                AMTranscationBridge.getInstance().SendPointerEvent(event, x.toInt(), y.toInt())
                AMTranscationBridge.getInstance().SendPointerEvent(0, x.toInt(), y.toInt())
                AMTranscationBridge.getInstance().SendKeyboardEvent(false, KeyboardType.XK_Shift_R.value)
            } else {
                AMTranscationBridge.getInstance().SendPointerEvent(event, x.toInt(), y.toInt())
                AMTranscationBridge.getInstance().SendPointerEvent(0, x.toInt(), y.toInt())
            }
        }
    }

    /**
     * Sends only the given mask with no release, so a drag can continue across calls until the
     * caller sends a release.
     */
    fun <T : Number> sendTouchDragEvent(event: Int, x: T, y: T) {
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId) == 2) {
            AMTranscationBridge.getInstance().SendPointerEvent(event, x.toInt(), y.toInt())
        }
    }
}
