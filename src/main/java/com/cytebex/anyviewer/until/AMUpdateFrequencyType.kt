/*
 * Holds update frequency codes 1 to 4; fromInt throws NoSuchElementException for any other
 * integer.
 */
package com.cytebex.anyviewer.until

enum class AMUpdateFrequencyType(val value: Int) {
    AMUpdateFrequencyEveryTimes(1),
    AMUpdateFrequencyEveryDay(2),
    AMUpdateFrequencyEveryHour(3),
    AMUpdateFrequencyManual(4);

    companion object {
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
