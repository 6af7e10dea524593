/*
 * Names two single-bit attribute flags, and fromInt matches exact values only, so a combined mask
 * such as 3 falls back to AT_READ_ONLY.
 */
package com.cytebex.anyviewer.transcation

enum class ATTRIBUTES_TYPE(var value:Int) {

    AT_READ_ONLY(0x00000001), AT_HIDDEN(0x00000002);

    companion object {
        fun fromInt(value: Int): ATTRIBUTES_TYPE {
            val type =
                values().firstOrNull { it.value == value }
            return type ?: AT_READ_ONLY
        }
    }
}
