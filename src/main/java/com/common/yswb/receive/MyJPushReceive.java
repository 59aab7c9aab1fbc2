/*
 * Receives JPush callbacks through the SDK's JPushMessageReceiver. The message, arrival and
 * command callbacks only delegate to the superclass. A notification tap reads "type" from the
 * notification's extras JSON and uses ARouter to open the page mapped to it, using the same
 * type-to-page table as the broadcast receiver.
 */
package com.common.yswb.receive;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

public class MyJPushReceive extends JPushMessageReceiver {

    /**
     * 自定义消息回调
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    /**
     * 通知到达回调
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    /**
     * 通知点击回调
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // The superclass handler runs first, before any routing.
        super.onNotifyMessageOpened(context, notificationMessage);
        // The business "type" comes from the extras JSON, as in MyJGPushReceive; unknown values
        // open nothing.
        int pushType = -1;
        // Null or malformed extras make the JSONObject constructor throw; the catch keeps -1. A
        // missing key gives 0. Both values fall to default.
        try {
            pushType = new JSONObject(notificationMessage.notificationExtras).optInt("type");
        } catch (Exception e) {
        }
        // For example, {"type":1} opens bill management, and {"type":2} or {"type":8} opens the
        // order list.
        switch (pushType) {
            case 1: // 进入账单管理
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
    }

    /**
     * 命令回调
     */
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
    }
}
