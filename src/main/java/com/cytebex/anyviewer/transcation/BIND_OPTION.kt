/*
 * Maps codes 1 to 3 to account binding choices, and fromInt resolves a raw code to its constant.
 */
package com.cytebex.anyviewer.transcation

enum class BIND_OPTION(val value:Int) {

    BO_BIND_EXISTING_AV_ACCOUNT(0x00000001), BO_BIND_NEW_AV_ACCOUNT(0x00000002), BO_BIND_NEW_THIRD_PARTY_ACCOUNT(
        0x00000003
    );

    companion object {
        fun fromInt(value: Int): BIND_OPTION {
            val type =
                values().firstOrNull { it.value == value }
            // Unmatched codes such as 0 fall back to BO_BIND_NEW_THIRD_PARTY_ACCOUNT, the last
            // constant.
            return type ?: BO_BIND_NEW_THIRD_PARTY_ACCOUNT
        }
    }
}
