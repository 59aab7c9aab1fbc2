/*
 * Field-only record with ids, status, creation and delivery times as long values, customer contact
 * and addresses, invoice fields and a ProductListBean list. informId is a String while
 * prodInvoiceId is an int, so the two ids need different handling.
 */
package com.android.common.bean;

import java.util.List;

/**
 * 合同发货详情
 */
public class HtConstractFhDetailBean {

    public String informId;
    public long createTime;
    public int status;
    public long deliveryDate;
    public String customerName;
    public String contactPhone;
    public String customerAddress;
    public int prodInvoiceId;
    public int invoiceStatus;
    public boolean isRequest;
    public String receiveName;
    public String originAddress;
    public String informSn;
    public List<ProductListBean> productList;

    /**
     * Every product field is a String, including price and quantity, so a line total needs parsing
     * first: "2.5" and "4" give 10.0.
     */
    public static class ProductListBean {

        public String number;
        public String unit;
        public String price;
        public String quantity;
        public String remark;
        public String description;
    }
}
