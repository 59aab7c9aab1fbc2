/*
 * Robolectric tests of two shared framework pieces, built on AppTestBase helpers such as login,
 * waitFor and the fake server. The first test walks AddressChooseDialog through province, city and
 * district by tapping visible rows, and checks the names passed to its listener. The second sends
 * a real request through WrapperObserver, first with a valid token and then after the server has
 * dropped it. It checks that the answer reaches the right callback and that Unauthorized clears
 * the login state.
 */
package com.android.common;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.common.bean.UserInfoBean;
import com.android.common.dialog.AddressChooseDialog;
import com.android.common.net.RetrofitHelper;
import com.android.common.net.subscriber.WrapperObserver;
import com.android.common.net.subscriber.WrapperObserverCallBack;
import com.android.common.utils.UserUtils;
import com.android.common.R;
import com.common.yswb.host.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonFrameworkTest extends AppTestBase {

    @Test
    public void addressDialogWalksProvinceCityDistrict() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is shown from this activity, so it is inflated under the app theme set here.
        activity.setTheme(R.style.AppTheme);
        final String[] chosen = new String[3];
        AddressChooseDialog dialog = new AddressChooseDialog();
        // The listener writes into a final array because a lambda cannot reassign local variables.
        dialog.setOnAddressChooseListener((p, c, d) -> { chosen[0] = p; chosen[1] = c; chosen[2] = d; });
        dialog.showDialog(activity.getSupportFragmentManager());
        // Runs the show transaction at once, so getDialog() is non-null on the next line.
        activity.getSupportFragmentManager().executePendingTransactions();

        // The same RecyclerView serves every level; each click replaces its rows with the next
        // level.
        RecyclerView list = dialog.getDialog().findViewById(R.id.recycler);
        for (String name : new String[]{"浙江省", "杭州市", "西湖区"}) {
            // Measure and layout are repeated each round; without a layout pass the RecyclerView
            // has no child views, so clickRow would find no rows.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            clickRow(list, name);
        }
        // Runs any work still posted to the main looper before the chosen names are read.
        shadowOf(getMainLooper()).idle();
        assertEquals("浙江省", chosen[0]);
        assertEquals("杭州市", chosen[1]);
        assertEquals("西湖区", chosen[2]);
    }

    /**
     * Checks only laid-out children, so the row must fall inside the 1000 by 2000 area; otherwise
     * it fails with the missing name.
     */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_content);
            if (text.equals(row.getText().toString())) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** WrapperObserver: "OK" is a success; another code a failure; Unauthorized / 请登录 also logs out. */
    @Test
    public void wrapperObserverSplitsAnswersAndLogsOutOnUnauthorized() throws Exception {
        // Logging in first stores a token, so the first request succeeds.
        login();
        final Object[] result = new Object[2];
        request(result);
        // The request runs on the io scheduler and answers on the main thread, so the test polls
        // until a callback writes result[0].
        waitFor(() -> result[0] != null);
        assertEquals("success", result[0]);
        assertTrue(UserUtils.isLogin());

        // The server invalidates the stored token, so the next identical request is answered with
        // Unauthorized.
        server.logout(UserUtils.getToken());
        // Cleared so that waitFor waits for the second answer rather than seeing the first.
        result[0] = null;
        request(result);
        waitFor(() -> result[0] != null);
        assertEquals("Unauthorized", result[0]);
        assertFalse(UserUtils.isLogin());
        // The Unauthorized answer also clears the stored token, not only the login flag.
        assertNull(UserUtils.getToken());
    }

    /**
     * Each answer ends in result[0]: "success" (with the bean in result[1]), the failure code, or
     * "error " followed by the message.
     */
    private static void request(final Object[] result) {
        RetrofitHelper.getInstance().getApiService().requestUserInfo(new HashMap<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WrapperObserver<>(null, new WrapperObserverCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data, String msg) {
                        result[0] = "success";
                        result[1] = data;
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The code is stored as it arrives, which is how the test can compare it
                        // with "Unauthorized".
                        result[0] = code;
                    }

                    @Override
                    public void onError(String msg) {
                        result[0] = "error " + msg;
                    }

                    @Override
                    public void onDisposable(Disposable d) {
                    }
                }));
    }
}
