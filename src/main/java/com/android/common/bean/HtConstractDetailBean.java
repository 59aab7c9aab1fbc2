/*
 * Field-only record of identifiers, status, both companies, signing data, times stored as long
 * values and int price amounts. detailList and productDetailList declare no element type, so
 * readers must cast their elements.
 */
package com.android.common.bean;

import java.util.List;

/**
 * 合同详情bean类
 */
public class HtConstractDetailBean {

    public int id;
    public String title;
    public int status;
    public String number;
    public long startTime;
    public String demandCompany;
    public String supplyCompany;
    public String files;
    public String signAddress;
    public long signTime;
    public String signName;
    public String productCategory;
    public long deliveryTime;
    public int totalPrice;
    public int returnPrice;
    public int qualityPrice;
    public List<?> detailList;
    public List<?> productDetailList;
}
