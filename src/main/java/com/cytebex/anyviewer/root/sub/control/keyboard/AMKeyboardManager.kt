/*
 * Builds a lookup from each on-screen key type to an AMKeyboardConfig that holds its label, the
 * key value sent for it, an optional shifted value, an icon and flags, and answers lookups through
 * getKeyboardConfig. getMap fills the table with modifier and function keys, punctuation pairs,
 * digits, letters, F1 to F12, mouse buttons and a blank key. A second table, built in getAsciiMap,
 * pairs each value with its Shift-combined counterpart. getShiftAsciiCode reads that table, and
 * getMap calls it to give digit keys their shifted values.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import com.cytebex.anyviewer.R
import com.cytebex.anyviewer.root.sub.control.keyboard.AMKeyboardType.*
import com.cytebex.anyviewer.transcation.KeyboardType

object AMKeyboardManager {
    // Private properties
    private val map: Map<AMKeyboardType, AMKeyboardConfig> = emptyMap()

    /**
     * 获取映射
     */
    private fun getMap(): Map<AMKeyboardType, AMKeyboardConfig> {
        if (map.isEmpty()) {
            // The table is keyed by type, so an entry whose type repeats an earlier one replaces
            // it; every config must carry a distinct AMKeyboardType.
            val map = mutableMapOf<AMKeyboardType, AMKeyboardConfig>()

            // 生成功能键映射
            val k1 = AMKeyboardConfig("Ctrl", KeyboardType.XK_Control_R.value, AMKeyBoardTypeContrl)
            // canTouchDown is set only on Ctrl, Shift, Win, Alt, Cmd and Opt; every other key
            // leaves it at its default.
            k1.canTouchDown = true
            map[k1.type] = k1

            val k2 = AMKeyboardConfig("Shift", KeyboardType.XK_Shift_R.value, AMKeyBoardTypeShift)
            k2.canTouchDown = true
            map[k2.type] = k2

            val k3 = AMKeyboardConfig("Win", KeyboardType.XK_Super_R.value, AMKeyBoardTypeWin)
            k3.canTouchDown = true
            k3.icon = R.mipmap.icon_button_win
            map[k3.type] = k3

            val k4 = AMKeyboardConfig("Alt", KeyboardType.XK_Alt_R.value, AMKeyBoardTypeAlt)
            k4.canTouchDown = true
            map[k4.type] = k4

            val k5 = AMKeyboardConfig("Esc", KeyboardType.XK_Escape.value, AMKeyBoardTypeEsc)
            map[k5.type] = k5

            val k6 = AMKeyboardConfig("Tab", KeyboardType.XK_Tab.value, AMKeyBoardTypeTab)
            map[k6.type] = k6

            // Fn has no key value of its own, so 0 is stored.
            val k7 = AMKeyboardConfig("Fn", 0, AMKeyBoardTypeFn)
            map[k7.type] = k7

            val k8 = AMKeyboardConfig("Back", KeyboardType.XK_BackSpace.value, AMKeyBoardTypeBack)
            map[k8.type] = k8

            val k9 = AMKeyboardConfig("Enter", KeyboardType.XK_Return.value, AMKeyBoardTypeEnter)
            map[k9.type] = k9

            // Cmd uses the same key value as Win, and Opt below uses the same as Alt, so each pair
            // differs only in label and type.
            val k10 = AMKeyboardConfig("Cmd", KeyboardType.XK_Super_R.value, AMKeyBoardTypeCommand)
            k10.canTouchDown = true
            map[k10.type] = k10

            val k11 = AMKeyboardConfig("Opt", KeyboardType.XK_Alt_R.value, AMKeyBoardTypeOption)
            k11.canTouchDown = true
            map[k11.type] = k11

            val k22 = AMKeyboardConfig("Space", KeyboardType.XK_space.value, AMKeyBoardTypeSpace)
            k22.icon = R.mipmap.icon_button_space
            map[k22.type] = k22

            val k12 = AMKeyboardConfig("PrtScr", KeyboardType.XK_Print.value, AMKeyBoardTypePrtScr)
            map[k12.type] = k12

            val k13 = AMKeyboardConfig("ScrLK", KeyboardType.XK_Scroll_Lock.value, AMKeyBoardTypeScrLK)
            map[k13.type] = k13

            val k14 = AMKeyboardConfig("Pause", KeyboardType.XK_Pause.value, AMKeyBoardTypePause)
            map[k14.type] = k14

            val k15 = AMKeyboardConfig("Ins", KeyboardType.XK_Insert.value, AMKeyBoardTypeIns)
            map[k15.type] = k15

            val k16 = AMKeyboardConfig("Del", KeyboardType.XK_Delete.value, AMKeyBoardTypeDel)
            map[k16.type] = k16

            val k17 = AMKeyboardConfig("Home", KeyboardType.XK_Home.value, AMKeyBoardTypeHome)
            map[k17.type] = k17

            val k18 = AMKeyboardConfig("End", KeyboardType.XK_End.value, AMKeyBoardTypeEnd)
            map[k18.type] = k18

            val k19 = AMKeyboardConfig("PgUp", KeyboardType.XK_Page_Up.value, AMKeyBoardTypePageUp)
            map[k19.type] = k19

            val k20 = AMKeyboardConfig("PgDn", KeyboardType.XK_Page_Down.value, AMKeyBoardTypePageDown)
            map[k20.type] = k20

            val k21 = AMKeyboardConfig("↑", KeyboardType.XK_Up.value, AMKeyBoardTypeUp)
            k21.icon = R.mipmap.icon_button_up
            map[k21.type] = k21

            val k23 = AMKeyboardConfig("←", KeyboardType.XK_Left.value, AMKeyBoardTypeLeft)
            k23.icon = R.mipmap.icon_button_left
            map[k23.type] = k23

            val k24 = AMKeyboardConfig("↓", KeyboardType.XK_Down.value, AMKeyBoardTypeDown)
            k24.icon = R.mipmap.icon_button_down
            map[k24.type] = k24

            val k25 = AMKeyboardConfig("→", KeyboardType.XK_Right.value, AMKeyBoardTypeRight)
            k25.icon = R.mipmap.icon_button_right
            map[k25.type] = k25

            // 生成特殊字符映射
            val k26 = AMKeyboardConfig("{\n[", KeyboardType.XK_bracketleft.value, AMKeyBoardTypeBraceL)
            // The label puts the shifted character above the unshifted one on two lines. keyValue
            // is the unshifted key, shiftValue is the key sent with Shift, and charTitle is the
            // single unshifted character. These pairs repeat the left and right lists in
            // getAsciiMap, so a change here must also be made there.
            k26.shiftValue = KeyboardType.XK_braceleft.value
            k26.charTitle = "["
            map[k26.type] = k26

            val k27 = AMKeyboardConfig("}\n]", KeyboardType.XK_bracketright.value, AMKeyBoardTypeBraceR)
            k27.shiftValue = KeyboardType.XK_braceright.value
            k27.charTitle = "]"
            map[k27.type] = k27

            val k28 = AMKeyboardConfig(":\n;", KeyboardType.XK_semicolon.value, AMKeyBoardTypeSemicolon)
            k28.shiftValue = KeyboardType.XK_colon.value
            k28.charTitle = ";"
            map[k28.type] = k28

            val k29 = AMKeyboardConfig("\"\n'", KeyboardType.XK_apostrophe.value, AMKeyBoardTypeQuotation)
            k29.shiftValue = KeyboardType.XK_quotedbl.value
            k29.charTitle = "'"
            map[k29.type] = k29

            val k30 = AMKeyboardConfig("?\n/", KeyboardType.XK_slash.value, AMKeyBoardTypeBiasLeft)
            k30.shiftValue = KeyboardType.XK_question.value
            k30.charTitle = "/"
            map[k30.type] = k30

            val k31 = AMKeyboardConfig("|\n\\", KeyboardType.XK_backslash.value, AMKeyBoardTypeBiasRight)
            k31.shiftValue = KeyboardType.XK_bar.value
            k31.charTitle = "\\"
            map[k31.type] = k31

            val k32 = AMKeyboardConfig("<\n,", KeyboardType.XK_comma.value, AMKeyBoardTypeComma)
            k32.shiftValue = KeyboardType.XK_less.value
            k32.charTitle = ","
            map[k32.type] = k32

            val k33 = AMKeyboardConfig(">\n.", KeyboardType.XK_period.value, AMKeyBoardTypePoint)
            k33.shiftValue = KeyboardType.XK_greater.value
            k33.charTitle = "."
            map[k33.type] = k33

            val k34 = AMKeyboardConfig("~\n`", KeyboardType.XK_grave.value, AMKeyBoardTypeBackQuote)
            k34.shiftValue = KeyboardType.XK_asciitilde.value
            k34.charTitle = "`"
            map[k34.type] = k34

            val k35 = AMKeyboardConfig("_\n-", KeyboardType.XK_minus.value, AMKeyBoardTypeSub)
            k35.shiftValue = KeyboardType.XK_underscore.value
            k35.charTitle = "-"
            map[k35.type] = k35

            val k36 = AMKeyboardConfig("+\n=", KeyboardType.XK_equal.value, AMKeyBoardTypeEqual)
            k36.shiftValue = KeyboardType.XK_plus.value
            k36.charTitle = "="
            map[k36.type] = k36

            // 生成数字映射
            for (i in 0 until 10) {
                val title = i.toString()
                // This relies on Num0 to Num9 having consecutive values in AMKeyboardType, so that
                // Num0.value + i reaches digit i; A to Z and F1 to F12 below rely on the same
                // rule.
                val type = AMKeyboardType.fromInt(AMKeyBoardTypeNum0.value + i)
                // keyValue is the digit's ASCII code, 0x30 + i. For i = 1 that is 0x31, and
                // getShiftAsciiCode(0x31) returns ascii[1] = 0x21 from the digit list in
                // getAsciiMap. When no code is found, shiftValue keeps its default.
                val k = AMKeyboardConfig(title, 0x30 + i, type)
                getShiftAsciiCode(k.keyValue)?.let {
                    k.shiftValue = it
                }

                map[k.type] = k
            }

            // 生成字母映射
            for (i in 0 until 26) {
                // Convert ASCII value to character
                val asciiCode = 'a'.code + i
                // keyValue stays the lowercase code, while the title is shown in uppercase.
                val title = asciiCode.toChar().toString().uppercase()
                val type = AMKeyboardType.fromInt(AMKeyBoardTypeA.value + i)
                val k = AMKeyboardConfig(title, asciiCode, type)
                // Subtracting 32 gives the uppercase code: 'c' is 0x63, so its shiftValue is 0x43,
                // 'C'.
                k.shiftValue = k.keyValue - 32

                map[k.type] = k
            }

            // 生成F1～F12映射
            for (i in 0 until 12) {
                val title = "F${i + 1}"
                val type = AMKeyboardType.fromInt(AMKeyBoardTypeF1.value + i)
                // F1 gets 0xFFBE and each following key adds one, so F12 gets 0xFFBE + 11 =
                // 0xFFC9. These keys get no shiftValue.
                val k = AMKeyboardConfig(title, 0xFFBE + i, type)

                map[k.type] = k
            }

            // 鼠标事件映射
            val j1 = AMKeyboardConfig(null, 0x01, AMKeyBoardTypeMouseL)
            // Mouse entries have no text title; their label comes from titleResource and icon, and
            // isMouseEvent sets them apart from keys. Left, right and middle carry 0x01, 0x04 and
            // 0x02 as keyValue.
            j1.icon = R.mipmap.icon_button_mouse_left
            j1.titleResource = R.string.CON_MouseLeft
            j1.isMouseEvent = true
            map[j1.type] = j1

            val j2 = AMKeyboardConfig(null, 0x04, AMKeyBoardTypeMouseR)
            j2.icon = R.mipmap.icon_button_mouse_right
            j2.titleResource = R.string.CON_MouseRight
            j2.isMouseEvent = true
            map[j2.type] = j2

            val j3 = AMKeyboardConfig(null, 0x02, AMKeyBoardTypeMouseM)
            j3.icon = R.mipmap.icon_button_mouse_middle
            j3.titleResource = R.string.CON_MouseMiddle
            j3.isMouseEvent = true
            map[j3.type] = j3

            // The blank key has neither a title nor an icon, and its key value is 0.
            val j4 = AMKeyboardConfig(null, 0x00, AMKeyBoardTypeBlank)
            map[j4.type] = j4

            return map
        }

        return map
    }

    /**
     * 获取对应配置
     *
     * @param type 键盘类型
     * @return 对应配置
     */
    fun getKeyboardConfig(type: AMKeyboardType): AMKeyboardConfig? {
        // Returns null when the table built by getMap has no entry for the type.
        return getMap()[type]
    }

    // region SHIFT组合字符映射
    /**
     * 获取小写、大写、数字映射
     *
     */
    private val asciiMap: Map<Int, Int> = emptyMap()

    /**
     * Builds the Shift table in three parts. Letters map to the other case, digits map to the
     * matching entry of the digit list, and each punctuation value in left maps to the item at the
     * same index in right.
     */
    private fun getAsciiMap(): Map<Int, Int> {
        if (asciiMap.isEmpty()) {
            val asciiMap = mutableMapOf<Int, Int>()

            //大写字符对应
            for (i in 'A'.code until 'Z'.code + 1) {
                // Uppercase and lowercase entries point at each other, so 'A' (0x41) maps to 0x61
                // and 0x61 maps back to 0x41.
                asciiMap[i] = i + 32
            }

            // 小写字符对应
            for (i in 'a'.code until 'z'.code + 1) {
                asciiMap[i] = i - 32
            }

            // 数字对应
            val ascii = listOf(0x29, 0x21, 0x40, 0x23, 0x24, 0x25, 0x5E, 0x26, 0x2A, 0x28)
            for (i in '0'.code until '9'.code + 1) {
                // The index i - '0'.code picks the entry for each digit, so '0' (0x30) takes index
                // 0 and gets 0x29. The list must hold exactly ten values, one per digit.
                asciiMap[i] = ascii[i - '0'.code]
            }

            // 组合键对应
            val left = listOf(
                KeyboardType.XK_bracketleft.value, KeyboardType.XK_bracketright.value,
                KeyboardType.XK_semicolon.value, KeyboardType.XK_apostrophe.value,
                KeyboardType.XK_slash.value, KeyboardType.XK_backslash.value,
                KeyboardType.XK_comma.value, KeyboardType.XK_period.value,
                KeyboardType.XK_grave.value, KeyboardType.XK_minus.value,
                KeyboardType.XK_equal.value
            )

            val right = listOf(
                KeyboardType.XK_braceleft.value, KeyboardType.XK_braceright.value,
                KeyboardType.XK_colon.value, KeyboardType.XK_quotedbl.value,
                KeyboardType.XK_question.value, KeyboardType.XK_bar.value,
                KeyboardType.XK_less.value, KeyboardType.XK_greater.value,
                KeyboardType.XK_asciitilde.value, KeyboardType.XK_underscore.value,
                KeyboardType.XK_plus.value
            )

            // The loop walks left's indices and reads right at the same index, so both lists must
            // keep the same length and order. A right list shorter than left throws
            // IndexOutOfBoundsException.
            for (i in left.indices) {
                asciiMap[left[i]] = right[i]
            }

            return asciiMap
        }

        return asciiMap
    }

    /**
     * 获取ASCII对应的SHIFT组合后的字符码
     *
     * @param ascii Always English input method with case sensitivity
     * @return The corresponding ASCII code, with Int type, and null for those without found
     */
    fun getShiftAsciiCode(ascii: Int): Int? {
        // Returns null for any value the table lacks, so callers must handle a missing shifted
        // code. getMap does this by leaving a digit key's shiftValue at its default.
        return getAsciiMap()[ascii]
    }
    // endregion SHIFT组合字符映射
}
