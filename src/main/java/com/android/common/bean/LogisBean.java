/*
 * Holds one shipment tracking record: the top-level status strings plus the timed track entries in
 * data.
 */
package com.android.common.bean;

import java.util.List;

/**
 * 单条物流信息 实体
 */

public class LogisBean {


    public String message;
    public String nu;
    public String ischeck;
    public String com;
    public String status;
    public String condition;
    public String state;
    /**
     * Track entries. Every field of DataBean, time and ftime included, is kept as a String.
     */
    public List<DataBean> data;

    public static class DataBean {
        public String time;
        public String ftime;
        public String context;
        public String areaCode;
        public String areaName;
        public String status;
    }
}
