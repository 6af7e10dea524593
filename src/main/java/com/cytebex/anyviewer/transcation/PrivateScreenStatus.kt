/*
 * Maps codes 0 to 2 to constants; unmatched input to fromInt yields PSS_NORMAL, the same result as
 * 0.
 */
package com.cytebex.anyviewer.transcation

enum class PrivateScreenStatus(val value: Int) {
    PSS_NORMAL(0),
    PSS_OS_VERSION_LOW(1),
    PSS_AV_VERSION_LOW(2);

    companion object {
        fun fromInt(value: Int): PrivateScreenStatus {
            return values().firstOrNull { it.value == value } ?: PSS_NORMAL
        }
    }
}
