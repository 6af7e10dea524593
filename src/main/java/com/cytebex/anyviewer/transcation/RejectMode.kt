/*
 * Maps codes 0 to 3 to constants; fromInt scans them in order and returns RM_UNKNOWN when none
 * match.
 */
package com.cytebex.anyviewer.transcation

enum class RejectMode(val value: Int) {
    RM_UNKNOWN(0),
    RM_ACTIVE(1),
    RM_TIMEOUT(2),
    RM_CANCELED(3);

    companion object {
        fun fromInt(value: Int): RejectMode {
            return values().firstOrNull { it.value == value } ?: RM_UNKNOWN
        }
    }
}
