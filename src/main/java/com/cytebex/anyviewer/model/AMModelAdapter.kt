/*
 * Holds the display state of one list row: icon, title, selection and highlight flags, and an
 * optional callback that takes an AMModelAdapter. Only icon, title and callback come from the
 * constructor, and every other property keeps its default until a caller sets it.
 */
package com.cytebex.anyviewer.model

import android.text.SpannableString

/**
 * 列表适配器
 */
class AMModelAdapter(icon: Int? = null, title: String?, callback: ((AMModelAdapter) -> Unit)? = null) {
    var icon: Int? = null
    var title: String? = null

    var index: Int = 0
    var width: Int = 0
    var subTitle: String? = null
    var callback: ((AMModelAdapter) -> Unit)? = null
    var showIcon: Boolean = false

    var hasSwitch: Boolean = false

    // 显示分割线
    var showLine: Boolean = true

    var isSelected: Boolean = false // 是否被激活
    var count: Int = 0
    var total: Int = 0

    var isImageQuality: Boolean = false  //是否是图片质量选择
    var isResolution: Boolean = false    //是否是屏幕分辨率选择
    var canEdit: Boolean = false        //是否可编辑展示
    var disabled = false

    var isVirtualMouse: Boolean = false
    var isMutipleScreen: Boolean = false

    // 选中态展示标题及图标
    var selectedTitle: String? = null
    var selectedIcon: Int = 0

    // 高亮颜色
    var titleColor: Int? = null

    var isPrivacy: Boolean = false

    /**
     * This block runs after the initializers above it, so these assignments replace the null
     * defaults. Declaring those properties below this block would reset them to null.
     */
    init {
        this.icon = icon
        this.title = title
        this.callback = callback
    }

    var spannableString: SpannableString = SpannableString("")
}
