package com.android.common.bean;

/**
 * "unpaidCount": "待付款个数",
 * "unshipCount": "待发货个数",
 * "shippedCount": "已发货个数",
 * "succeededCount": "交易成功个数",
 * "refundCount": "退款个数"
 */
public class OrderContBean {

    /**
     * Counts of orders per state, used for badges.
     */
    public int unpaidCount;
    public int unshipCount;
    public int shippedCount;
    public int succeededCount;
    public int refundCount;
}
