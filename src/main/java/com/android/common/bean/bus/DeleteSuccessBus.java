package com.android.common.bean.bus;

/**
 * EventBus event with no fields. Posted when an order was deleted; order lists reload.
 */
public class DeleteSuccessBus {
}
