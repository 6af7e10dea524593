/*
 * Maps integer login codes to enum constants, falling back to AMEmailPwd for unknown codes.
 */
package com.cytebex.anyviewer.transcation

enum class AMLoginType(var value:Int) {
    AMEmailPwd(0), AMGoogle(1), AMApple(2), AMWechat(3), AMMobilePwd(4), AMMobileCode(5),AMScanCode(6), ;

    companion object {
        fun fromInt(value: Int): AMLoginType {
            // For example, fromInt(9) returns AMEmailPwd.
            return values().firstOrNull { it.value == value } ?: AMEmailPwd
        }
    }
}
