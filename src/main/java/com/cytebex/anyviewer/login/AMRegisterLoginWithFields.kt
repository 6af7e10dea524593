/*
 * Classifies the register screen's account text as an email or a mobile number, then sends it with
 * the password as a login request.
 */
package com.cytebex.anyviewer.login

import com.cytebex.anyviewer.extension.isValidateEmail
import com.cytebex.anyviewer.extension.isValidateMobile
import com.cytebex.anyviewer.transcation.AMTranscationBridge

fun loginWithFields(activity: AMRegisterActivity) {
    // Email takes precedence, and input that passes neither check is sent as an empty ID with
    // mobile number 0.
    var accountId = ""
    var mobileNumber = 0L
    // 使用框架的邮箱校验函数
    if (activity.register_account.text.toString().isValidateEmail()) {
        accountId = activity.register_account.text.toString()
    } else {
        // 使用框架的手机号校验函数
        if (activity.register_account.text.toString().isValidateMobile()) {
            mobileNumber = activity.register_account.text.toString().toLong()
        }
    }
    AMTranscationBridge.getInstance().LoginRequest(
        accountId, mobileNumber,
        activity.register_password.text.toString(), true, false
    )
}
