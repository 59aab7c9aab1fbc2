/*
 * Pairs a string value with an isCheck flag, which starts as false.
 */
package com.android.common.bean;

public class ChooseBean {

    public String value;

    public boolean isCheck;
}
