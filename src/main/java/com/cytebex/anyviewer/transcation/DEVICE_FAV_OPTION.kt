/*
 * Maps favorite-device option flags to constants, with 0 as DFO_INVALID.
 */
package com.cytebex.anyviewer.transcation

enum class DEVICE_FAV_OPTION(val value:Int) {

    DFO_INVALID(0x00000000), DFO_PRIVACY(0x00000001), DFO_ONE_CLICK_CONNECTION(
        0x00000002
    );

    companion object {
        fun fromInt(value: Int): DEVICE_FAV_OPTION {
            val type =
                values().firstOrNull { it.value == value }
            // fromInt matches exact values only, so a combined mask such as 3 resolves to
            // DFO_INVALID.
            return type ?: DFO_INVALID
        }
    }
}
