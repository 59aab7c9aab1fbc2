/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): only the members this
 * app calls. The SDK's long-lived service, which the app subclasses; with no push server it keeps
 * no connection and offers no binding.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
