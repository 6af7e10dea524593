/*
 * Each sensor reading is grouped into a nominal rotation. Only while system auto-rotate is on, the
 * activity's requested orientation switches to the user setting when that rotation differs from
 * the current layout's resting angle.
 */
package com.cytebex.anyviewer.root.sub.control

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.OrientationEventListener

// Orientation listener for the control activity: unlocks the requested orientation
// once auto-rotate is on and the device is turned away from the current layout
class AMMobileDeviceControlActivityOrientationListener(
    private val activity: AMMobileDeviceControlActivity
) : OrientationEventListener(activity) {
    override fun onOrientationChanged(orientation: Int) {
        // A non-zero accelerometer_rotation means auto-rotate is enabled. This getInt overload
        // throws SettingNotFoundException when the setting is missing.
        if (Settings.System.getInt(activity.getContentResolver(), "accelerometer_rotation") != 0) {
            if (orientation != ORIENTATION_UNKNOWN) {
                var rotation = 0

                // Each window spans about twenty degrees around a right angle, so 85 gives 90. A
                // reading of 30, 350 or 10 gives -1, which means between positions and is ignored.
                if (orientation > 350 || orientation < 10) {
                    rotation = 0
                } else if (80 <= orientation && orientation < 101) {
                    rotation = 90
                } else if (170 <= orientation && orientation < 191) {
                    rotation = 180
                } else if (260 <= orientation && orientation < 281) {
                    rotation = 270
                } else {
                    rotation = -1
                }

                // In portrait, 270 counts as matching the layout, and in landscape 0 does. Any
                // other recognized rotation, such as 95 in portrait, unlocks to the user
                // orientation.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (rotation != -1 && rotation != 270) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
                    }
                } else {
                    if (rotation != -1 && rotation != 0) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
                    }
                }
            }
        }
    }
}
