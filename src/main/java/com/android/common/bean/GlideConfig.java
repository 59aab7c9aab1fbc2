/*
 * Glide module that sets app-wide defaults when Glide builds its singleton: a larger disk cache in
 * internal storage and RGB_565-preferred decoding for every request, with no extra components
 * registered.
 */
package com.android.common.bean;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

public class GlideConfig extends AppGlideModule {
    // 磁盘缓存大小
    private static final int DISK_CACHE_SIZE = 1024 * 1024 * 500;

    /**
     * DISK_CACHE_SIZE is 1024 * 1024 * 500 = 524,288,000 bytes, or 500 MiB, well inside int range;
     * a multiplier of 2048 would reach 2^31 and overflow. The inner options are applied onto an
     * empty set, so the defaults carry only PREFER_RGB_565, which allows 2 bytes per pixel instead
     * of 4 for images without alpha.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置磁盘缓存大小
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, DISK_CACHE_SIZE));
        //设置图片格式
        builder.setDefaultRequestOptions(new RequestOptions()
                .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565)));
    }


    /**
     * Left empty, so Glide keeps its default loaders and decoders.
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
