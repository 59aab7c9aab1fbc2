/*
 * Same nine public address fields as AddressBean, kept as a separate type with identical names and
 * types.
 */
package com.android.common.bean;

public class AddressDetailBean {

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
