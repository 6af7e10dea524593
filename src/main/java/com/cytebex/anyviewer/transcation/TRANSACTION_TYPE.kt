/*
 * Maps codes 1 and 2 to constants; fromInt returns TT_THIRD_PARTY_AUTH, the code-1 entry, for any
 * other number.
 */
package com.cytebex.anyviewer.transcation

enum class TRANSACTION_TYPE(val value: Int) {
    TT_THIRD_PARTY_AUTH(1),
    TT_THIRD_PARTY_AUTH_FOR_BINDING(2);

    companion object {
        fun fromInt(value: Int): TRANSACTION_TYPE {
            return values().firstOrNull { it.value == value } ?: TT_THIRD_PARTY_AUTH
        }
    }
}
