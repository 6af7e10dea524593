/*
 * File sort orders, each tied to a fixed integer code.
 */
package com.cytebex.anyviewer.until

enum class AMFileSortType(val value: Int) {
    Name(0),
    Type(1),
    CreateTime(2),
    UpdateTime(3);

    companion object {
        /**
         * first throws NoSuchElementException for any code outside 0 to 3.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
