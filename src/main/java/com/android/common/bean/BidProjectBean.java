/*
 * Holds one bid project record; every field except the int id is a String, including times and
 * price.
 */
package com.android.common.bean;

public class BidProjectBean {
    public String bidBrand;
    public String bidSn;
    public String bidTime;
    public String callCompany;
    public String createTime;
    public int id;
    public String images;
    public String projectName;
    public String subjectPrice;
}
