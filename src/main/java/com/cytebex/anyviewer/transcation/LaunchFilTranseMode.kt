/*
 * Maps launch-mode codes 0x01 and 0x02 to constants; any other code becomes LFTM_DLG.
 */
package com.cytebex.anyviewer.transcation

enum class LaunchFilTranseMode(var value: Int) {
    LFTM_DLG(0x01),
    LFTM_VIEW(0x02);

    companion object {
        fun fromInt(v: Int): LaunchFilTranseMode = values().find { it.value == v } ?: LFTM_DLG
    }
}
