/*
 * Defines 0 plus one constant for each power of two from 1 to 262144, so the values can be
 * combined as a bit mask.
 */
package com.cytebex.anyviewer.transcation

enum class VNC_SESSION_OPERATOR_TYPE(val value: Int) {
    VSOT_DISABLE_ALL(0),
    VSOT_ESTABLISH(1),
    VSOT_ENABLE_INPUT(2),
    VSOT_ENABLE_UPLOAD(4),
    VSOT_ENABLE_DOWNLAOD(8),
    VSOT_CLOSE_SESSION(16),
    VSOT_SHOW_WALLPAGE(32),
    VSOT_CHANGE_RESOLUTION_RATIO(64),
    VSOT_UPLOAD_FILE(128),
    VSOT_DOWNLAOD_FILE(256),
    VSOT_REMOVE_FILE(512),
    VSOT_NEW_FOLDER(1024),
    VSOT_RENAME_FILE(2048),
    VSOT_UPLOAD_FOLDER(4096),
    VSOT_DOWNLAOD_FOLDER(8192),
    VSOT_SHOW_DESKTIOP_VIEW(16384),
    VSOT_SHOW_TRAN_FILE_WIN(32768),
    VSOT_ENABLE_VOICE(65536),
    VSOT_ENABLE_CAMERA(131072),
    VSOT_ENABLE_VIEW(262144);

    companion object {
        /**
         * Matches whole values only: a combined mask such as 3, made of 1 and 2, matches no
         * constant and returns VSOT_DISABLE_ALL.
         */
        fun fromInt(value: Int): VNC_SESSION_OPERATOR_TYPE {
            return values().firstOrNull { it.value == value } ?: VSOT_DISABLE_ALL
        }
    }
}
