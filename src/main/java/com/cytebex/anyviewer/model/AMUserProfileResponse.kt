/*
 * Response wrapper whose data field holds a user, or null when absent.
 */
package com.cytebex.anyviewer.model

class AMUserProfileResponse {
    var data: AMUser? = null
}
