/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.android.common.bean;

public class RefreashOrderDetailBus {
}
