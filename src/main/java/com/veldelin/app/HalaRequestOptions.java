/*
 * Narrows the return type of Glide's RequestOptions builder methods to this class, so chained
 * calls stay typed as HalaRequestOptions. Every override forwards its arguments to the superclass
 * method and casts the result. The cast holds because the superclass returns either this instance
 * or a clone, and cloning keeps the runtime class. No fields are added, so all option values,
 * locking and cloning state live in the inherited fields. Glide's rule still applies: options must
 * not be changed after lock() unless autoClone() was used.
 */
package com.veldelin.app;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Any RequestOptions method without an override here still returns the superclass type, which ends
 * a HalaRequestOptions-typed chain.
 */
public final class HalaRequestOptions extends RequestOptions implements Cloneable {
  /**
   * The optional* variants transform only resource types that have a registered transformation and
   * skip the others instead of failing, unlike circleCrop() further down.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions optionalCircleCrop() {
    return (HalaRequestOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions optionalFitCenter() {
    return (HalaRequestOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    return (HalaRequestOptions) super.optionalTransform(transformation);
  }

  /**
   * Registers the transformation for the given resource class only; Y ties that class to the
   * transformation's type at compile time.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> HalaRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (HalaRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * A single size is used for both width and height, so override(200) asks for the same target as
   * override(200, 200).
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions override(int size) {
    return (HalaRequestOptions) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions override(int width, int height) {
    return (HalaRequestOptions) super.override(width, height);
  }

  /**
   * The resource-id and Drawable placeholders are alternatives; Glide keeps only the one set most
   * recently.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions placeholder(@DrawableRes int resourceId) {
    return (HalaRequestOptions) super.placeholder(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions placeholder(@Nullable Drawable drawable) {
    return (HalaRequestOptions) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions priority(@NonNull Priority priority) {
    return (HalaRequestOptions) super.priority(priority);
  }

  /**
   * Stores the value under the option key; the type parameter Y makes the value's type match the
   * option's.
   */
  @Override
  @CheckResult
  @NonNull
  public <Y> HalaRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
    return (HalaRequestOptions) super.set(option, value);
  }

  /**
   * The signature becomes part of the cache key, so changing it makes loads miss entries cached
   * under the old signature.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions signature(@NonNull Key signature) {
    return (HalaRequestOptions) super.signature(signature);
  }

  /**
   * Glide rejects multipliers outside 0 to 1 with an IllegalArgumentException; 0.5 on a 400 by 300
   * target loads at 200 by 150.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions sizeMultiplier(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (HalaRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions skipMemoryCache(boolean skipMemoryCache) {
    return (HalaRequestOptions) super.skipMemoryCache(skipMemoryCache);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions theme(@Nullable Resources.Theme theme) {
    return (HalaRequestOptions) super.theme(theme);
  }

  /**
   * The timeout is in milliseconds; the annotation only documents that it must not be negative.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions timeout(@IntRange(from = 0) int timeout) {
    return (HalaRequestOptions) super.timeout(timeout);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (HalaRequestOptions) super.transform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> HalaRequestOptions transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (HalaRequestOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final HalaRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    return (HalaRequestOptions) super.transform(transformations);
  }

  /**
   * Deprecated along with the superclass method, which transform(Transformation...) above
   * replaces.
   */
  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  @Deprecated
  public final HalaRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (HalaRequestOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions useAnimationPool(boolean useAnimationPool) {
    return (HalaRequestOptions) super.useAnimationPool(useAnimationPool);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (HalaRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Copies the options that are set in o onto these options, so values from o win over any already
   * present.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
    return (HalaRequestOptions) super.apply(o);
  }

  @Override
  @NonNull
  public HalaRequestOptions autoClone() {
    return (HalaRequestOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions centerCrop() {
    return (HalaRequestOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions centerInside() {
    return (HalaRequestOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions circleCrop() {
    return (HalaRequestOptions) super.circleCrop();
  }

  /**
   * Object.clone keeps the runtime class, so the copy can be cast back to HalaRequestOptions.
   */
  @Override
  @CheckResult
  public HalaRequestOptions clone() {
    return (HalaRequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (HalaRequestOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions disallowHardwareConfig() {
    return (HalaRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (HalaRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions dontAnimate() {
    return (HalaRequestOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions dontTransform() {
    return (HalaRequestOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (HalaRequestOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (HalaRequestOptions) super.encodeFormat(format);
  }

  /**
   * Quality runs from 0 to 100 and is used with the encodeFormat compress format when the result
   * is written to the disk cache.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (HalaRequestOptions) super.encodeQuality(quality);
  }

  /**
   * Error drawables show when a load fails; the fallback() drawables below show when the model is
   * null.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions error(@DrawableRes int resourceId) {
    return (HalaRequestOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions error(@Nullable Drawable drawable) {
    return (HalaRequestOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions fallback(@DrawableRes int resourceId) {
    return (HalaRequestOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions fallback(@Nullable Drawable drawable) {
    return (HalaRequestOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions fitCenter() {
    return (HalaRequestOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions format(@NonNull DecodeFormat format) {
    return (HalaRequestOptions) super.format(format);
  }

  /**
   * Time position of the video frame to decode, in microseconds.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions frame(@IntRange(from = 0) long value) {
    return (HalaRequestOptions) super.frame(value);
  }

  @Override
  @NonNull
  public HalaRequestOptions lock() {
    return (HalaRequestOptions) super.lock();
  }

  /**
   * When true, the load fails instead of fetching from the source if no cached copy exists.
   */
  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    return (HalaRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions optionalCenterCrop() {
    return (HalaRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public HalaRequestOptions optionalCenterInside() {
    return (HalaRequestOptions) super.optionalCenterInside();
  }
}
