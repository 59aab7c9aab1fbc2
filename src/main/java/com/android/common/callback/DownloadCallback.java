/*
 * Callback that reports a download's start, integer progress and resulting File.
 */
package com.android.common.callback;

import java.io.File;

public interface DownloadCallback {
    void onStart();
    void onProgress(int progress);
    void onComplete(File file);
}
