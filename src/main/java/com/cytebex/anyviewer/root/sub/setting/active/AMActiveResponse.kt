package com.cytebex.anyviewer.root.sub.setting.active

/**
 * Reply of the activation-code web service: code 10000 means success, and data carries the
 * queried code. data is null when the reply has no data object.
 */
class AMActiveResponse {
    var code: Int = 0
    var data: AMActiveResponseData? = null
}
