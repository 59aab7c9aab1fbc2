package com.android.proudctorder.order;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.bean.OrdersState;
import com.android.proudctorder.R;
import com.android.proudctorder.address.AddressEditActivity;
import com.common.yswb.MainActivity;
import com.common.yswb.host.AppTestBase;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes on the order, cart and address screens, over AppTestBase's host. */
public abstract class OrderTestBase extends AppTestBase {

    /** As next(), with the controller, to bring the screen back later (see back). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> nextController() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Builds the Activity named by the intent's component, with that same intent.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** Waits until the app asks for an Activity (after a server answer), then starts it as next() does. */
    protected static <T extends Activity> T opened() throws Exception {
        // peek leaves the intent queued, so next() still takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** The user comes back to the screen from the one it opened. */
    protected static <T extends Activity> T back(ActivityController<T> screen) {
        // The lifecycle of returning from another screen; idling then runs the reload that resume
        // posts.
        screen.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        return screen.get();
    }

    /**
     * The order tabs on one state, as the Mine tab's order entries open them, once their lists are answered: each
     * tab loads when made and again when resumed, and a late answer would undo a change the test makes next.
     */
    protected static MyOrderActivity myOrders(OrdersState state) throws Exception {
        MyOrderActivity a = open(ARouter.getInstance().build("/proudctorder/MyOrderActivity").withString("orderState", state.toString()));
        // Wait out both list loads before the test changes server rows.
        settle();
        return a;
    }

    /** MainActivity on its Cart tab, once the cart shows its first goods. */
    protected static MainActivity cart() throws Exception {
        return cartController().get();
    }

    protected static ActivityController<MainActivity> cartController() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.ll_tab2));
        // Wait for the first load to show a goods row before settling.
        screen(main.get(), "PPR冷热水管");
        // The tab loads the cart twice (when made and when resumed): let the second answer land too.
        settle();
        return main;
    }

    /** Opens an order's detail from its card in the list of the state's tab. */
    protected static OrderDetailActivity detail(OrdersState state, String tradeSn) throws Exception {
        tap(page(myOrders(state).getWindow().getDecorView()), "订单号：" + tradeSn);
        return next();
    }

    /** Taps the visible text as a finger would: the click goes to it or its nearest clickable parent. */
    protected static void tap(Activity a, String text) throws Exception {
        tap(a.getWindow().getDecorView(), text);
    }

    protected static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    /** The visible view under root whose text is exactly text, once the screen shows it. */
    protected static View find(View root, String text) throws Exception {
        View[] found = new View[1];
        // A one-slot array lets the lambda hand the view out, since it cannot assign a local.
        waitFor(() -> (found[0] = withText(layout(root), text)) != null);
        return found[0];
    }

    /** Measures and lays out the view tree as a 1080 x 4000 screen would, so RecyclerViews bind rows. */
    protected static View layout(View root) {
        // Lays out the whole window, since a subtree cannot be measured on its own.
        laidOut(root.getRootView());
        return root;
    }

    /** The screen's texts once they contain expected. */
    protected static String screen(Activity a, String expected) throws Exception {
        return shows(a.getWindow().getDecorView(), expected);
    }

    protected static String shows(View root, String expected) throws Exception {
        waitFor(() -> texts(layout(root)).contains(expected));
        // The texts were laid out by the wait just above.
        return texts(root);
    }

    /** The view of the framework dialog fragment shown under tag, once it shows. */
    protected static View dialog(Activity a, String tag) throws Exception {
        waitFor(() -> a.getFragmentManager().findFragmentByTag(tag) != null);
        // The framework manager, not the support one; supportDialog covers those.
        return ((DialogFragment) a.getFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The view of the support dialog fragment shown under tag (the common BaseDialog ones), once it shows. */
    protected static View supportDialog(FragmentActivity a, String tag) throws Exception {
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        // The common BaseDialog ones live in the support fragment manager.
        return ((android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    /** The nearest view of type cls holding the visible text (a list row, a cart row). */
    protected static <V extends View> V rowOf(View root, String text, Class<V> cls) throws Exception {
        // With no ancestor of type cls, the walk fails at the top of the tree instead of
        // returning.
        View v = find(root, text);
        while (!cls.isInstance(v)) v = (View) v.getParent();
        return cls.cast(v);
    }

    /** Fills the address form as a user does: 李工, 13900000002, 浙江省 杭州市 西湖区 from the area picker, 文三路90号. */
    protected static void fillAddress(AddressEditActivity edit) throws Exception {
        ((EditText) edit.findViewById(R.id.et_name)).setText("李工");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000002");
        // The picker takes province, then city, then district, each from the list the step before
        // shows.
        tap(edit.findViewById(R.id.tv_area));
        View area = supportDialog(edit, "base_bottom_dialog");
        tap(area, "浙江省");
        tap(area, "杭州市");
        tap(area, "西湖区");
        ((EditText) edit.findViewById(R.id.et_address)).setText("文三路90号");
    }

    /** The server's order row. */
    protected static JsonObject order(int tradeId) {
        // The server keeps tradeId as a string.
        return server.find("orders", "tradeId", String.valueOf(tradeId));
    }

    /** The page of the order tabs (MyOrderFragment) now shown under root. */
    protected static View page(View root) {
        ViewPager pager = root.findViewById(R.id.viewPager);
        // The fragment behind the current page of the pager under root.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Pulls the list down to refresh it (SwipeRefreshLayout's gesture ends in its listener). */
    protected static void pull(View swipe) throws Exception {
        // The listener is private; calling it directly stands in for the drag gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Run what the refresh posted, such as the list request.
        shadowOf(getMainLooper()).idle();
    }

    protected static RecyclerView list(View root, int id) {
        // Laid out first so the RecyclerView has bound its rows.
        return (RecyclerView) layout(root).findViewById(id);
    }
}
