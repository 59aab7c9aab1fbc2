/*
 * A region node whose citys and districts lists hold further ProvinceData nodes, forming a tree.
 */
package com.android.common.bean;

import java.util.List;

public class ProvinceData {

    public String id;
    public String province;
    public String city;
    public String district;

    public List<ProvinceData> citys;
    public List<ProvinceData> districts;
}
