/*
 * Mutable holder for activation fields. Every String property starts empty and every Int property
 * starts at zero until assigned.
 */
package com.cytebex.anyviewer.root.sub.setting.active

class AMActiveResponseData {
    var activation_code : String = ""
    var activation_days : Int = 0
    var account : Int = 0
    var allow_activation_end_time : String = ""
    var allow_activation_start_time : String = ""
    var created_at : String = ""
    var other_property : String = ""
    var product_id : Int = 0
    var product_version_id : Int = 0
    var surplus_allow_activation_account_num : Int = 0
    var disabled : Int = 0
}
