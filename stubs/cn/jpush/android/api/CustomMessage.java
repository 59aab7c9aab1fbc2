/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): only the members this
 * app calls. A custom (in-app) message as JPushMessageReceiver hands it to onMessage.
 */
package cn.jpush.android.api;

public class CustomMessage {

    public String message;
    /** The extras JSON sent with the message. */
    public String extra;
}
