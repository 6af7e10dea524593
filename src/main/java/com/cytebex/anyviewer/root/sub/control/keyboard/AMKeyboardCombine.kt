/*
 * Models a key combination and derives three things from its keys: their types, a joined display
 * label, and whether it maps to a special remote message type.
 */
package com.cytebex.anyviewer.root.sub.control.keyboard

import android.content.Context
import com.cytebex.anyviewer.transcation.MessageType

data class AMKeyboardCombine(
	var index: Int,
	var title: Int?,
	var combines: List<AMKeyboard>,
	@Transient var action: ((AMKeyboardCombine)->Unit)? = null
): Cloneable {

	/**
	 * Object.clone copies shallowly, so the clone shares the combines list, callbacks and context.
	 */
	public override fun clone(): Any {
		return super.clone()
	}

	@Transient
	var isSelected = false

	@Transient
	var isShortCutSelected = false

	var isSetting = false

	@Transient
	var isLongPress = false

	@Transient
	var checkAction:((AMKeyboardCombine)->Unit)? = null

	@Transient
	var context: Context? = null

	val types: List<AMKeyboardType>
		get() = combines.map { (it.config.type) }

	/**
	 * Counts the types that fall between Contrl and Option by AMKeyboardType's ordering. For
	 * example, two types in that range plus one outside gives 2 > 1, which is true.
	 */
	fun isMutipleFunType(): Boolean {
		return types.map{ it -> (it >= AMKeyboardType.AMKeyBoardTypeContrl && it <= AMKeyboardType.AMKeyBoardTypeOption)}.filter { it }.size > 1
	}

	fun isSingleFunType(): Boolean {
		return types.size == 1 && types.first() >= AMKeyboardType.AMKeyBoardTypeContrl && types.first() <= AMKeyboardType.AMKeyBoardTypeOption
	}

	// 获取对应类型
	val combineType: MessageType
		get() {
		// Ctrl+Alt+Del is tested first and wins if Win+L is also present. Extra keys do not stop a
		// match.
		val types = this.types
		if (types.contains(AMKeyboardType.AMKeyBoardTypeContrl) && types.contains(AMKeyboardType.AMKeyBoardTypeAlt) && types.contains(AMKeyboardType.AMKeyBoardTypeDel)) {
			return MessageType.MT_CLIENT_SIMULATE_CTRL_ALT_DEL
		}
		else if (types.contains(AMKeyboardType.AMKeyBoardTypeWin) && types.contains(AMKeyboardType.AMKeyBoardTypeL)) {
			return MessageType.MT_CLIENT_LOCK_DESKTOP
		}
		return MessageType.MT_UNKNOWN
		}

	val combinesText: String
		get() {
		// Keys from BraceL to Equal add their charTitle. A mouse-event key adds its localized
		// title only when context is set, and then stops the loop, so any keys after it are
		// omitted. Other keys add their title when it is non-null.
		val texts = mutableListOf<String?>()
		for (item: AMKeyboard in combines) {
			if (item.config.type.value >= AMKeyboardType.AMKeyBoardTypeBraceL.value && item.config.type.value <= AMKeyboardType.AMKeyBoardTypeEqual.value) {
				texts.add(item.config.charTitle)
				continue
			} else if (item.config.isMouseEvent){
				item.config.titleResource?.let {
					context?.getString(it)?.let {
						texts.add(it)
					}
				}
				break
			}
			item.config.title?.let { texts.add(it) }
		}
		// Parts are joined with "+"; an empty list gives "".
		if (texts.size > 0) {
			return texts.joinToString("+")
		}
		return ""
		}
}
