/*
 * Header that inflates R.layout.f2 and shows a circle-cropped avatar, a nick name and a detail
 * line. bindInfo sets both texts on every call, but starts the Glide avatar load only while the
 * view's context is a live Activity.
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

class HeaderView(
    context: Context, attributeSet: AttributeSet?, defStyle: Int
) : ConstraintLayout(context, attributeSet, defStyle) {
    private val mHeadImage: ImageView
    private val mNickTV: TextView
    private val mDetailTV: TextView

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.f2, this)
        mHeadImage = findViewById(R.id.hs)
        mNickTV = findViewById(R.id.qo)
        mDetailTV = findViewById(R.id.qn)
    }

    /**
     * Any context that is not an Activity counts as destroyed, so the avatar is never loaded
     * there. An Activity counts as destroyed once it is finishing or destroyed.
     */
    private fun isContextDestroyed(context: Context): Boolean {
        if (context is Activity) {
            return context.isFinishing || context.isDestroyed
        }
        return true
    }

    fun bindInfo(imageUrl: String?, nickName: String?, detail: String) {
        if (!isContextDestroyed(context)) {
            Glide.with(context)
                .load(imageUrl)
                .placeholder(R.mipmap.f)
                .circleCrop()
                .into(mHeadImage)
        }

        mNickTV.text = nickName
        mDetailTV.text = detail
    }
}
