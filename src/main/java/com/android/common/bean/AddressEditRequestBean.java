/*
 * Address fields matching AddressBean field for field; id and isDefault are ints that stay 0 when
 * unset.
 */
package com.android.common.bean;

public class AddressEditRequestBean {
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
