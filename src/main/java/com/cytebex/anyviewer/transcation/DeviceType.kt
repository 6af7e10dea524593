/*
 * Maps integer device-type codes to enum constants, and any code with no matching constant falls
 * back to RDT_UNKNOWN.
 */
package com.cytebex.anyviewer.transcation

enum class DeviceType(val value: Int) {
    RDT_UNKNOWN(0),
    RDT_PC(1),
    RDT_MOBILE_IOS(2),
    RDT_MOBILE_ANDRIOD(3),
    RDT_MAC(4);

    companion object {
        fun fromInt(v: Int): DeviceType = values().find { it.value == v } ?: RDT_UNKNOWN
    }
}
