/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): only the
 * members this app calls.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** File suffix for imageFormat(...). */
    public static final String PNG = ".png";

    private static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    /** Chooser type for openGallery(...): pictures only. */
    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
