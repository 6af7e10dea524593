/*
 * Derives an email or a mobile number from one account string and sends a registration request
 * with the nickname, password and numeric code.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.transcation.AMTranscationBridge

// 注册请求
fun registerRequest(account: String, nickName: String, password: String, code: String) {
    val isEmail = account.isValidateEmail()
    val accountId = if (isEmail) account else ""
    val mobile = if (!isEmail && account.isValidateMobile()) account.toLong() else 0L

    // The code must be numeric text, because toInt throws NumberFormatException otherwise.
    AMTranscationBridge.getInstance().RegisterRequest(
        nickName, //nickname
        accountId,
        mobile,
        password,
        code.toInt(),
        true
    )
}
