/*
 * Callback holding a single no-argument onConfirm method for confirmation events.
 */
package com.android.common.callback;

public interface ConfirmCallback {
    void onConfirm();
}
