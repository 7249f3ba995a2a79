/*
 * Loads an image URL into an ImageView with Glide. The same resource is shown as placeholder and
 * on error, and load outcomes can be reported to a listener.
 */
package com.evmevik.pay.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class LoadImageUtil {

    public static void loadImage(ImageView imageView, String url, int placeCode) {
        loadImageWithListener(imageView, url, placeCode, null);
    }


    public static void loadImageWithListener(ImageView imageView, String url, int placeCode, RequestListener<Drawable> listener) {
        try {
            // A null view or empty URL returns early without touching the view, so any image
            // already shown stays. Exceptions from the Glide setup are caught and only printed.
            if (imageView == null || TextUtils.isEmpty(url)) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(placeCode)
                    .error(placeCode);
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .addListener(listener)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
