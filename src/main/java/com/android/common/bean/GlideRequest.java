/*
 * Typed image-request builder on top of Glide's RequestBuilder whose chainable methods keep
 * returning GlideRequest instead of the base type. The option setters all work the same way. Each
 * takes the builder's mutable options and makes sure they are a GlideOptions, applying the current
 * requestOptions onto a new GlideOptions when they are not. It then calls the matching
 * GlideOptions method, stores the result back in requestOptions and returns this. The other
 * methods forward to RequestBuilder and narrow its return type with a cast. Since setters change
 * this builder in place, call clone() before deriving two different requests from one builder.
 */
package com.android.common.bean;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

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
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private, so only code in this package can start a fresh request; GlideRequests.as uses
   * it to tie the builder to a Glide instance, a manager, the result class and a Context.
   */
  GlideRequest(Glide glide,
      RequestManager requestManager,
      Class<TranscodeType> transcodeClass, Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Derives a builder for another result class from an existing builder; getDownloadOnlyRequest
   * uses it to turn this request into a File request.
   */
  GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Applies a whole RequestOptions set through RequestBuilder; the cast only narrows the return
   * type so the setters declared here can follow in the chain.
   */
  @Override
  public GlideRequest<TranscodeType> apply(RequestOptions requestOptions) {
    return (GlideRequest<TranscodeType>) super.apply(requestOptions);
  }

  public GlideRequest<TranscodeType> centerCrop() {
    // If the mutable options already are a GlideOptions, the chained call works on them directly;
    // if not, the current requestOptions are applied onto a new GlideOptions first. The result is
    // assigned back to requestOptions, so the next setter reads the updated options. The same
    // pattern is repeated in every setter below. centerCrop scales the image to fill the target
    // and crops what overflows.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).centerCrop();
    // Returning this rather than a new builder is what allows chaining, and it means every holder
    // of this builder sees the change.
    return this;
  }

  public GlideRequest<TranscodeType> centerInside() {
    // Scales the image down only as far as needed to fit inside the target, keeping its aspect
    // ratio; images that already fit are not enlarged.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).centerInside();
    return this;
  }

  public GlideRequest<TranscodeType> circleCrop() {
    // Crops the image to a circle within the target size.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).circleCrop();
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> clone() {
    // Gives an independent builder through RequestBuilder.clone, which is how to branch a request
    // when the setters here change this one in place.
    return (GlideRequest<TranscodeType>) super.clone();
  }

  public GlideRequest<TranscodeType> decode(Class<?> decodeClass) {
    // Chooses the resource class decoded before transcoding, separate from the TranscodeType fixed
    // at construction.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).decode(decodeClass);
    return this;
  }

  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    // Keeps bitmaps out of Bitmap.Config.HARDWARE, which matters when their pixels are later read
    // or drawn in software.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).disallowHardwareConfig();
    return this;
  }

  public GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
    // Picks what goes to the disk cache, for example DiskCacheStrategy.NONE stores neither source
    // data nor decoded resources.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).diskCacheStrategy(strategy);
    return this;
  }

  public GlideRequest<TranscodeType> dontAnimate() {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).dontAnimate();
    return this;
  }

  public GlideRequest<TranscodeType> dontTransform() {
    // Clears transformations set earlier in the chain, so order matters: centerCrop() followed by
    // dontTransform() ends with no transformation.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).dontTransform();
    return this;
  }

  public GlideRequest<TranscodeType> downsample(DownsampleStrategy strategy) {
    // Decides how the source is scaled down during decoding to reach the requested size.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).downsample(strategy);
    return this;
  }

  public GlideRequest<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
    // Compression format used when transformed bitmaps are written to the disk cache.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).encodeFormat(format);
    return this;
  }

  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    // Quality for that compression; it affects lossy formats such as JPEG.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).encodeQuality(quality);
    return this;
  }

  public GlideRequest<TranscodeType> error(int resourceId) {
    // Image shown when the load fails, given as a resource id; the Drawable overload below fills
    // the same role.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).error(resourceId);
    return this;
  }

  public GlideRequest<TranscodeType> error(Drawable drawable) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).error(drawable);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> error(RequestBuilder<TranscodeType> errorBuilder) {
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  public GlideRequest<TranscodeType> fallback(int resourceId) {
    // Shown when the model passed to load is null, which is a separate case from error, shown for
    // a failed load.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).fallback(resourceId);
    return this;
  }

  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).fallback(drawable);
    return this;
  }

  public GlideRequest<TranscodeType> fitCenter() {
    // Scales so the whole image fits inside the target, keeping aspect ratio and enlarging small
    // images if needed.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).fitCenter();
    return this;
  }

  public GlideRequest<TranscodeType> format(DecodeFormat format) {
    // Preferred bitmap config; DecodeFormat.PREFER_RGB_565 uses 2 bytes per pixel instead of the 4
    // of ARGB_8888, halving memory for a 100x100 bitmap from 40000 to 20000 bytes.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).format(format);
    return this;
  }

  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    // Selects which video frame to decode, given as a time offset.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).frame(frameTimeMicros);
    return this;
  }

  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    // Copies this builder's settings into a File-typed builder through the second constructor,
    // then applies DOWNLOAD_ONLY_OPTIONS inherited from RequestBuilder.
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  public GlideRequest<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  /**
   * Each load overload sets the model this request fetches and forwards to RequestBuilder; the
   * cast keeps the GlideRequest type so option setters can still follow.
   */
  @Override
  public GlideRequest<TranscodeType> load(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load(File file) {
    return (GlideRequest<TranscodeType>) super.load(file);
  }

  @Override
  public GlideRequest<TranscodeType> load(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> load(Object model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  @Override
  public GlideRequest<TranscodeType> load(String string) {
    return (GlideRequest<TranscodeType>) super.load(string);
  }

  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load(URL url) {
    return (GlideRequest<TranscodeType>) super.load(url);
  }

  @Override
  public GlideRequest<TranscodeType> load(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load(model);
  }

  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
    // With true, the load is served only from memory or disk cache and fails instead of fetching
    // the source.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).onlyRetrieveFromCache(onlyRetrieveFromCache);
    return this;
  }

  /**
   * The optional variants apply their transformation only to resource types that support it and
   * skip the rest, whereas the plain variants fail the load for an unsupported type.
   */
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).optionalCenterCrop();
    return this;
  }

  public GlideRequest<TranscodeType> optionalCenterInside() {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).optionalCenterInside();
    return this;
  }

  public GlideRequest<TranscodeType> optionalCircleCrop() {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).optionalCircleCrop();
    return this;
  }

  public GlideRequest<TranscodeType> optionalFitCenter() {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).optionalFitCenter();
    return this;
  }

  public GlideRequest<TranscodeType> optionalTransform(
      Transformation<Bitmap> transformation) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).optionalTransform(transformation);
    return this;
  }

  public <Y> GlideRequest<TranscodeType> optionalTransform(Class<Y> resourceClass,
      Transformation<Y> transformation) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).optionalTransform(resourceClass, transformation);
    return this;
  }

  public GlideRequest<TranscodeType> override(int size) {
    // Square size: the same as override(size, size).
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).override(size);
    return this;
  }

  public GlideRequest<TranscodeType> override(int width, int height) {
    // Loads at this pixel size instead of the target's measured size; override(200, 100) decodes
    // for 200x100 whatever size the view has.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).override(width, height);
    return this;
  }

  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    // Shown while the load is running.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).placeholder(resourceId);
    return this;
  }

  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).placeholder(drawable);
    return this;
  }

  public GlideRequest<TranscodeType> priority(Priority priority) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).priority(priority);
    return this;
  }

  public <T> GlideRequest<TranscodeType> set(Option<T> option, T value) {
    // Stores a value for any Option, for settings that have no dedicated setter here.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).set(option, value);
    return this;
  }

  public GlideRequest<TranscodeType> signature(Key signature) {
    // Mixed into the cache key, so changing it, for example to a file's modification time, makes
    // earlier cached entries miss.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).signature(signature);
    return this;
  }

  public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
    // Scales the target size before loading; 0.5f on a 200x100 target loads a 100x50 image.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).sizeMultiplier(sizeMultiplier);
    return this;
  }

  public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
    // With true, this load neither reads nor writes the memory cache; disk caching is still
    // governed by diskCacheStrategy.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).skipMemoryCache(skipMemoryCache);
    return this;
  }

  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    // Theme used when resource ids are resolved into drawables.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).theme(theme);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(
      float sizeMultiplier) {
    // Also starts a smaller load of the same model, shown until the full image arrives; 0.1f on a
    // 400x400 target requests 40x40.
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
    // Uses a separately built request as the thumbnail instead of a size fraction.
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SafeVarargs
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      RequestBuilder<TranscodeType>... thumbnails) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnails);
  }

  public GlideRequest<TranscodeType> timeout(int timeout) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).timeout(timeout);
    return this;
  }

  public GlideRequest<TranscodeType> transform(Transformation<Bitmap> transformation) {
    // Applies the transformation to bitmap-backed results and, unlike optionalTransform, makes it
    // required.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).transform(transformation);
    return this;
  }

  public <Y> GlideRequest<TranscodeType> transform(Class<Y> resourceClass,
      Transformation<Y> transformation) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).transform(resourceClass, transformation);
    return this;
  }

  public GlideRequest<TranscodeType> transforms(
      Transformation<Bitmap>... transformations) {
    // Combines several transformations applied in the given order; new CenterCrop() then new
    // RoundedCorners(16) rounds the corners of the already cropped image.
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).transforms(transformations);
    return this;
  }

  @Override
  public GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).useAnimationPool(useAnimationPool);
    return this;
  }

  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
    requestOptions = (getMutableOptions() instanceof GlideOptions
        ? ((GlideOptions) getMutableOptions())
        : new GlideOptions().apply(requestOptions)).useUnlimitedSourceGeneratorsPool(flag);
    return this;
  }
}
