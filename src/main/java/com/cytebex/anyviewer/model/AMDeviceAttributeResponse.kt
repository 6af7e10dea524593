/*
 * Wraps one nullable AMDeviceAttribute under data, null when not provided.
 */
package com.cytebex.anyviewer.model

class AMDeviceAttributeResponse {
    var data: AMDeviceAttribute? = null
}
