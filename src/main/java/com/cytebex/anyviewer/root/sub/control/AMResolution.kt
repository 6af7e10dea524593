/*
 * Holds one screen resolution (width and height) with selection and origin flags and a callback,
 * and renders it as a "W x H" title.
 */
package com.cytebex.anyviewer.root.sub.control

data class AMResolution(val nWidth: Int, val nHeight: Int) {
    var isSelected = false
    var callback: ((resolution: AMResolution) -> Unit)? = null
    var isOrigin = false

    val title: String
        get() = "$nWidth x $nHeight"
}
