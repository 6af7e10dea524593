/*
 * Maps codes 1 and 2 to constants; fromInt returns OT_LOGIN for any other code, including 0.
 */
package com.cytebex.anyviewer.transcation

enum class SCAN_SIGN_OPTION(val value: Int) {
    OT_LOGIN(1),
    OT_CANCEL(2);

    companion object {
        fun fromInt(value: Int): SCAN_SIGN_OPTION {
            return values().firstOrNull { it.value == value } ?: OT_LOGIN
        }
    }
}
