/*
 * Property bit flags where PM_ALL (7) equals the other three combined. fromInt accepts only exact
 * values, so 3 throws.
 */
package com.cytebex.anyviewer.until

enum class AMPropertyMask(val value: Int) {
    PM_BASE(1),
    PM_DEVICE(2),
    PM_ENTERPRISE(4),
    PM_ALL(7);

    companion object {
        fun fromInt(value: Int): AMPropertyMask {
            return values().first { it.value == value }
        }
    }
}
