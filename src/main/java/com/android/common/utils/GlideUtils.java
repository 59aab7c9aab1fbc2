/*
 * Thin wrappers over Glide, each starting a load tied to the given context's lifecycle. They
 * differ only in request options: plain, a placeholder that also covers errors, centre-cropped
 * with rounded corners, or no animation. getImageUrl delegates to DkUIUtils so relative paths
 * resolve the same way everywhere.
 */
package com.android.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    public static String getImageUrl(String path) {
        return DkUIUtils.getImageUrl(path);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The placeholder also stands in when the load fails.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * Centre-cropped with rounded corners; radius in dp.
     */
    public static void loadImageCornor(Context context, String url, ImageView imageView, int placeholderRes, int radius) {
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image. The
        // radius goes through DkUIUtils.dip2px, so 4 dp at density 3 becomes 12 px.
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes)
                        .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(DkUIUtils.dip2px(radius)))))
                .into(imageView);
    }

    /**
     * For CircleImageView, which draws the circle itself and does not take Glide's fade-in.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().dontAnimate()).into(imageView);
    }
}
