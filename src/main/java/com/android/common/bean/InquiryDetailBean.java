/*
 * Holds the full detail of one price inquiry: its serial, status, contact and project fields, and
 * its requested products as ProductListBean lines.
 */
package com.android.common.bean;

import java.util.List;

/**
 * 问价单详情
 */
public class InquiryDetailBean {
    public int id;
    public int userId;
    public String enquirySn;
    public int status;
    public String flow;
    public String companyName;
    public String contactName;
    public String contactPhone;
    public String contactMobile;
    public String contactQq;
    public String contactEmail;
    public String projectAddress;
    public String createTime;
    /**
     * customerDetailResponse, source and customerId are typed Object, so their runtime type
     * depends on what fills them and callers must check before casting.
     */
    public Object customerDetailResponse;
    public String province;
    public String city;
    public String area;
    public String projectName;
    public String contactDepartment;
    public String contactAddress;
    public String contactJob;
    public Object source;
    public Object customerId;
    /**
     * Requested products. Each line keeps num as an int and price as a double.
     */
    public List<ProductListBean> productList;

    public static class ProductListBean {
        public String name;
        public String model;
        public int num;
        public double price;
        public String remark;
    }
}
