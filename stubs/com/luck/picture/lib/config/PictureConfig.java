/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): only the
 * members this app calls.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode: one picture. */
    public static final int SINGLE = 1;
    /** selectionMode: several pictures, up to maxSelectNum. */
    public static final int MULTIPLE = 2;
    /** Request code the app passes to forResult and checks in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
