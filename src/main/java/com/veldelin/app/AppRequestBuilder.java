/*
 * Narrows the return type of Glide's fluent request-building calls to this subclass, so a chain
 * started here keeps exposing it to the end. Each override except getDownloadOnlyRequest passes
 * its arguments unchanged to the superclass and casts the result. That cast relies on the
 * superclass returning this builder or a clone of it, and Object.clone keeps the runtime class.
 * Instances come from the manager-style constructor or from the copying constructor. The copying
 * constructor lets getDownloadOnlyRequest re-target a builder. No state is added here; model,
 * options, listeners and thumbnails all live in superclass fields.
 */
package com.veldelin.app;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * @description: Glide RequestBuilder 的子类，重写链式方法使其返回本类型
 * transcode成了范型
 */
public class AppRequestBuilder<TranscodeType>
        extends RequestBuilder<TranscodeType>
        implements Cloneable {
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        // The cast is unchecked and would only fail with ClassCastException if the superclass
        // handed back a builder of another class; every other override below depends on the same
        // rule.
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    /**
     * An already decoded Bitmap or Drawable model skips the disk cache, since there is no source
     * data to store.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * The id may name either a raw or a drawable resource; a null Integer is accepted as a null
     * model.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * The loader is picked when the request runs, from the model's runtime class, so an
     * unsupported type fails then rather than here.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @CheckResult
    @Override
    @Deprecated
    public AppRequestBuilder<TranscodeType> load(@Nullable URL url) {
        return (AppRequestBuilder<TranscodeType>) super.load(url);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Replaces any listeners set before, and a null argument clears them; addListener below
     * appends instead.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> listener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    /**
     * Locks the options and flags them so later option calls act on a clone instead of throwing on
     * the locked builder.
     */
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> autoClone() {
        return (AppRequestBuilder<TranscodeType>) super.autoClone();
    }

    /**
     * A null list clears any thumbnail request.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> requests) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... requests) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(requests);
    }

    /**
     * The thumbnail request runs alongside the main one and is shown until the full result
     * arrives.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * Merges the given options over this builder's own, later values winning for the same option.
     * getDownloadOnlyRequest depends on this overload returning this type.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * Loads the same model at a fraction of the target size, e.g. 0.25 on a 400×200 target
     * requests 100×50.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Gives an independent copy whose option changes do not reach this builder, so a shared base
     * chain can be reused safely.
     */
    @Override
    @CheckResult
    @SuppressWarnings("unchecked")
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * Options are keyed by the Option object, so setting the same option twice keeps only the last
     * value.
     */
    @CheckResult
    @Override
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> set(
            @NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    /**
     * The signature becomes part of the cache key, so changing it makes the same model miss
     * previously cached results.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (AppRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * When true, a load that finds nothing in the caches fails instead of fetching from the
     * source.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (AppRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Decodes at a fixed size regardless of the target's own size; override(size) below uses the
     * value for both sides, e.g. 300 gives 300×300.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int width, int height) {
        return (AppRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int size) {
        return (AppRequestBuilder<TranscodeType>) super.override(size);
    }

    /**
     * Timeout in milliseconds for fetches that support one; the annotation forbids negative
     * values.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        return (AppRequestBuilder<TranscodeType>) super.timeout(timeout);
    }

    /**
     * Sets the {@link com.bumptech.glide.load.DecodeFormat} to use for
     * {@link android.graphics.Bitmap}s decoded by this request.
     *
     * @param format The {@link com.bumptech.glide.load.DecodeFormat} to use.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> format(@NonNull DecodeFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.format(format);
    }

    /**
     * Builds a copy with File as transcode type through the copying constructor, then applies the
     * inherited download-only options. The apply override keeps the result typed as this class, so
     * no cast is needed, and this builder itself is left unchanged.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<File> getDownloadOnlyRequest() {
        return new AppRequestBuilder<File>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Copies model, options and listeners from another builder while switching the transcode
     * class.
     */
    public AppRequestBuilder(
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Constructor used by AppRequestManager.as for every new builder.
     */
    public AppRequestBuilder(
            @NonNull Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    //Transform模块
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Applies a single bitmap transformation, replacing transformations set before.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations run in sequence as one combined transformation, e.g. a crop
        // followed by rounding.
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    @Deprecated
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Behaves like the varargs transform overload above.
        return (AppRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Unlike centerCrop, the optional form leaves resource types without a matching transformation
     * untouched instead of failing for them; the other optional calls follow the same rule.
     */
    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalFitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> optionalTransform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        // Scales to fill the target and crops the excess, e.g. 400×200 into 100×100 scales to
        // 200×100 then trims 50 pixels from each side.
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> fitCenter() {
        // Scales to fit inside the target keeping the aspect ratio, e.g. 400×200 into 100×100
        // gives 100×50.
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> lock() {
        // After locking, option changes throw unless autoClone was also called.
        return (AppRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerInside() {
        // Like fitCenter but never enlarges, e.g. 50×25 into 100×100 stays 50×25.
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> transform(
            @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        // Registers the transformation only for the given resource class, e.g. an animated
        // resource type instead of Bitmap.
        return (AppRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Forces the decoded resource class, narrowing which decoders can serve the request.
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> disallowHardwareConfig() {
        // Needed when bitmap pixels must be read or drawn on a software canvas, which hardware
        // bitmaps do not allow.
        return (AppRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // Quality from 0 to 100 used when transformed bitmaps are encoded, e.g. for the disk
        // cache.
        return (AppRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (AppRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // Time is in microseconds, e.g. 1.5 seconds is 1500000; it selects which video frame is
        // decoded.
        return (AppRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * Sets the priority for the load.
     */
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontTransform() {
        // Clears every transformation, including those merged in from default options.
        return (AppRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        return (AppRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // Setting a placeholder drawable clears a placeholder resource id set earlier, and the id
        // overload does the reverse.
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        // The error builder starts only when the primary request fails; a null argument removes
        // it.
        return (AppRequestBuilder<TranscodeType>) super.error(builder);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> error(Object errorId) {
        // Loads the given model as the error request when the primary load fails.
        return (AppRequestBuilder<TranscodeType>) super.error(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // The theme is used to resolve theme-dependent drawable resources for this load.
        return (AppRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown when the model is null; without a fallback the error drawable is used instead.
        return (AppRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size before loading, e.g. 0.5 on a 200×200 target decodes at 100×100.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }
}
