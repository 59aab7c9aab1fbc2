/*
 * Holds one refund record with its line items; totalQuantity is a String while totalPrice is a
 * double.
 */
package com.android.common.bean;

import java.util.List;

public class RefundBean {

    public int id;
    public int status;
    public List<OrderListBean> orderList;
    public String totalQuantity;
    public String createTime;
    public String refundSn;
    public double totalPrice;

    /**
     * Inside RefundBean, this nested name shadows the package's top-level OrderListBean.
     */
    public static class OrderListBean {

        public String unit;
        public String description;
        public double price;
        public double quantity;
        public double number;
    }
}
