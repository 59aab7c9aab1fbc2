/*
 * Holds a page of bill header entries with the same paging fields as BillBean; each ListBean
 * carries one header's title, tax number, bank and company details, int type values and two
 * boolean flags.
 */
package com.android.common.bean;

import java.util.List;

public class BillHeaderBean {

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
     * One header entry; isCheck and isDefault start as false, while type, taxType, id and userId
     * start as 0 until set.
     */
    public static class ListBean {

        public String bankAccount;
        public String bankName;
        public String companyAddress;
        public String companyPhone;
        public String taxNumber;
        public String title;
        public int type;
        public int id;
        public int userId;
        public int taxType;
        public boolean isCheck;
        public boolean isDefault;
    }
}
