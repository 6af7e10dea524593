/*
 * One notification entry from the update response; strings default to empty, and optional parts
 * stay null.
 */
package com.cytebex.anyviewer.root

class AMNotification {
    var nid = ""
    var title = ""
    var tips = ""
    var edit : String? = null
    var platform : List<String>? = null
    var version : AMNotificationVersion? = null
    var time = ""
    var isRead = false
    var popTips = false
    var expiredTime : String? = null
}
