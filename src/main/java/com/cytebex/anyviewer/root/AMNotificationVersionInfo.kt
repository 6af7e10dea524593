/*
 * Three optional string lists named include, exclusion and range; each is null when absent.
 */
package com.cytebex.anyviewer.root

class AMNotificationVersionInfo {
    var include : List<String>? = null
    var exclusion : List<String>? = null
    var range : List<String>? = null
}
