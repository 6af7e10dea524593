/*
 * Finds the first camera that reports a back-facing lens and returns the output sizes its stream
 * configuration map offers for MediaRecorder. A missing back camera, map or size array yields an
 * empty list.
 */
package com.cytebex.anyviewer.until

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.MediaRecorder
import android.util.Size

object AMCameraUtils {
    fun getSupportedVideoResolutions(context: Context): List<Size> {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Only the back camera is consulted, so front and external cameras never add sizes.
        val backCameraId = getBackCameraId(manager)
        backCameraId?.let {
            val characteristics = manager.getCameraCharacteristics(it)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

            map?.getOutputSizes(MediaRecorder::class.java)?.let {
                return it.toList()
            }
        }
        return emptyList()
    }

    /**
     * Scans ids in the order CameraManager lists them and returns the first whose LENS_FACING is
     * back, or null when none is.
     */
    private fun getBackCameraId(cameraManager: CameraManager): String? {
        val cameraIdList = cameraManager.cameraIdList
        for (cameraId in cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            if (facing == CameraCharacteristics.LENS_FACING_BACK) {
                return cameraId
            }
        }
        return null
    }

}
