package com.evmevik.frame.base.ui.appbar

/**
 * 业务：添加用户文本
 * @param value 文本内容
 * @param bold 是否加粗
 */
internal fun AddTextAction(value: String?, bold: Boolean): (TextAttrs) -> Unit = {
    it.setText(value)
    it.setBold(bold)
}
