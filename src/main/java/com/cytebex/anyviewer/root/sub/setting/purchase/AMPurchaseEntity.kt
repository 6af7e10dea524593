package com.cytebex.anyviewer.root.sub.setting.purchase

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One title of the purchase tab strip: text only, no icons. The title view is given
 * selectedFontSize while its tab is current and unselectedFontSize otherwise.
 */
class AMPurchaseEntity(private val title: String, private val unselectedFontSize: Float, private val selectedFontSize: Float) : CustomTabEntity {

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }

    fun getSelectedFontSize(): Float {
        return selectedFontSize
    }

    fun getUnselectedFontSize(): Float {
        return unselectedFontSize
    }
}
