/*
 * Holds one user's Serializable control and display settings, each with a default: touch mode on,
 * mouse off, the short bar unfolded and showing close, and balanced image quality.
 */
package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.transcation.AMVirtualMouseLevel
import com.cytebex.anyviewer.transcation.ImageQualityType
import com.cytebex.anyviewer.until.AMUpdateFrequencyType
import java.io.Serializable

open class AMUserPreference : Serializable {

    var isTouchMode = true
    /**
     * Starts as an empty list, so readers can iterate without a null check.
     */
    var dataSource: List<AMControlMenu> = ArrayList()
    var foldShortBar = false
    var shortBarShowClose = true
    var shortBarShowEdit = false
    var virtualMouseLevel = AMVirtualMouseLevel.Normal
    var imageQuality = ImageQualityType.IQT_EQUILIBRIUM_MODE
    var isOpenMouse = false
    var openWheelVibrator = false
    var showDiagnose = false
    var opMode = 8 //授权操作类型
    var tempPwdTimeInterval: Long = 0
    var tempPwd = ""
    var secPwd = ""
    var updateType = AMUpdateFrequencyType.AMUpdateFrequencyEveryTimes
}
