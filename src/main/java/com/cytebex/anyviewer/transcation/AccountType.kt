/*
 * Maps non-sequential account edition codes to constants, and fromInt looks each one up by its
 * exact value.
 */
package com.cytebex.anyviewer.transcation

enum class AccountType(val value:Int) {
    AT_FREE_EDITION(30), AT_PROFESSION_EDITION(3), AT_ENTERPRISE_EDITION(42), AT_TEAM_EDITION(
        56
    ),
    AT_SOLO_EDITION(58);

    companion object {
        fun fromInt(value: Int): AccountType {
            val type =
                values().firstOrNull { it.value == value }
            // An unmatched code such as 4 falls back to AT_FREE_EDITION, whose own code is 30.
            return type ?: AT_FREE_EDITION
        }
    }
}
