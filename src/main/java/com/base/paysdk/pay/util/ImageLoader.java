/*
 * Loads an image URL into an ImageView with Glide, using one drawable id as both the placeholder
 * and the error image. A null view or an empty URL does nothing. Any exception thrown while the
 * request is set up is caught and printed instead of being passed to the caller.
 */
package com.base.paysdk.pay.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    public static void loadImage(ImageView imageView, String url, int holderIcon) {
        loadImageWithListener(imageView, url, holderIcon, null);
    }

    public static void loadImageWithListener(ImageView imageView, String url, int holderIcon, RequestListener<Drawable> RequestListener) {
        try {
            if (imageView == null || TextUtils.isEmpty(url)) {
                return;
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(holderIcon).error(holderIcon);

            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .addListener(RequestListener)
                    .into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
