/*
 * Lists seven order states, used by the ordersStateType fields of the order beans.
 */
package com.android.common.bean;

public enum OrdersState {
    QuanBu,DaiFuKuan,DaiFaHuo,DaiShouHuo,YiWanCheng,YiQuXiao,JIAOYIGUANBI
}
