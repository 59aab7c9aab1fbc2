/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): only the
 * members this app calls. The gallery is the device's own picker (see PictureSelectionModel);
 * obtainMultipleResult reads the chosen pictures from its result Intent (getClipData() for several,
 * getData() for one), copies each into the app's cache and, when compress(true) was asked,
 * re-encodes pictures larger than minimumCompressSize KB as JPEG (long side at most 1280 px).
 * Smaller ones are kept as they are, and their copy is the compressed path, as in the library.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    /** Settings of the picker opened last; the result Intent carries none of them. */
    static PictureSelectionModel lastRequest;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Only PictureMimeType.ofImage() exists here, so the picker always offers images. */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity);
    }

    /**
     * The pictures in a picker result, at most maxSelectNum (one in SINGLE mode). A picture that
     * cannot be read or decoded comes back with isCompressed() false.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = lastRequest;
        // The library reads the selection from the result Intent's extras; this stub relies on
        // lastRequest instead, so a null Intent or no earlier forResult gives an empty list.
        if (data == null || request == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = request.selectionMode == PictureConfig.SINGLE ? 1 : request.maxSelectNum;
        File dir = new File(request.appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        String stamp = String.valueOf(System.currentTimeMillis());
        for (int i = 0; i < uris.size() && result.size() < max; i++) {
            LocalMedia media = new LocalMedia();
            // Copying and re-encoding happen here on the calling thread, which the library does
            // before returning. Without compress(true) each entry is left empty.
            if (request.compress) {
                try {
                    File original = copyToFile(request.appContext, uris.get(i), new File(dir, "IMG_" + stamp + "_" + i));
                    File compressed = original;
                    if (original.length() > request.minimumCompressSize * 1024L) {
                        compressed = compress(original, new File(dir, "IMG_" + stamp + "_" + i + "_c.jpg"));
                    }
                    if (compressed != null) {
                        media.setCompressed(true);
                        media.setCompressPath(compressed.getPath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            result.add(media);
        }
        return result;
    }

    /** Copies the picked content to base + the suffix of its type (e.g. ".jpg"). */
    private static File copyToFile(Context context, Uri uri, File base) throws IOException {
        String type = context.getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (ext == null) {
            String path = uri.getPath();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            ext = dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot + 1) : "jpg";
        }
        File target = new File(base.getPath() + "." + ext);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return target;
    }

    /** Scales down by powers of two to MAX_SIDE and writes a JPEG; null if not an image. */
    private static File compress(File source, File target) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            return null;
        }
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
