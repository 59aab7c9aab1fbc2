/*
 * Refund type constants; the two types are told apart by the ints 1 and 2.
 */
package com.android.common.bean;

public class StateBean {
    public static final int RefundType_GoodsMoney = 1;//货款
    public static final int RefundType_Money = 2;
}
