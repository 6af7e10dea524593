/*
 * Integer-keyed options. fromInt throws NoSuchElementException when no constant has the value.
 */
package com.cytebex.anyviewer.until

enum class AMOption(val value: Int) {
    OT_DIFFERENT_ACCOUNT(1);

    companion object {
        fun fromInt(value: Int): AMOption {
            return values().first { it.value == value }
        }
    }
}
