/*
 * Acts as the image source when HTML text is rendered into a TextView. Each image tag gets an
 * empty LevelListDrawable right away while Glide loads the bitmap in the background. When the
 * bitmap arrives, it fills that drawable and makes the TextView lay out its text again.
 */
package com.android.common.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads images referenced in HTML text and refreshes the TextView once a bitmap arrives.
 */
public class MyImageGetter implements Html.ImageGetter {
    private Context context;
    private TextView container;

    public MyImageGetter(TextView t, Context c) {
        this.context = c;
        this.container = t;
    }

    @Override
    public Drawable getDrawable(String source) {
        // Returned before the load finishes; with no levels and zero bounds it takes no space
        // until level 1 is added.
        final LevelListDrawable drawable = new LevelListDrawable();
        Glide.with(context)
                .asBitmap().load(source)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                            drawable.addLevel(1, 1, bitmapDrawable);
                            // Bounds take the bitmap's own pixel size, for example 300 by 200,
                            // with no scaling to the view width.
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            container.invalidate();
                            // Setting the same text again makes the TextView re-measure the image
                            // span with its new bounds; invalidate alone only redraws the old
                            // layout.
                            container.setText(container.getText());
                        }
                    }
                });

        return drawable;

    }
}
