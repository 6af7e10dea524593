/*
 * Receives the screen and image-quality choices made in AMImageMenuFragments.
 */
package com.cytebex.anyviewer.root.sub.control.view

import com.cytebex.anyviewer.transcation.ImageQualityType

interface AMImageMenuFragmentsCallback {
    fun onSwitchScreen(index: Int)
    fun onImageQualityChanged(qualityType: ImageQualityType)
}
