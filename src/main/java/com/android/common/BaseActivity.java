/*
 * Base activity for screens: onCreate applies the theme, inflates the layout from getLayoutId,
 * binds views with ButterKnife, calls initData and registers the activity with DkAcManager, and
 * onDestroy disposes the presenter's subscriptions and removes the activity again. Permission
 * handling is split between checkPermissions and onRequestPermissionsResult, which share the
 * stored PermissionCallback and request code 1. A touch down outside the focused EditText clears
 * its focus and hides the keyboard. It also offers helpers for the status bar, a single loading
 * dialog, EventBus registration and the shared ApiService.
 */
package com.android.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.android.common.callback.PermissionCallback;
import com.android.common.net.ApiService;
import com.android.common.net.BasePresenter;
import com.android.common.net.RetrofitHelper;
import com.android.common.utils.DialogUtils;
import com.android.common.utils.DkAcManager;
import com.android.common.widget.statusbar.statusbar.StatusBarUtil;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有Activity应该继承此类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both point at this activity but stay null until onCreate sets them, so setStatusBarColor and
     * getColorById must not run before that.
     */
    public Context context;
    public Activity activity;
    //权限回调
    private PermissionCallback permissionCallback;
    /**
     * Holds at most one loading dialog: showLoading replaces it and dismissLoading sets it back to
     * null.
     */
    private Dialog loadingDialog;

    /**
     * Starts clazz from the given activity with a plain Intent that carries no extras.
     */
    public static void launchActivity(Activity activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
    }

    /**
     * 设置布局文件
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据，例如在此初始化一个listview或者用来接受activity传值
     */
    protected abstract void initData(Bundle savedInstance);


    /**
     * Colors the status bar with the resolved color resource, then, on API 23 and above, passes
     * darkText as the dark flag to setStatusBarLightMode.
     */
    public void setStatusBarColor(int color, boolean darkText) {
        StatusBarUtil.setColor(this, context.getResources().getColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarLightMode(this, darkText);
        }
    }

    /**
     * Changes only the light-status-bar bit of the decor view's current flags and keeps the
     * others: dark true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and dark false sets it.
     */
    public static final void setStatusBarLightMode(Activity activity, boolean dark) {
        int oldSystemUiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();

        int newSystemUiFlags;

        if (dark) {
            newSystemUiFlags = oldSystemUiFlags & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            newSystemUiFlags = oldSystemUiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(newSystemUiFlags);
    }

    /**
     * 获取Presenter
     */
    public abstract BasePresenter getPresenter();


    //检查权限
    public void checkPermissions(PermissionCallback callback, String... permissions) {
        // Stored before the check so onRequestPermissionsResult can reach the same callback after
        // the system dialog returns.
        permissionCallback = callback;
        List<String> refusedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                refusedPermissions.add(permission);
            }
        }
        // Only permissions not yet granted are requested, under request code 1, which
        // onRequestPermissionsResult matches. If all are already granted, or none were passed,
        // onUserAuthorize runs at once with no dialog.
        if (!refusedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, refusedPermissions.toArray(new String[refusedPermissions.size()]), 1);//请求权限回调
        } else {
            permissionCallback.onUserAuthorize();
        }
    }

    public int getColorById(int id) {
        return context.getResources().getColor(id);
    }

    /**
     * Does nothing on a destroyed activity, and dismisses any existing dialog first so that only
     * one is tracked. Empty or null content falls back to the default waiting text.
     */
    protected void showLoading(String content) {
        if (isDestroyed()) return;
        if (loadingDialog != null) {
            dismissLoading();
        }
        loadingDialog = DialogUtils.showDialog(this, TextUtils.isEmpty(content) ? "请稍候..." : content, R.mipmap.dialog_loading, true, false);
    }

    protected void dismissLoading() {    //关闭加载框
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its on-screen bounds, and
     * it clears focus in that case. Example: a field at left 100, top 200, 300 wide and 50 tall
     * spans x 100 to 400 and y 200 to 250, so a touch at x 150, y 300 returns true. A touch
     * exactly on an edge counts as outside because the comparisons are strict.
     */
    private boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationOnScreen(l); //获得当前输入框在屏幕上的坐标
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            float xPoint = event.getRawX();
            float yPoint = event.getRawY();
            if (xPoint > left && xPoint < right
                    && yPoint > top && yPoint < bottom) {
                return false;
            } else {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on ACTION_DOWN, and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first and fall back to onTouchEvent when no view consumes
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public ApiService getApiService2() {
        ApiService apiService = RetrofitHelper.getInstance().getApiService();
        return apiService;
    }

    /**
     * The isRegistered check makes repeated calls do nothing; unregisterEventBus mirrors it.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void transparentStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    /**
     * Uses a white background with darkText false, which sets the light-status-bar flag on API 23
     * and above.
     */
    public void setStatusBarWhite() {
        setStatusBarColor(R.color.white, false);
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate so that initData and setStatusBarWhite, which read
        // context, see a value.
        context = this;
        activity = this;
        // The theme is set before setContentView so the inflated layout uses AppTheme.
        setTheme(R.style.AppTheme);
        // An exception from inflation, binding or initData is printed and swallowed, so the
        // remaining steps, including DkAcManager registration, are skipped while the activity
        // stays open.
        try {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
            initData(savedInstanceState);
            DkAcManager.getInstance().insertActivity(this);
            setStatusBarWhite();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getPresenter may return null on screens without a presenter. Otherwise each subscription
        // in its list that is not yet disposed is disposed here.
        BasePresenter presenter = getPresenter();
        if (null != presenter) {
            List<Disposable> disposableList = presenter.getDisposableList();
            if (null != disposableList && disposableList.size() > 0)
                for (Disposable disposable : disposableList) {
                    if (!disposable.isDisposed())
                        disposable.dispose();
                }
        }
        DkAcManager.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause here and onResume below are paired so that every subclass gets
        // both calls.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> refusedPermission = new ArrayList<>();
        // Only code 1, the code checkPermissions uses, is handled. The loop stops at the first
        // denied entry, so the list given to onRefusedAuthorize holds at most one permission. An
        // empty grantResults, which the platform delivers when the request is interrupted, calls
        // neither callback method.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            refusedPermission.add(permissions[i]);
                            break;
                        }
                    }
                    if (null != permissionCallback) {
                        if (refusedPermission.isEmpty()) {
                            permissionCallback.onUserAuthorize();
                        } else {
                            permissionCallback.onRefusedAuthorize(refusedPermission);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
