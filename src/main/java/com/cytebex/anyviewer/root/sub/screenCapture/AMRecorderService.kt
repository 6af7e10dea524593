/*
 * Runs a foreground service that streams the screen as H.264. Once a MediaProjection grant arrives
 * through onStartCommand, a worker thread configures a surface-input AVC encoder, feeds it from a
 * VirtualDisplay and pushes each encoded chunk to AMTranscationBridge, with SPS and PPS placed in
 * front of key frames. The volatile isRecording flag is shared by that thread, the EventBus
 * handler and the IO coroutines; clearing it ends the encode loop. A restart stops the encoder,
 * joins the old thread on Dispatchers.IO and starts a new thread that reuses the same virtual
 * display. Orientation changes and image-quality messages both go through that restart path, and
 * an all-clients-disconnect message stops the service, whose onDestroy releases capture and closes
 * all sessions.
 */
package com.cytebex.anyviewer.root.sub.screenCapture

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics

import androidx.core.app.NotificationCompat

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.AMTranscationMessage
import com.cytebex.anyviewer.transcation.AMTranscationMessageType
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMLog
import com.cytebex.anyviewer.until.isTablet
import com.blankj.utilcode.util.ScreenUtils

import java.io.IOException
import java.nio.ByteBuffer

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Needs resultCode and data extras from a screen-capture permission result; until they arrive it
 * only holds the foreground notification and listens on EventBus.
 */
class AMRecorderService : Service() {
    private lateinit var mediaProjectionManager: MediaProjectionManager
    private lateinit var mediaProjection: MediaProjection
    private var virtualDisplay: VirtualDisplay? = null
    private var videoEncoder: MediaCodec? = null
    private var audioEncoder: MediaCodec? = null
    @Volatile
    private var isRecording = false
    private lateinit var mediaMuxer: MediaMuxer
    private var videoTrackIndex = -1
    private var audioTrackIndex = -1
    private var videoReady = false
    private var audioReady = false
    private lateinit var displayMetrics: DisplayMetrics
    private var mTask: Runnable? = null
    private var mThread: Thread? = null
    private var mIsDecoding = false
    /**
     * Bits per second used on the next configure; MSG_CHANGE_IMAGE_QUALITY sets it between 1000000
     * and 8000000.
     */
    private var KEY_BIT_RATE = 2000000
    /**
     * Frames per second used on the next configure; the quality levels set it between 24 and 60.
     */
    private var KEY_FRAME_RATE = 30
    /**
     * Empty until the encoder reports its output format; while either array is empty, key frames
     * are not sent.
     */
    private var mSps: ByteArray = ByteArray(0) //保存SPS帧数据
    private var mPps: ByteArray = ByteArray(0) //保存PPS帧数据
    /**
     * Orientation the current encoder size was computed for; after each output buffer it is
     * compared with ScreenUtils.isPortrait to trigger reInitVideoEncoder.
     */
    private var mIsPortrait = true
    /**
     * Set to System.currentTimeMillis when reInitVideoEncoder finishes a size change.
     */
    private var mLastChangeImageSizeTime = 0L
    private var mNeedRotation = false

    companion object {
        private const val CHANNEL_ID = "RECORD_CHANNEL_ID"
        private const val NOTIFICATION_ID = 1
        private const val CONNECT_ID = "REQUEST_CONNECT_ID"
        private const val CONNECT_NOTI_ID = 0
        /**
         * Shared by every instance in the process; true from onCreate until onDestroy, so callers
         * can check for a live service without binding.
         */
        private var isRunning = false

        fun isServiceRunning(): Boolean {
            return isRunning
        }
    }

    /**
     * The EventBus subscription starts here, so quality and disconnect messages reach the service
     * even before any projection grant arrives.
     */
    override fun onCreate() {
        super.onCreate()
        registerEventBus()
        startForeground(NOTIFICATION_ID, createNotification())
        isRunning = true
    }

    /**
     * The static flag drops first, then capture is released, then the subscription, and last every
     * remote session is closed through the bridge.
     */
    override fun onDestroy() {
        super.onDestroy()
        AMLog("服务被停止了")
        isRunning = false
        stopRecording()
        unRegisterEventBus()
        AMTranscationBridge.getInstance().SendCloseAllSession()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        mediaProjectionManager = getSystemService(
            MEDIA_PROJECTION_SERVICE
        ) as MediaProjectionManager
        displayMetrics = resources.displayMetrics
        // A missing intent or extra reads as 0, which equals Activity.RESULT_CANCELED, so it
        // counts as a refused grant and nothing starts; the service stays in the foreground either
        // way.
        val resultCode = intent?.getIntExtra("resultCode", 0) ?: 0
        val data: Intent? = intent?.getParcelableExtra("data")
        if (resultCode != 0 && data != null) {
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode, data)
            // The callback only logs; it neither clears isRecording nor stops the encode loop.
            mediaProjection.registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    AMLog("==== 录屏停止了 ====")
                }
            }, null)
            // Set before the thread starts, so the loop's while condition already holds on its
            // first check.
            isRecording = true
            AMLog("启动了录屏功能")
            // Tells other EventBus subscribers that capture has begun; this class's own handler
            // ignores this message type.
            val msg = AMTranscationMessage(AMTranscationMessageType.MSG_OPEN_SCREEN_RECORD)
            EventBus.getDefault().post(msg)
            startVideoEncodeTask()
            return super.onStartCommand(intent, flags, startId)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun createNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist from Android O on; creating one again with the same id does not
            // duplicate it.
            val channel = NotificationChannel(
                CHANNEL_ID,
                "录屏服务",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableLights(true)
            val manager = getSystemService<NotificationManager>(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.notification_content_text))
            .setSmallIcon(R.mipmap.icon_app_logo_1024_corner)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
        return notificationBuilder.build()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Guarded because EventBus throws when the same subscriber registers twice.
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
     * The Runnable is reused across restarts, but each call spawns a new Thread; restart callers
     * clear isRecording and join the old thread before calling this.
     */
    private fun startVideoEncodeTask() {
        if (mTask == null) {
            mTask = AMVideoEncodeTask()
        }
        mThread = Thread(mTask)
        mThread?.start()
    }

    /**
     * A second call returns at once. The encoder and display are released on the calling thread
     * while the encode thread may still be looping; with videoEncoder null its dequeue yields null
     * and it spins until it sees isRecording false. The join runs on an IO coroutine, so onDestroy
     * does not wait for it.
     */
    private fun stopRecording() {
        if (!isRecording) {
            return
        }
        isRecording = false
        videoEncoder?.stop()
        videoEncoder?.release()
        videoEncoder = null
        virtualDisplay?.release()
        virtualDisplay = null
        mediaProjection.stop()
        CoroutineScope(Dispatchers.IO).launch {
            mThread?.interrupt()
            mThread?.join()
            mThread = null
            mTask = null
        }
        AMLog("释放了所有资源")
    }

    /**
     * Inner, so it reaches the service's encoder state; the whole encode session, output loop
     * included, runs inside initVideoEncoder on this thread.
     */
    inner class AMVideoEncodeTask : Runnable {
        override fun run() {
            initVideoEncoder()
        }
    }

    /**
     * One call covers one encoder's lifetime on the worker thread: compute the size, configure,
     * attach the surface, then loop until isRecording clears.
     */
    private fun initVideoEncoder() {
        var width = ScreenUtils.getScreenWidth()
        var height = ScreenUtils.getScreenHeight()
        // Tablets encode at full screen size; phones scale so the short side is 720. Portrait
        // 1080x2340 gives height 2340/1080*720 = 1560 and width 720; landscape 2340x1080 gives
        // width 2340*720/1080 = 1560 and height 720.
        if (isTablet(application)) {
            // 平板使用原始屏幕尺寸
            width = ScreenUtils.getScreenWidth()
            height = ScreenUtils.getScreenHeight()
        } else {
            if (!mIsPortrait) {
                width = (ScreenUtils.getScreenWidth() * 1.0 * 720 / ScreenUtils.getScreenHeight()).roundToInt()
                height = 720
            } else {
                height = (ScreenUtils.getScreenHeight() * 1.0 / ScreenUtils.getScreenWidth() * 720).roundToInt()
                width = 720
            }
        }
        // 4:2:0 AVC frames need even dimensions, so an odd value drops by one, for example 1561
        // becomes 1560.
        width -= width % 2
        height -= height % 2
        AMLog("编码宽高：$width-$height")

        val format = MediaFormat.createVideoFormat(
            MediaFormat.MIMETYPE_VIDEO_AVC,
            width,
            height
        )
        // With surface input the encoder takes frames from the surface made by createInputSurface
        // instead of from queued byte buffers.
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, KEY_BIT_RATE)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, KEY_FRAME_RATE)
        // One-second key frame interval, so a key frame with SPS and PPS in front is sent about
        // once per second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)

        videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)

        try {
            videoEncoder?.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        } catch (e: Exception) {
            // The encoder refuses this size or rate: it is released and nothing is captured.
            AMLog("configure error: $e")
            videoEncoder?.release()
            videoEncoder = null
            return
        }

        videoEncoder?.let { encoder ->
            try {
                // The first session creates the virtual display; later sessions keep it, resize it
                // and point it at the new encoder's surface. createInputSurface has to come after
                // configure and before start.
                if (virtualDisplay == null) {
                    val surface = encoder.createInputSurface()
                    virtualDisplay = mediaProjection.createVirtualDisplay(
                        "Recording Display",
                        width,
                        height,
                        displayMetrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                        surface,
                        null,
                        null
                    )
                    videoEncoder?.start()
                } else {
                    val surface = encoder.createInputSurface()
                    virtualDisplay?.resize(width, height, displayMetrics.densityDpi)
                    virtualDisplay?.surface = surface
                    videoEncoder?.start()
                    AMLog("重新调整虚拟屏幕大小了")
                }
            } catch (e: Exception) {
                // On failure the thread ends without looping; the encoder stays configured and
                // isRecording is left as it was.
                AMLog("创建虚拟屏幕出现异常：$e")
                return
            }

            // 编码数据
            var info = MediaCodec.BufferInfo()
            // Timestamp of the first output buffer, treated as zero for the rest of this session;
            // each new session starts over.
            var presentationTimeUs = 0L
            while (isRecording) {
                try {
                    // The timeout is 30 microseconds, so the loop polls rapidly. A null index
                    // means another thread cleared videoEncoder, and the loop spins until
                    // isRecording turns false.
                    val index = videoEncoder?.dequeueOutputBuffer(info, 30)
                    if (index == null) {
                        mIsDecoding = false
                        continue
                    }
                    when {
                        index == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                            continue
                        }

                        // Arrives before the first encoded buffer; csd-0 and csd-1 hold SPS and
                        // PPS, copied into arrays so they outlive the codec's buffers.
                        index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                            val spsBuffer = videoEncoder?.outputFormat?.getByteBuffer("csd-0")
                            val ppsBuffer = videoEncoder?.outputFormat?.getByteBuffer("csd-1")
                            if (spsBuffer != null && ppsBuffer != null) {
                                val spsSize = spsBuffer.remaining()
                                val ppsSize = ppsBuffer.remaining()

                                mSps = ByteArray(spsSize)
                                spsBuffer.get(mSps)

                                mPps = ByteArray(ppsSize)
                                ppsBuffer.get(mPps)
                            }
                        }

                        index >= 0 || index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                            val outputBuffer = videoEncoder?.getOutputBuffer(index)
                            outputBuffer?.apply {
                                // Limits the buffer to the valid bytes given by info.offset and
                                // info.size from this dequeue before copying.
                                position(info.offset)
                                limit(info.offset + info.size)
                                if (presentationTimeUs == 0L) {
                                    presentationTimeUs = info.presentationTimeUs
                                }
                                // A first buffer at 5000000 us becomes 0, and a later one at
                                // 5033333 us becomes 33333.
                                info.presentationTimeUs -= presentationTimeUs

                                val chunk = ByteArray(info.size)
                                get(chunk)

                                // 如果是关键帧，则组合使用
                                if ((info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                    // SPS, PPS and the frame go out as one buffer, so sizes 20 + 8
                                    // + 40000 give a 40028-byte send; a key frame that arrives
                                    // before the parameter sets are known is not sent.
                                    if (mSps.isNotEmpty() && mPps.isNotEmpty()) {
                                        val fullFrame = ByteBuffer.allocate(mSps.size + mPps.size + chunk.size)
                                        fullFrame.put(mSps)
                                        fullFrame.put(mPps)
                                        fullFrame.put(chunk)
                                        val fullData = fullFrame.array()
                                        AMTranscationBridge.getInstance().SendScreenCaptureBuffer(fullData, fullData.size)
                                    }
                                } else {
                                    AMTranscationBridge.getInstance().SendScreenCaptureBuffer(chunk, chunk.size)
                                }

                                // Render is false: nothing is drawn, and the bytes were already
                                // copied into chunk.
                                videoEncoder?.releaseOutputBuffer(index, false)

                                // Rotation is noticed only after a data buffer. reInitVideoEncoder
                                // nulls the encoder, so this loop then spins on null indices until
                                // the restart coroutine clears isRecording and the thread exits.
                                if (mIsPortrait != ScreenUtils.isPortrait()) {
                                    mIsPortrait = ScreenUtils.isPortrait()
                                    reInitVideoEncoder()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Codec errors, including calls on an encoder stopped or released by another
                    // thread, are logged and the loop polls again.
                    AMLog("dequeueOutputBuffer error: $e - $isRecording")
                }
            }
            AMLog("编码线程已经退出")
        } ?: run {
            AMLog("分配编码器资源失败，等待重新分配")
            initVideoEncoder()
        }
    }

    /**
     * Runs on the encode thread, and Thread.join on the current thread would wait forever, so the
     * join happens on an IO coroutine. The new size follows the same rule as initVideoEncoder and
     * reaches the bridge before the new thread starts.
     */
    private fun reInitVideoEncoder() {
        mIsPortrait = ScreenUtils.isPortrait()
        videoEncoder?.stop()
        videoEncoder?.release()
        videoEncoder = null
        CoroutineScope(Dispatchers.IO).launch {
            // Clearing the flag lets the old loop exit, so the join below can return.
            isRecording = false
            mThread?.interrupt()
            mThread?.join()

            var width = ScreenUtils.getScreenWidth()
            var height = ScreenUtils.getScreenHeight()
            if (isTablet(this@AMRecorderService)) {
                // 平板使用原始屏幕尺寸
                width = ScreenUtils.getScreenWidth()
                height = ScreenUtils.getScreenHeight()
            } else {
                if (!mIsPortrait) {
                    width = (ScreenUtils.getScreenWidth() * 1.0 * 720 / ScreenUtils.getScreenHeight()).roundToInt()
                    height = 720
                } else {
                    height = (ScreenUtils.getScreenHeight() * 1.0 * 720 / ScreenUtils.getScreenWidth()).roundToInt()
                    width = 720
                }
            }
            width -= width % 2
            height -= height % 2
            // After a 1080x2340 phone turns to landscape this reports 1560x720.
            AMTranscationBridge.getInstance().UpdateAVCoderImageSize(width, height)
            // Set again before startVideoEncodeTask so the new loop runs.
            isRecording = true
            mNeedRotation = false
            mLastChangeImageSizeTime = System.currentTimeMillis()
            startVideoEncodeTask()
        }
    }

    /**
     * Sets up an asynchronous AAC-LC encoder, 44100 Hz mono at 96000 bps, whose output goes to
     * mediaMuxer. The track is added and the muxer started in onOutputFormatChanged, which
     * precedes output buffers, so writes follow addTrack and start.
     */
    private fun initAudioEncoder() {
        try {
            // 1. 配置音频参数
            val audioFormat = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                44100, // 采样率
                1        // 声道数 (1=单声道)
            )
            audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 96000) // 比特率

            // 2. 创建音频编码器
            audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            audioEncoder?.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            // 3. 设置异步回调
            audioEncoder?.setCallback(object : MediaCodec.Callback() {
                override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {

                }

                override fun onOutputBufferAvailable(
                    codec: MediaCodec,
                    index: Int,
                    info: MediaCodec.BufferInfo
                ) {
                    val outputBuffer = codec.getOutputBuffer(index)
                    outputBuffer?.let {
                        if (info.size != 0) {
                            // The first non-empty output buffer only sets audioReady and is
                            // dropped; later ones are written.
                            if (audioReady) {
                                // 添加音频数据到混合器
                                outputBuffer.position(info.offset)
                                outputBuffer.limit(info.offset + info.size)
                                mediaMuxer.writeSampleData(audioTrackIndex, outputBuffer, info)
                            } else {
                                audioReady = true
                            }
                        }
                        codec.releaseOutputBuffer(index, false)
                        // 4. 处理流结束
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            audioEncoder?.stop()
                        }
                    }
                }

                override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
                    e.printStackTrace()
                }

                override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {
                    // 当输出格式变化时（通常在开始时）
                    audioTrackIndex = mediaMuxer.addTrack(format)
                    mediaMuxer.start()
                }
            })
            audioEncoder?.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * ThreadMode.ASYNC delivers each message on an EventBus background thread, concurrent with the
     * encode thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun recvEventBusMessage(msg: AMTranscationMessage) {
        if (msg.msgType == AMTranscationMessageType.MSG_CHANGE_IMAGE_QUALITY) {
            if (msg.args.isEmpty()) {
                return
            }
            // A non-Int first argument throws ClassCastException; an unmatched quality value keeps
            // the current rates.
            val imageQuality = msg.args[0] as Int
            if (imageQuality == ImageQualityType.IQT_LOW_QUALITY.value) {
                KEY_FRAME_RATE = 24
                KEY_BIT_RATE = 1000000
            } else if (imageQuality == ImageQualityType.IQT_DISPLAY_SPEED_PRIORITY.value) {
                KEY_FRAME_RATE = 24
                KEY_BIT_RATE = 2000000
            }
            // A separate chain from the one above; for example IQT_AUTOMATIC sets 30 fps at
            // 4000000 bps and IQT_HIGHEST_QUALITY 60 fps at 8000000 bps.
            if (imageQuality == ImageQualityType.IQT_EQUILIBRIUM_MODE.value ||
                imageQuality == ImageQualityType.IQT_AUTOMATIC.value
            ) {
                KEY_FRAME_RATE = 30
                KEY_BIT_RATE = 4000000
            } else if (imageQuality == ImageQualityType.IQT_IMAGE_QUALITY_PRIORITY.value) {
                KEY_FRAME_RATE = 45
                KEY_BIT_RATE = 6000000
            } else if (imageQuality == ImageQualityType.IQT_HIGHEST_QUALITY.value) {
                KEY_FRAME_RATE = 60
                KEY_BIT_RATE = 8000000
            }
            // Without a granted projection there is nothing to restart; a later grant uses the
            // new rates.
            if (!::mediaProjection.isInitialized) return
            // 用新的码率和帧率重启编码线程
            isRecording = false
            videoEncoder?.stop()
            videoEncoder?.release()
            videoEncoder = null
            CoroutineScope(Dispatchers.IO).launch {
                mThread?.interrupt()
                mThread?.join()
                mThread = null
                isRecording = true
                startVideoEncodeTask()
            }
        } else if (msg.msgType == AMTranscationMessageType.MSG_RECV_IMAGE_SIZE_CHANGE) {
            // Only clears the flag; the encoder is untouched.
            mNeedRotation = false
        } else if (msg.msgType == AMTranscationMessageType.MSG_ALL_CLIENT_DISCONNECT) {
            // Nobody watches any more: the capture and its notification end.
            stopSelf()
        }
    }

    /**
     * Rotates a new copy by 90 degrees and checks its shape: a 1080x1920 bitmap becomes 1920x1080
     * and yields 1, while 1920x1080 or a square yields 6.
     */
    fun getBitmapOrientation(bitmap: Bitmap): Int {
        // 创建一个旋转矩阵
        val matrix = Matrix()
        // 旋转90度
        matrix.postRotate(90f)
        // 将原始图像旋转
        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // 检查旋转后的图像是否在横屏模式下
        if (rotatedBitmap.width > rotatedBitmap.height) {
            // 横屏模式 1 横屏
            return 1
        }else{
            // 6 竖屏
            return 6
        }
    }

    /**
     * Reads absolute index 4 regardless of position, so a buffer shorter than five bytes throws
     * IndexOutOfBoundsException; only the low three bits count, and a byte 0x65 gives 5, which
     * maps to 0.
     */
    private fun getRotationFromBuffer(buffer: ByteBuffer): Int {
        // 读取NAL单元头信息
        val nalUnitType = buffer[4].toInt() and 0x7

        // 根据NAL单元类型推断旋转角度
        return when (nalUnitType) {
            1 -> 90
            2 -> 180
            3 -> 270
            else -> 0
        }
    }
}
