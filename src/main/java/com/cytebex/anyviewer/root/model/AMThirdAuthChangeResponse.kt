/*
 * Holds a list of AMThirdAuth items, which stays empty until it is filled.
 */
package com.cytebex.anyviewer.root.model

import com.cytebex.anyviewer.model.AMThirdAuth

class AMThirdAuthChangeResponse {
    var data: List<AMThirdAuth> = listOf()
}
