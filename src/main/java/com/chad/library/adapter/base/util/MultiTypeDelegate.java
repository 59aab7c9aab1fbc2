/*
 * Maps list items to view types through the subclass's getItemType, and view types to layout ids
 * through a sparse table.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    /**
     * Keyed by view type, valued by layout id.
     */
    private SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    // Gives -255 when the item at the position is null
    public final int getDefItemViewType(List<T> list, int position) {
        T t = list.get(position);
        if (t != null) {
            return getItemType(t);
        }
        return -255;
    }

    // Gives -404 when nothing is stored for the key
    public final int getLayoutId(int viewType) {
        return this.layouts.get(viewType, -404);
    }
}
