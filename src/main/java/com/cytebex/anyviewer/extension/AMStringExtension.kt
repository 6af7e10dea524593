/*
 * String validators that require the whole string to match a regex, plus a character scan for CJK
 * ideographs.
 */
package com.cytebex.anyviewer.extension

import java.util.regex.Pattern

fun String.isValidateEmail(): Boolean {
    val regExp = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9-]+\\.[A-Za-z0-9.-]+$"
    return Pattern.matches(regExp, this)
}

fun String.isValidateMobile(): Boolean {
    // Eleven digits: 1, then 3 to 9, then nine more; for example 13812345678 passes.
    val regExp = "^1[3-9]\\d{9}$"
    return Pattern.matches(regExp, this)
}

fun String.isValidateActiveCode(): Boolean {
    // Four groups of four letters or digits joined by hyphens, such as AB12-cd34-EF56-gh78.
    val regExp = "[A-Z0-9a-z]{4}+-[A-Za-z0-9]{4}+-[A-Za-z0-9]{4}+-[A-Za-z0-9]{4}"
    return Pattern.matches(regExp, this)
}

fun String.isContainsChinnese(): Boolean {
    // Returns at the first match, so an empty string gives false.
    this.forEach {
        // CJK Unified Ideographs range
        if (it >= '\u4e00' && it < '\u9fff') {
            return true
        }
    }

    return false
}
