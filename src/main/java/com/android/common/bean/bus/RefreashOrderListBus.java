package com.android.common.bean.bus;

/**
 * EventBus event with no fields. Posted to make the order lists reload.
 */
public class RefreashOrderListBus {
}
