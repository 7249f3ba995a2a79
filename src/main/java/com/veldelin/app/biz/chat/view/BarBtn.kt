package com.veldelin.app.biz.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.veldelin.app.R
import com.veldelin.app.StyleableIds

class BarBtn(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    lateinit var mIcon: ImageView

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ad, this)
        mIcon = findViewById(R.id.hr)

        if (attrs != null) {
            // Index 0 of StyleableIds.singleAttrs picks the icon, falling back to R.mipmap.h when the
            // attribute is absent. Views built without attrs keep the layout's own icon.
            val ta = context.obtainStyledAttributes(attrs, StyleableIds.singleAttrs)
            val res = ta.getResourceId(0, R.mipmap.h)
            mIcon.setImageResource(res)
        }
    }
}
