/*
 * Operation modes with distinct power-of-two values. fromInt needs an exact match: a combined
 * value such as 3 throws NoSuchElementException.
 */
package com.cytebex.anyviewer.until

enum class AMOpeatorMode(val value: Int) {
    OT_JUST_VIEWE(1),
    OT_JUST_TRANSFER_FILE(2),
    OT_JUST_CHAT(4),
    OT_NORMAL(8),
    OT_SCREENWALL_VIEWE(16),
    OT_CAMERA(32),
    OT_MIRROR(64),
    OT_EXTENDED_DISPLAY(128);

    companion object {
        fun fromInt(value: Int): AMOpeatorMode {
            return values().first { it.value == value }
        }
    }
}
