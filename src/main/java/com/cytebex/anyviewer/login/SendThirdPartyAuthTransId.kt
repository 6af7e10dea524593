/*
 * Sends a third-party authentication transaction-id request through the bridge, using the method
 * type and token code the login activity holds when this is called.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.transcation.AMTranscationBridge
import com.cytebex.anyviewer.transcation.TRANSACTION_TYPE

fun sendThirdPartyAuthTransId(activity: AMLoginActivity) {
  //发送第三方认证请求
  AMTranscationBridge.getInstance().SendRequestGenerationTransID(
    TRANSACTION_TYPE.TT_THIRD_PARTY_AUTH.value, activity.m_methodType,
    activity.m_tokenCode
  )
}
