/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): only the members this
 * app calls. There is no push server: a push is delivered by sending this receiver a broadcast.
 * onReceive reads (JPush's documented action and extra names, except where marked):
 *   "cn.jpush.android.intent.MESSAGE_RECEIVED"      -> onMessage(CustomMessage)
 *        extras "cn.jpush.android.MESSAGE" (message), "cn.jpush.android.EXTRA" (extra, JSON)
 *   "cn.jpush.android.intent.NOTIFICATION_RECEIVED" -> onNotifyMessageArrived(NotificationMessage)
 *   "cn.jpush.android.intent.NOTIFICATION_OPENED"   -> onNotifyMessageOpened(NotificationMessage)
 *        extras "cn.jpush.android.EXTRA" (notificationExtras, JSON),
 *        int "cn.jpush.android.NOTIFICATION_TYPE" (notificationType, default 0; this stand-in's name)
 *   "cn.jpush.android.intent.COMMAND_RESULT" (this stand-in's name) -> onCommandResult(CmdMessage)
 *        int extras "cn.jpush.android.CMD", "cn.jpush.android.CMD_ERROR_CODE", string
 *        "cn.jpush.android.CMD_MSG" (all this stand-in's names)
 * Other actions are ignored.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String ACTION_COMMAND_RESULT = "cn.jpush.android.intent.COMMAND_RESULT";
    private static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String EXTRA_NOTIFICATION_TYPE = "cn.jpush.android.NOTIFICATION_TYPE";
    private static final String EXTRA_CMD = "cn.jpush.android.CMD";
    private static final String EXTRA_CMD_ERROR_CODE = "cn.jpush.android.CMD_ERROR_CODE";
    private static final String EXTRA_CMD_MSG = "cn.jpush.android.CMD_MSG";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only these four actions reach a callback; JPush's own receiver also reports
        // registration, connection and alias results.
        if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, toNotification(intent));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, toNotification(intent));
        } else if (ACTION_COMMAND_RESULT.equals(action)) {
            CmdMessage message = new CmdMessage();
            message.cmd = intent.getIntExtra(EXTRA_CMD, 0);
            message.errorCode = intent.getIntExtra(EXTRA_CMD_ERROR_CODE, 0);
            message.msg = intent.getStringExtra(EXTRA_CMD_MSG);
            onCommandResult(context, message);
        }
    }

    private static NotificationMessage toNotification(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationType = intent.getIntExtra(EXTRA_NOTIFICATION_TYPE, 0);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
