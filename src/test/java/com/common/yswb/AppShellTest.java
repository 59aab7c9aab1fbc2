/*
 * Drives the app shell end to end against the stub server: the version check and its update
 * dialog, the download and install chain, notification taps and an expired session. Each test
 * first seeds the shared server rows (version() rewrites the first appVersions row), then builds
 * MainActivity through Robolectric and waits for asynchronous answers with waitFor or by idling
 * the main looper. started() pops the next Activity Intent the application asked for, so each call
 * consumes one, and it yields null when none is queued, which the notification test relies on.
 */
package com.common.yswb;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.android.common.utils.UserUtils;
import com.common.yswb.host.AppTestBase;
import com.common.yswb.receive.MyJGPushReceive;
import com.common.yswb.receive.MyJPushReceive;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppShellTest extends AppTestBase {

    /**
     * Unlike the helper of the same name in the user module's base, this returns null instead of
     * failing when no Activity was started, and each call removes the Intent it returns from the
     * shadow's queue.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The server's android version row. */
    static void version(String version, int updateType) {
        // Edits the first appVersions row in place, so the app checks against whatever the latest
        // call set. The tests below drive updateType 3 as a forced update and 2 as a suggested
        // one, and packageLink points at the stub server so the download URL can be asserted.
        JsonObject v = server.rows("appVersions").get(0).getAsJsonObject();
        v.addProperty("version", version);
        v.addProperty("updateType", updateType);
        v.addProperty("content", "修复已知问题");
        v.addProperty("packageLink", server.baseUrl() + "download/yswb-" + version + ".apk");
    }

    /** APP-3: a forced update: the dialog, the download through DownloadManager, the install once it completes and unknown sources are allowed. */
    @Test
    public void forcedUpdateDownloadsAndInstalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        version("2.0.8", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check answers asynchronously, so the dialog is polled for instead of being
        // asserted right after setup().
        waitFor(() -> main.updateDialog.getDialog() != null);
        View d = main.updateDialog.getDialog().getWindow().getDecorView();
        assertTrue(texts(d).contains("修复已知问题"));
        assertFalse(main.updateDialog.isCancelable());

        TextView download = d.findViewById(R.id.tv_download);
        // After the tap the button becomes a progress label that no longer takes taps; the request
        // count of exactly 1 below checks that one tap enqueued one download.
        tap(download);
        assertEquals("通知栏下载中,请稍后...", download.getText().toString());
        assertFalse(download.isClickable());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The URL comes from version(): "2.0.8" gives download/yswb-2.0.8.apk under the server's
        // base URL.
        assertEquals(server.baseUrl() + "download/yswb-2.0.8.apk", request.getUri().toString());

        // Sends the completion broadcast the system would send, carrying download id 0, and idles
        // the looper so the receiver runs before the next assertion.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(getMainLooper()).idle();
        // Unknown sources are not yet allowed, so the app asks for the settings screen first. The
        // result is fed back only after the shadow package manager grants installs, and only then
        // is the install Intent expected.
        Intent setting = started();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, setting.getAction());
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(setting, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through the app's FileProvider authority rather than
        // a file URI.
        assertEquals("com.common.yswb.fileProvider", install.getData().getAuthority());
    }

    /** A suggested update can be dismissed; the same version as the app's offers nothing. */
    @Test
    public void suggestedUpdateIsCancelableAndSameVersionIsSilent() throws Exception {
        version("2.0.8", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.updateDialog.getDialog() != null);
        assertTrue(main.updateDialog.isCancelable());

        // "V2.0.7" is treated as the app's own version 2.0.7; the type is forced so that no dialog
        // can only come from the versions being equal.
        version("V2.0.7", 3);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // the check answers before setup() returns
        try {
            MainActivity same = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(getMainLooper()).idle();
            // No waitFor here: with IO work run inline the answer has already arrived, so a null
            // dialog means none was shown, not that it is still pending.
            assertNull(same.updateDialog.getDialog());
        } finally {
            // Resetting in finally keeps the inline scheduler from leaking into later tests even
            // when the assertion fails.
            RxJavaPlugins.reset();
        }
    }

    /** APP-4: tapping a notification opens the screen of its type, in both receivers (as the system delivers it). */
    @Test
    public void notificationTapOpensTheScreenOfItsType() {
        // Pairs of notification type and the Activity class it should open. Types 2 and 8 share
        // the orders screen, and type 9 maps to null, meaning no Activity is started.
        String[][] screens = {{"1", "com.android.proudctorder.bill.BillManagerAtivity"},
                {"2", "com.android.proudctorder.order.MyOrderActivity"}, {"8", "com.android.proudctorder.order.MyOrderActivity"},
                {"3", "com.example.home.activity.UserSystemMessageActivity"}, {"4", "com.android.user.activity.InquiryListActivity"},
                {"9", null}};
        // Both receiver classes get every type, so they must agree on the whole mapping.
        for (BroadcastReceiver receiver : new BroadcastReceiver[]{new MyJGPushReceive(), new MyJPushReceive()}) {
            for (String[] s : screens) {
                // The extra is JSON with a bare numeric type, e.g. {"type":1} for the first row.
                receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                        .putExtra("cn.jpush.android.EXTRA", "{\"type\":" + s[0] + "}"));
                shadowOf(getMainLooper()).idle();
                Intent opened = started();
                // A null from started() stands for no screen opened, which is what the type 9 row
                // expects; the message names the receiver and the type that failed.
                assertEquals(receiver + " type " + s[0], s[1], opened == null ? null : opened.getComponent().getClassName());
            }
        }
    }

    /** APP-5: an Unauthorized / 请登录 answer clears the login; the Mine tab then shows the logged-out state. */
    @Test
    public void expiredSessionLogsOutAndMineShowsLoggedOut() throws Exception {
        // login() runs before MainActivity is built, so the Mine tab loads a profile.
        login();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main.findViewById(R.id.ll_tab3));
        View mine = main.getSupportFragmentManager().findFragmentByTag("MainMineFragment").getView();
        TextView name = mine.findViewById(R.id.tv_name);
        waitFor(() -> "张业主".equals(name.getText().toString()));
        settle(); // the tab asks for the profile twice (made, resumed): a late answer would show the name again

        // Invalidates the current token on the server, so the next profile request gets the
        // unauthorized answer.
        server.logout(UserUtils.getToken());
        // Pausing and resuming makes the tab ask for the profile again, and that answer is what
        // clears the login.
        controller.pause().resume();
        waitFor(() -> !UserUtils.isLogin());
        // A second pause and resume lets the tab refresh after the login was cleared, before its
        // name label is read.
        controller.pause().resume();
        assertEquals("请登录", name.getText().toString());
        tap(main.findViewById(R.id.ll_tab1));
        // With no login, the orders tab opens the login screen instead of switching tabs.
        assertEquals("com.android.login.activity.LoginActivity", started().getComponent().getClassName());
    }
}
