/*
 * Shared behaviour for a remote-desktop session screen. The implementing activity receives VNC
 * callbacks through these default methods and sends pointer input back through
 * AMTranscationBridge. Session state lives in the shared AMConnectData object.
 * onFrameBufferSizeChange stores the remote image size there, and convertTouchPoint needs that
 * size before it can map view coordinates. Teardown goes through releaseObject, which reports
 * session statistics via uploadConnectInfo before AMConnectData.clearAll runs, so the report reads
 * the counters first.
 */
package com.cytebex.anyviewer.root.sub.interfaces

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
import com.cytebex.anyviewer.until.AMOpeatorMode
import com.cytebex.anyviewer.until.AMProgressDialog
import com.cytebex.anyviewer.until.AMUploadManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

interface AMConnectInterface {
    /**
     * Owning activity; when it is null, the cache cleanup, the close-request handling and the
     * disconnect upload are skipped.
     */
    var context: BaseActivity<*>?

    open fun releaseObject(isActive: Boolean) {
        uploadConnectInfo()
        if (isActive) {
            CoroutineScope(Dispatchers.IO).launch {
                AMTranscationBridge.getInstance().RemoveAllTask()
                AMTranscationBridge.getInstance().CloseConnect(AMConnectData.sessionId, false)
                AMTranscationBridge.getInstance().releaseAudioPlayer()
                AMConnectData.clearAll()
            }
        } else {
            AMTranscationBridge.getInstance().ReleaseConnectObject()
            AMConnectData.clearAll()
        }

        // Deletes every top-level entry in the activity cache directory, recursing into folders,
        // and a null listing deletes nothing. With isActive true this can run before the coroutine
        // above has finished.
        context?.cacheDir?.let { cacheDir ->
            cacheDir.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    file.deleteRecursively()
                } else {
                    file.delete()
                }
            }
        }
    }

    fun onVNCConnectFailred() {}

    fun onEchoReponse(flag: Boolean) {}

    fun onSendEchoFairled(sessionId: Int) {}

    fun onCursorShapeChanged(bitmap: Bitmap, hotX: Int, hotY: Int) {}

    fun onFrameDataRequest(byteArr: ByteArray) {}

    fun onFrameBufferUpdate(bitmap: Bitmap) {}

    /**
     * Zero sizes are ignored, so currentImageSize keeps its last usable value for
     * convertTouchPoint.
     */
    fun onFrameBufferSizeChange(nWidth: Int, nHeight: Int) {
        if (nWidth == 0 || nHeight == 0) return
        AMLog("onFrameBufferSizeChange, $nWidth, $nHeight")
        AMConnectData.currentImageSize = Size(nWidth, nHeight)
    }

    fun onStopSendFrameData(nStatus: Long) {}

    fun onConnectTimeOut() {}

    /**
     * Called when the remote side ends the session. On the UI thread it records disconnect reason
     * "2", releases without an active close and shows an alert. Dismissing the alert finishes the
     * activity and sets showRateAlert.
     */
    fun onCloseSessionRequest() {
        if (context?.isDestroyed == true) { return }
        context?.runOnUiThread {
            AMProgressDialog.dismissDialog(context!!)
            AMConnectData.m_disConnectReason = "2"
            releaseObject(false)
            context!!.AMHideKeyboard()
            val message = context!!.getString(R.string.AV_DisConnectByOpposite)
            AMAlertDialog.show(context!!, null, message) {
                context!!.finish()
                AMTranscationBridge.getInstance().showRateAlert = true
            }
        }
    }

    fun onDisableMouseKeyboardStatusChanged(enabled: Boolean) {}

    private fun uploadConnectInfo() {
        // The flag is set before uploading, so any later releaseObject call skips the report.
        if (context?:return ==null || AMConnectData.m_isUploadDisconnect) { return }
        AMConnectData.m_isUploadDisconnect = true
        // m_closeInfo is slash separated: field 1 picks the network code ("1" for Relay, anything
        // else "2") and field 2 the server. "a/Relay/b" gives "1" and "b", while a string without
        // a slash leaves both empty.
        val closeInfo = AMConnectData.m_closeInfo.split("/")
        var network = ""
        var server = ""
        if (closeInfo.count() > 1) {
            network = if (closeInfo[1] == "Relay") {
                "1"
            } else {
                "2"
            }
            server = closeInfo.getOrElse(2) { "" }
        }
        // Whole seconds since m_startTime, so 90500 ms elapsed gives 90.
        AMConnectData.m_totalDuration = (System.currentTimeMillis() - AMConnectData.m_startTime) / 1000
        // Quality codes are "3" for image-quality priority and "1" for display-speed priority,
        // which keeps the default; any other type gives "2".
        var imageQuality = "1"
        if (AMConnectData.imageQualityType == ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY) {
            imageQuality = "3"
        } else if (AMConnectData.imageQualityType == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY) {

        } else {
            imageQuality = "2"
        }
        val deviceCount  = if (AMConnectData.deviceInfo != null) { AMConnectData.deviceInfo!!.displayDeviceCount } else { 1 }
        // Each average divides a total by seconds or by echo count and falls back to 0 when the
        // divisor is 0. For example, m_totalFrame 1800 over 90 s gives aver_fr 20.
        val aver_s = if (AMConnectData.m_totalDuration == 0L) { 0 } else { (AMConnectData.m_totalSpeed / AMConnectData.m_totalDuration).toInt() }
        val aver_la = if (AMConnectData.m_totalEchoCount == 0L) { 0L } else { AMConnectData.m_totalDelayTime / AMConnectData.m_totalEchoCount }
        val aver_fr = if (AMConnectData.m_totalDuration == 0L) { 0L } else { AMConnectData.m_totalFrame / AMConnectData.m_totalDuration }
        val useraccountId = if (AMUserManager.user != null) {
            AMUserManager.user!!.accountId
        } else {
            0
        }
        // Maps the operation mode to a connection type: normal 1, view only 2, file transfer only
        // 3, anything else 0.
        val connectType = when (AMAuthenData.opMode) {
            AMOpeatorMode.OT_JUST_VIEWE.value -> {
                2
            }
            AMOpeatorMode.OT_NORMAL.value -> {
                1
            }
            AMOpeatorMode.OT_JUST_TRANSFER_FILE.value -> {
                3
            }
            else -> {
                0
            }
        }
        // Report payload; s_ft divides m_totalFileSize by 1024 twice and formats it with two
        // decimals, so 3145728 becomes "3.00".
        val map = hashMapOf<String, Any> (
            "account_id" to useraccountId,
            "dev_id" to AMTranscationBridge.getInstance().GetDeviceIDEncodeString(AMAuthenData.device.deviceId.toString()),
            "t_s" to AMConnectData.m_startTime / 1000,
            "t_e" to System.currentTimeMillis() / 1000,
            "c_t" to connectType,
            "c_m" to AMConnectData.contrlMethod,
            "c_er" to 3,
            "r_er" to AMConnectData.devType,
            "n_sc_c" to 1,
            "n_sc_r" to deviceCount,
            "e_er" to AMConnectData.m_disConnectReason,
            "s" to network,
            "server" to server,
            "aver_s" to aver_s,
            "max_s" to AMConnectData.m_maxSpeed.toInt(),
            "aver_la" to aver_la,
            "max_la" to AMConnectData.m_maxDelayTime,
            "aver_fr" to aver_fr,
            "p_q" to imageQuality,
            "c_m_m" to if (AMUserManager.getUserPreference().isTouchMode) { 1 } else { 3 },
            "n_ft" to AMConnectData.m_totalFileCount,
            "s_ft" to String.format("%.2f", (AMConnectData.m_totalFileSize / 1024.0f) / 1024.0f)
        )
        // The upload runs on an IO coroutine, so releaseObject returns before it completes.
        CoroutineScope(Dispatchers.IO).launch {
            AMUploadManager.uploadDisconnect(this@AMConnectInterface.context!!, map)
        }
    }

    /**
     * Maps a point inside rect to remote image pixels using one factor, image width / rect width,
     * for both axes. The two branches compute the same factor, one by multiplying and one by
     * dividing. Example: with rect width 1000 and an image 2000 wide, x 300 gives scale 0.5 and
     * 300 / 0.5 = 600. Results are clamped to the image bounds, and a zero-sized image yields (0,
     * 0).
     */
    fun <T: Number> convertTouchPoint(rect: RectF, x: T, y: T): Point {
        if (AMConnectData.currentImageSize?.width == 0 || AMConnectData.currentImageSize?.height == 0) {
            return android.graphics.Point(0, 0)
        } else {
            var targetX:Float = 0f
            var targetY:Float = 0f
            val width = rect.width()
            val height = rect.height()
            var tempX = x.toFloat()
            var tempY = y.toFloat()
            if (width > AMConnectData.currentImageSize!!.width) {
                val scale =  AMConnectData.currentImageSize!!.width / width
                tempX *= scale
                tempY *= scale
                if (tempX < 0) { tempX = 0f } else if (tempX > AMConnectData.currentImageSize!!.width) { tempX = AMConnectData.currentImageSize!!.width.toFloat() }
                if (tempY < 0) { tempY = 0f } else if (tempY > AMConnectData.currentImageSize!!.height) { tempY = AMConnectData.currentImageSize!!.height.toFloat() }
                targetX = tempX
                targetY = tempY
            } else {
                val scale = width / AMConnectData.currentImageSize!!.width.toFloat()
                tempX /= scale
                tempY /= scale

                if (tempX < 0) { targetX = 0f } else if (tempX > AMConnectData.currentImageSize!!.width) { targetX = AMConnectData.currentImageSize!!.width.toFloat() } else { targetX = tempX }
                if (tempY < 0) { targetY = 0f } else if (tempY > AMConnectData.currentImageSize!!.height) { targetY = AMConnectData.currentImageSize!!.height.toFloat() - 1 } else { targetY = tempY }
            }
            return Point(targetX.toInt(), targetY.toInt())
        }
    }

    /**
     * Sends only when GetCurrentVNCStatus reports 2. A click is the given event followed by event
     * 0 at the same point.
     */
    fun <T: Number> sendSingleMouseEvent(event: Int, x: T, y: T) {
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId.toLong()) != 2) return
        AMTranscationBridge.getInstance().SendPointerEvent(event, x.toInt(), y.toInt())
        AMTranscationBridge.getInstance().SendPointerEvent(0, x.toInt(), y.toInt())
    }

    /**
     * Two back-to-back single events, and each call checks the session status again.
     */
    fun <T: Number> sendDoubleClickMouseEvent(event: Int, x: T, y: T) {
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId.toLong()) != 2) return
        sendSingleMouseEvent(event, x, y)
        sendSingleMouseEvent(event, x, y)
    }

    /**
     * With isHorizontal, the event and its event 0 are wrapped in a right-Shift key down and key
     * up.
     */
    fun <T: Number> sendMiddleMouseEvent(event: Int, x: T, y: T, isHorizontal: Boolean = false) {
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId.toLong()) != 2) return
        if (isHorizontal) {
            AMTranscationBridge.getInstance().SendKeyboardEvent(true, KeyboardType.XK_Shift_R.value)
            AMTranscationBridge.getInstance().SendPointerEvent(event, x.toInt(), y.toInt())
            AMTranscationBridge.getInstance().SendPointerEvent(0, x.toInt(), y.toInt())
            AMTranscationBridge.getInstance().SendKeyboardEvent(false, KeyboardType.XK_Shift_R.value)
        } else {
            AMTranscationBridge.getInstance().SendPointerEvent(event, x.toInt(), y.toInt())
            AMTranscationBridge.getInstance().SendPointerEvent(0, x.toInt(), y.toInt())
        }
    }

    /**
     * Sends only the given event with no trailing event 0, so the caller decides when a drag ends.
     */
    fun <T: Number> sendTouchDragEvent(event: Int, x: T, y: T) {
        if (AMTranscationBridge.getInstance().GetCurrentVNCStatus(AMConnectData.sessionId.toLong()) != 2) return
        AMTranscationBridge.getInstance().SendPointerEvent(event, x.toInt(), y.toInt())
    }
}
