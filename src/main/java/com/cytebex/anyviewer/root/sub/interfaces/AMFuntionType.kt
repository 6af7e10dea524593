/*
 * Modifier-key flags as bit values, from Shift 0x01 up to Opt 0x20, with fromInt turning an exact
 * code back into its entry.
 */
package com.cytebex.anyviewer.root.sub.interfaces

enum class AMFuntionType(val value: Int) {
    AMNoneFuntion(0x00),
    AMShiftFuntion(0x01),
    AMCtrlFuntion(0x02),
    AMWinFuntion(0x04),
    AMCmdFuntion(0x08),
    AMAltFuntion(0x10),
    AMOptFuntion(0x20);

    companion object {
        // 根据Int值获取枚举值，找不到时返回AMNoneFuntion
        fun fromInt(value: Int): AMFuntionType {
            // 将枚举类的条目转换为数组，然后找到匹配的枚举值
            val result = values().find { it.value == value }

            // Only exact single-flag codes match, so a combination such as 0x03 returns
            // AMNoneFuntion.
            if (result == null) {
                return AMNoneFuntion
            } else {
                return result
            }
        }
    }
}
