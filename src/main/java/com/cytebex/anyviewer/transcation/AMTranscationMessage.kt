/*
 * Carries a message type and its arguments, with an optional bitmap and a network mode that
 * defaults to None.
 */
package com.cytebex.anyviewer.transcation

import android.graphics.Bitmap
import com.cytebex.anyviewer.until.AMNetworkMode

class AMTranscationMessage(msgType: AMTranscationMessageType, vararg args : Any?)  {
    val msgType: AMTranscationMessageType
    var args : Array<out Any?>
    var bitmap : Bitmap? = null
    var networkMode : AMNetworkMode = AMNetworkMode.None

    init {
        this.msgType = msgType
        this.args = args
    }
}
