/*
 * A FrameLayout base for action buttons that inflates view_action_btn, exposes its background,
 * icon and title views, and then calls initViews so subclasses can customize them.
 */
package com.veldelin.app.biz.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.veldelin.app.R

open class BaseActionBtn(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    lateinit var ivRoundBg: ImageView
    lateinit var ivIcon: ImageView
    lateinit var tvTitle: TextView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Inflating with no parent drops the layout root's params, so addView applies
        // FrameLayout's defaults.
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_action_btn, null)
        addView(rootView)
        ivRoundBg = rootView.findViewById(R.id.ivRoundBg)
        ivIcon = rootView.findViewById(R.id.ivBtnIcon)
        tvTitle = rootView.findViewById(R.id.tvTitle)
        // A subclass override runs here, before the subclass's own property initializers, so it
        // sees only these three views set.
        initViews()
    }

    open fun initViews() {}
}
