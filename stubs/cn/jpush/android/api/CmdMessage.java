/*
 * Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): only the members this
 * app calls. The result of a command as JPushMessageReceiver hands it to onCommandResult.
 */
package cn.jpush.android.api;

public class CmdMessage {

    public int cmd;
    public int errorCode;
    public String msg;
}
