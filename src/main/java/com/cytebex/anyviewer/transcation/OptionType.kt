/*
 * Pairs each option type with an integer code and looks it up by code.
 */
package com.cytebex.anyviewer.transcation

enum class OptionType(val value: Int){
    OT_NORMAL(0),
    OT_JUST_VIEWE(1),
    OT_JUST_TRANSFER_FILE(2);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has the given code.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
