/*
 * Holds one production refund record, with times as longs and the quantity and price totals as
 * doubles.
 */
package com.android.common.bean;

import java.util.List;

public class ProdeceRefundBean2 {



    public int guaranteeId;
    public String name;
    public String refundSn;
    public double totalQuantity;
    public String customerName;
    public double totalPrice;
    public long orderTime;
    public long receiveTime;
    public String projectName;
    public String projectAddress;
    public int status;
    public String contractSn;
    public String signReturn;
    public long refundTime;
    /**
     * Reuses the line type from ProduceOrderDetailBean, so changing that class changes these lines
     * too.
     */
    public List<ProduceOrderDetailBean.OrderListBean> orderList;



}
