/*
 * Holds five text fields of an inquiry entry, each a public String.
 */
package com.android.user.bean;

public class InquiryItemBean {
    public String remark;
    public String name;
    public String num;
    public String model;
    public String price;
}
