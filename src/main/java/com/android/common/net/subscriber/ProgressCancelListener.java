/*
 * Cancel callback implemented by DkSubscriber and DkSubscriber2, which unsubscribe when it is
 * called.
 */
package com.android.common.net.subscriber;

public interface ProgressCancelListener {

    void onCancelProgress();
}
