package com.android.common.bean.bus;

/**
 * EventBus event with no fields. Posted when the receipt of an order was confirmed; order lists reload.
 */
public class ReceiveSuccessBus {
}
