/*
 * Holds one inquiry summary for list display, with its product titles as ProductTitleListBean
 * lines.
 */
package com.android.common.bean;

import java.util.List;

public class InquiryListBean {

    public int id;
    public String enquirySn;
    public int status;
    public String companyName;
    public String contactName;
    public String contactPhone;
    public String contactMobile;
    public String contactQq;
    public String contactEmail;
    public String projectName;
    public String projectAddress;
    public String contactAddress;
    public String contactJob;
    public String createTime;
    /**
     * source is an int here but Object in InquiryDetailBean, and customerDetailResponse is a
     * String here.
     */
    public int source;
    public String customerDetailResponse;
    public List<ProductTitleListBean> productTitleList;

    public static class ProductTitleListBean {
        /**
         * name : fsdf
         * model : fdsgfads
         * num : 23
         * price : 123.0
         * remark : 12121
         */

        public String name;
        public String model;
        /**
         * num is a String even though the sample value is 23, so it must be parsed before any
         * arithmetic.
         */
        public String num;
        public double price;
        public String remark;
    }
}
