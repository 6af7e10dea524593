/*
 * Maps integer codes 0 to 3 to virtual mouse size levels, and fromInt returns Unknown for any
 * other code.
 */
package com.cytebex.anyviewer.transcation

enum class AMVirtualMouseLevel(var value:Int) {

    Unknown(0), Small(1), Normal(2), Big(
        3
    );

    companion object {
        fun fromInt(value: Int): AMVirtualMouseLevel {
            val type =
                values().firstOrNull { it.value == value }
            return type ?: Unknown
        }
    }
}
