/*
 * Maps codes 1 to 5 to authorization kinds, and fromInt returns TPAT_EMAIL for any other code,
 * including 0.
 */
package com.cytebex.anyviewer.transcation

enum class AUTHORIZATION_TYPE(val value:Int) {

    TPAT_GOOGLE(1), TPAT_APPLE(2), TPAT_WEBCHAT(3), TPAT_EMAIL(4), TPAT_MOBIEL(
        5
    );

    companion object {
        fun fromInt(value: Int): AUTHORIZATION_TYPE {
            val type =
                values().firstOrNull { it.value == value }
            return type ?: TPAT_EMAIL
        }
    }
}
