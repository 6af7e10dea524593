package com.cytebex.anyviewer.root.sub.screenCapture

import android.content.Context
import android.content.Intent
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import com.cytebex.anyviewer.base.BaseActivity

/**
 * A single shared instance is reached through instance.
 */
open class AMScreenCaptureManager {
    private var m_launcher: ActivityResultLauncher<Intent>? = null

    private val REQUEST_MEDIA_PROJECTION = 1

    private var mediaProjectionManager: MediaProjectionManager? = null

    var activity: BaseActivity<*>? = null

    private var mediaProjection: MediaProjection? = null

    private var imageReader: ImageReader? = null

    private var virtualDisplay: VirtualDisplay? = null

    fun startScreenCapture(activity: BaseActivity<*>) {
        mediaProjectionManager = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The projection consent result goes to the activity's result callback with request code
        // 1. No projection is created here.
        ActivityCompat.startActivityForResult(
            activity,
            mediaProjectionManager!!.createScreenCaptureIntent(),
            REQUEST_MEDIA_PROJECTION,
            null
        );
    }

    /**
     * Releases the virtual display and detaches the image listener. Each step is skipped when its
     * field is null.
     */
    fun stopScreenCapture() {
        if (virtualDisplay != null) {
            virtualDisplay!!.release();
        }
        if (imageReader != null) {
            imageReader!!.setOnImageAvailableListener(null, null);
        }
    }

    private object SingletonHolder {
        val holder = AMScreenCaptureManager()
    }

    companion object {
        val instance = SingletonHolder.holder
    }
}
