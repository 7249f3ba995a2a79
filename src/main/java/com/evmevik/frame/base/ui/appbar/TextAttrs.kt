/*
 * Attribute holder that receives the text and bold flag set by AddTextAction.
 */
package com.evmevik.frame.base.ui.appbar

/**
 * 用于传递文字属性
 */
class TextAttrs: BaseAttrs() {
	fun setText(charSequence: CharSequence?) {
	}
	fun setBold(boolean: Boolean?) {
	}
}
