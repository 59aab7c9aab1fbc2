/*
 * Subclasses JPush's common service without adding any behaviour.
 */
package com.common.yswb.receive;

import cn.jpush.android.service.JCommonService;

public class MyJPushService extends JCommonService {
}
