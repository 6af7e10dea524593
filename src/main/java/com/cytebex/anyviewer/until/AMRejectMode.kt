/*
 * Holds reject mode codes; fromInt throws NoSuchElementException for an unmatched value.
 */
package com.cytebex.anyviewer.until

enum class AMRejectMode(val value: Int) {
    RM_UNKNOWN(0),
    RM_ACTIVE(1),
    RM_TIMEOUT(2),
    RM_CANCELED(3);

    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
