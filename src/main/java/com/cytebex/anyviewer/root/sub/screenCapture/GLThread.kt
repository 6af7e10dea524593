/*
 * Runs all GL work for one output Surface on a dedicated HandlerThread. start posts initGL to that
 * thread, which builds the EGL context and window surface, a shader-backed FullFrameRect and a
 * SurfaceTexture bound to an OES texture, then wakes callers blocked in awaitReady. Each frame
 * delivered to the SurfaceTexture triggers onFrameAvailable on the same thread, which latches the
 * frame and draws it mirrored and rotated into the output. GL calls in this class run only on that
 * thread, so setDefaultBufferSize and shutdown post their work to the handler instead of calling
 * GL directly. Call start, then awaitReady, before getSurfaceTexture.
 */
package com.cytebex.anyviewer.root.sub.screenCapture

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface
import java.util.concurrent.atomic.AtomicBoolean

/**
 * GL线程 - 在后台线程上运行OpenGL操作
 *
 * 创建SurfaceTexture接收帧,按rotationDegrees旋转后
 * 渲染到输出Surface上。
 */
internal class GLThread(
    private val outputSurface: Surface,
    private val rotationDegrees: Float
) : SurfaceTexture.OnFrameAvailableListener {

    private val tag = "GLThread"
    private val handlerThread = HandlerThread("GL-RenderThread")
    /**
     * Set only by start, so setDefaultBufferSize or shutdown called before start would throw on
     * this lateinit field.
     */
    private lateinit var handler: Handler

    // EGL资源
    private lateinit var eglCore: EglCore
    private lateinit var winSurface: WindowSurface
    private lateinit var fullFrameRect: FullFrameRect
    private lateinit var surfaceTexture: SurfaceTexture
    private var oesTexId: Int = 0

    private val stMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)

    private val ready = Object()
    private var isReady = false
    /**
     * Makes shutdown run once: the first caller flips it and posts the teardown, and later calls
     * do nothing.
     */
    private val quitting = AtomicBoolean(false)

    /**
     * Throws if called before initGL has run, because surfaceTexture is lateinit; returning from
     * awaitReady guarantees it is set.
     */
    fun getSurfaceTexture(): SurfaceTexture = surfaceTexture

    fun start() {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        handler.post {
            initGL()
            synchronized(ready) {
                isReady = true
                @Suppress("NOTIFY_LOCK_NOT_HELD")
                ready.notifyAll()
            }
        }
    }

    @Throws(InterruptedException::class)
    fun awaitReady() {
        // The loop re-checks isReady after each wake, so a spurious wakeup cannot let a caller
        // through early, and a caller arriving after initGL returns at once.
        synchronized(ready) {
            while (!isReady) {
                @Suppress("WAIT_LOCK_NOT_HELD")
                ready.wait()
            }
        }
    }

    fun setDefaultBufferSize(w: Int, h: Int) {
        handler.post {
            surfaceTexture.setDefaultBufferSize(w, h)
        }
    }

    fun shutdown() {
        if (quitting.compareAndSet(false, true)) {
            handler.post {
                try {
                    surfaceTexture.setOnFrameAvailableListener(null)
                    surfaceTexture.release()
                } catch (_: Exception) {}
                try {
                    fullFrameRect.release(true)
                } catch (_: Exception) {}
                try {
                    winSurface.release()
                } catch (_: Exception) {}
                try {
                    eglCore.release()
                } catch (_: Exception) {}
                try {
                    outputSurface.release()
                } catch (_: Exception) {}
                // This block runs on the GL thread, so myLooper is the HandlerThread's looper;
                // quitting it lets the join below return.
                Looper.myLooper()?.quitSafely()
            }
            // Waits at most 500 ms for the GL thread to finish; if teardown takes longer, shutdown
            // returns anyway.
            try { handlerThread.join(500) } catch (_: Exception) {}
        }
    }

    private fun initGL() {
        eglCore = EglCore(null)
        winSurface = WindowSurface(eglCore, outputSurface, false)
        winSurface.makeCurrent()

        val program = Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT)
        fullFrameRect = FullFrameRect(program)

        oesTexId = fullFrameRect.createOesTexObject()
        surfaceTexture = SurfaceTexture(oesTexId)
        // Passing handler makes frame callbacks arrive on the GL thread, where the EGL context is
        // current.
        surfaceTexture.setOnFrameAvailableListener(this, handler)

        // 初始化MVP矩阵为单位矩阵
        Matrix.setIdentityM(mvpMatrix, 0)
    }

    // SurfaceTexture.OnFrameAvailableListener
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture) {
        // 在GL线程上调用,可以直接渲染
        drawFrame()
    }

    private fun drawFrame() {
        winSurface.makeCurrent()

        // updateTexImage latches the newest frame into the OES texture; getTransformMatrix must
        // come after it because the matrix belongs to the latched frame.
        surfaceTexture.updateTexImage()
        surfaceTexture.getTransformMatrix(stMatrix)

        GLES20.glViewport(0, 0, winSurface.width, winSurface.height)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        val angle = rotationDegrees
        Matrix.setIdentityM(mvpMatrix, 0)

        // 绕Z轴旋转rotationDegrees度
        Matrix.translateM(mvpMatrix, 0, 0f, 0f, 0f)
        Matrix.rotateM(mvpMatrix, 0, angle, 0f, 0f, 1f)
        // X轴取反：水平镜像
        Matrix.scaleM(mvpMatrix, 0, -1f, 1f, 1f)

        fullFrameRect.drawFrame(oesTexId, stMatrix, mvpMatrix)

        winSurface.swapBuffers()
    }
}
