/*
 * Maps codes 0 to 2 to constants; fromInt returns PT_UNKNOWN for any unmatched code.
 */
package com.cytebex.anyviewer.transcation

enum class PwdType(val value: Int) {
    PT_UNKNOWN(0),
    PT_TMP_PWD(1),
    PT_FIX_PWD(2);

    companion object {
        fun fromInt(value: Int): PwdType {
            return values().firstOrNull { it.value == value } ?: PT_UNKNOWN
        }
    }
}
