// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), written for this app:
// own code, only the members the app uses.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

/**
 * Maps each item to a view type and each view type to its layout.
 */
public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public MultiTypeDelegate() {
    }

    protected abstract int getItemType(T item);

    /** Used by the adapter: the view type of one item. */
    public final int getDefItemViewType(T item) {
        return getItemType(item);
    }

    /** Used by the adapter: the layout registered for a view type (0 if none). */
    public final int getLayoutId(int viewType) {
        // An unregistered type gives 0 in this stub. The library returns TYPE_NOT_FOUND (-404).
        return mLayouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
        return this;
    }
}
