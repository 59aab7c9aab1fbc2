package com.chad.library.a.a.c;

import android.util.SparseIntArray;

import java.util.List;

public abstract class a<T> {
    private SparseIntArray a = new SparseIntArray();

    protected abstract int a(T t);

    // Gives -255 when the item at the position is null
    public final int a(List<T> list, int i) {
        T t = list.get(i);
        if (t != null) {
            return a(t);
        }
        return -255;
    }

    // Gives -404 when nothing is stored for the key
    public final int a(int i) {
        return this.a.get(i, -404);
    }
}
