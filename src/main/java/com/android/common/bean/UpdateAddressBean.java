/*
 * Holds one address record: contact details, region fields and street as strings, plus the int
 * isDefault flag.
 */
package com.android.common.bean;

public class UpdateAddressBean {

    public String id;
    public String phone;
    public String name;
    public String province;
    public String city;
    public String district;
    public String address;
    public String zip;
    // 地址类型 1：默认 2：非默认
    public int isDefault;
}
