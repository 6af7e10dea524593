/*
 * Wraps one EGL window surface created from a Surface through EglCore, and forwards makeCurrent
 * and swapBuffers for that surface to EglCore.
 */
package com.cytebex.anyviewer.root.sub.screenCapture

import android.opengl.EGL14
import android.opengl.EGLSurface
import android.view.Surface

/**
 * 将Surface包装为EGL窗口表面
 */
internal class WindowSurface(
    private val eglCore: EglCore,
    surface: Surface,
    private val releaseSurface: Boolean
) {
    private val eglSurface: EGLSurface = eglCore.createWindowSurface(surface)

    /**
     * Queried from EGL on every read rather than cached.
     */
    val width: Int get() = eglCore.querySurface(eglSurface, EGL14.EGL_WIDTH)
    val height: Int get() = eglCore.querySurface(eglSurface, EGL14.EGL_HEIGHT)

    fun makeCurrent() {
        eglCore.makeCurrent(eglSurface)
    }

    fun swapBuffers() {
        eglCore.swapBuffers(eglSurface)
    }

    fun release() {
        EGL14.eglDestroySurface(eglCore.display(), eglSurface)
    }
}
