package com.android.proudctorder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.common.yswb.host.AppTestBase;

import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the invoice, sales-order and refund screens; a tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class BillTestBase extends AppTestBase {

    /** Follows a route as its caller does and starts the screen it asks for. */
    protected static <T extends Activity> T open(Postcard card) throws Exception {
        card.navigation();
        return next();
    }

    /** Taps the visible view with this text (or its nearest clickable parent) and runs what the tap started. */
    protected static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Scrolls a list to its end, as a user paging down does. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
    }

    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts under root once they contain expected. */
    protected static String screenWhen(View root, String expected) throws Exception {
        try {
            waitFor(() -> texts(root).contains(expected));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + expected + "\" in:\n" + texts(root));
        }
        return texts(root);
    }

    protected static String screenWhen(Activity a, String expected) throws Exception {
        return screenWhen(a.getWindow().getDecorView(), expected);
    }
}
