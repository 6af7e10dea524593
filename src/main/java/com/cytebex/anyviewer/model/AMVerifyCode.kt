package com.cytebex.anyviewer.model

/**
 * Failed verify-code attempts of one account, saved inside AMVerifyCodeData. lockTime is the
 * moment (ms) the account was locked, 0 while it is not locked.
 */
class AMVerifyCode(val account: String) {
    var errorCode: Int = 0
    var lockTime: Long = 0
}
