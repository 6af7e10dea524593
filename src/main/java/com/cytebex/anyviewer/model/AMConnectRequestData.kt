/*
 * Holds one nullable connect-request info object under data, null until assigned.
 */
package com.cytebex.anyviewer.model

import com.cytebex.anyviewer.base.AMConnectRequestInfo

class AMConnectRequestData {
    var data : AMConnectRequestInfo? = null
}
