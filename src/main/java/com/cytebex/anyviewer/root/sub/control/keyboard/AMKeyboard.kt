package com.cytebex.anyviewer.root.sub.control.keyboard

data class AMKeyboard(
	var config: AMKeyboardConfig,
	@Transient
	var action: ((AMKeyboard)->Unit)? = null
) {

	/**
	 * Declared outside the constructor, so equals, hashCode and copy ignore it.
	 */
	var isTouchDown = false
}
