/*
 * Describes one on-screen keyboard key by its title, key value and type, with mutable settings for
 * display and input, and picks its background drawable from the range that the type's value falls
 * in.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import com.cytebex.anyviewer.R

data class AMKeyboardConfig(val title:String?, val keyValue:Int, val type: AMKeyboardType) {


    var titleResource : Int? = null;
    var icon : Int? = null;
    var selectIcon : Int? = null;
    val background : Int
    get() {
        // Each branch tests a half-open range of type values, so a value equal to the next range's
        // start gets the next colour.
        if (type.value >= AMKeyboardType.AMKeyBoardTypeContrl.value && type.value < AMKeyboardType.AMKeyBoardTypeMouseL.value) {
            return R.drawable.keybaord_orange_background
        } else if (type.value >= AMKeyboardType.AMKeyBoardTypeMouseL.value && type.value < AMKeyboardType.AMKeyBoardTypePrtScr.value) {
            return R.drawable.keybaord_white_background
        } else  if (type.value >= AMKeyboardType.AMKeyBoardTypePrtScr.value && type.value < AMKeyboardType.AMKeyBoardTypeBraceL.value) {
            return R.drawable.keybaord_yellow_background
        } else  if (type.value >= AMKeyboardType.AMKeyBoardTypeBraceL.value && type.value < AMKeyboardType.AMKeyBoardTypeOther.value){
            return R.drawable.keybaord_grey_background
        } else {
            // Types outside all four ranges get 0 instead of a drawable.
            return 0
        }
    };

    var shiftValue = 0;
    var canTouchDown = false;
    var isMouseEvent = false;

    var charTitle : String = "";
}
