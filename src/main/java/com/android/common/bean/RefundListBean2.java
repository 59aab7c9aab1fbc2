/*
 * Holds one refund row as a top-level class, with the same fields as RefundListBean.ListBean.
 * Times are long except expressTime and successTime, which are Object.
 */
package com.android.common.bean;

import java.util.List;

public class RefundListBean2 {
    public long agreeTime;
    public String brandTitle;
    public long cancelTime;
    public String categoryTitle;
    public long createTime;
    public String deliveryCompany;
    public String deliveryNo;
    public Object expressTime;
    public int goodsNumber;
    public double goodsPrice;
    public int goodsQuantity;
    public int goodsStatus;
    public String goodsThumb;
    public String goodsTitle;
    public int orderId;
    public int refundId;
    public String refundImage;
    public double refundPrice;
    public String refundReason;
    public String refundSn;
    public int refundStatus;
    public int refundType;
    public String remark;
    public String skuAttributesName;
    public Object successTime;
    public int tradeId;
    public String tradeSn;
    /**
     * Wildcard list: elements read back only as Object.
     */
    public List<?> recordList;
}
