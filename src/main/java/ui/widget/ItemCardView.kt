/*
 * A FrameLayout that inflates a card layout, keeps references to its background, icon and title
 * views, then calls the overridable init hook.
 */
package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.veldelin.app.R

open class ItemCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){
    lateinit var ivRoundBg: ImageView
    lateinit var ivIcon: ImageView
    lateinit var tvTitle: TextView
    init {
        // Inflated without a parent, so the layout root's parameters are ignored and addView gives
        // it FrameLayout's default of matching this view.
        val content = LayoutInflater.from(context).inflate(R.layout.view_item_card,null)
        addView(content)
        ivRoundBg = content.findViewById<ImageView>(R.id.iv_round_bg)
        ivIcon = content.findViewById<ImageView>(R.id.iv_icon)
        tvTitle = content.findViewById<TextView>(R.id.tv_title)
        // Runs from the base constructor, so an override executes before the subclass's own
        // property initializers.
        init()
    }

    /**
     * 子视图绑定完成后调用，子类可重写以做额外初始化
     */
    open fun init(){

    }
}
