/*
 * Card button that runs the base ItemCardView init and then sets a fixed background, icon and
 * title. It holds no state of its own.
 */
package com.veldelin.app.biz.chat.view

import android.content.Context
import android.util.AttributeSet
import com.veldelin.app.R
import ui.widget.ItemCardView

class StopBtn(
    context: Context, attrs: AttributeSet?
) : ItemCardView(context, attrs) {
    override fun init() {
        super.init()
        ivRoundBg.setImageResource(R.mipmap.d)
        ivIcon.setImageResource(R.mipmap.j)
        tvTitle.setText(R.string.b8)
    }
}
