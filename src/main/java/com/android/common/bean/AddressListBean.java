/*
 * Another address holder with the same nine public fields as AddressBean; its String fields stay
 * null unless set.
 */
package com.android.common.bean;

public class AddressListBean {
    public String address;
    public String city;
    public String district;
    public int id;
    public int isDefault;
    public String name;
    public String phone;
    public String province;
    public String zip;
}
