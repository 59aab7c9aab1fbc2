/*
 * Turns a Bitmap into PNG bytes and reads the file field out of a JSON string.
 */
package com.android.common.utils;

import android.graphics.Bitmap;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe : 处理图片工具类
 */
public class DkImageUtils {

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect; recycling comes after compression,
        // and the bitmap must not be used afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    public static String getImageFileUrl(String src) {
        try {
            JSONObject jsonObject = new JSONObject(src);
            // {"file":"a.png"} gives a.png, JSON without file gives "", and text that is not JSON
            // is returned as is.
            return jsonObject.optString("file");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
            return src;
        }
    }

}
