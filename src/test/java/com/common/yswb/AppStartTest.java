/*
 * Starts the app from its launcher Intent as the system would, lets the splash delay run on the
 * main looper, and checks which tab fragment MainActivity then shows. start() returns the Activity
 * the splash opened, and shown() picks the visible fragment in the main frame; the tests share
 * both. The bottom tabs are checked logged out and again after login(), and a route to
 * MainActivity is delivered through newIntent to the instance already running.
 */
package com.common.yswb;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.BaseApplication;
import com.android.proudctorder.cart.ShopCartFragmentAdd;
import com.android.proudctorder.order.frg.MyOrderFragment;
import com.common.yswb.host.AppTestBase;
import com.example.home.fragment.MainHomeFragment;
import com.example.home.fragment.MainMineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** APP-1, APP-2 and HOME-1: the app's start, its tabs and the Home tab's dashboard. */
public class AppStartTest extends AppTestBase {

    /** Launches the manifest's launcher Activity as Android does and runs the splash delay. */
    private MainActivity start() throws Exception {
        // The launcher Activity is looked up from the manifest, so a change of launcher shows up
        // here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Advances the main looper clock by 1000 ms so the splash's delayed start of the next
        // screen runs; the result of next() is taken to be MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        return next();
    }

    /**
     * Several tab fragments can sit in frame_layout at once; the one not hidden is taken as the
     * current tab, and null comes back if none qualifies.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frame_layout && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void splashOpensMainOnHomeTab() throws Exception {
        MainActivity main = start();
        // The version set at start-up must read 2.0.7, the version the update tests treat as the
        // app's own.
        assertEquals("2.0.7", BaseApplication.versionName);
        assertNotNull(BaseApplication.getInstance());
        assertTrue(shown(main) instanceof MainHomeFragment);
    }

    @Test
    public void tabsNeedLoginAndFollowTheBottomBar() throws Exception {
        MainActivity main = start();
        // Logged out, the orders tab opens the login screen and Home stays shown.
        main.findViewById(R.id.ll_tab1).performClick();
        Activity login = next();
        assertEquals("com.android.login.activity.LoginActivity", login.getClass().getName());
        assertTrue(shown(main) instanceof MainHomeFragment);

        login();
        // Tabs and expected fragments are parallel arrays matched by index; tab0 comes last so
        // switching back to Home is checked too.
        int[] tabs = {R.id.ll_tab1, R.id.ll_tab2, R.id.ll_tab3, R.id.ll_tab0};
        Class<?>[] fragments = {MyOrderFragment.class, ShopCartFragmentAdd.class, MainMineFragment.class, MainHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling lets the fragment transaction commit before shown() reads the fragment list.
            shadowOf(getMainLooper()).idle();
            assertTrue(fragments[i].isInstance(shown(main)));
        }
    }

    /** `/app/MainActivity` with tab 2 reaches the running MainActivity (singleTask) and shows the cart. */
    @Test
    public void routeWithTab2ShowsTheCart() throws Exception {
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity runs as singleTask, so the Intent the route starts is handed to the
        // existing controller through newIntent rather than building a second Activity.
        ARouter.getInstance().build("/app/MainActivity").withInt("tab", 2).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller.newIntent(intent);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(controller.get()) instanceof ShopCartFragmentAdd);
    }

    @Test
    public void homeTabShowsTheServersDashboard() throws Exception {
        MainActivity main = start();
        // The price text signals that the dashboard's data has arrived; the other texts are then
        // checked against one snapshot of the screen.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("¥8.50/米"));
        String screen = texts(main.getWindow().getDecorView());
        for (String s : new String[]{"五一劳动节发货安排通知", "PPR冷热水管技术资料", "管材管件", "电线电缆", "PVC-U排水管"}) {
            assertTrue(s, screen.contains(s));
        }
    }
}
