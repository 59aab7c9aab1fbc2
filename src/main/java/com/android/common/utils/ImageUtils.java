package com.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.android.common.dialog.PhotoPickerDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Photo from camera or album for an Activity (results come back in its onActivityResult), plus
 * bitmap helpers.
 */
public class ImageUtils {

    /**
     * Results arrive in this Activity's onActivityResult under the request codes passed to
     * openCamera.
     */
    private Activity activity;
    /**
     * File the camera writes the photo to; read it after the camera request returns.
     */
    private String mCurrentPhotoPath;

    public ImageUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Lets the user choose: camera (result under cameraCode, photo at getmCurrentPhotoPath()) or
     * album (result under albumCode, picture Uri in the result data).
     */
    public void openCamera(final int cameraCode, final int albumCode) {
        new PhotoPickerDialog(activity, new PhotoPickerDialog.PickListener() {
            @Override
            public void onCameraClick() {
                takePhoto(cameraCode);
            }

            @Override
            public void onAlbumClick() {
                // The result Intent's data is a Uri; pass it to getPath for a file path.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, albumCode);
            }
        }).show();
    }

    private void takePhoto(int requestCode) {
        // The name holds the time in milliseconds, so each photo gets a new file in the app's own
        // pictures folder.
        File photo = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        // Stored before the camera starts, because the camera result carries no path of its own.
        mCurrentPhotoPath = photo.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // same provider as the APK install in AppDownloadManger
            uri = FileProvider.getUriForFile(activity, "com.common.yswb.fileProvider", photo);
        } else {
            uri = Uri.fromFile(photo);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera app needs write access to the content Uri to save the photo.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public String getmCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    /**
     * File path of a picked image: file Uris directly, content Uris through their data column.
     */
    public String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // The result is null when the query gives no cursor or no rows.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Scales the bitmap to exactly width x height.
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so the aspect ratio is not kept: 200x100 scaled to
        // 100x100 uses factors 0.5 and 1.0.
        matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
}
