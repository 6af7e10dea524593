package com.cytebex.anyviewer.root.sub.control.model

/**
 * Wrapper class for AMControlledDeviceInfo.
 */
class AMControlledDeviceInfoData {
    /** Controlled device information */
    var data: AMControlledDeviceInfo? = null
}
