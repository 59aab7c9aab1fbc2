/*
 * Application subclass that keeps static access to itself and its context. In onCreate it reads
 * the package version data and then initializes the shared utilities and SDKs in a fixed order.
 * MultiDex is installed in attachBaseContext, which runs before onCreate, so classes in secondary
 * dex files can load once initialization starts. The static fields are set only when onCreate
 * runs, so getContext and getInstance return null before that.
 */
package com.android.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.common.utils.DkLogUtils;
import com.android.common.utils.DkSPUtils;
import com.android.common.utils.QQShareAndLoginUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 超类，全局应用
 */
public class BaseApplication extends Application {

    private static Context appContext;
    /**
     * Stays 1, and versionName and packageName stay null, if the package lookup in onCreate fails.
     */
    public static int versionCode = 1;
    public static String versionName;
    public static String packageName;
    /**
     * Shared index read and written through getPageIndex and setPageIndex; nothing in this class
     * reads it.
     */
    public int pageIndex = 0;
    private static BaseApplication instance;
    public static IWXAPI wxApi;
    private DkSPUtils spUtils;

    public static Context getContext() {
        return appContext;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    private void initLibs() {
    }

    /**
     * On API 28 and above, reflectively gets the current ActivityThread and sets its
     * mHiddenApiWarningShown field to true. Any reflection failure is printed and ignored.
     */
    private void disableHiddenApiWarning() {
        // android 9.0以上非公开api警告弹窗问题解决
        if (Build.VERSION.SDK_INT < 28) return;
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by the later initialization steps can use getContext and
        // getInstance.
        appContext = getApplicationContext();
        instance = this;
        disableHiddenApiWarning();
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            packageName = packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        spUtils = new DkSPUtils(this);
        DkLogUtils.init(false, "LogUtil");
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        initLibs();
        ARouter.init(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        QQShareAndLoginUtils.initQQInstance(this);
        JPushInterface.init(this);
    }
}
