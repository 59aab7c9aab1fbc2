/*
 * Address records for a list screen; the outer class only wraps the list, and each entry is a
 * public-field record holding recipient name, mobile and landline numbers, five area ids, area and
 * street text, and a default flag.
 */
package com.common.yswb.bean;

import java.io.Serializable;
import java.util.List;

public class AddressListBean {

    public List<AddressListEntity> addressList;

    /**
     * Only the entry type is Serializable, so single addresses can travel in a Bundle or Intent
     * extra while the wrapper cannot.
     */
    public static class AddressListEntity implements Serializable{
        public int addressId;
        public int memberId;
        public String realName;
        public String mobPhone;
        public String telPhone;
        public int areaId;
        public int areaId1;
        public int areaId2;
        public int areaId3;
        public int areaId4;
        public String areaInfo;
        public String address;
        public int isDefault;
    }
}
