/*
 * Scans only QR codes within a central part of the camera frame and checks each decoded text for a
 * "qrcode=" token with an optional "&type=" suffix. Analysis is switched off as soon as a result
 * arrives and stays off until a dialog action turns it back on or the host acts on the result.
 * Valid codes of type 1, or with no type, go to AMTranscationBridge.VerifyTransferToken on an IO
 * coroutine after a 300 ms timer, while the host shows a loading indicator and later handles the
 * response. Type 2 codes skip verification and open AMScanSignActivity directly.
 */
package com.cytebex.anyviewer.root.sub.scancode

import android.content.Intent

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.base.BaseActivity
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.until.AMAlertDialog
import com.cytebex.anyviewer.until.AMNetworkManager
import com.google.zxing.Result
import com.king.camera.scan.AnalyzeResult
import com.king.camera.scan.CameraScan
import com.king.camera.scan.analyze.Analyzer
import com.king.zxing.BarcodeCameraScanFragment
import com.king.zxing.DecodeConfig
import com.king.zxing.DecodeFormatManager
import com.king.zxing.analyze.QRCodeAnalyzer

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AMScanQrcodeFragment : BarcodeCameraScanFragment() {

    /**
     * The host activity reads this when the verify response arrives. Nothing in this class assigns
     * it, so it keeps its default of 1 here.
     */
    public var m_type: Int = 1
    public var m_code: String = ""

    override fun getLayoutId() = R.layout.layout_scan_qrcode

    override fun initCameraScan(cameraScan: CameraScan<Result>) {
        // The beep is set to off, not on.
        super.initCameraScan(cameraScan)
        // 播放提示音
        cameraScan.setPlayBeep(false)
    }

    override fun createAnalyzer(): Analyzer<Result> {
        return QRCodeAnalyzer(
            // 配置识别规则：只识别二维码
            DecodeConfig().apply {
                // The QR-only hints limit decoding to QR codes. The 0.8 ratio with zero offsets
                // uses a centred region covering 80% of the frame.
                hints = DecodeFormatManager.QR_CODE_HINTS
                // 是否识别整个图像区域，默认false。 true识别速度慢但是可以加强识别能力，false识别速度快
                isFullAreaScan = false
                // 指定识别的中心区域比率，越大识别面积越大，建议设置0.5到1.0之间，默认是0.8，    isFullAreaScan为false时这个属性才有效
                areaRectRatio = 0.8f
                // 指定识别的中心区域垂直方向上的偏移量，用于调整扫描区域的位置，默认是0，    isFullAreaScan为false时这个属性才有效
                areaRectVerticalOffset = 0
                // 指定识别的中心区域水平方向的偏移量，用于调整扫描区域的位置，默认是0，    isFullAreaScan为false时这个属性才有效
                areaRectHorizontalOffset = 0
            })
    }

    override fun onScanResultCallback(result: AnalyzeResult<Result>) {
        // Analysis is stopped first, so the same code seen in later frames is not handled again
        // while dialogs or verification are pending.
        cameraScan.setAnalyzeImage(false)
        val content = result.result.text
        // The match is case-sensitive, so "QRCODE=" is rejected.
        val hasCode = content.contains("qrcode=", false)
        // "&type=" is 6 characters long. For "…qrcode=AB12&type=2" the code becomes "AB12" and the
        // type becomes 2.
        val end = content.indexOf("&type=")
        // The type is the run of digits after "&type=".
        val type = if (end != -1) content.substring(end + 6).takeWhile { it.isDigit() }.toIntOrNull() else null
        // A code is accepted only if it has a "qrcode=" part and, where it gives a type, that type
        // is 1 or 2.
        if (!hasCode || (end != -1 && type != 1 && type != 2)) {
            // Reached for text without "qrcode=", or with a type other than 1 or 2. For example,
            // "&type=3" is rejected, and so is "&type=abc", whose type is null.
            AMAlertDialog.show(
                requireContext(),
                null,
                getString(R.string.AV_InvalidTokenCodeTips),
                action = {
                    cameraScan.setAnalyzeImage(true)
                })
            return
        }
        if (AMNetworkManager.isAvailable() == false) {
            AMAlertDialog.show(
                requireContext(),
                null,
                getString(R.string.AV_InvalidNetwork),
                action = {
                    cameraScan.setAnalyzeImage(true)
                })
            return
        }
        // "qrcode=" is 7 characters long. Without a type, the code is everything after the token,
        // so "…qrcode=AB12" gives "AB12".
        val start = content.indexOf("qrcode=")
        var code = content.substring(start + 7)
        (requireActivity() as BaseActivity<*>).showLoading("", true)
        if (end != -1) {
            code = content.substring(start + 7, end)
            when (type) {
                1 -> {
                    // After a 300 ms delay the one-shot timer starts the verify call on the IO
                    // dispatcher and then cancels itself from inside run.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            CoroutineScope(Dispatchers.IO).launch {
                                AMTranscationBridge.getInstance().VerifyTransferToken(code)
                            }
                            timer.cancel()
                        }
                    }, 300)
                }

                2 -> {
                    // The raw code goes to AMScanSignActivity without any token verification.
                    val intent = Intent(requireContext(), AMScanSignActivity::class.java)
                    intent.putExtra("code", code)
                    (requireActivity() as BaseActivity<*>).launchActivity(intent)
                }
            }
        } else {
            // A code with no type follows the same verification path as type 1.
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    CoroutineScope(Dispatchers.IO).launch {
                        AMTranscationBridge.getInstance().VerifyTransferToken(code)
                    }
                    timer.cancel()
                }
            }, 300)
        }
    }
}
