package com.android.common.bean.bus;

/**
 * EventBus event with no fields. Posted when an order was cancelled; order lists reload.
 */
public class OrderCancleSuccessBus {
}
