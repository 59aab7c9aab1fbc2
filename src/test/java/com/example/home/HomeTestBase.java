package com.example.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.DegradeService;
import com.common.yswb.host.AppTestBase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the home module's screens, over AppTestBase's host. */
public abstract class HomeTestBase extends AppTestBase {

    /** Paths the app asked ARouter for that had no screen in this build (see {@link #routed()}). */
    static final List<String> LOST = new ArrayList<>();

    /** ARouter's fallback for a path without a screen: records the path. */
    public static class LostRoutes implements DegradeService {
        @Override
        public void onLost(Context context, Postcard postcard) {
            LOST.add(postcard.getPath());
        }

        @Override
        public void init(Context context) {
        }
    }

    @Before
    public void recordLostRoutes() throws Exception {
        // LOST is static and outlives a test, so paths a previous test never read must not reach
        // routed() here.
        LOST.clear();
        // Registered in providersIndex under DegradeService's name, so ARouter resolves its
        // degrade service to LostRoutes by type; routes maps the path back to the same meta.
        RouteMeta meta = RouteMeta.build(RouteType.PROVIDER, LostRoutes.class, "/hometest/lost", "hometest", null, -1, Integer.MIN_VALUE);
        warehouse("providersIndex").put(DegradeService.class.getName(), meta);
        warehouse("routes").put("/hometest/lost", meta);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> warehouse(String name) throws Exception {
        // The Warehouse maps are static fields, hence get(null); setAccessible allows reading a
        // field this class could not otherwise reach.
        Field f = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        f.setAccessible(true);
        return (Map<String, RouteMeta>) f.get(null);
    }

    /**
     * The route of the screen the app asked for last: the path of the Activity it started, or the
     * path ARouter had no screen for (another part's screen not built here). Null when none.
     */
    protected static String routed() throws Exception {
        // A lost path wins over a started Activity and is removed, so each is reported once,
        // newest first.
        if (!LOST.isEmpty()) return LOST.remove(LOST.size() - 1);
        // Robolectric takes the intent off its queue here, so a second call yields the next
        // started Activity or null.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (i == null || i.getComponent() == null) return null;
        // Finds the first route whose destination is the started class; with no route, the class
        // name itself is returned below.
        for (Map.Entry<String, RouteMeta> e : warehouse("routes").entrySet()) {
            if (e.getValue().getDestination().getName().equals(i.getComponent().getClassName())) return e.getKey();
        }
        return i.getComponent().getClassName();
    }

    /** A tab's fragment shown in a plain host Activity, as MainActivity shows it. */
    protected static <T extends Fragment> T host(T fragment) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once; idling the main looper then runs what it
        // posted, so its view is ready on return.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(getMainLooper()).idle();
        return fragment;
    }

    /** Taps a text as a user does: the tap lands on the nearest view around it that reacts to taps. */
    protected static void tapText(View root, String text) {
        View v = withText(laidOut(root), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen:\n" + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The i-th tab title of a MagicIndicator (the titles sit in the navigator's row). */
    protected static View tabTitle(View indicator, int i) {
        // The first LinearLayout found depth-first counts as the title row; an index outside it
        // gives null, and the search goes on among later siblings.
        if (indicator instanceof LinearLayout) return ((LinearLayout) indicator).getChildAt(i);
        if (indicator instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) indicator).getChildCount(); k++) {
                View found = tabTitle(((ViewGroup) indicator).getChildAt(k), i);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the page a ViewPager of fragments shows now. */
    protected static View page(ViewPager pager) {
        // Works only for a FragmentPagerAdapter; any other adapter throws ClassCastException.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** The screen's texts once they contain expected. */
    protected static String screenWhen(View root, String expected) throws Exception {
        // The layout is redone on each try, so rows bound since the last check count.
        waitFor(() -> texts(laidOut(root)).contains(expected));
        return texts(root);
    }

    /** The row views of a list, laid out. */
    protected static String rows(RecyclerView list) {
        return texts(laidOut(list));
    }
}
