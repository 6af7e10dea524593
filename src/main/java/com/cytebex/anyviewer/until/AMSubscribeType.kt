/*
 * Holds subscription types; fromInt throws NoSuchElementException when nothing matches.
 */
package com.cytebex.anyviewer.until

enum class AMSubscribeType(val value: Int) {
    ORT_YEARLY(1),
    ORT_MONTHLY(2);

    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
