package com.common.yswb.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

/**
 * 继承 BroadcastReceiver, 用于接收 JPush 推送的各种消息、通知
 */

public class MyJGPushReceive extends BroadcastReceiver {

    /**
     * Every Log call in this receiver uses this tag.
     */
    private static final String TAG = "jPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Extras are read once and used by the registration, message, notification and
            // rich-push branches. The connection branch reads its flag from the intent directly.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // 根据附加字段中的 type 跳转到对应页面
                Bundle bundle2 = intent.getExtras();
                // Stays -1 when there are no extras or the EXTRA string is empty, which falls
                // through to default, so no page opens.
                int pushType = -1;
                if (bundle2 != null) {
                    String info = bundle2.getString("cn.jpush.android.EXTRA");
                    if (!TextUtils.isEmpty(info)) {
                        JSONObject obj = new JSONObject(info);
                        // optInt returns 0 when "type" is missing or not numeric, and 0 also hits
                        // default. Extras that are not valid JSON throw here, and the outer catch
                        // ends handling with no navigation.
                        pushType = obj.optInt("type");
                    }
                }
                // For example, extras {"type":8} open the order list, the same page as type 2;
                // type 4 opens the inquiry list.
                switch (pushType) {
                    case 1:// 进入账单管理
                        ARouter.getInstance().build("/proudctorder/BillManagerAtivity").navigation();
                        break;
                    case 2:
                    case 8:
                        ARouter.getInstance().build("/proudctorder/MyOrderActivity").navigation();
                        break;
                    case 3:
                        ARouter.getInstance().build("/home/UserSystemMessageActivity").navigation();
                        break;
                    case 4: // 进入问询列表
                        ARouter.getInstance().build("/user/InquiryListActivity").navigation();
                        break;
                    default:
                        break;
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

            } else {
                // Any action not matched above is only logged.
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

}
