/*
 * Maps integer folder-type codes to constants; unmatched codes, including 0, become
 * CSIDL_HOME_PAGE.
 */
package com.cytebex.anyviewer.transcation

enum class FolderType(var value: Int) {
    CSIDL_HOME_PAGE(1),
    CSIDL_DISK(2),
    CSIDL_FOLDER(3),
    CSIDL_FILE(4);

    companion object {
        fun fromInt(v: Int): FolderType = values().find { it.value == v } ?: CSIDL_HOME_PAGE
    }
}
