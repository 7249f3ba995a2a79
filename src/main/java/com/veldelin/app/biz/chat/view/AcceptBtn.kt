/*
 * Card button whose background, icon and title are fixed in init. setType changes only the icon
 * afterwards: R.mipmap.m for CallType.VIDEO and R.mipmap.i for every other type, which matches the
 * icon init sets.
 */
package com.veldelin.app.biz.chat.view

import android.content.Context
import android.util.AttributeSet
import com.veldelin.app.R
import com.veldelin.module.service.call.model.CallType
import ui.widget.ItemCardView

class AcceptBtn(
    context: Context, attrs: AttributeSet?
) : ItemCardView(context, attrs) {

    override fun init() {
        super.init()
        ivRoundBg.setImageResource(R.mipmap.c)
        ivIcon.setImageResource(R.mipmap.i)
        tvTitle.setText(R.string.a2)
    }

    fun setType(type: CallType) {
        if (type == CallType.VIDEO) {
            ivIcon.setImageResource(R.mipmap.m)
        } else {
            ivIcon.setImageResource(R.mipmap.i)
        }
    }
}
