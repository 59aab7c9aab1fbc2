package com.chad.library.a.a.b;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class a {
    private int a = 1;
    private boolean b = false;

    protected abstract int d();

    protected abstract int e();

    protected abstract int f();

    private void a(BaseViewHolder baseViewHolder, boolean z) {
        baseViewHolder.setGone(d(), z);
    }

    private void b(BaseViewHolder baseViewHolder, boolean z) {
        baseViewHolder.setGone(e(), z);
    }

    private void c(BaseViewHolder baseViewHolder, boolean z) {
        int extraPosition = f();
        if (extraPosition != 0) {
            baseViewHolder.setGone(extraPosition, z);
        }
    }

    public int a() {
        return this.a;
    }

    public void a(int state) {
        this.a = state;
    }

    // States 2 and 3 switch on the view from d() or e(); state 4 switches on only the one from f()
    public void a(BaseViewHolder baseViewHolder) {
        // State 1 hides both views from d() and e(); any value outside 1 to 4 leaves every view as
        // it was.
        switch (this.a) {
            case 1:
                a(baseViewHolder, false);
                b(baseViewHolder, false);
                break;
            case 2:
                a(baseViewHolder, true);
                b(baseViewHolder, false);
                break;
            case 3:
                a(baseViewHolder, false);
                b(baseViewHolder, true);
                break;
            // State 4 returns early so the view from f() stays visible, while states 1 to 3 fall
            // through to hide it.
            case 4:
                a(baseViewHolder, false);
                b(baseViewHolder, false);
                c(baseViewHolder, true);
                return;
            default:
                return;
        }
        c(baseViewHolder, false);
    }

    public final void a(boolean z) {
        this.b = z;
    }

    // Always true when f() gives no view id
    public final boolean b() {
        // A non-zero f() defers to the flag last set through a(boolean), which starts false.
        return f() == 0 || this.b;
    }

    public abstract int c();
}
