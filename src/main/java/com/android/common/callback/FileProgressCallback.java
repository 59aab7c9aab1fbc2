/*
 * Callbacks for a file transfer's start, integer progress, finished File and error.
 */
package com.android.common.callback;

import java.io.File;

public interface FileProgressCallback {

    void onStart();

    void onProgress(int pro);

    void onComplete(File file);

    void onError();

}
