/*
 * A Serializable wrapper around an ArrayList of order item rows; serializing it also serializes
 * each row.
 */
package com.android.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundApplyBean implements Serializable {

    public ArrayList<OrderListBean.ListBean.ItemListBean> listBeans;
}
