/*
 * Holds one production order in detail: customer and project fields, totals, item lines in
 * orderList, and schedule records in recordList.
 */
package com.android.common.bean;

import java.util.List;

public class ProduceOrderDetailBean {


    public int guaranteeId;
    public String customerName;
    public String prodSn;
    public String contractSn;
    public double totalQuantity;
    public double totalPrice;
    public long orderTime;
    public long receiveTime;
    public String name;
    public String projectName;
    public String projectAddress;
    public int status;
    public String signReturn;
    /**
     * Item lines. The sample gives quantity 139.2 at price 393.0, so quantities are fractional,
     * not whole counts.
     */
    public List<OrderListBean> orderList;
    /**
     * Schedule records. Each one pairs planned start and end times with real ones.
     */
    public List<RecordListBean> recordList;
    public String contactName;
    public String receiveName;
    public String receivePhone;
    public String receiveAddress;
    public int brandType;

    public static class OrderListBean {
        /**
         * number : 洗菜池
         * description : 500*900*130
         * quantity : 139.2
         * price : 393.0
         */

        public String number;
        public String description;
        public String unit;
        public double quantity;
        public double price;

    }

    /**
     * startTime and endTime are the planned span and realStartTime and realEndTime the actual one;
     * days and realDays hold the matching counts as ints. isCheck is a plain boolean that defaults
     * to false.
     */
    public static class RecordListBean {
        public String remark;
        public long startTime;
        public long endTime;
        public long realStartTime;
        public long realEndTime;
        public int status;
        public int days;
        public int realDays;
        public int realType;
        public boolean isCheck;
    }
}
