package com.common.yswb.bean.eventbus;

/**
 * eventBus事件集合.
 */

public class EventBusBean {
}
