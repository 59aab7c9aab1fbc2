/*
 * Holds one page of bill rows: the paging counters and flags place the current page within
 * totalPage pages and totalRecord rows, and list holds that page's ListBean rows. The class only
 * stores values; nothing here keeps the counters consistent with each other or with the list.
 */
package com.android.common.bean;

import java.util.List;

public class BillBean {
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
    public List<Integer> pageArray;
    public List<ListBean> list;

    /**
     * One bill row, with createTime held as a long number rather than a formatted string and
     * totalPrice as a double.
     */
    public static class ListBean {

        public long createTime;
        public String customerName;
        public int id;
        public String prodSn;
        public String projectName;
        public int status;
        public int tradeId;
        public double totalPrice;
    }
}
