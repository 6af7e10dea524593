/*
 * Maps integer folder codes to named special-folder constants, with a separate group of macOS
 * entries.
 */
package com.cytebex.anyviewer.until

enum class SPECIAL_FOLDER_TYPE(val value: Int) {
    SFT_DESKTOPDIRECTORY(16),
    SFT_MYPICTURES(39),
    SFT_MYMUSIC(13),
    SFT_MYVIDEO(14),
    SFT_MYDOCUMENTS(5),
    SFT_DOWNLOADS(65537),
    SFT_USERS(65538),
    SFT_USERS_HOME(3),
    SFT_MAC_APPLICATIONS(1044481),
    SFT_MAC_LIBRARY(1044482),
    SFT_MAC_SYSTEM(1044483),
    SFT_MAC_USERS(1044484),
    SFT_MAC_VOLUMES(1044485);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has the given value; declaration order is
         * not numeric order.
         */
        fun fromInt(value: Int) = values().first { it.value == value }
    }
}
