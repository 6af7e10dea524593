package com.cytebex.anyviewer.root.sub.screenCapture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * A quad covering the whole viewport, drawn with a Texture2dProgram.
 */
internal class FullFrameRect(private var program: Texture2dProgram?) {

    private val vertexBuffer: FloatBuffer = createFloatBuffer(FULL_RECTANGLE_COORDS)
    private val texCoordBuffer: FloatBuffer = createFloatBuffer(FULL_RECTANGLE_TEX_COORDS)

    /**
     * A new external (OES) texture with linear filtering and clamped edges, as a SurfaceTexture
     * needs.
     */
    fun createOesTexObject(): Int {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        val texId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texId)
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        return texId
    }

    /**
     * Draws the texture over the viewport; stMatrix transforms texture coordinates (the
     * SurfaceTexture transform) and mvpMatrix the vertices.
     */
    fun drawFrame(texId: Int, stMatrix: FloatArray, mvpMatrix: FloatArray) {
        val program = this.program ?: return
        program.use(mvpMatrix, stMatrix)

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(program.textureTarget(), texId)

        GLES20.glEnableVertexAttribArray(program.attribPosition())
        GLES20.glVertexAttribPointer(program.attribPosition(), 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer)
        GLES20.glEnableVertexAttribArray(program.attribTexCoord())
        GLES20.glVertexAttribPointer(program.attribTexCoord(), 2, GLES20.GL_FLOAT, false, 2 * 4, texCoordBuffer)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        GLES20.glDisableVertexAttribArray(program.attribPosition())
        GLES20.glDisableVertexAttribArray(program.attribTexCoord())
        GLES20.glBindTexture(program.textureTarget(), 0)
        GLES20.glUseProgram(0)
    }

    /**
     * Drops the program; with doEglCleanup the GL program object is deleted too, which needs the
     * context to be current.
     */
    fun release(doEglCleanup: Boolean) {
        if (doEglCleanup) {
            program?.release()
        }
        program = null
    }

    companion object {
        private val FULL_RECTANGLE_COORDS = floatArrayOf(
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
        )
        private val FULL_RECTANGLE_TEX_COORDS = floatArrayOf(
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
        )

        private fun createFloatBuffer(coords: FloatArray): FloatBuffer {
            val buffer = ByteBuffer.allocateDirect(coords.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            buffer.put(coords)
            buffer.position(0)
            return buffer
        }
    }
}
