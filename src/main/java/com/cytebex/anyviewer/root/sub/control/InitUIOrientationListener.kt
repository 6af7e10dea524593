/*
 * Sorts each sensor angle into one of four rotation bands and, with system auto-rotate on, may set
 * the activity's requested orientation to SCREEN_ORIENTATION_USER, depending on the band and the
 * current configuration orientation.
 */
package com.cytebex.anyviewer.root.sub.control

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.OrientationEventListener

class InitUIOrientationListener(private val activity: AMDeviceControlActivity) : OrientationEventListener(activity){
    override fun onOrientationChanged(orientation: Int) {
        // Listens to orientation changes and rotates screen
        val autoRotateOn = Settings.System.getInt(
            activity.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION
        ) != 0
        // With auto-rotate off, the requested orientation is left as it is.
        if (!autoRotateOn) {
            return
        }
        val fromDegree = 10
        val toDegree = 350
        val landFromDegree = 80
        val landToDegree = 100
        val landFromDegreeRe = 260
        val landToDegreeRe = 280
        val horFromDegree = 170
        val horToDegree = 190
        // -1 means the angle fell outside every band, for example 45 or 300, and leads to no
        // change below.
        var currentRotation = -1
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        } else if (orientation > toDegree || orientation < fromDegree) {
            currentRotation = 0
        } else if (orientation >= landFromDegree && orientation <= landToDegree) {
            currentRotation = 90
        } else if (orientation >= horFromDegree && orientation <= horToDegree) {
            currentRotation = 180
        } else if (orientation >= landFromDegreeRe && orientation <= landToDegreeRe) {
            currentRotation = 270
        }
        val deviceOrientation = activity.resources.configuration.orientation
        // In portrait, any band except 270 requests the user orientation; for example 95 falls in
        // 80..100, gives 90, and triggers it.
        if (deviceOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (currentRotation != -1 && currentRotation != 270) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            }
        } else {
            // In landscape, the 0 band (above 350 or below 10) is the one skipped; for example 185
            // gives 180 and triggers it.
            if (currentRotation != -1 && currentRotation != 0) {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            }
        }
    }
}
