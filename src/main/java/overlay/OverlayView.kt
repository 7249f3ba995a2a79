package overlay

import android.content.Context
import android.widget.FrameLayout

/**
 * A full-size layer over the activity content that holds floating views (call views, the float
 * player). It handles no touches itself, so touches outside its children reach the content below.
 */
class OverlayView(context: Context) : FrameLayout(context)
