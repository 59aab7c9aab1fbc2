/*
 * Enum of three constants; one shares the enum's own name, so references qualify it as
 * DaiFahuo.DaiFahuo.
 */
package com.android.common.bean;

public enum  DaiFahuo {
    DaiFahuo,
    TuiKuanZhong,
    JiaoYiGuanBi,
}
