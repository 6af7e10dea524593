/*
 * Maps codes 0 to 3 to device categories, and fromInt returns DC_UNKNOWN for any unmatched code,
 * such as 4.
 */
package com.cytebex.anyviewer.transcation

enum class DeviceCatgory(val value:Int) {

    DC_UNKNOWN(0), DC_MY_DEVICE(1), DC_MANAGED_DEVICE(2), DC_ENTERPRISE_DEVICE(3);//企业设备管理
    companion object {
        fun fromInt(value: Int): DeviceCatgory {
            val type =
                values().firstOrNull { it.value == value }
            return type ?: DC_UNKNOWN
        }
    }
}
