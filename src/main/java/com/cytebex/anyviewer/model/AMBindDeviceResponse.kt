/*
 * Wraps a single device in a nullable data field, null when absent.
 */
package com.cytebex.anyviewer.model

class AMBindDeviceResponse {
    var data: AMDevice? = null
}
