/*
 * Holds one page of production order summaries. It carries the same paging fields as
 * OrderListBean, with pageArray listing page numbers, and each ListBean holds the totals and item
 * lines of one order.
 */
package com.android.common.bean;

import java.util.List;

public class ProduceOrderListBean {

    public int pageIndex;
    public int pageSize;
    public int firstPage;
    public int lastPage;
    public int totalPage;
    public int totalRecord;
    public int startRowIndex;
    public int endRowIndex;
    public boolean hasNextPage;
    public boolean hasPrePage;
    public int nextPage;
    public int prevPage;
    public List<Integer> pageArray;
    /**
     * Orders on this page. The sample shows totalQuantity 372.57 and totalPrice 12603.34 for a
     * single entry.
     */
    public List<ListBean> list;

    public static class ListBean {

        /**
         * id : 20
         * prodSn : b9aec031-c2a8-4367-80af-3fe695346c6a
         * refundSn :
         * createTime : 1567388160092
         * totalQuantity : 372.57
         * totalPrice : 12603.34
         * status : 1
         * orderList : [{"number":"洗菜池","description":"500*900*130","quantity":139.2,"price":393,"isMore":true}]
         */

        public int id;
        public String prodSn;
        public String refundSn;
        /**
         * createTime is a long here.
         */
        public long createTime;
        public double totalQuantity;
        public double totalPrice;
        public int status;
        public List<OrderListBean> orderList;

        /**
         * This line type differs from ProduceOrderDetailBean.OrderListBean: it adds an isMore flag
         * and has no unit field.
         */
        public static class OrderListBean {
            /**
             * number : 洗菜池
             * description : 500*900*130
             * quantity : 139.2
             * price : 393.0
             * isMore : true
             */

            public String number;
            public String description;
            public double quantity;
            public double price;
            /**
             * The sample gives isMore true for its only line.
             */
            public boolean isMore;
        }
    }
}
