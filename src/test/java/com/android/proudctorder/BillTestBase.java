package com.android.proudctorder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.yswb.host.AppTestBase;

import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the invoice, sales-order and refund screens; a tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class BillTestBase extends AppTestBase {

    /** Taps the visible view with this text (or its nearest clickable parent) and runs what the tap started. */
    protected static void tap(View root, String text) {
        // Fails with every visible text, so a missing label shows what was on screen.
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** Scrolls a list to its end, as a user paging down does. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Runs the layout the scroll posted, so the last rows are bound before the next check.
        shadowOf(getMainLooper()).idle();
    }

    /** The texts under root once they contain expected. */
    protected static String screenWhen(View root, String expected) throws Exception {
        try {
            waitFor(() -> texts(root).contains(expected));
        } catch (AssertionError e) {
            // Rethrows with the screen's texts, which the plain timeout lacks.
            throw new AssertionError("no \"" + expected + "\" in:\n" + texts(root));
        }
        return texts(root);
    }

    protected static String screenWhen(Activity a, String expected) throws Exception {
        return screenWhen(a.getWindow().getDecorView(), expected);
    }
}
