/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): only the members this
 * app calls. There is no push server behind it: init and setAlias only log what they were asked.
 * Pushes reach the app as broadcasts to JPushMessageReceiver (see there for the actions).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPush";

    public static void init(Context context) {
        // Only logs, while JPush's own init starts the SDK.
        Log.d(TAG, "init " + context.getPackageName() + ": no push server in this build");
    }

    /** Binds the alias to this device on the push server; sequence identifies the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        Log.d(TAG, "setAlias #" + sequence + " \"" + alias + "\": no push server in this build");
    }
}
