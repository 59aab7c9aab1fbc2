/*
 * Enum of two constants, Single then Multy_TUiKuanZhong, in that order.
 */
package com.android.common.bean;

public  enum  DaiShouHuo {
    //专场单品
    Single,
    //专场多品
    Multy_TUiKuanZhong
}
