/*
 * Pairs one key's configuration with an optional callback and touch-down flag; also defines
 * bit-flag mouse constants.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

data class AMKeyboard(
	var config: AMKeyboardConfig,
	@Transient
	var action: ((AMKeyboard)->Unit)? = null
) {

	var isTouchDown = false
}

const val MOUSE_LDOWN = 1;
const val MOUSE_MDOWN = 2;
const val MOUSE_RDOWN = 4;
const val MOUSE_WUP = 8;
const val MOUSE_WDOWN = 16;
