/*
 * Maps 0 and 1 to authorization modes, and fromInt returns AM_AUTO for any other code.
 */
package com.cytebex.anyviewer.transcation

enum class AuthMethod(val value:Int) {

    AM_AUTO(0), AM_MANUAL(1);

    companion object {
        fun fromInt(value: Int): AuthMethod {
            val type =
                values().firstOrNull { it.value == value }
            return type ?: AM_AUTO
        }
    }
}
