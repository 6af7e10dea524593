package com.cytebex.anyviewer.until

/**
 * Body of one analytics upload (AMUploadManager.uploadGAData), sent as JSON with Gson. Field
 * names are the keys the collect server reads: u device uuid, t time in seconds, w, l location,
 * n action, re app version, la language, o device model, i install time, id days since install,
 * r days since the account was created, v plan, s subscription, p parameters.
 * v and s start as AMUploadManager's own defaults and p stays null for anonymous uploads.
 */
class AMUploadParam(var merchantId: String) {
    var v: Int = 1
    var s: Int = 4
    var p: HashMap<String, Any>? = null
    var u: String = ""
    var t: Int = 0
    var w: Int = 0
    var l: Int = 0
    var n: Int = 0
    var re: Int = 0
    var la: Int = 0
    var o: String = ""
    var i: Long = 0
    var id: Int = 0
    var r: Int = 0
}
