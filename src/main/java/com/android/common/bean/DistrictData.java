package com.android.common.bean;

/**
 * One district of a CityData entry; field names match the keys of CityData's sample JSON.
 */
public class DistrictData {

    /**
     * Both values are strings as sent, including the id, which is never parsed to a number.
     */
    public String district;
    public String id;
}
