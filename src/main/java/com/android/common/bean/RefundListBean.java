/*
 * Holds one page of refund rows with the same paging fields as ProductListBean, but as public
 * fields with no accessors. Each ListBean row carries goods, delivery, refund and trade details.
 */
package com.android.common.bean;

import java.util.List;

public class RefundListBean {

    public int endRowIndex;
    public int firstPage;
    public boolean hasNextPage;
    public boolean hasPrePage;
    public int lastPage;
    public int nextPage;
    public int pageIndex;
    public int pageSize;
    public int prevPage;
    public int startRowIndex;
    public int totalPage;
    public int totalRecord;
    public List<ListBean> list;
    public List<Integer> pageArray;

    /**
     * Has the same field set as the top-level RefundListBean2, but the two are separate types, so
     * a change to one does not carry over to the other.
     */
    public static class ListBean {

        public long agreeTime;
        public String brandTitle;
        public long cancelTime;
        public String categoryTitle;
        public long createTime;
        public String deliveryCompany;
        public String deliveryNo;
        /**
         * expressTime and successTime are Object while the other times are long, so their runtime
         * type must be checked before use.
         */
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
         * Wildcard element type: elements can be read only as Object, and nothing but null can be
         * added.
         */
        public List<?> recordList;
    }
}
