/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): only the members this
 * app calls. A notification as JPushMessageReceiver hands it to onNotifyMessageArrived/Opened.
 */
package cn.jpush.android.api;

public class NotificationMessage {

    /** JPush's own notification type (not the app's "type" inside notificationExtras). */
    public int notificationType;
    /** The extras JSON sent with the notification. */
    public String notificationExtras;
}
