/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, not served by any registry): only the
 * members this app calls. One picked picture as PictureSelector.obtainMultipleResult returns it.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String compressPath;
    private boolean compressed;

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
