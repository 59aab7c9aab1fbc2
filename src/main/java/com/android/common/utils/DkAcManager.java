/*
 * Keeps a registry of open activities, keyed by a string built from each activity's class, so code
 * can add one, look it up, test for it, remove it or finish them. All state lives in the two
 * public static collections, and the lazily created singleton only supplies the methods. Only
 * insertActivity fills the map.
 */
package com.android.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @describe : activity的管理类
 */
public class DkAcManager {

    /**
     * There is one entry per class, so a second activity of the same class replaces the first
     * under the same key.
     */
    public static HashMap<String, Activity> hashMap = new HashMap<String, Activity>();
    public static ArrayList<Activity> activities = new ArrayList<Activity>();
    private static DkAcManager activityManager;

    private DkAcManager() {


    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads from both creating one.
     */
    public static DkAcManager getInstance() {
        if (activityManager == null) {
            synchronized (DkAcManager.class) {
                if (activityManager == null) {
                    activityManager = new DkAcManager();
                }
            }
        }
        return activityManager;
    }

    /**
     * 退出app
     */
    public void exitApp() {
        try {
            // Finishes each registered activity but leaves its map entry in place; an exception
            // ends the loop and is only printed.
            for (String key : hashMap.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    Activity activity = hashMap.get(key);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 关闭所有activity界面
     */
    public void finishAllActivity() {
        for (int i = 0; i < activities.size(); i++) {
            Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public Activity getActivity(Class name) {
        try {
            String activityName = getActivityName(name);
            if (!TextUtils.isEmpty(activityName) && hashMap.containsKey(activityName)) {
                return hashMap.get(activityName);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Null means that class has no entry or the lookup threw.
        return null;
    }

    public String getActivityName(Class name) {
        // The key is the Package's string form followed by the fully qualified class name;
        // String.valueOf turns a null package into the text null.
        String key = String.valueOf(name.getPackage()) + name.getName();
        return TextUtils.isEmpty(key) ? "" : key;
    }

    public void insertActivity(Activity activity) {
        try {
            if (activity != null) {
                String activityName = getActivityName(activity.getClass());
                if (!TextUtils.isEmpty(activityName)) {
                    hashMap.put(activityName, activity);
                    return;
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public boolean isContain(String name) {
        try {
            if (!TextUtils.isEmpty(name) && hashMap.containsKey(name)) {
                return true;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    public void removeActivity(Activity activity) {
        try {
            if (activity != null) {
                String activityName = getActivityName(activity.getClass());
                if (!TextUtils.isEmpty(activityName)) {
                    // Removal goes by class key, so it drops the entry even when the stored
                    // instance differs from the one passed.
                    if (hashMap.containsKey(activityName)) {
                        hashMap.remove(activityName);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

}
