/*
 * Activity that, on creation, shows the test_video_player layout and looks up the WebView inside
 * it by its web_view id.
 */
package com.veldelin.app.biz.test;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.veldelin.app.R;

public final class TestVideoPlayer extends FragmentActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.test_video_player);
    WebView webView =findViewById(R.id.web_view);
  }
}
