/*
 * Same header as HeaderView, but inflated from R.layout.f3. Here detail defaults to an empty
 * string, so callers may pass only the image and nick name. The avatar loads through Glide only
 * while the context is a live Activity.
 */
package com.veldelin.app.biz.chat.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.veldelin.app.R

class HeaderView2(
    context: Context, attributeSet: AttributeSet?, defStyle: Int
) : ConstraintLayout(context, attributeSet, defStyle) {
    private val mHeadImage: ImageView
    private val mNickTV: TextView
    private val mDetailTV: TextView

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.f3, this)
        mHeadImage = findViewById(R.id.hs)
        mNickTV = findViewById(R.id.qo)
        mDetailTV = findViewById(R.id.qn)
    }

    /**
     * Non-Activity contexts are treated as destroyed, which skips the avatar load for them.
     */
    private fun isContextDestroyed(context: Context): Boolean {
        if (context is Activity) {
            return context.isFinishing || context.isDestroyed
        }
        return true
    }

    fun bindInfo(imageUrl: String?, nickName: String?, detail: String = "") {
        if (!isContextDestroyed(context)) {
            Glide.with(context)
                .load(imageUrl)
                .placeholder(R.mipmap.f)
                .circleCrop()
                .into(mHeadImage)
        }
        // The texts are set even when the avatar load was skipped, and a null nickName leaves the
        // nick field blank.
        mNickTV.text = nickName
        mDetailTV.text = detail
    }
}
