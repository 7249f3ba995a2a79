/*
 * Makes every builder created through this request manager an AppRequestBuilder and every stored
 * options object an AppRequestOptions. The as override is the single point where builders are
 * constructed. The asX, download and load calls in the superclass reach as, so their results are
 * builders of this class and the casts here hold. setRequestOptions converts plain RequestOptions
 * before they are stored. The remaining overrides only narrow return types so fluent chains stay
 * on these classes.
 */
package com.veldelin.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {
    /**
     * The lifecycle starts and pauses this manager's requests, and the tree node links it to
     * managers of child scopes.
     */
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Merges the options into the existing defaults; synchronized like the superclass method.
        return (AppRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toSet) {
        // An AppRequestOptions is stored as is. Any other options are copied into a fresh
        // AppRequestOptions through apply, so code reading the stored options can rely on the
        // subclass.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
    }

    /**
     * <ResourceType> 为泛型，对应transcode方法的转型类型
     */
    @CheckResult
    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // 核心就在这里，RequestBuilder构造器重写的地方
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * Decodes to Bitmap; for an animated source this yields a single still frame.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * Default target type that plain load calls below build on.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * Loads the resource as a File rather than decoding it.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    /**
     * Shorthand for a download-only request already loaded with model o, giving the cached source
     * file.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> download(@Nullable Object o) {
        return (AppRequestBuilder<File>) super.download(o);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> downloadOnly() {
        return (AppRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Requests an animated GIF result; a source that is not a GIF makes the load fail.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * Returns a {@link AppRequestBuilder} to load a {@link Drawable}.
     *
     * @see #asDrawable()
     * @see #load(String)
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap o) {
        // Each load overload is shorthand for asDrawable followed by the builder's matching load.
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Drawable o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable String o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Uri o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable File o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@RawRes @DrawableRes @Nullable Integer o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @CheckResult
    @Override
    @Deprecated
    public AppRequestBuilder<Drawable> load(@Nullable URL o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable byte[] o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> load(@Nullable Object o) {
        return (AppRequestBuilder<Drawable>) super.load(o);
    }

    /**
     * Adds a listener to every request made with this manager.
     *
     * @param requestListener A new global request listener.
     */
    @NonNull
    @Override
    public AppRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is attached to every request this manager creates, in addition to each
        // request's own listeners.
        return (AppRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Replaces the default options wholesale, whereas applyDefaultRequestOptions merges into
        // them.
        return (AppRequestManager) super.setDefaultRequestOptions(requestOptions);
    }
}
