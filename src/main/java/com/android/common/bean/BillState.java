/*
 * Four bill states in fixed order; ordinal() yields 0 to 3, so reordering the constants changes
 * their ordinals.
 */
package com.android.common.bean;

public enum  BillState {
    WEI_KAI_PIAO,
    YI_KAI_PIAO,
    YI_YOU_JI,
    QUAN_BU
}
