/*
 * Loads an image from a drawable name, a file path or a content URI as a bitmap through Glide and
 * blocks until it is decoded. loadBitmap builds one Glide request per resource type and submits it
 * at the size last given to setSize, so call setSize first. It converts the result to ARGB_8888
 * with toArgb8888. Any decoding failure is logged as a warning and yields null.
 */
package com.evmevik.core.engine.media.tailor.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmevik.core.base._Core_;
import com.evmevik.core.engine.log.MLog;

import java.io.File;
import java.util.concurrent.Future;

public class ImageLoader implements _Core_ {

    public int width;
    public int height;

    /**
     * Returns the same instance when it is already ARGB_8888. Otherwise it returns a mutable
     * ARGB_8888 copy and leaves the original bitmap as it is.
     */
    public final Bitmap toArgb8888(Bitmap bitmap) {
        if (bitmap.getConfig() == Bitmap.Config.ARGB_8888) {
            return bitmap;
        }

        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Bitmap loadBitmap(Context context, ResUri resUri) {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        switch (resUri.getType()) {
            case DRAWABLE:
                // getIdentifier returns 0 when no drawable has that name. The builder is then left
                // without a model, and the request still goes on to submit.
                int id = context.getResources().getIdentifier(resUri.getPath(), "drawable",
                        context.getApplicationInfo().packageName);
                if (id != 0) {
                    builder = builder.load(id);
                }
                break;
            case FILE:
                builder = builder.load(new File(resUri.getPath()));
                break;
            case CONTENT:
                builder = builder.load(Uri.parse(resUri.getPath()));
                break;
            default:
                MLog.warn("ImageLoader", "invalid resUri: " + resUri);
                return null;
        }

        // Disk caching is off, so each call decodes from the source again. get() blocks the
        // calling thread until Glide finishes or fails.
        Future<Bitmap> target = builder.format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.IMMEDIATE)
                .submit(width, height);

        try {
            Bitmap bitmap = target.get();
            return toArgb8888(bitmap);
        } catch (Exception e) {
            MLog.warn("ImageLoader", "load image error: resUri = " + resUri + ", e = " + e.getMessage());
            return null;
        }
    }

    /**
     * Only requests submitted after this call use the new size.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
