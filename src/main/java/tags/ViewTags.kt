/*
 * Resource ids from R serve as keys because View.setTag(int, Object) accepts only resource ids.
 */
package tags

import com.evmevik.frame_base.R

/**
 * Keys of the view tags that hold the shared window-insets listener and its list of callbacks.
 */
object ViewTags {
    val listener: Int = R.id.view_tag_insets_listener
    val listeners: Int = R.id.view_tag_insets_listeners
}
