/*
 * Maps codes 0 to 4 to constants; unmatched input falls back to TS_INVALID.
 */
package com.cytebex.anyviewer.transcation

enum class TRANSFER_STATUS(var value: Int) {
    TS_INVALID(0),
    TS_PENDING(1),
    TS_TRANSFERING(2),
    TS_PAUSE(3),
    TS_OVER(4);

    companion object {
        /**
         * The return type is Enum<*>, so callers must cast the result to TRANSFER_STATUS.
         */
        fun fromInt(value: Int): Enum<*> {
            return values().firstOrNull { it.value == value } ?: TS_INVALID
        }
    }
}
