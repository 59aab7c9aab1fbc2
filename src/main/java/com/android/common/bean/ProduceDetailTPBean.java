/*
 * Holds one production invoice summary: ids, invoice serial, total price, request flag and display
 * titles.
 */
package com.android.common.bean;

public class ProduceDetailTPBean {


    /**
     * tradeId : 95
     * postingTime : 1569195106687
     * invoiceSn : 3e74b08c-6446-44be-b38f-3bc54636b183
     */

    public int id;
    public int informId;
    public int tradeId;
    /**
     * postingTime is a long, for example 1569195106687 in the sample, while createTime below is a
     * String.
     */
    public long postingTime;
    public String invoiceSn;
    public double totalPrice;
    public boolean isRequest;
    public String prodSn;
    public String customerName;
    public String projectName;
    public String officeTitle;
    public String directorTitle;
    public String createTime;
    public int status;
    public String areaTitle;
}
