/*
 * Holds the list of AMRFBClient entries carried by a connect request.
 */
package com.cytebex.anyviewer.root.model

class AMConnectRequest {
    var data: List<AMRFBClient> = listOf()
}
