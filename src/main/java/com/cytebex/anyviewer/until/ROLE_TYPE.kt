/*
 * Maps integer role codes to enum constants; fromInt throws NoSuchElementException for unknown
 * codes.
 */
package com.cytebex.anyviewer.until

enum class ROLE_TYPE(val value: Int) {
    RT_UNKNOWN(0),
    RT_SUPER_ADMIN(1),
    RT_GENERAL_ADMIN(2);
    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
