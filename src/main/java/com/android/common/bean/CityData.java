/*
 * Holds one city with its id and its DistrictData list, kept in private fields behind getters and
 * setters that store and return references unchanged.
 */
package com.android.common.bean;

import java.util.List;

public class CityData {

    /**
     * city : 天津市
     * district : [{"district":"滨海新区县","id":"120100"},{"district":"蓟县","id":"120200"}]
     * id : 120000
     */

    private String city;
    /**
     * The id is held as a String, as in the sample above, not as a number.
     */
    private String id;
    /**
     * Null until setDistrict runs; getDistrict returns the stored list itself, so changes to it
     * show through this object.
     */
    private List<DistrictData> district;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<DistrictData> getDistrict() {
        return district;
    }

    public void setDistrict(List<DistrictData> district) {
        this.district = district;
    }
}
