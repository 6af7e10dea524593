/*
 * Maps result codes 0, 2 and 100 to constants; unmatched codes such as 1 become OR_FAILURE.
 */
package com.cytebex.anyviewer.transcation

enum class OperatorResult(val value: Int) {
    OR_FAILURE(0),
    OR_SUCCESS(2),
    OR_TIMEOUT(100);

    companion object {
        fun fromInt(v: Int): OperatorResult = values().find { it.value == v } ?: OR_FAILURE
    }
}
