/*
 * Compiles and links a GLSL program that draws a textured quad from either a regular 2D texture or
 * an external OES texture such as a SurfaceTexture's. The vertex shader multiplies positions by an
 * MVP matrix and texture coordinates by an ST matrix. use loads both matrices, and callers bind
 * vertex data through the attribute locations it exposes. It must be built and used on a thread
 * with a current EGL context. A compile or link failure throws IllegalStateException carrying the
 * GL info log.
 */
package com.cytebex.anyviewer.root.sub.screenCapture

import android.opengl.GLES11Ext
import android.opengl.GLES20

/**
 * GLSL着色器程序:支持2D纹理与外部OES纹理(GL_OES_EGL_image_external)
 */
internal class Texture2dProgram(type: ProgramType) {

    enum class ProgramType { TEXTURE_2D, TEXTURE_EXT }

    private val textureTarget: Int
    private val programId: Int
    private val aPositionLoc: Int
    private val aTexCoordLoc: Int
    private val uMvpMatrixLoc: Int
    private val uStMatrixLoc: Int

    init {
        // Callers need this target when binding the texture; apart from it, the two program types
        // differ only in the fragment shader's sampler type.
        textureTarget = when (type) {
            ProgramType.TEXTURE_EXT -> GLES11Ext.GL_TEXTURE_EXTERNAL_OES
            ProgramType.TEXTURE_2D -> GLES20.GL_TEXTURE_2D
        }

        val fShader = when (type) {
            ProgramType.TEXTURE_EXT -> {
                "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTexCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
                "}"
            }
            ProgramType.TEXTURE_2D -> {
                "precision mediump float;\n" +
                "varying vec2 vTexCoord;\n" +
                "uniform sampler2D sTexture;\n" +
                "void main() {\n" +
                "    gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
                "}"
            }
        }

        // aTextureCoord is a vec4 so the 4x4 ST matrix can transform it, and only .xy reaches the
        // fragment shader.
        val vShader =
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "varying vec2 vTexCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTexCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}"

        val vs = loadShader(GLES20.GL_VERTEX_SHADER, vShader)
        val fs = loadShader(GLES20.GL_FRAGMENT_SHADER, fShader)
        programId = GLES20.glCreateProgram().apply {
            GLES20.glAttachShader(this, vs)
            GLES20.glAttachShader(this, fs)
            GLES20.glLinkProgram(this)
            val status = IntArray(1)
            GLES20.glGetProgramiv(this, GLES20.GL_LINK_STATUS, status, 0)
            // The info log is read before the program is deleted, since it cannot be fetched
            // afterwards.
            if (status[0] != GLES20.GL_TRUE) {
                val log = GLES20.glGetProgramInfoLog(this)
                GLES20.glDeleteProgram(this)
                throw IllegalStateException("Program link failed: $log")
            }
        }

        // Locations are looked up once here; a name that is missing or dropped by the linker
        // yields -1.
        aPositionLoc = GLES20.glGetAttribLocation(programId, "aPosition")
        aTexCoordLoc = GLES20.glGetAttribLocation(programId, "aTextureCoord")
        uMvpMatrixLoc = GLES20.glGetUniformLocation(programId, "uMVPMatrix")
        uStMatrixLoc = GLES20.glGetUniformLocation(programId, "uSTMatrix")
    }

    fun use(mvp: FloatArray, st: FloatArray) {
        GLES20.glUseProgram(programId)
        // Must follow glUseProgram, because glUniform calls apply to the program currently in use.
        GLES20.glUniformMatrix4fv(uMvpMatrixLoc, 1, false, mvp, 0)
        GLES20.glUniformMatrix4fv(uStMatrixLoc, 1, false, st, 0)
    }

    fun textureTarget(): Int = textureTarget

    fun attribPosition(): Int = aPositionLoc

    fun attribTexCoord(): Int = aTexCoordLoc

    fun release() {
        GLES20.glDeleteProgram(programId)
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        // Only GL_FALSE counts as failure, and the shader is deleted before throwing.
        if (status[0] == GLES20.GL_FALSE) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw IllegalStateException("Shader compile error: $log")
        }
        return shader
    }
}
