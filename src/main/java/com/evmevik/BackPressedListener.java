/*
 * Callback contract that receives the Activity on which back was pressed.
 */
package com.evmevik;

import android.app.Activity;

public interface BackPressedListener {
   void onBackPressed(Activity activity);
}
