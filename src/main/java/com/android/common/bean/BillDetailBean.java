/*
 * Holds the full detail of one bill: identifiers, parties, shipping and invoice fields, amounts,
 * and the product rows.
 */
package com.android.common.bean;

import java.util.List;

public class BillDetailBean {

    public String areaTitle;
    public String contractSn;
    public long createTime;
    public String customerName;
    public String directorTitle;
    public String expressCode;
    public String expressName;
    public String expressNumber;
    public int id;
    public String invoiceSn;
    public String officeTitle;
    public long postingTime;
    public double quantity;
    /**
     * Typed Object, so its runtime type is whatever was put there, and readers must check it
     * before casting.
     */
    public Object taxPrice;
    public double totalPrice;
    public String projectName;
    public int status;
    public int tradeId;
    /**
     * Rows reuse the nested OrderListBean type of ProduceOrderDetailBean, so changes to that class
     * change these rows too.
     */
    public List<ProduceOrderDetailBean.OrderListBean> productList;
}
