/*
 * Holds one address record in public fields: region, street, zip, contact name, phone, id and
 * isDefault.
 */
package com.android.common.bean;

public class AddressBean {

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
