/*
 * Holds the detail of one order refund: its ids and status, the refund amount and reason, the
 * goods it covers, and its return shipment.
 */
package com.android.common.bean;

import java.util.List;

public class OrderRefundDetailBean {


    public int orderId;
    public int refundId;
    public String refundSn;
    public int refundStatus;
    public int refundType;
    public double refundPrice;
    public String cancelTime;
    public String agreeTime;
    public String successTime;
    public String remark;
    public String refundAddress;
    public String refundImage;
    public String refundReason;
    public String refundName;
    public String refundPhone;
    /**
     * createTime is a long, while cancelTime, agreeTime and successTime are strings, so the two
     * kinds need different handling.
     */
    public long createTime;
    public String categoryTitle;
    public String brandTitle;
    public String skuAttributesName;
    public String goodsTitle;
    public String goodsThumb;
    /**
     * goodsQuantity is a String while goodsNumber is an int.
     */
    public String goodsQuantity;
    public int goodsNumber;
    public double goodsPrice;
    public String deliveryNo;
    public String expressTime;
    public String deliveryCompany;
    public String tradeSn;
    public int tradeId;
    /**
     * recordList uses a wildcard element type, so its entries come back as Object.
     */
    public List<?> recordList;
    public String auditRemark;
}
