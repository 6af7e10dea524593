/*
 * Maps codes 1 to 7 to constants. Unmatched input to fromInt, such as 0 or 8, yields TT_BIND, the
 * code-3 entry, not the first one.
 */
package com.cytebex.anyviewer.transcation

enum class TOKEN_TYPE(val value: Int) {
    TT_CONNECITON(1),       //连接
    TT_LOGIN(2),            //登录
    TT_BIND(3),             //绑定
    TT_REMOVE_ACCOUNT(4),   //删除账号
    TT_REGIST(5),           //注册
    TT_UPDATE_PASSWORD(6),  //更新密码
    TT_2FA(7);

    companion object {
        fun fromInt(value: Int): TOKEN_TYPE {
            return values().firstOrNull { it.value == value } ?: TT_BIND
        }
    }
}
