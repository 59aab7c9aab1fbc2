/*
 * Handler that keeps its target only through a weak reference and forwards each message together
 * with that target to onMessage. Once the target has been garbage collected, incoming messages are
 * silently dropped.
 */
package com.android.common.widget.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 防止内存泄漏的Handler
 */
public abstract class WeakHandler<T> extends Handler {

    private WeakReference<T> ref;

    public WeakHandler(Looper looper, T t) {
        super(looper);
        ref = new WeakReference(t);
    }

    protected abstract void onMessage(T t, Message message);

    @Override
    public void handleMessage(Message msg) {
        // Reading the reference once into a local keeps the target reachable for the whole
        // onMessage call.
        T t = ref.get();
        if (t != null) {
            onMessage(t, msg);
        }
    }
}
