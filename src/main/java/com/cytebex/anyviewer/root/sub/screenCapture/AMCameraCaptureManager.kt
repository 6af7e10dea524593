/*
 * Captures video from one device camera, encodes it as H.264 through a MediaCodec input surface,
 * and hands each encoded frame to AMTranscationBridge. start() sets up the encoder and GLThread
 * first, then opens the camera. The camera callback builds a session whose only output is a
 * Surface over the GLThread's SurfaceTexture, and then starts a thread running AMCameraEncodeTask
 * to drain the encoder. The codec, session, builder and mIsCapturing are shared by main-looper
 * callbacks, that thread, EventBus's async thread and IO coroutines. Camera switches and quality
 * changes call stop() and then start() on an IO coroutine, while torch and exposure edits resend
 * the repeating request.
 */
package com.cytebex.anyviewer.root.sub.screenCapture

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Range
import android.view.Surface

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ImageQualityType

import java.nio.ByteBuffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each instance drives a single capture pipeline; the activity supplies the camera service and is
 * the target of permission checks and requests.
 */
class AMCameraCaptureManager(val activity: Activity) {
    /**
     * Request code given to requestPermissions, so the grant result comes back to the activity's
     * onRequestPermissionsResult with this value.
     */
    private val CAMERA_PERMISSION_CODE = 100

    private val cameraManager: CameraManager by lazy {
        activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }
    /**
     * Filled once in init and never refreshed, so cameras attached later are not seen;
     * mDeviceIndex selects the entry that openCamera uses.
     */
    private var mDeviceList = listOf<CameraInfo>()
    private var mDeviceIndex = 0
    /**
     * Defaults are 720x1440 at 4 Mbps and 30 fps; recvEventBusMessage replaces all four with one
     * of its presets before a restart.
     */
    private var mWidth = 720
    private var mHeight = 1440
    private var mBitRate = 4000000
    private var mFrameRate = 30

    /**
     * Chooses the first back-facing camera; if there is none, the index stays 0 and the first
     * listed camera is used.
     */
    init {
        mDeviceList = getAvailableCameras()
        for (i in 0 until mDeviceList.size) {
            if (mDeviceList[i].lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                mDeviceIndex = i
                break
            }
        }
    }

    private var mCaptureSession: CameraCaptureSession? = null
    /**
     * Assigned only in onConfigured, so toggleTorch and changeExposureTargetBias must not run
     * before the first session is configured.
     */
    private lateinit var mCaptureBuilder: CaptureRequest.Builder
    private var mCameraDevice: CameraDevice? = null
    private var mMediaCodec: MediaCodec? = null
    private var mCodecInputSurface: Surface? = null
    private var mGlSurface: Surface? = null

    private var mGlThread: GLThread? = null
    private var mThread: Thread? = null
    /**
     * stop() clears this, so every start gets a fresh AMCameraEncodeTask.
     */
    private var mTask: Runnable? = null

    /**
     * Starts true so the first start() runs the encode loop. stop() sets it false so the loop can
     * finish and its join returns; a restart sets it true again before start().
     */
    @Volatile
    private var mIsCapturing = true

    /**
     * Codec config data taken from the output format change and put in front of each keyframe;
     * both stay empty until that change arrives, so a keyframe sent earlier goes out without them.
     */
    private var mSps: ByteArray = byteArrayOf()
    private var mPps: ByteArray = byteArrayOf()

    /**
     * The isRegistered guard lets start() run again after a restart without registering this
     * subscriber twice.
     */
    fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Returns true only when CAMERA is granted; openCamera throws SecurityException otherwise, so
     * callers check this before start().
     */
    fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns at once, because the system dialog reports its result to the activity later.
     */
    fun requestCameraPermission() {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            CAMERA_PERMISSION_CODE
        )
    }

    /**
     * Snapshot of one camera's features, read once during getAvailableCameras.
     */
    data class CameraInfo(
        val cameraId: String,
        val lensFacing: Int, // CameraCharacteristics.LENS_FACING_FRONT / BACK
        val hasFlash: Boolean, // 是否有闪光灯
        val aeSupported: Boolean, // 是否支持自动曝光
        val aeRange: Range<Int>? // 曝光补偿范围
    )

    /**
     * 获取可用摄像头信息
     */
    private fun getAvailableCameras(): List<CameraInfo> {
        val cameraManager =
            activity.getSystemService(Context.CAMERA_SERVICE) as android.hardware.camera2.CameraManager
        /**
         * An exception stops the scan but keeps the cameras already added, so the list can be
         * partial or empty.
         */
        val cameras = mutableListOf<CameraInfo>()

        try {
            for (cameraId in cameraManager.cameraIdList) {
                val chars = cameraManager.getCameraCharacteristics(cameraId)
                val facing = chars.get(android.hardware.camera2.CameraCharacteristics.LENS_FACING)

                // Cameras that report no LENS_FACING are left out of the list.
                facing?.let {
                    val hasFlash =
                        chars.get(android.hardware.camera2.CameraCharacteristics.FLASH_INFO_AVAILABLE) == true

                    // For example, a range of [-12, 12] gives aeSupported true, while [0, 0] or a
                    // missing range gives false.
                    val aeRange =
                        chars.get(android.hardware.camera2.CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
                    // 范围为 [0, 0] 表示不支持曝光补偿
                    val aeSupported =
                        aeRange != null && !(aeRange.lower == 0 && aeRange.upper == 0)

                    cameras.add(
                        CameraInfo(
                            cameraId = cameraId,
                            lensFacing = it,
                            hasFlash = hasFlash,
                            aeSupported = aeSupported,
                            aeRange = aeRange
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return cameras
    }

    /**
     * 开关手电筒
     */
    fun toggleTorch(on: Boolean): Int {
        // Returns -1 only when no camera exists; otherwise it edits the shared builder, so later
        // requests keep the flash setting. If no session exists, nothing is sent, but the call
        // still returns 0.
        if (mDeviceList.isEmpty()) return -1

        // 关键：AE 模式必须为 ON，开闪光灯才生效
        mCaptureBuilder.set(
            CaptureRequest.CONTROL_AE_MODE,
            CaptureRequest.CONTROL_AE_MODE_ON
        )

        // 设置闪光灯模式
        mCaptureBuilder.set(
            CaptureRequest.FLASH_MODE,
            if (on) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
        )

        mCaptureSession?.setRepeatingRequest(
            mCaptureBuilder.build(),
            null,
            Handler(Looper.getMainLooper())
        )

        return 0
    }


    /**
     * 切换摄像头
     */
    fun switchCamera(): Int {
        // Needs at least two cameras. stop() joins the encode thread and releases everything
        // before the index moves on.
        if (mDeviceList.isEmpty() || mDeviceList.size == 1) return -1

        // 停止编码
        mIsCapturing = false

        stop()

        // Wraps around; with three cameras, index 2 goes to 3 and is reset to 0.
        mDeviceIndex++

        if (mDeviceIndex >= mDeviceList.size) {
            mDeviceIndex = 0
        }

        // The return of 0 comes before the new camera opens. onConfigured builds a fresh request
        // builder, so torch and exposure settings do not carry over to the new session.
        CoroutineScope(Dispatchers.IO).launch {
            mIsCapturing = true
            start()
        }

        return 0
    }

    /**
     * 曝光调整
     * @param bias 滑动进度 0.0 ~ 1.0，程序内部自动映射到硬件范围
     */
    fun changeExposureTargetBias(bias: Float): Int {

        // Returns -1 when no camera is selected or the selected camera lacks exposure
        // compensation.
        if (mDeviceList.isEmpty()) return -1

        if (mDeviceIndex >= mDeviceList.size) return -1
        val camInfo = mDeviceList[mDeviceIndex]
        if (!camInfo.aeSupported || camInfo.aeRange == null) return -1


        // 获取相机硬件真实范围
        val exposureRange = camInfo.aeRange

        // 把校验 0~1 的滑动值 → 映射到真实曝光范围
        val minExp = exposureRange.lower.toFloat()
        val maxExp = exposureRange.upper.toFloat()
        // Clamps bias before mapping. With a range of [-12, 12], a bias of 0.75 gives -12 +
        // 0.75*24 = 6; 0.3 gives -4.8, which toInt truncates to -4; 1.5 is clamped to 1 and gives
        // 12.
        var exposureValue = minExp + (bias.coerceIn(0f, 1f) * (maxExp - minExp))


        //设置曝光
        mCaptureBuilder.set(
            CaptureRequest.CONTROL_AE_MODE,
            CaptureRequest.CONTROL_AE_MODE_ON
        )

        mCaptureBuilder.set(
            CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION,
            exposureValue.toInt()
        )

        // 立刻生效，重复发送 repeating request
        mCaptureSession?.setRepeatingRequest(
            mCaptureBuilder.build(),
            null,
            Handler(Looper.getMainLooper())
        )

        return 0
    }


    /**
     * Returns -1 only for an empty camera list. Otherwise it returns 0 before the camera is open,
     * since opening, session setup and the encode thread all follow asynchronously on the main
     * looper.
     */
    fun start(): Int {
        if (mDeviceList.isEmpty()) return -1

        // The codec setup comes before openCamera because startCaptureSession reads mGlThread,
        // which setupMediaCodec creates.
        registerEventBus()

        // 初始化编码器
        setupMediaCodec()
        // 打开摄像头
        openCamera()

        return 0
    }

    fun stop() {

        unRegisterEventBus()

        // Interrupt alone does not end the encode loop. It exits when mIsCapturing is false, so
        // that is set before join, or join can block the caller indefinitely. The join comes
        // before the codec is released so the loop never uses a released codec.
        mIsCapturing = false
        mThread?.interrupt()
        mThread?.join()
        mThread = null
        mTask = null

        // Session and device close first, then the GL surface, then the codec is stopped before
        // its input surface and the codec itself are released. Exceptions are swallowed, so the
        // fields are still cleared and the GL thread is still shut down.
        try {
            mCaptureSession?.close()
            mCameraDevice?.close()
            mGlSurface?.release()
            mMediaCodec?.stop()
            mCodecInputSurface?.release()
            mMediaCodec?.release()
        } catch (e: Exception) {
        }

        mCaptureSession = null
        mCameraDevice = null
        mMediaCodec = null
        mCodecInputSurface = null
        mGlSurface = null

        // Shut down only after the Surface built over its SurfaceTexture has been released.
        mGlThread?.shutdown()
        mGlThread = null
    }

    /**
     * Builds an AVC encoder that takes frames from a Surface instead of byte buffers. An I-frame
     * interval of 1 second at 30 fps yields about one keyframe every 30 frames.
     */
    private fun setupMediaCodec() {
        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            mWidth,
            mHeight
        )
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)

        // 编码器
        mMediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
        mMediaCodec?.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)

        // Android requires the input surface to be created after configure and before start, so
        // this call sits between the two.
        mCodecInputSurface = mMediaCodec?.createInputSurface()

        mMediaCodec?.start()

        // 启动GLThread，并传入编码器Surface
        val glThread = GLThread(mCodecInputSurface!!, 180f)

        glThread.start()
        glThread.awaitReady() // 保证GL上下文就绪
        mGlThread = glThread
    }

    private fun openCamera() {
        val cameraId = mDeviceList[mDeviceIndex].cameraId

        if (ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Checked before openCamera, so a missing permission is thrown here and no device
            // callback runs.
            throw SecurityException("Camera permission not granted")
        }

        cameraManager.openCamera(
            cameraId,
            object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    mCameraDevice = camera
                    startCaptureSession()
                }

                // Both failure callbacks only close the device, so no session or encode thread is
                // started.
                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                }
            },
            Handler(Looper.getMainLooper())
        )
    }

    private fun startCaptureSession() {
        // Width and height are passed in swapped order compared with the codec; the default
        // 720x1440 codec gets a 1440x720 buffer.
        mGlThread?.setDefaultBufferSize(mHeight, mWidth)
        // If the device is gone, no session is created, although the buffer size has already been
        // set.
        val cameraDevice = mCameraDevice ?: return
        val glSurface = Surface(mGlThread!!.getSurfaceTexture())
        mGlSurface = glSurface

        val outputs = listOf(glSurface)

        cameraDevice.createCaptureSession(
            outputs,
            object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    mCaptureSession = session

                    // The TEMPLATE_RECORD builder is recreated for every session, which drops
                    // torch or exposure values set on the previous builder.
                    mCaptureBuilder =
                        mCameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)!!

                    // The camera renders only into the GL thread's SurfaceTexture, which feeds the
                    // codec's input surface. The target must be the Surface the session was
                    // configured with.
                    mCaptureBuilder.addTarget(glSurface)

                    // 设置 3A 控制模式 = AUTO
                    mCaptureBuilder.set(
                        CaptureRequest.CONTROL_MODE,
                        CaptureRequest.CONTROL_MODE_AUTO
                    )


                    // Runs on the main looper; the builder stays stored so later torch and
                    // exposure calls can edit it and resend.
                    session.setRepeatingRequest(
                        mCaptureBuilder.build(),
                        null,
                        Handler(Looper.getMainLooper())
                    )


                    // The encode thread starts only after the session is configured and streaming
                    // has been requested.
                    if (mTask == null) {
                        mTask = AMCameraEncodeTask()
                    }
                    mThread = Thread(mTask)
                    mThread?.start()
                }

                // Failure is only logged, so the codec and GL thread stay alive until stop() runs.
                override fun onConfigureFailed(session: CameraCaptureSession) {
                    Log.e("CameraEncodeManager", "Capture session config failed")
                }
            },
            Handler(Looper.getMainLooper())
        )
    }


    inner class AMCameraEncodeTask : Runnable {
        override fun run() {
            val bufferInfo = MediaCodec.BufferInfo()
            var firstPts: Long = 0

            while (mIsCapturing) {
                var pendingIndex = -1
                try {
                    // 编码器已释放时退出循环
                    val index = mMediaCodec?.dequeueOutputBuffer(bufferInfo, 30) ?: break
                    var outputBuffer: ByteBuffer? = null

                    // -1 is MediaCodec's try-again-later code, so the loop checks mIsCapturing
                    // again.
                    if (-1 == index) {
                        continue
                    }

                    if (MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == index) { // 输出格式改变
                        // For AVC, csd-0 and csd-1 carry SPS and PPS; each is copied from its
                        // current position through its limit.
                        val sps = mMediaCodec?.outputFormat?.getByteBuffer("csd-0")
                        val pps = mMediaCodec?.outputFormat?.getByteBuffer("csd-1")
                        if (sps != null && pps != null) {
                            val spsSize = sps.remaining()
                            val ppsSize = pps.remaining()
                            mSps = ByteArray(spsSize)
                            sps.get(mSps)

                            mPps = ByteArray(ppsSize)
                            pps.get(mPps)
                        }
                        continue
                    }

                    if (index < 0 && index != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                        continue
                    }

                    // 获得输出buffer. API 21+
                    outputBuffer = mMediaCodec?.getOutputBuffer(index)

                    if (outputBuffer != null) {
                        pendingIndex = index
                        // 去掉padding.(对齐到一定的字节数)
                        outputBuffer.position(bufferInfo.offset)
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size)

                        if (firstPts == 0L) {
                            firstPts = bufferInfo.presentationTimeUs
                        }

                        bufferInfo.presentationTimeUs -= firstPts

                        val buf = ByteArray(bufferInfo.size)
                        outputBuffer.get(buf)

                        // 关键帧前附加 SPS/PPS
                        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                            val sps = mSps;
                            val pps = mPps;
                            val spsppsFrame = ByteBuffer.allocate(
                                sps.size + pps.size + buf.size
                            )

                            spsppsFrame.put(sps)
                            spsppsFrame.put(pps)
                            spsppsFrame.put(buf);

                            val frameData = spsppsFrame.array()

                            AMTranscationBridge.getInstance().SendScreenCaptureBuffer(frameData, frameData.size)
                        } else {
                            AMTranscationBridge.getInstance().SendScreenCaptureBuffer(buf, buf.size)
                        }

                        // 输出完成，释放上一次的讯息
                        pendingIndex = -1
                        mMediaCodec?.releaseOutputBuffer(index, false)
                    }

                } catch (ex: Exception) {
                    // A held output buffer is returned even on error, so the codec keeps free
                    // buffers, and the loop keeps running until mIsCapturing is false.
                    Log.e("TAG", "dequeueOutputBuffer error: $ex");
                    if (pendingIndex >= 0) {
                        runCatching { mMediaCodec?.releaseOutputBuffer(pendingIndex, false) }
                    }
                    continue;
                }
            }

        }

    }


    /**
     * ASYNC delivery runs this on EventBus's background pool, so the blocking join inside stop()
     * does not stall the poster. stop() unregisters this subscriber and start() registers it
     * again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        when (msg.msgType) {
            AMTranscationMessageType.MSG_CHANGE_IMAGE_QUALITY -> {
                if (msg.args.size == 0) {
                    return
                }

                // A first argument that is not an Int throws ClassCastException, and no restart
                // happens.
                val type = msg.args[0] as Int

                // 停止编码
                mIsCapturing = false

                stop()

                // An unmatched type keeps the previous size, rate and bit rate, but the pipeline
                // is still restarted.
                if (type == ImageQualityType.IQT_LOW_QUALITY.value) {
                    mWidth = 480
                    mHeight = 360
                    mFrameRate = 24
                    mBitRate = 1000000
                } else if (type == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY.value) {
                    mWidth = 800
                    mHeight = 480
                    mFrameRate = 24
                    mBitRate = 2000000
                } else if (type == ImageQualityType.IQT_EQUILIBRIUM_MODE.value || type == ImageQualityType.IQT_AUTOMATIC.value) {
                    mWidth = 1440
                    mHeight = 720
                    mFrameRate = 30
                    mBitRate = 4000000
                } else if (type == ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY.value) {
                    mWidth = 1280
                    mHeight = 960
                    mFrameRate = 45
                    mBitRate = 6000000
                } else if (type == ImageQualityType.IQT_HIGHEST_QUALITY.value) {
                    mWidth = 1920
                    mHeight = 1080
                    mFrameRate = 60
                    mBitRate = 8000000
                }

                // The bridge learns the new size, for example 1440x720 for equilibrium mode,
                // before the encoder is rebuilt with it.
                CoroutineScope(Dispatchers.IO).launch {
                    AMTranscationBridge.getInstance().UpdateAVCoderImageSize(mWidth, mHeight)
                    mIsCapturing = true
                    start()
                }
            }

            else -> {}
        }
    }
}
