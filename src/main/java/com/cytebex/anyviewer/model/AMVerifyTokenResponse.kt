/*
 * Response wrapper whose data field carries a connect request, or null when absent.
 */
package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.root.model.AMConnectRequest

class AMVerifyTokenResponse {
    var data: AMConnectRequest? = null
}
