/*
 * Saves the frame at time zero of a media file as a PNG at outPath. extractCover checks that the
 * input exists, decodes the frame with MediaMetadataRetriever and passes it to saveBitmap. A
 * missing frame or any exception, including an IOException from saveBitmap, gives false, and the
 * retriever is released in every case.
 */
package com.evmevik.core.engine.media.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.evmevik.core.base._Core_;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CoverFetcher implements _Core_ {

    public static boolean extractCover(String filePath, String outPath) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            Bitmap bitmap = retriever.getFrameAtTime(0);
            if (bitmap != null) {
                return  saveBitmap(bitmap, outPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean saveBitmap(Bitmap bitmap, String outPath) throws IOException {
        File file = new File(outPath);
        // An existing file is reused; FileOutputStream truncates it before writing.
        if (!file.exists()) {
            if (!file.createNewFile()) return false;
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            // The bitmap is recycled even when writing fails, so callers must not use it after
            // this call.
            bitmap.recycle();
        }
        return true;
    }

}
