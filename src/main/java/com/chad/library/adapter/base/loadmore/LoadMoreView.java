/*
 * Tracks which footer state a list shows while it loads more items, and applies that state to the
 * footer's view holder by switching the loading, load-fail and load-end views. Subclasses supply
 * the footer layout and the three view ids. A load-end id of 0 means the footer has no end view.
 * The owner sets the status and then calls convert whenever it binds the footer.
 */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    /**
     * Starts at 1, the state in which convert hides both the loading and load-fail views.
     */
    private int mLoadMoreStatus = 1;
    /**
     * Consulted only when the subclass has a load-end view id.
     */
    private boolean mLoadMoreEndGone = false;

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    private void visibleLoading(BaseViewHolder baseViewHolder, boolean visible) {
        baseViewHolder.setGone(getLoadingViewId(), visible);
    }

    private void visibleLoadFail(BaseViewHolder baseViewHolder, boolean visible) {
        baseViewHolder.setGone(getLoadFailViewId(), visible);
    }

    private void visibleLoadEnd(BaseViewHolder baseViewHolder, boolean visible) {
        // A subclass without an end view returns 0, and then the holder is left untouched instead
        // of being asked for view id 0.
        int loadEndViewId = getLoadEndViewId();
        if (loadEndViewId != 0) {
            baseViewHolder.setGone(loadEndViewId, visible);
        }
    }

    public int getLoadMoreStatus() {
        return this.mLoadMoreStatus;
    }

    public void setLoadMoreStatus(int state) {
        // Any int is stored as given; convert alone decides what each value does.
        this.mLoadMoreStatus = state;
    }

    // States 2 and 3 switch on the loading or load-fail view; state 4 switches on only the
    // load-end view
    public void convert(BaseViewHolder baseViewHolder) {
        // State 1 hides both the loading and the load-fail view; any value outside 1 to 4 leaves
        // every view as it was.
        switch (this.mLoadMoreStatus) {
            case 1:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, false);
                break;
            case 2:
                visibleLoading(baseViewHolder, true);
                visibleLoadFail(baseViewHolder, false);
                break;
            case 3:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, true);
                break;
            // State 4 returns early so the load-end view stays visible, while states 1 to 3 fall
            // through to hide it.
            case 4:
                visibleLoading(baseViewHolder, false);
                visibleLoadFail(baseViewHolder, false);
                visibleLoadEnd(baseViewHolder, true);
                return;
            default:
                return;
        }
        visibleLoadEnd(baseViewHolder, false);
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        // Has an effect only through isLoadEndMoreGone, and only when getLoadEndViewId is
        // non-zero.
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    // Always true when getLoadEndViewId() gives no view id
    public final boolean isLoadEndMoreGone() {
        // A non-zero id defers to the flag last set through setLoadMoreEndGone, which starts false.
        return getLoadEndViewId() == 0 || this.mLoadMoreEndGone;
    }

    public abstract int getLayoutId();
}
