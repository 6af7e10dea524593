/*
 * Callback contract for server session events: implementers must handle the info request, while
 * the synchronized-control change callback defaults to doing nothing.
 */
package com.cytebex.anyviewer.root.sub.interfaces

import com.cytebex.anyviewer.root.model.AMRFBClient

interface AMServerInterface {

    /**
     * 简要信息更新
     *
     */
    fun onClientComprehensiveInfoRequest(
        sessionId: Int,
        email: String?,
        mobile: Long,
        teamName: String?,
        nickName: String?
    )

    /**
     * 同步控制会话发生变化
     *
     */
    fun onRecvConnectClientChange(clients: List<AMRFBClient>?, nickName: String, sessionId: Int, flag: Int) {}
}
