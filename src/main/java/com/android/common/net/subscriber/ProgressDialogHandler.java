/*
 * Moves show and dismiss requests for one progress dialog onto the main looper, so callers on any
 * thread can post message 1 or 2. The dialog is created on the first show and dropped on dismiss,
 * so a later show builds a fresh one. When the dialog is cancelable, the back key calls the
 * listener's onCancelProgress.
 */
package com.android.common.net.subscriber;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) a CustomProgressDialog on the main thread, so a
 * subscriber may send either from any thread. Cancelling the dialog with the back key tells the
 * listener, which stops its request.
 */
public class ProgressDialogHandler extends Handler {

    private static final int SHOW_PROGRESS_DIALOG = 1;
    private static final int DISMISS_PROGRESS_DIALOG = 2;

    private CustomProgressDialog pd;
    private final Context context;
    private final boolean cancelable;
    private final ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable) {
        // Binding the handler to the main looper makes handleMessage, and so all dialog work, run
        // on the UI thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog() {
        // Repeated show messages reuse the existing dialog, and the isShowing check below keeps it
        // from being shown twice.
        if (pd == null) {
            pd = new CustomProgressDialog(context);
            pd.setCancelable(cancelable);
            if (cancelable) {
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mProgressCancelListener.onCancelProgress();
                    }
                });
            }
        }
        if (!pd.isShowing()) {
            pd.show();
        }
    }

    private void dismissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
            // Clearing the field makes a dismiss with no dialog, or a second dismiss in a row, do
            // nothing.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
            default:
                break;
        }
    }
}
