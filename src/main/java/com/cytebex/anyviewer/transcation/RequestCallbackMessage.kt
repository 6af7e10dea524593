/*
 * Maps codes 5000 to 5008 to constants by a linear search in fromInt. Any code outside that set,
 * such as 4999, returns CCM_UNKNOWN_ERR, the same result as 5008.
 */
package com.cytebex.anyviewer.transcation

enum class RequestCallbackMessage(val value: Int) {
    CCM_CHANGE_NICKNAME(5000),
    CCM_UPDATE_BIND_FLAG(5001),
    CCM_BIND_DEVICE(5002),
    CCM_UNBIND_DEVICE(5003),
    CCM_UPDATE_DEVICE_REMARK(5004),
    CCM_QUERY_SESSION_STATE(5005),
    CCM_QUERY_DEVICE_ATTRIBUTE(5006),
    CCM_LOGIN(5007),
    CCM_UNKNOWN_ERR(5008);

    companion object {
        fun fromInt(value: Int): RequestCallbackMessage {
            return values().firstOrNull { it.value == value } ?: CCM_UNKNOWN_ERR
        }
    }
}
