/*
 * Maps integer levels 0 to 4 to constants; fromInt returns PSS_INVALID for any other number, such
 * as 7.
 */
package com.cytebex.anyviewer.transcation

enum class PasswordSecurity(val value: Int) {
    PSS_INVALID(0),
    PSS_DANGER(1),
    PSS_LOW_DANGER(2),
    PSS_SECURE(3),
    PSS_HIGH_SECURE(4);

    companion object {
        fun fromInt(value: Int): PasswordSecurity {
            return values().firstOrNull { it.value == value } ?: PSS_INVALID
        }
    }
}
