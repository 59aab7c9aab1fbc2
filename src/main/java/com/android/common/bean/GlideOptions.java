/*
 * Starts and continues Glide option chains typed as GlideOptions. Static factories begin each
 * chain: most build a fresh instance per call, while the six argument-free ones build one instance
 * on first use, lock it with autoClone and keep it in a private static field. Each instance
 * override only calls the RequestOptions method and casts the result back, relying on the parent
 * returning this object or a copy of the same runtime class.
 */
package com.android.common.bean;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * The {@link RequestOptions} subclass whose builder methods return {@link GlideOptions}.
 *
 * @see RequestOptions
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Fresh instance per call, as with every factory below that takes an argument, so callers can
   * keep changing the result without touching other requests.
   */
  public static GlideOptions bitmapTransform(Transformation<Bitmap> transformation) {
    return new GlideOptions().transform(transformation);
  }

  /**
   * Built on first call and cached, so later calls return the same object; autoClone makes a
   * change made through it yield a modified copy, leaving the shared instance as it was.
   */
  public static GlideOptions centerCropTransform() {
    if (GlideOptions.centerCropTransform2 == null) {
      GlideOptions.centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
    }
    return GlideOptions.centerCropTransform2;
  }

  /**
   * Same cached, auto-cloning pattern as centerCropTransform, using centerInside.
   */
  public static GlideOptions centerInsideTransform() {
    if (GlideOptions.centerInsideTransform1 == null) {
      GlideOptions.centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
    }
    return GlideOptions.centerInsideTransform1;
  }

  /**
   * Same cached, auto-cloning pattern as centerCropTransform, using circleCrop.
   */
  public static GlideOptions circleCropTransform() {
    if (GlideOptions.circleCropTransform3 == null) {
      GlideOptions.circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
    }
    return GlideOptions.circleCropTransform3;
  }

  /**
   * Sets the resource class the load must decode to.
   */
  public static GlideOptions decodeTypeOf(Class<?> resourceClass) {
    return new GlideOptions().decode(resourceClass);
  }

  /**
   * Chooses which data Glide writes to and reads from its disk cache for this request.
   */
  public static GlideOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
    return new GlideOptions().diskCacheStrategy(strategy);
  }

  public static GlideOptions downsampleOf(DownsampleStrategy strategy) {
    return new GlideOptions().downsample(strategy);
  }

  public static GlideOptions encodeFormatOf(Bitmap.CompressFormat format) {
    return new GlideOptions().encodeFormat(format);
  }

  /**
   * Quality passed on to Bitmap.compress, which takes 0 to 100.
   */
  public static GlideOptions encodeQualityOf(int quality) {
    return new GlideOptions().encodeQuality(quality);
  }

  /**
   * Resource shown when the load fails.
   */
  public static GlideOptions errorOf(int resourceId) {
    return new GlideOptions().error(resourceId);
  }

  public static GlideOptions errorOf(Drawable drawable) {
    return new GlideOptions().error(drawable);
  }

  /**
   * Same cached, auto-cloning pattern as centerCropTransform, using fitCenter.
   */
  public static GlideOptions fitCenterTransform() {
    if (GlideOptions.fitCenterTransform0 == null) {
      GlideOptions.fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return GlideOptions.fitCenterTransform0;
  }

  /**
   * Per-request decode format, the same setting GlideConfig applies globally as PREFER_RGB_565.
   */
  public static GlideOptions formatOf(DecodeFormat format) {
    return new GlideOptions().format(format);
  }

  /**
   * Frame time in microseconds for video sources: 1,000,000 selects the frame at one second.
   */
  public static GlideOptions frameOf(long frameTimeMicros) {
    return new GlideOptions().frame(frameTimeMicros);
  }

  /**
   * Same cached, auto-cloning pattern as centerCropTransform, with animations turned off.
   */
  public static GlideOptions noAnimation() {
    if (GlideOptions.noAnimation5 == null) {
      GlideOptions.noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return GlideOptions.noAnimation5;
  }

  /**
   * Same cached, auto-cloning pattern as centerCropTransform, with transformations turned off.
   */
  public static GlideOptions noTransformation() {
    if (GlideOptions.noTransformation4 == null) {
      GlideOptions.noTransformation4 = new GlideOptions().dontTransform().autoClone();
    }
    return GlideOptions.noTransformation4;
  }

  /**
   * The generic T ties the value to the option's type at compile time.
   */
  public static <T> GlideOptions option(Option<T> option, T value) {
    return new GlideOptions().set(option, value);
  }

  /**
   * Uses size for both width and height: overrideOf(200) requests 200 by 200 pixels.
   */
  public static GlideOptions overrideOf(int size) {
    return new GlideOptions().override(size);
  }

  public static GlideOptions overrideOf(int width, int height) {
    return new GlideOptions().override(width, height);
  }

  /**
   * Resource shown while the load runs.
   */
  public static GlideOptions placeholderOf(int resourceId) {
    return new GlideOptions().placeholder(resourceId);
  }

  public static GlideOptions placeholderOf(Drawable drawable) {
    return new GlideOptions().placeholder(drawable);
  }

  public static GlideOptions priorityOf(Priority priority) {
    return new GlideOptions().priority(priority);
  }

  /**
   * Key mixed into cache keys; a new signature makes cached entries for the same model miss.
   */
  public static GlideOptions signatureOf(Key signature) {
    return new GlideOptions().signature(signature);
  }

  /**
   * Scales the target size: 0.5 on a 400 by 300 view requests 200 by 150; Glide rejects values
   * outside 0 to 1.
   */
  public static GlideOptions sizeMultiplierOf(float sizeMultiplier) {
    return new GlideOptions().sizeMultiplier(sizeMultiplier);
  }

  /**
   * true bypasses the memory cache for this request only; the disk cache still applies.
   */
  public static GlideOptions skipMemoryCacheOf(boolean skip) {
    return new GlideOptions().skipMemoryCache(skip);
  }

  /**
   * Timeout in milliseconds for fetches through Glide's HTTP loader.
   */
  public static GlideOptions timeoutOf(int timeoutMs) {
    return new GlideOptions().timeout(timeoutMs);
  }

  /**
   * Merges other into these settings; values set in other take precedence over ones already here.
   */
  @Override
  public final GlideOptions apply(RequestOptions other) {
    return (GlideOptions)super.apply(other);
  }

  /**
   * Locks the options and marks them so later changes return modified copies instead of failing.
   */
  @Override
  public final GlideOptions autoClone() {
    return (GlideOptions)super.autoClone();
  }

  @Override
  public final GlideOptions centerCrop() {
    return (GlideOptions)super.centerCrop();
  }

  @Override
  public final GlideOptions centerInside() {
    return (GlideOptions)super.centerInside();
  }

  @Override
  public final GlideOptions circleCrop() {
    return (GlideOptions)super.circleCrop();
  }

  /**
   * Narrows the return type; the copy comes back unlocked, so callers can change it even when this
   * instance is locked.
   */
  @Override
  public final GlideOptions clone() {
    return (GlideOptions)super.clone();
  }

  @Override
  public final GlideOptions decode(Class<?> resourceClass) {
    return (GlideOptions)super.decode(resourceClass);
  }

  /**
   * Keeps decoded bitmaps out of hardware memory so their pixels stay readable by software
   * drawing.
   */
  @Override
  public final GlideOptions disallowHardwareConfig() {
    return (GlideOptions)super.disallowHardwareConfig();
  }

  @Override
  public final GlideOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideOptions)super.diskCacheStrategy(strategy);
  }

  @Override
  public final GlideOptions dontAnimate() {
    return (GlideOptions)super.dontAnimate();
  }

  @Override
  public final GlideOptions dontTransform() {
    return (GlideOptions)super.dontTransform();
  }

  @Override
  public final GlideOptions downsample(DownsampleStrategy strategy) {
    return (GlideOptions)super.downsample(strategy);
  }

  @Override
  public final GlideOptions encodeFormat(Bitmap.CompressFormat format) {
    return (GlideOptions)super.encodeFormat(format);
  }

  @Override
  public final GlideOptions encodeQuality(int quality) {
    return (GlideOptions)super.encodeQuality(quality);
  }

  @Override
  public final GlideOptions error(int resourceId) {
    return (GlideOptions)super.error(resourceId);
  }

  @Override
  public final GlideOptions error(Drawable drawable) {
    return (GlideOptions)super.error(drawable);
  }

  @Override
  public final GlideOptions fallback(int resourceId) {
    return (GlideOptions)super.fallback(resourceId);
  }

  @Override
  public final GlideOptions fallback(Drawable drawable) {
    return (GlideOptions)super.fallback(drawable);
  }

  @Override
  public final GlideOptions fitCenter() {
    return (GlideOptions)super.fitCenter();
  }

  @Override
  public final GlideOptions format(DecodeFormat format) {
    return (GlideOptions)super.format(format);
  }

  @Override
  public final GlideOptions frame(long frameTimeMicros) {
    return (GlideOptions)super.frame(frameTimeMicros);
  }

  /**
   * After locking, changes made through this instance throw unless autoClone was also set.
   */
  @Override
  public final GlideOptions lock() {
    return (GlideOptions)super.lock();
  }

  /**
   * true makes the load fail rather than fetch when no cached copy exists.
   */
  @Override
  public final GlideOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideOptions)super.onlyRetrieveFromCache(flag);
  }

  /**
   * Optional variants apply the transform where the resource type supports it and skip it
   * otherwise instead of failing.
   */
  @Override
  public final GlideOptions optionalCenterCrop() {
    return (GlideOptions)super.optionalCenterCrop();
  }

  @Override
  public final GlideOptions optionalCenterInside() {
    return (GlideOptions)super.optionalCenterInside();
  }

  @Override
  public final GlideOptions optionalCircleCrop() {
    return (GlideOptions)super.optionalCircleCrop();
  }

  @Override
  public final GlideOptions optionalFitCenter() {
    return (GlideOptions)super.optionalFitCenter();
  }

  @Override
  public final GlideOptions optionalTransform(Transformation<Bitmap> transformation) {
    return (GlideOptions)super.optionalTransform(transformation);
  }

  @Override
  public final <T> GlideOptions optionalTransform(Class<T> resourceClass, Transformation<T> transformation) {
    return (GlideOptions)super.optionalTransform(resourceClass, transformation);
  }

  @Override
  public final GlideOptions override(int size) {
    return (GlideOptions)super.override(size);
  }

  @Override
  public final GlideOptions override(int width, int height) {
    return (GlideOptions)super.override(width, height);
  }

  @Override
  public final GlideOptions placeholder(int resourceId) {
    return (GlideOptions)super.placeholder(resourceId);
  }

  @Override
  public final GlideOptions placeholder(Drawable drawable) {
    return (GlideOptions)super.placeholder(drawable);
  }

  @Override
  public final GlideOptions priority(Priority priority) {
    return (GlideOptions)super.priority(priority);
  }

  /**
   * Every typed option passes through here; the result is this object, or a copy when autoClone is
   * set.
   */
  @Override
  public final <T> GlideOptions set(Option<T> option, T value) {
    return (GlideOptions)super.set(option, value);
  }

  @Override
  public final GlideOptions signature(Key signature) {
    return (GlideOptions)super.signature(signature);
  }

  @Override
  public final GlideOptions sizeMultiplier(float sizeMultiplier) {
    return (GlideOptions)super.sizeMultiplier(sizeMultiplier);
  }

  @Override
  public final GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions)super.skipMemoryCache(skip);
  }

  @Override
  public final GlideOptions theme(Resources.Theme theme) {
    return (GlideOptions)super.theme(theme);
  }

  @Override
  public final GlideOptions timeout(int timeoutMs) {
    return (GlideOptions)super.timeout(timeoutMs);
  }

  @Override
  public final GlideOptions transform(Transformation<Bitmap> transformation) {
    return (GlideOptions)super.transform(transformation);
  }

  @Override
  public final <T> GlideOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
    return (GlideOptions)super.transform(resourceClass, transformation);
  }

  @Override
  @SafeVarargs
  public final GlideOptions transforms(Transformation<Bitmap>... transformations) {
    return (GlideOptions)super.transforms(transformations);
  }

  /**
   * true loads on Glide's animation executor instead of the source executor.
   */
  @Override
  public final GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions)super.useAnimationPool(flag);
  }

  /**
   * true lets source fetches use an unbounded executor instead of the default fixed-size one.
   */
  @Override
  public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions)super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Six lazily built caches for the argument-free factories; each stays null until its factory
   * first runs and is then reused.
   */
  private static GlideOptions centerCropTransform2;

  private static GlideOptions circleCropTransform3;

  private static GlideOptions noTransformation4;

  private static GlideOptions noAnimation5;

  private static GlideOptions fitCenterTransform0;

  private static GlideOptions centerInsideTransform1;
}
