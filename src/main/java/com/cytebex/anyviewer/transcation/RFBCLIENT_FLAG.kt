/*
 * Maps codes 0 to 2 to constants; fromInt returns RF_UNKNOWN, the code-0 entry, when nothing
 * matches.
 */
package com.cytebex.anyviewer.transcation

enum class RFBCLIENT_FLAG(var value: Int) {
    RF_UNKNOWN(0),
    RF_NEW_CONNECT(1),
    RF_DISCONNECT(2);

    companion object {
        fun fromInt(value: Int): RFBCLIENT_FLAG {
            return values().firstOrNull { it.value == value } ?: RF_UNKNOWN
        }
    }
}
