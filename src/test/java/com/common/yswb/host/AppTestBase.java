/*
 * The base for the app's Robolectric tests. Before each test it sends RxJava io work through a
 * counting scheduler and starts or resets the stub server; after each test it settles pending
 * calls and clears library statics. Tests log in, tap views found by their text and settle, so
 * that every answer lands in its own test. ioTasks is the shared state: CountedScheduler raises
 * and lowers it, and settle waits for it to reach zero.
 */
package com.common.yswb.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.common.utils.UserUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.android.common.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host for the app's tests: Robolectric plays the device; the stub API server runs in-process on a port
 * of this machine, which the "yswb.server" setting hands to the app (NetConstant reads it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static so it outlives single tests within one sandbox; it is created on first use and reset
     * before every test.
     */
    protected static StubServer server;

    /** Work this test's app has handed to Schedulers.io() (its server calls) that has not finished yet. */
    private static volatile AtomicInteger ioTasks = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        ioTasks = new AtomicInteger(); // a call a failed test left running is not this test's
        // Every Schedulers.io() the app takes from now on is a CountedScheduler around the real io
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler(CountedScheduler::new);
        if (server == null) {
            // One server a Robolectric sandbox: each sandbox (another config, e.g. @GraphicsMode) loads its own
            // NetConstant, after this, from the setting.
            int port;
            // Port 0 asks the system for a free port; the probe socket closes before the stub
            // server binds it.
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            System.setProperty("yswb.server", "http://127.0.0.1:" + port + "/");
            server = StubServer.start(port);
        }
        // Runs for every test, including right after the server starts.
        server.reset();
    }

    /**
     * A device starts each run with a new process; here the sandbox lives on. ARouter keeps its state in statics
     * (the next test's Application must init it again), and the default EventBus would keep the last test's screens.
     */
    @After
    public void resetStatics() throws Exception {
        // Settling first lets pending answers be handled while this test's statics still exist.
        settle();
        // Glide's image loads end too (its executors are shut down and awaited), their answers handled here: one
        // landing in the next test's setup would lay out this test's screens without an Application.
        Glide.tearDown();
        // The code countdowns of the login screens (RxJava 1 intervals) tick on while their screens live, and the
        // screens of a test are never destroyed: a tick landing in the next test's setup would lay them out too.
        rx.schedulers.Schedulers.shutdown();
        rx.schedulers.Schedulers.start();
        // Drains the main looper, so work these shutdowns left queued runs now rather than in the
        // next test.
        shadowOf(Looper.getMainLooper()).idle();
        // EventBus.getDefault builds a new bus when this field is null, so clearing it drops every
        // subscriber this test's screens registered.
        Field bus = Class.forName("org.greenrobot.eventbus.EventBus").getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Both classes hold a hasInit flag. Resetting both lets the next test's Application run
        // ARouter's init again.
        for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field f = Class.forName(name).getDeclaredField("hasInit");
            f.setAccessible(true);
            f.set(null, false);
        }
        // Empties ARouter's route tables, so the next init loads them afresh.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
    }

    /**
     * Logs the seeded customer in on the server and keeps the session as the app does after a login. Calls made
     * before (logged out) are answered first: their answer "请登录" would end the new session.
     */
    protected void login() throws Exception {
        settle();
        // The server issues a session token. The user's JSON from the server is parsed into the
        // app's bean and saved with that token, so later calls carry it.
        String token = server.login("13800000001");
        UserInfoBean bean = new Gson().fromJson(server.userOf(token), UserInfoBean.class);
        bean.token = token;
        UserUtils.saveUserInfo(bean);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // A 10 s deadline. The looper idles before each check, so a condition that already holds
        // returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            // The 20 ms pause between polls lets the io threads deliver answers.
            Thread.sleep(20);
        }
    }

    /**
     * Waits until every server call the app has started is answered and its answer handled on the main looper
     * (answers may start further calls). A test ends with this: a late answer must not reach the next test,
     * whose session it would end (an answer "请登录" to a call of the last session logs the user out).
     */
    protected static void settle() throws Exception {
        try {
            waitFor(() -> {
                // A zero count is not enough on its own, because idling may handle an answer that
                // starts another call. For example, an answer that triggers a second request makes
                // the check after idling see 1, so waiting continues.
                if (ioTasks.get() != 0) return false;
                shadowOf(Looper.getMainLooper()).idle();
                return ioTasks.get() == 0;
            });
        } catch (AssertionError e) {
            // The message reports how many calls are still open.
            throw new AssertionError("server calls still unanswered after 10 s: " + ioTasks.get());
        }
    }

    /** Schedulers.io() as the app gets it, counting the tasks it runs for subscribeOn (a call each) until they end. */
    private static final class CountedScheduler extends Scheduler {
        private final Scheduler io;

        CountedScheduler(Scheduler io) {
            this.io = io;
        }

        @Override
        public Worker createWorker() {
            // Workers pass through uncounted; only scheduleDirect, which RxJava 2's subscribeOn
            // uses once per subscription, is counted.
            return io.createWorker();
        }

        @Override
        public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
            // Captures this test's counter, so a task that ends after the next test has replaced
            // ioTasks lowers the old counter, not the new one.
            AtomicInteger count = ioTasks;
            // open lets the count drop exactly once, whether the task ends, is disposed, or both.
            AtomicBoolean open = new AtomicBoolean(true);
            Runnable done = () -> {
                if (open.compareAndSet(true, false)) count.decrementAndGet();
            };
            // The count rises before scheduling, so settle never sees zero between submission and
            // the task starting.
            count.incrementAndGet();
            Disposable task = io.scheduleDirect(() -> {
                try {
                    run.run();
                } finally {
                    done.run();
                }
            }, delay, unit);
            return new Disposable() {
                @Override
                public void dispose() {
                    task.dispose();
                    done.run(); // a task disposed before it ran never ends
                }

                @Override
                public boolean isDisposed() {
                    return task.isDisposed();
                }
            };
        }
    }

    /** Starts the Activity the app last asked Android for (an explicit Intent or an ARouter route), as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with the Intent itself when nothing was started or when the Intent names no
        // component.
        if (intent == null || intent.getComponent() == null) throw new AssertionError("no Activity started: " + intent);
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the Activity through create, start and resume and makes it visible, as a
        // shown screen would be.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Follows a route as the app's callers do (Postcard.navigation) and starts the screen it asks for. */
    protected static <T extends Activity> T open(Postcard card) throws Exception {
        // The route records the start on the Application, and next then builds whatever Activity
        // was started.
        card.navigation();
        return next();
    }

    /** Taps the view and lets the main looper run what the tap started. */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view under root whose text is exactly text (the thing a user taps), or null. */
    protected static View withText(View root, String text) {
        // Hidden subtrees are skipped, so a copy of a label that is not visible is never tapped;
        // the first visible match in depth-first order wins.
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

    /** The view laid out as on a 1080 x 4000 screen (lists bind their rows). */
    protected static <V extends View> V laidOut(V v) {
        // EXACTLY specs force the full 1080 by 4000 size, whatever the view asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return v;
    }

    /** Waits until the app has shown a toast with this text (another toast may follow it in the same looper pass). */
    protected static void toast(String expected) throws Exception {
        // showedToast looks at every toast shown so far, not only the latest, so a later toast
        // cannot hide this one.
        waitFor(() -> ShadowToast.showedToast(expected));
    }

    /** The texts of the visible TextViews under root, one line each: what the user reads on the screen. */
    protected static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A hidden parent hides its children, so the walk stops there.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so blank views add no lines. Each text ends with a newline,
        // which lets tests match whole lines such as "\n10\n".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
